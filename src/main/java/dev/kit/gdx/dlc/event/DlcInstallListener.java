/*
 * Two onEvent overloads, chosen by the compile-time event type: one for state changes and one for
 * installs.
 */
package dev.kit.gdx.dlc.event;

import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.event.object.DLCStateEvent;

/**
 * Registered on the event bus to hear when downloaded content changes state or is installed.
 */
public interface DlcInstallListener {

    void onEvent(DLCStateEvent event);

    void onEvent(DLCInstallEvent event);
}
