/*
 * A single callback that receives each load-progress event for downloaded content.
 */
package dev.kit.gdx.dlc.event;

import com.obmebex.gdx.event.object.DLCProgressEvent;

/**
 * Registered on the event bus to hear how downloaded content loads.
 */
public interface DlcProgressListener {

    void onEvent(DLCProgressEvent event);
}
