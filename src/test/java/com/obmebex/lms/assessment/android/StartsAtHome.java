/*
 * A base class whose before hook builds a StartHost and asserts that home is reached within 1200
 * frames, about 20 seconds, and whose after hook stops that host.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;

/**
 * Tests that start from the real Application and Activity: each test begins at the home screen
 * and the host is stopped after it.
 */
public abstract class StartsAtHome {

    StartHost host;

    @Before
    public void startAtHome() throws Exception {
        host = new StartHost();
        assertTrue(host.startAtHome(1200));
    }

    @After
    public void stopHost() {
        host.stop();
    }
}
