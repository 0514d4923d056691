package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when downloaded content has been installed.
 */
public class DLCInstallEvent {
}
