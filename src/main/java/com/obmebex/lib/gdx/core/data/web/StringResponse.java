/*
 * Pairs an error code, SUCCESS (0) or FAILURE (1), with a string payload; the no-argument
 * constructor leaves errorCode 0, which equals SUCCESS.
 */
package com.obmebex.lib.gdx.core.data.web;

import com.obmebex.gdx.proguard.Duplicable;

public class StringResponse implements Duplicable {

    public static final int SUCCESS = 0;

    public static final int FAILURE = 1;

    public int errorCode;

    public String string;

    public StringResponse() {
    }

    public StringResponse(int errorCode, String string) {
        this.errorCode = errorCode;
        this.string = string;
    }

}
