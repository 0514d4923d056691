/*
 * Two sources for preloaded assets: bundled with the app, or fetched online.
 */
package com.obmebex.lib.gdx.core;

/**
 * Where preloaded assets come from: inside the app, or downloaded from the web.
 */
public enum PreloadType {
    Internal, Web
}
