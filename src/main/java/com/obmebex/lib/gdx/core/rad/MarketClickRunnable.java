/*
 * Runs the delayed part of a market click by opening the store for the listener's data.
 */
package com.obmebex.lib.gdx.core.rad;

class MarketClickRunnable implements Runnable {

    MarketClickListener listener;

    MarketClickRunnable(MarketClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.world.openMarketStore(listener.data);
    }
}
