/*
 * Moves a world's camera and a set of entities once per frame. The constructor registers the mover
 * with the world, which then calls update. Each update first shifts every entity in the motion map
 * by one shared velocity, and then moves the camera. For the camera, a glide takes priority over
 * following. Starting a glide stops following, and starting a follow drops any glide, so only one
 * camera mode runs at a time. The camera is fetched from the world's viewport on every call rather
 * than kept.
 */
package com.obmebex.gdx.game.motion;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Moves things in a world every frame: the camera of the content layer, which can glide between
 * points or follow an entity, and the entities given to addMotion, which move with the mover's
 * velocity, acceleration and gravity.
 */
public class WorldMover implements Updater<JadeWorld> {

    /** Seconds of a camera move when no duration is given. */
    public static final float DEFAULT_DURATION = 0.5f;

    /**
     * World whose viewport camera is moved; it is also the world this mover registered with.
     */
    private final JadeWorld world;

    /**
     * One velocity shared by every entity with motion. It changes only on frames when the motion
     * map is not empty.
     */
    private final Vector2 velocity = new Vector2();

    /**
     * Added to the velocity per second, scaled by delta, in update.
     */
    private final Vector2 acceleration = new Vector2();

    /**
     * Added to the velocity per second after the acceleration, in the same way.
     */
    private final Vector2 gravity = new Vector2();

    /** Entities moved by velocity, acceleration and gravity, with how far each has moved. */
    private final Map<Entity, Vector2> motions = new LinkedHashMap<Entity, Vector2>();

    /** Entity the camera follows, or null. */
    private Entity followed;

    /**
     * Tested after each follow step; when it accepts the followed entity, following ends. Null
     * means follow until another camera call.
     */
    private Predicate<Entity> followUntil;

    /**
     * Runs once, when followUntil ends the following.
     */
    private Runnable followDone;

    /** Camera glide under way, or null. */
    private Glide glide;

    /**
     * One camera glide. The endpoints are copied, so the caller's vectors may change after it
     * starts. time counts the seconds elapsed since the start.
     */
    private static final class Glide {
        final Vector2 from = new Vector2();
        final Vector2 to = new Vector2();
        final float duration;
        final Runnable done;
        float time;

        Glide(Vector2 from, Vector2 to, float duration, Runnable done) {
            this.from.set(from);
            this.to.set(to);
            this.duration = duration;
            this.done = done;
        }
    }

    public WorldMover(JadeWorld world) {
        this.world = world;
        // Registering here means the world drives update from construction on, with no separate
        // start call.
        world.addUpdater(this);
    }

    @Override
    public void update(JadeWorld world, float delta) {
        if (!motions.isEmpty()) {
            // Velocity grows first, and the displacement then uses the new velocity. Example:
            // velocity (0,0), gravity (0,-10) and delta 0.1 give velocity (0,-1) and dy -0.1.
            velocity.mulAdd(acceleration, delta).mulAdd(gravity, delta);
            float dx = velocity.x * delta;
            float dy = velocity.y * delta;
            // Every entity gets the same dx and dy; the map value accumulates them for
            // getMotionOffset.
            for (Map.Entry<Entity, Vector2> entry : motions.entrySet()) {
                Entity entity = entry.getKey();
                entity.setPosition(entity.getX() + dx, entity.getY() + dy);
                entry.getValue().add(dx, dy);
            }
        }

        if (glide != null) {
            glide.time += delta;
            // Progress is clamped to 1, and a zero or negative duration finishes on the first
            // frame. Example: with duration 0.5, after 0.25 s progress is 0.5; smooth maps 0.5 to
            // 0.5, so the camera is midway.
            float progress = glide.duration <= 0 ? 1 : Math.min(1, glide.time / glide.duration);
            float x = Interpolation.smooth.apply(glide.from.x, glide.to.x, progress);
            float y = Interpolation.smooth.apply(glide.from.y, glide.to.y, progress);
            setCameraPosition(x, y);
            if (progress >= 1) {
                // The glide is cleared before its runnable runs, so a runnable that starts another
                // glide or follow is not undone by this frame.
                Runnable done = glide.done;
                glide = null;
                if (done != null) {
                    done.run();
                }
            }
        } else if (followed != null) {
            // The camera is centred on the entity before the filter is tested, so it ends on the
            // entity's last position.
            setCameraPosition(followed.getCenterX(), followed.getCenterY());
            if (followUntil != null && followUntil.test(followed)) {
                // Follow state is cleared before the runnable runs, for the same reason as with a
                // glide.
                Runnable done = followDone;
                followed = null;
                followUntil = null;
                followDone = null;
                if (done != null) {
                    done.run();
                }
            }
        }
    }

