/*
 * Runs as the timer task that polls the market icon: on each tick it posts
 * MarketStatusCheckRunnable to the render thread, carrying the world, the remote icon and the
 * machine animation.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import app.engine.core.asset.remote.RemoteImage;

class MarketLaunchRunnable implements Runnable {

    RadWorld world;
    RemoteImage purchase;
    SpineAnimationEntity animation;

    MarketLaunchRunnable(RadWorld world, RemoteImage purchase, SpineAnimationEntity animation) {
        this.world = world;
        this.purchase = purchase;
        this.animation = animation;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new MarketStatusCheckRunnable(this));
    }
}
