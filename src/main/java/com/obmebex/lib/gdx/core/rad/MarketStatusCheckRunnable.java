/*
 * Runs on the render thread and waits for the remote icon to report status 201; it then cancels
 * the world's poll timer and starts the purchase animation.
 */
package com.obmebex.lib.gdx.core.rad;

class MarketStatusCheckRunnable implements Runnable {

    MarketLaunchRunnable launch;

    MarketStatusCheckRunnable(MarketLaunchRunnable launch) {
        this.launch = launch;
    }

    @Override
    public void run() {
        if (launch.purchase.getStatus() == 201) {
            launch.world.pollTask.cancel();
            launch.world.playPurchaseAnimation(launch.animation, launch.purchase);
        }
    }
}
