/*
 * Pairs a physics file with the PhysicsWorld its bodies are meant for. Both are fixed at
 * construction and only handed out through getters; this class reads nothing itself.
 */
package engine.shared.core.physics;

import com.badlogic.gdx.files.FileHandle;

/**
 * Reads the body definitions of a physics file for a physics world.
 */
public class PhysicsBodyLoader {

    private final FileHandle file;

    private final PhysicsWorld world;

    public PhysicsBodyLoader(FileHandle file, PhysicsWorld world) {
        this.file = file;
        this.world = world;
    }

    public FileHandle getFile() {
        return file;
    }

    public PhysicsWorld getWorld() {
        return world;
    }
}
