/*
 * Gives the payment promotion screen its assets by passing its owning JadeGame on to JadeAsset.
 */
package com.obmebex.lib.gdx.core.ui.payment.promotion;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 付费推广的资源
 */
public class UiPaymentPromotionAsset extends JadeAsset {

    public UiPaymentPromotionAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
