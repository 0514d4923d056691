/*
 * Base for the TV-remote selection managers. The world calls update each frame: it runs create
 * once, advances the TVActions by the frame delta and puts the focus flag back on the selected
 * entity. Candidates come from an explicit main list or, without one, the world's entities with
 * touch listeners, plus the extras and entities flagged as TV UI. isSelectable filters them.
 * getNeighbor picks the next entity for a direction key by a distance that weighs sideways offset
 * double, and wraps around when nothing lies within range ahead. Input lock, pause and the repeat
 * timings are state that callers read.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.TVDirection;

import java.util.Arrays;
import java.util.List;

/**
 * The base of the TV-remote selection managers (IM: input manager) that a world registers as its
 * {@link TVSelectable}: the entities the selection moves between, the neighbour of an entity in a
 * direction, the entity to start on, input locking, pausing, and the {@link TVActions} the
 * managers run their tweens and timed actions on. The world updates it on every frame.
 * <p>
 * Without a list set by {@link #setEntities}, the selection moves between the world's entities
 * that take touches. Extra entities ({@link #setExtraEntities}) are reachable as well but kept
 * apart, so the managers can tell them from the main ones. Directions are TVDirection's: 101 left,
 * 102 right, 103 up, 104 down, with y growing downward; 100 stands for the select key.
 */
public abstract class BaseTVIM implements TVSelectable {

    /**
     * What a move past the last entity in a direction does: nothing (None), or wrap around to the
     * farthest entity on the other side (All).
     */
    public enum CycleMode {
        None, All
    }

    /** Selection repeat and move repeat timings (seconds) before any setting. */
    static final float DEFAULT_SELECT_DURATION = 0.5f;
    /**
     * resetIndicator restores the three select values from these constants.
     */
    static final float DEFAULT_SELECT_DELAY = 0f;
    static final float DEFAULT_SELECT_INTERVAL = 0.25f;
    static final float DEFAULT_REPEAT_DELAY = 0.5f;
    static final float DEFAULT_REPEAT_INTERVAL = 0.15f;

    /**
     * May be null; every use here checks it first.
     */
    protected JadeWorld world;

    /**
     * Created with this manager as its owner; TouchManager reaches it through getActions to
     * release held presses.
     */
    protected final TVActions actions;

    /** The entity that holds the TV focus (its focused flag is set). */
    protected Entity focus;

    /**
     * Null until setEntities or addEntities is first called. Null means the world's touchable
     * entities are used; an empty list made by an empty call means there are no main entities.
     */
    private EntityList<Entity> entities;

    /**
     * Kept in insertion order, without nulls or duplicates; getExtraEntities adds the world's TV
     * UI entities to a copy of it.
     */
    private final EntityList<Entity> extraEntities = new EntityList<Entity>();

    private Entity defaultEntity;

    /**
     * All by default, so a move past the edge wraps around.
     */
    private CycleMode cycleMode = CycleMode.All;

    /**
     * How far off the direction a neighbour may lie: at most range times its distance along the
     * direction.
     */
    private float navigationRange = 1f;

    /**
     * Set by lockInput and cleared by unlockInput. It is reported through isEnabled and
     * isInputBlocked for the caller to honour; no other method here reads it.
     */
    private boolean inputLocked;

    /**
     * update does not check it; pause and resume pass the state on to the actions.
     */
    private boolean paused;

    /**
     * Set by beginMove and cleared by stop; repeatByDirection lets a held key repeat only while it
     * is set.
     */
    private boolean animating;

    /**
     * Makes update call create exactly once, on the first update; dispose does not reset it.
     */
    private boolean created;

    /** True while the manager sends itself a direction (auto play), which is no user input. */
    private boolean sending;

    /** Told about the direction and select keys; none by default. */
    private TVSelectableConfig selectionConfig;

    private TVIndicatorConfig indicatorConfig;

    /** Holding the select key repeats the click (off): first after selectDuration, then every selectInterval. */
    private final boolean selectRepeat = false;
    /**
     * Changed by setIndicatorScaleDuration, restored by resetIndicator and read through
     * getDuration.
     */
    private float selectDuration = DEFAULT_SELECT_DURATION;
    private float selectDelay = DEFAULT_SELECT_DELAY;
    /**
     * Only resetIndicator writes it; getInterval reads it.
     */
    private float selectInterval = DEFAULT_SELECT_INTERVAL;

