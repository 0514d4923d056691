package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;

import java.lang.reflect.Field;

import app.plugin.WebLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryDialogsTest {

    private StartHost host;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        host = new StartHost();
        host.setTotalMemory(2048L * 1024L * 1024L);
        host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void diag() throws Exception {
        boolean home = host.runUntil(() -> StartHost.currentGame() instanceof UiSubjectGame, 900);
        JadeGame g = StartHost.currentGame();
        System.out.println("DLG current " + g);
        if (g instanceof UiSplashGame) {
            Object w = ((UiSplashGame) g).getWorld();
            for (String n : new String[] {"animationFinished", "soundCompleted"}) {
                Field f = w.getClass().getDeclaredField(n);
                f.setAccessible(true);
                System.out.println("DLG " + n + "=" + f.get(w));
            }
            JadeGame next = ((UiSplashGame) g).getNextGame();
            System.out.println("DLG preparing " + WebLauncher.launcher.getPreparingGames() + " ready " + WebLauncher.launcher.getReadyGames() + " pending " + WebLauncher.launcher.getPendingGameText());
            System.out.println("DLG next " + next + " loaded=" + (next == null ? null : next.isLoaded()));
        }
        assertTrue(home);
    }
}
