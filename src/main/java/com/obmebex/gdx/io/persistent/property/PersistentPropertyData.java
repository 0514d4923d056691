/*
 * Wraps a single value in an object that the store writes and reads back. The empty constructor
 * lets it be created before value is filled.
 */
package com.obmebex.gdx.io.persistent.property;

/**
 * How a persistent value is kept in the store: the value with its class, as JSON.
 */
public class PersistentPropertyData {

    public Object value;

    public PersistentPropertyData() {
    }

    public PersistentPropertyData(Object value) {
        this.value = value;
    }
}
