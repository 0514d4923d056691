/*
 * Opens the store for one market item when its animation is clicked, waiting 0.33 s through the
 * world's runDelayed before MarketClickRunnable calls openMarketStore.
 */
package com.obmebex.lib.gdx.core.rad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;

import app.touch.click.ClickTouchHandler;

class MarketClickListener extends ClickTouchHandler {

    RadWorld world;
    MarketData data;

    MarketClickListener(RadWorld world, MarketData data) {
        this.world = world;
        this.data = data;
    }

    @Override
    public void onClick(Entity entity) {
        world.runDelayed(new MarketClickRunnable(this), 0.33f);
    }
}
