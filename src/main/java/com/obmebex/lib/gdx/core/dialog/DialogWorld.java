/*
 * Base world for the dialog games. It turns image entries that name several atlas frames into
 * level-list entities, hooks the world's start and exit to onAppear and animateOut, and tweens the
 * dim layer's alpha on the world's tween manager. Subclasses override the hooks and call
 * prepareAnimation or dimBackground from them. fadeDim kills earlier tweens on the layer first, so
 * a new fade always takes over from an unfinished one.
 */
package com.obmebex.lib.gdx.core.dialog;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeWorld;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * The world of a dialog: it is drawn over the game below it, which a black layer dims (dimLayer,
 * its alpha from 0 to 1, tweened with type 2001 like any FloatObject). When the game starts the
 * world appears: onAppear runs after onStart, where a dialog slides its entities in.
 */
public class DialogWorld<G extends DialogGame, A extends DialogAsset> extends JadeWorld<G, A> {

    /** Alpha that dimBackground brings the dim layer to. */
    public static final float DEFAULT_DIM = 0.6f;

    /** Seconds dimBackground takes to bring the dim layer up. */
    public static final float DURATION_DIM = 0.75f;

    public DialogWorld(A asset) {
        super(asset);
    }

    public DialogWorld(A asset, int width, int height) {
        super(asset, width, height);
    }

    /**
     * The world of the game's asset (the game has made its asset before its world).
     */
    @SuppressWarnings("unchecked")
    public DialogWorld(G game) {
        // The unchecked cast only checks the erased bound DialogAsset at run time, so an asset of
        // another DialogAsset type fails later, where it is used as A.
        this((A) game.getAsset());
    }

    /**
     * An image entry that names several frames of an atlas region (name with the indexes 1, 2 …)
     * becomes a LevelListEntity that shows one frame per level; other entries as in JadeWorld.
     */
    @Override
    protected Entity createEntity(JadeAssetInfo info) {
        if (JadeAssetInfo.IMAGE.equals(info.getType()) && info.hasPath()) {
            String path = info.getPath();
            // For "static.txt/board" the last slash is at index 10, giving the atlas part
            // "static.txt" and the region name "board". The check slash > 0 skips paths with no
            // folder part.
            int slash = path.lastIndexOf('/');
            if (slash > 0 && path.substring(0, slash).endsWith(JadeAsset.ATLAS_EXTENSION)) {
                Array<TextureAtlas.AtlasRegion> frames = asset.getRegions(path.substring(0, slash), path.substring(slash + 1));
                // A region with one frame or none falls through to the base entity, so only
                // numbered sequences become level lists.
                if (frames.size > 1) {
                    return new LevelListEntity(frames);
                }
            }
        }
        return super.createEntity(info);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hook runs after the base start has completed, so an entrance sees whatever the base
        // start set up.
        onAppear();
    }

    /**
     * The dialog is shown: subclasses enable their input and play their entrance here.
     */
    public void onAppear() {
    }

    /**
     * The dialog is closed (its game exits).
     */
    public void animateOut() {
    }

    @Override
    public void onExit() {
        super.onExit();
        // animateOut follows the base exit, so the hook runs after JadeWorld's own exit work.
        animateOut();
    }

    /**
     * The back key while the dialog is on top closes it.
     */
    public void onBackPressed() {
        // The back key closes the dialog through the game's dismiss, the same path any other
        // dismissal takes.
        game.dismiss();
    }

    public float getDim() {
        return dimLayer.getValue();
    }

    /**
     * Fades the dim layer in from clear to DEFAULT_DIM.
     */
    public void dimBackground() {
        // The layer is reset to 0 first, so the fade always starts clear, even when the layer is
        // already dimmed.
        setDim(0f);
        fadeDim(DEFAULT_DIM, DURATION_DIM);
    }

    /**
     * Fades the dim layer from its alpha now to alpha in duration seconds.
     */
    public void fadeDim(float alpha, float duration) {
        // Without the kill, an older tween and this one would both write the layer's value each
        // frame.
        killTweens(dimLayer);
        // The value is tweened from wherever it is now to alpha over duration seconds.
        Tween.to(dimLayer, FloatObjectAccessor.VALUE, duration).target(alpha).start(getTweenManager());
    }

    /**
     * Readies the entrance: the dim layer starts clear and the layout is up to date, so an
     * entrance that slides the dialog's entities starts from their laid-out places.
     */
    protected void prepareAnimation() {
        setDim(0f);
        // Refreshing the layout here means the entities' positions are final before an entrance
        // reads them as its end points.
        refreshLayout();
    }
}
