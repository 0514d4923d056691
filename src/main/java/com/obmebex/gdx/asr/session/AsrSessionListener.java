package com.obmebex.gdx.asr.session;

/**
 * Listener kept by a speech recogniser for the session it runs (set and read through
 * AsrPlugin.setSessionListener and getSessionListener).
 */
public interface AsrSessionListener {
}