    /** Holding a direction key repeats the move: first after repeatDelay, then every repeatInterval. */
    private final boolean moveRepeat = true;
    /**
     * Read through getScale; repeatInterval is read through getRepeatInterval.
     */
    private final float repeatDelay = DEFAULT_REPEAT_DELAY;
    private final float repeatInterval = DEFAULT_REPEAT_INTERVAL;

    /** Opacity of the selection's indicator. */
    private final float opacity = 1f;

    /** The back key is left to the world's key listeners. */
    private final boolean skippable = false;

    public BaseTVIM(JadeWorld world) {
        this.world = world;
        // The actions are created here, so they exist before the first update even when world is
        // null.
        this.actions = new TVActions(this);
    }

    /**
     * The presses and timed actions this manager runs.
     */
    public TVActions getActions() {
        return actions;
    }

    public JadeWorld getWorld() {
        return world;
    }

    // ------------------------------------------------------------------ entities

    public void setEntities(Entity... entities) {
        setEntities(Arrays.asList(entities));
    }

    /**
     * Adds the entities to the main ones: a question sets its kinds of entity one list at a time
     * (the palette's colours, then the parts to paint).
     */
    public void setEntities(List<? extends Entity> entities) {
        // Calls accumulate, and an entity already present keeps its first position.
        addEntities(entities);
    }

    public void addEntities(Entity... entities) {
        addEntities(Arrays.asList(entities));
    }

    public void addEntities(List<? extends Entity> entities) {
        // The first call creates the list. From then on getEntities uses this list instead of the
        // world's touchable entities, even if the call added nothing.
        if (this.entities == null) {
            this.entities = new EntityList<Entity>();
        }
        for (Entity entity : entities) {
            // Nulls and duplicates are skipped, so the order is that of first addition.
            if (entity != null && !this.entities.contains(entity)) {
                this.entities.add(entity);
            }
        }
    }

