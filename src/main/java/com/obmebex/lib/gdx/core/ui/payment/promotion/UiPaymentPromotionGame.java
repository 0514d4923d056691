/*
 * Makes the payment promotion screen one shared JadeGame, created on the first getInstance call,
 * which the base class asks for a type key, module name, asset set and world.
 */
package com.obmebex.lib.gdx.core.ui.payment.promotion;

import com.obmebex.gdx.jade.JadeGame;

/**
 * 付费推广: the first argument is handed to the caution dialog.
 */
public class UiPaymentPromotionGame extends JadeGame<UiPaymentPromotionWorld, UiPaymentPromotionAsset> {

    private static UiPaymentPromotionGame instance;

    public static UiPaymentPromotionGame getInstance() {
        if (instance == null) {
            instance = new UiPaymentPromotionGame();
        }
        return instance;
    }

    @Override
    public String getType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }

    @Override
    public UiPaymentPromotionAsset createAsset() {
        return new UiPaymentPromotionAsset(this);
    }

    @Override
    public UiPaymentPromotionWorld createWorld() {
        // Passes the inherited asset field as it stands; the world receives null if it has not
        // been set.
        return new UiPaymentPromotionWorld(asset);
    }
}