    private Camera camera() {
        return world.getViewport().getCamera();
    }

    /**
     * Returns a fresh vector, so the caller holds a snapshot of the camera centre that later
     * camera moves do not change.
     */
    private Vector2 cameraPosition() {
        Camera camera = camera();
        return new Vector2(camera.position.x, camera.position.y);
    }

    // ------------------------------------------------------------------ entity motions

    public void addMotion(Entity target) {
        // Adding an entity twice keeps its existing offset instead of resetting it to zero.
        if (!motions.containsKey(target)) {
            motions.put(target, new Vector2());
        }
    }

    public void removeMotion(Entity target) {
        motions.remove(target);
    }

    public boolean hasMotion(Entity target) {
        return motions.containsKey(target);
    }

    /**
     * How far the entity has moved since addMotion; zero for entities without motion.
     */
    public Vector2 getMotionOffset(Entity target) {
        Vector2 offset = motions.get(target);
        // Returns a copy, so changing it leaves the stored offset alone.
        return offset == null ? new Vector2() : new Vector2(offset);
    }

    public void setVelocity(float x, float y) {
        velocity.set(x, y);
    }

    public void setVelocity(Vector2 velocity) {
        this.velocity.set(velocity);
    }

    public void setAcceleration(float x, float y) {
        acceleration.set(x, y);
    }

    public void setAcceleration(Vector2 acceleration) {
        this.acceleration.set(acceleration);
    }

    public void setGravity(Vector2 gravity) {
        this.gravity.set(gravity);
    }

    // ------------------------------------------------------------------ the camera

    /**
     * Centres the camera on the point at once and stops any glide or following.
     */
    public void setPosition(float cx, float cy) {
        glide = null;
        followed = null;
        setCameraPosition(cx, cy);
    }

    public void setCameraPosition(float cx, float cy) {
        Camera camera = camera();
        camera.position.x = cx;
        camera.position.y = cy;
        // camera.update recomputes the camera's matrices so that the new position takes effect
        // when drawing.
        camera.update();
    }

    /**
     * The camera follows the entity every frame.
     */
    public void addMover(Entity target) {
        glide = null;
        followed = target;
        followUntil = null;
        followDone = null;
    }

    /**
     * The camera follows the entity until the filter accepts it, then runs the runnable.
     */
    public void moveUntil(Entity target, Predicate<Entity> filter, Runnable runnable) {
        glide = null;
        followed = target;
        followUntil = filter;
        followDone = runnable;
    }

    public void moveTo(Entity target, Runnable runnable) {
        // The end point is the entity's centre at this moment; if the entity moves later, the
        // glide's target does not change.
        moveBetween(new Vector2(target.getCenterX(), target.getCenterY()), cameraPosition(), DEFAULT_DURATION, runnable);
    }

    public void moveTo(Vector2 target) {
        moveBetween(target, cameraPosition(), DEFAULT_DURATION, null);
    }

    public void moveBetween(Vector2 endPoint, Vector2 startPoint) {
        moveBetween(endPoint, startPoint, DEFAULT_DURATION, null);
    }

    public void moveBetween(Vector2 endPoint, Vector2 startPoint, float duration) {
        moveBetween(endPoint, startPoint, duration, null);
    }

    /**
     * The camera glides from startPoint to endPoint in duration seconds, then runs the runnable.
     */
    public void moveBetween(Vector2 endPoint, Vector2 startPoint, float duration, Runnable runnable) {
        followed = null;
        // A glide already under way is replaced without its runnable being run.
        glide = new Glide(startPoint, endPoint, duration, runnable);
        // The camera jumps to startPoint at once, and the first update advances from there.
        setCameraPosition(startPoint.x, startPoint.y);
    }

    public void moveBetween(Entity target, Entity center) {
        moveBetween(target, center, DEFAULT_DURATION, null);
    }

    public void moveBetween(Entity target, Entity center, float duration) {
        moveBetween(target, center, duration, null);
    }

    /**
     * The camera glides from the centre of center to the centre of target.
     */
    public void moveBetween(Entity target, Entity center, float duration, Runnable runnable) {
        moveBetween(new Vector2(target.getCenterX(), target.getCenterY()), new Vector2(center.getCenterX(), center.getCenterY()), duration, runnable);
    }

    public void moveBack(Vector2 endPoint, Vector2 startPoint, float duration) {
        moveBack(endPoint, startPoint, duration, null);
    }

    /**
     * The camera glides from endPoint back to startPoint.
     */
    public void moveBack(Vector2 endPoint, Vector2 startPoint, float duration, Runnable runnable) {
        // The points are swapped, so the camera starts at endPoint and ends at startPoint.
        moveBetween(startPoint, endPoint, duration, runnable);
    }
}
