/*
 * Holds one global server choice as static state: a map from environment names to base URLs, plus
 * the chosen name and its URL, kept in step by two synchronized methods.
 */
package com.obmebex.lib.gdx.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The game server that the app talks to. Each environment name ("release" …) has a base URL;
 * the launcher chooses the environment at start and the API code builds its URLs from
 * {@link #baseUrl}. The base URL of an environment is set with {@link #setBaseUrl} before the
 * launcher starts, e.g. to a server on this machine.
 */
public class ServerEnvironment {

    private static final Map<String, String> baseUrls = new HashMap<String, String>();

    /**
     * Name of the chosen environment.
     */
    public static String environment;

    /**
     * Base URL of the chosen environment, without a trailing slash.
     */
    public static String baseUrl;

    /**
     * Sets the base URL of an environment; when it is the chosen one, it takes effect at once.
     */
    public static synchronized void setBaseUrl(String environment, String url) {
        if (url != null && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        baseUrls.put(environment, url);
        // A null environment name throws here.
        if (environment.equals(ServerEnvironment.environment)) {
            baseUrl = url;
        }
    }

    /**
     * Chooses the environment and with it the base URL.
     */
    public static synchronized void setEnvironment(String environment) {
        ServerEnvironment.environment = environment;
        // An environment with no URL set yet gives a null baseUrl until setBaseUrl names it.
        baseUrl = baseUrls.get(environment);
    }
}
