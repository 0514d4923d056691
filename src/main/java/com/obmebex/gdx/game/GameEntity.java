/*
 * Forwards update and draw to an attached game's world. Both are skipped while no game is set, the
 * game is not loaded or it has no world. setGame and clearGame only swap the reference.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

/**
 * An entity that shows an embedded game: the launcher attaches the game once it has loaded, and
 * the entity updates and draws the game's world with its own.
 */
public class GameEntity extends Entity {

    private JadeGame game;

    /**
     * A reused buffer that keeps the host batch's projection across the embedded draw, so no
     * matrix is allocated per frame.
     */
    private final Matrix4 projection = new Matrix4();

    public GameEntity() {
        super();
    }

    public GameEntity(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public JadeGame getGame() {
        return game;
    }

    public void setGame(JadeGame game) {
        this.game = game;
    }

    public void clearGame() {
        this.game = null;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The host entity updates first, then the embedded world with the same delta.
        if (game != null && game.isLoaded() && game.getWorld() != null) {
            game.getWorld().update(delta);
        }
    }

    /**
     * The embedded world draws with its own layers and cameras; the batch is ended for it and
     * begun again with the host's projection afterwards.
     */
    @Override
    public void draw(Batch batch) {
        if (game == null || !game.isLoaded() || game.getWorld() == null) {
            return;
        }
        // The projection is copied before end because the embedded world can set its own.
        // Restoring it before begin means anything drawn after this entity uses the host camera
        // again.
        projection.set(batch.getProjectionMatrix());
        batch.end();
        game.getWorld().draw(batch);
        batch.setProjectionMatrix(projection);
        batch.begin();
    }
}
