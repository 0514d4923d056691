package com.obmebex.gdx.jade;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.widget.Layer;

import lib.framework.core.scene.AudioClip;


/**
 * The world of a JadeGame: it builds its entities in init (and enter), reaches the game's assets
 * by name through {@link #asset}, and is told by its game when it starts, resumes, pauses and
 * exits.
 */
public class JadeWorld<G extends JadeGame, A extends JadeAsset> extends GameWorld {

    protected G game;

    protected A asset;

    /** Seconds the launcher waits before activating this world instead of playing a transition. */
    private float transitionDelay;

    private final int rotateDegree;

    public JadeWorld(A asset) {
        this(asset, GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
    }

    public JadeWorld(A asset, int width, int height) {
        this(asset, width, height, 0);
    }

    /**
     * rotateDegree turns the view of the world by that many degrees (0, 90, 180 or 270).
     */
    @SuppressWarnings("unchecked")
    public JadeWorld(A asset, int width, int height, int rotateDegree) {
        super(width, height);
        this.asset = asset;
        this.rotateDegree = rotateDegree;
        if (asset != null) {
            this.game = (G) asset.getGame();
        }
        if (rotateDegree != 0) {
            getViewportCamera().rotate(rotateDegree);
        }
    }

    @Override
    public G getGame() {
        return game;
    }

    @SuppressWarnings("unchecked")
    public void setGame(JadeGame game) {
        this.game = (G) game;
    }

    public A getAsset() {
        return asset;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    /**
     * Camera of the content layer; null before the world has its layers.
     */
    public OrthographicCamera getCamera() {
        return getContent() == null ? null : getViewportCamera();
    }

    /**
     * The content layer, where the world's entities live.
     */
    public Layer getRoot() {
        return getContent();
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Called when the game starts, after init; calls onEnter.
     */
    public void enter() {
        onEnter();
    }

    public void onEnter() {
    }

    /**
     * Called after enter when the game starts.
     */
    public void onStart() {
    }

    /**
     * The world takes input again (the game is activated or the app comes back).
     */
    public void onResume() {
    }

    /**
     * The world loses input (the game is deactivated or the app goes to the background).
     */
    public void onPause() {
    }

    /**
     * A suspended game comes back.
     */
    public void onAwake() {
        onResume();
    }

    /**
     * The game is disposed.
     */
    public void onExit() {
    }

    public void enableInput() {
        enable();
    }

    public void disableInput() {
        disable();
    }

    /**
     * Seconds the world has been updated.
     */
    public float getTimePassed() {
        return getRunningTime();
    }

    public float getTransitionDelay() {
        return transitionDelay;
    }

    public void setTransitionDelay(float transitionDelay) {
        this.transitionDelay = transitionDelay;
    }

    /**
     * Plays the change from the current game to the next one and then runs onDone; the plain world
     * has no animation and runs it at once.
     */
    public void playTransition(JadeGame current, JadeGame next, Runnable onDone) {
        onGameChange(current, next, onDone);
    }

    // ------------------------------------------------------------------ entities and assets

    /**
     * Plays the sound or music entry of that name at full volume.
     */
    public AudioClip playSound(String name) {
        return playAudio(name, 1f);
    }

    /**
     * Plays the sound or music entry of that name at the volume.
     */
    public AudioClip playAudio(String name, float volume) {
        AudioClip clip = asset == null ? null : asset.getAudio(name);
        if (clip != null) {
            clip.play(volume);
        }
        return clip;
    }
}