    /**
     * The main entities: the list set, else the world's entities that take touches.
     */
    public EntityList<Entity> getEntities() {
        if (entities != null) {
            // Returns a copy, so callers may sort or remove entries without touching the stored
            // list.
            return new EntityList<Entity>(entities);
        }
        EntityList<Entity> list = new EntityList<Entity>();
        if (world != null) {
            EntityList<Entity> extras = getExtraEntities();
            for (Entity entity : world.getAllEntities()) {
                // Only entities with a touch listener count, and extras are left out, so the two
                // groups share no entity in this mode.
                if (entity.hasTouchListener() && !extras.contains(entity)) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    public void setExtraEntities(List<? extends Entity> entities) {
        // Replaces the previous extras, unlike addEntities, which adds to the main list.
        extraEntities.clear();
        for (Entity entity : entities) {
            if (entity != null && !extraEntities.contains(entity)) {
                extraEntities.add(entity);
            }
        }
    }

    /**
     * The extra entities set, and the world's controls marked as TV UI (property
     * {@link TVDirection#UI_ENTITY_NAME}: next, submit, skip …), which every selection reaches.
     */
    public EntityList<Entity> getExtraEntities() {
        EntityList<Entity> list = new EntityList<Entity>(extraEntities);
        if (world != null) {
            for (Entity entity : world.getAllEntities()) {
                // Boolean.TRUE.equals makes a missing or non-Boolean property count as false.
                if (Boolean.TRUE.equals(entity.getProperty(TVDirection.UI_ENTITY_NAME)) && !list.contains(entity)) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /**
     * The entity the selection starts on when it is selectable.
     */
    public void setDefaultEntity(Entity entity) {
        this.defaultEntity = entity;
    }

    public void setCycleMode(CycleMode cycleMode) {
        this.cycleMode = cycleMode;
    }

    public void setNavigationRange(float navigationRange) {
        this.navigationRange = navigationRange;
    }

    /**
     * Shown, enabled and open to focus; managers may let more through.
     */
    public boolean isFocusable(Entity entity) {
        return entity != null && entity.isVisible() && entity.isEnabled() && entity.isFocusEnabled();
    }

    /**
     * One of the manager's entities (main or extra) that is focusable and in no other world (a
     * mark the manager alone holds, such as a point on a bar, is in none).
     */
    public boolean isSelectable(Entity entity) {
        if (entity == null || entity.isDisposed() || !isFocusable(entity)) {
            return false;
        }
        // Only a different, non-null world rejects the entity; if either world is null it passes.
        if (world != null && entity.getWorld() != null && entity.getWorld() != world) {
            return false;
        }
        // Both lists are rebuilt from the world on each call, so changes in the world are seen at
        // once.
        return getExtraEntities().contains(entity) || getEntities().contains(entity);
    }

    /**
     * The entities the selection can be on now, main ones first.
     */
    public EntityList<Entity> getSelectableEntities() {
        EntityList<Entity> list = new EntityList<Entity>();
        for (Entity entity : getEntities()) {
            if (isSelectable(entity)) {
                list.add(entity);
            }
        }
        for (Entity entity : getExtraEntities()) {
            // An entity in both lists is kept once, in its main-list position.
            if (isSelectable(entity) && !list.contains(entity)) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * The entity to start on: the default entity, else one marked as default (property or name
     * "tv_default_entity"), else the first from the top left; null when nothing is selectable.
     */
    public Entity findFirstFocus() {
        // isSelectable rejects null, so an unset default falls through to the search.
        if (isSelectable(defaultEntity)) {
            return defaultEntity;
        }
        EntityList<Entity> list = getSelectableEntities();
        for (Entity entity : list) {
            // A match by property or by name; the first in list order wins, main entities before
            // extras.
            if (Boolean.TRUE.equals(entity.getProperty(TVDirection.DEFAULT_ENTITY_NAME))
                    || TVDirection.DEFAULT_ENTITY_NAME.equals(entity.getName())) {
                return entity;
            }
        }
        // Otherwise the first entity under EntityComparators.PRIMARY_ORDER. The empty check comes
        // first, so first() is never asked of an empty list.
        return list.isEmpty() ? null : list.sorted(EntityComparators.PRIMARY_ORDER).first();
    }

    @Override
    public Entity getValidEntity(Entity entity) {
        if (isSelectable(entity)) {
            return entity;
        }
        if (entity == null) {
            // With no entity to replace, the selection starts over as on entry.
            return findFirstFocus();
        }
        // The nearest selectable entity takes the place of one that went away.
        Vector2 center = entity.getCenterPosition();
        Entity nearest = null;
        // Squared distances are enough to compare and avoid a square root. On a tie the earlier
        // candidate stays, and with nothing selectable the result is null.
        float best = Float.MAX_VALUE;
        for (Entity candidate : getSelectableEntities()) {
            float distance = candidate.getCenterPosition().dst2(center);
            if (distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }

    /**
     * The distance from the point to the candidate as a move in the direction sees it: the way
     * across the direction counts twice.
     */
    public float getDirectionalDistance(Vector2 candidate, Vector2 from, int direction) {
        float dx = Math.abs(candidate.x - from.x);
        float dy = Math.abs(candidate.y - from.y);
        boolean horizontal = direction == TVDirection.DIRECTION_LEFT || direction == TVDirection.DIRECTION_RIGHT;
        float along = horizontal ? dx : dy;
        float across = horizontal ? dy : dx;
        // Moving right to a point 3 ahead and 2 to the side gives sqrt(9 + 4·4) = 5, the same as a
        // point 5 ahead on the line.
        return (float) Math.sqrt(along * along + 4f * across * across);
    }

    /**
     * How far the candidate lies in the direction from the point (negative: behind it).
     */
    private static float along(Vector2 candidate, Vector2 from, int direction) {
        switch (direction) {
            case TVDirection.DIRECTION_LEFT:
                return from.x - candidate.x;
            case TVDirection.DIRECTION_RIGHT:
                return candidate.x - from.x;
            case TVDirection.DIRECTION_UP:
                return from.y - candidate.y;
            case TVDirection.DIRECTION_DOWN:
                return candidate.y - from.y;
        }
        // Any other direction gives 0, which getNeighbor treats as neither ahead nor behind.
        return 0f;
    }

    private static float across(Vector2 candidate, Vector2 from, int direction) {
        boolean horizontal = direction == TVDirection.DIRECTION_LEFT || direction == TVDirection.DIRECTION_RIGHT;
        // Sideways offset from the line of the move, never negative.
        return Math.abs(horizontal ? candidate.y - from.y : candidate.x - from.x);
    }

    /**
     * The nearest selectable entity in the direction, within the navigation range; past the last
     * one the cycle mode decides, and where that finds none the nearest entity ahead out of range.
     * Without an entity the selection starts on the first focus.
     */
    @Override
    public Entity getNeighbor(Entity entity, int direction) {
        if (!isDirectionEnabled(direction)) {
            // A key that is not one of the four directions has no neighbour.
            return null;
        }
        if (entity == null) {
            return findFirstFocus();
        }
        Vector2 from = entity.getCenterPosition();
        EntityList<Entity> candidates = getSelectableEntities();
        // The current entity is removed so that a move never stays on it.
        candidates.remove(entity);

        Entity nearest = null;
        Entity ahead = null;
        float best = Float.MAX_VALUE;
        float bestAhead = Float.MAX_VALUE;
        for (Entity candidate : candidates) {
            Vector2 position = candidate.getCenterPosition();
            float along = along(position, from, direction);
            // Entities level with the point along the direction are never picked, ahead or behind.
            if (along <= 0) {
                continue;
            }
            float distance = getDirectionalDistance(position, from, direction);
            // ahead tracks the closest entity in front, ignoring the range; it is the fallback
            // when nothing in range is found.
            if (distance < bestAhead) {
                bestAhead = distance;
                ahead = candidate;
            }
            // With range 1, a candidate 10 ahead may lie at most 10 to the side, a 45-degree cone
            // on each side of the direction.
            if (across(position, from, direction) <= navigationRange * along && distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        // With CycleMode.None, or when a candidate is within range, no wrap is tried.
        if (nearest != null || cycleMode == CycleMode.None) {
            return nearest != null ? nearest : ahead;
        }

        // Wraps around: the entity farthest behind, nearest to the line of the move.
        float bestAcross = Float.MAX_VALUE;
        float bestBehind = 0f;
        for (Entity candidate : candidates) {
            Vector2 position = candidate.getCenterPosition();
            float behind = -along(position, from, direction);
            if (behind <= 0) {
                continue;
            }
            float across = across(position, from, direction);
            if (across > navigationRange * behind) {
                continue;
            }
            // A sideways offset within 1 of the best so far counts as the same row, and then the
            // farther-behind candidate wins. Moving right from x 100 with entities on the line at
            // x 50 and x 0, the one at x 0 is 100 behind and is chosen.
            if (across < bestAcross - 1f || (Math.abs(across - bestAcross) <= 1f && behind > bestBehind)) {
                bestAcross = across;
                bestBehind = behind;
                nearest = candidate;
            }
        }
        // If nothing behind is within range either, the nearest entity ahead out of range is used,
        // or null.
        return nearest != null ? nearest : ahead;
    }

    // ------------------------------------------------------------------ selection

    /**
     * The entity the selection is on; managers that keep a selection return it.
     */
    public Entity getSelectedEntity() {
        // Reports the focused entity; a subclass that keeps its own selection returns it here, and
        // update then moves the focus flag onto it.
        return focus;
    }

    @Override
    public Entity getCurrentEntity() {
        return getSelectedEntity();
    }

    /**
     * Moves the selection onto the entity; managers with an indicator animate it there.
     */
    public void moveTo(Entity entity) {
        setFocus(entity);
    }

    /**
     * Gives the focus flag to the entity and takes it from the one before.
     */
    protected void setFocus(Entity entity) {
        if (focus == entity) {
            // The early return stops update from calling setFocused again every frame.
            return;
        }
        if (focus != null) {
            focus.setFocused(false);
        }
        focus = entity;
        if (entity != null) {
            entity.setFocused(true);
        }
    }

    /**
     * A direction key moves the selection; the base records whether it came from the user.
     */
    @Override
    public boolean moveByDirection(int direction) {
        // The base changes no focus here. It only passes user directions to
        // actions.onUserDirection and reports whether the key is one of the four directions.
        if (!sending) {
            actions.onUserDirection(direction);
        }
        return isDirectionEnabled(direction);
    }

    /**
     * Moves as if the direction key was pressed, without counting as user input.
     */
    public void sendDirection(int direction) {
        // Anything outside the four directions, including the select key, is ignored.
        if (direction < TVDirection.DIRECTION_LEFT || direction > TVDirection.DIRECTION_DOWN) {
            return;
        }
        sending = true;
        // finally resets the flag even if moveByDirection throws, so later key presses still count
        // as user input.
        try {
            moveByDirection(direction);
        } finally {
            sending = false;
        }
    }

    /**
     * After delay seconds, presses the key: a direction moves, 100 (the select key) clicks the
     * selected entity.
     */
    public void sendKey(int key, float delay) {
        actions.delay(() -> {
            // The key is checked when the delay ends. The select key calls onConfirm and then
            // onCancel on whatever entity is current at that moment.
            if (key == TVDirection.DIRECTION_NONE) {
                onConfirm();
                onCancel();
            } else {
                sendDirection(key);
            }
        }, delay);
    }

    @Override
    public boolean repeatByDirection(int direction) {
        // A held direction repeats only while a move is animating.
        return isDirectionEnabled(direction) && isAnimating();
    }

    @Override
    public boolean releaseByDirection(int direction) {
        return isDirectionEnabled(direction);
    }

    @Override
    public boolean isDirectionEnabled(int direction) {
        return direction >= TVDirection.DIRECTION_LEFT && direction <= TVDirection.DIRECTION_DOWN;
    }

    @Override
    public boolean isDirectionBlocked(int direction) {
        // A direction also counts as blocked when it has no neighbour, which runs the full
        // getNeighbor search.
        return !isDirectionEnabled(direction) || getNeighbor(getCurrentEntity(), direction) == null;
    }

    /**
     * The selection is moving (an indicator animates to its entity).
     */
    public void beginMove() {
        animating = true;
    }

    /**
     * The selection has arrived.
     */
    public void stop() {
        animating = false;
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    /**
     * The select key holds an entity pressed.
     */
    @Override
    public boolean isSelecting() {
        return actions.isPressing();
    }

    @Override
    public boolean onConfirm() {
        // Acts on getCurrentEntity, which is null when nothing is selected, and always reports the
        // key as handled.
        actions.confirm(getCurrentEntity());
        return true;
    }

    @Override
    public boolean onCancel() {
        actions.back(getCurrentEntity());
        return true;
    }

    // ------------------------------------------------------------------ state

    /**
     * Takes input unless locked.
     */
    @Override
    public boolean isEnabled() {
        return !inputLocked;
    }

    /**
     * Keys are ignored until unlockInput, e.g. while an entity animates to its place.
     */
    public void lockInput() {
        inputLocked = true;
    }

    public void unlockInput() {
        inputLocked = false;
    }

    @Override
    public boolean isInputBlocked() {
        return inputLocked;
    }

    /**
     * Runs: its world is shown and active and it is not paused.
     */
    public boolean isActive() {
        // Unlike isEnabled, this ignores the input lock.
        return world != null && world.isActive() && !paused;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void pause() {
        paused = true;
        // The flag and the actions are paused together, and resume undoes both.
        actions.pause();
    }

    @Override
    public void resume() {
        paused = false;
        actions.resume();
    }

    /**
     * Called once, on the first update.
     */
    public void create() {
    }

    /**
     * Advances the manager's actions by the world's frame time and keeps the focus flag on the
     * selected entity.
     */
    @Override
    public void update() {
        if (!created) {
            created = true;
            create();
        }
        // With no world, the actions still update, by zero seconds.
        actions.update(world == null ? 0f : world.getFrameDelta());
        // Applied every frame so that a selection changed elsewhere gets the focus flag; setFocus
        // does nothing when it is unchanged.
        setFocus(getSelectedEntity());
    }

    @Override
    public void dispose() {
        // Clears pending actions and takes the focus flag off the current entity, leaving focus
        // null.
        actions.clear();
        setFocus(null);
    }

    // ------------------------------------------------------------------ settings

    @Override
    public TVSelectableConfig getSelectionConfig() {
        return selectionConfig;
    }

    @Override
    public TVIndicatorConfig getIndicatorConfig() {
        return indicatorConfig;
    }

    /**
     * Puts the select timings back to their defaults.
     */
    public void resetIndicator() {
        selectDuration = DEFAULT_SELECT_DURATION;
        selectDelay = DEFAULT_SELECT_DELAY;
        selectInterval = DEFAULT_SELECT_INTERVAL;
    }

    /**
     * Seconds the select key is held before the click repeats.
     */
    public void setIndicatorScaleDuration(float duration) {
        this.selectDuration = duration;
    }

    public void setIndicatorDelay(float delay) {
        this.selectDelay = delay;
    }

    @Override
    public boolean isIndicatorShown() {
        // Reports the select-repeat switch, which is off.
        return selectRepeat;
    }

    @Override
    public float getDuration() {
        return selectDuration;
    }

    @Override
    public float getDelay() {
        return selectDelay;
    }

    @Override
    public float getInterval() {
        return selectInterval;
    }

    @Override
    public boolean isSelectKey() {
        // Reports the move-repeat switch, which is on.
        return moveRepeat;
    }

    /**
     * Seconds a direction key is held before the move repeats.
     */
    @Override
    public float getScale() {
        return repeatDelay;
    }

    @Override
    public float getRepeatInterval() {
        return repeatInterval;
    }

    @Override
    public float getOpacity() {
        // Fixed at fully opaque.
        return opacity;
    }

    @Override
    public boolean isSkippable() {
        // Always false.
        return skippable;
    }
}
