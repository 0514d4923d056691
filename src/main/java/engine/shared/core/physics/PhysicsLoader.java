/*
 * Keeps a process-wide flag that init sets. Both methods synchronize on the class, so every thread
 * sees the latest value.
 */
package engine.shared.core.physics;

/**
 * Prepares the physics simulation once before the first physics world is made.
 */
public class PhysicsLoader {

    private static boolean initialized;

    public static synchronized void init() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
