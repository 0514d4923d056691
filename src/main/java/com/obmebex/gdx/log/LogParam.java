/*
 * Immutable key and value pair in public final fields, with the value always stored as text.
 */
package com.obmebex.gdx.log;

/**
 * One named value attached to a tracked event.
 */
public class LogParam {

    public final String key;

    public final String value;

    public LogParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public LogParam(String key, float value) {
        // A float becomes text through String.valueOf, so 2f is stored as "2.0".
        this(key, String.valueOf(value));
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
