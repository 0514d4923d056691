/*
 * Exercises entity layout, touch dispatch, tweening and animation swapping with plain placeholder
 * entities, checking positions and sizes against numbers worked out by hand. Each layout test sets
 * sizes, margins and gravity first, then calls updateLayout, and only reads positions after it.
 * The tween test registers the accessor before any Tween is built, since the engine looks
 * accessors up when a tween starts.
 */
package com.obmebex.gdx.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.touch.EntityTouchListener;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.FrameAnimationDrawable;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lib.framework.core.tween.accessor.EntityAccessor;
import org.junit.Test;

public class EntityLayoutTouchTweenTest {

    /**
     * Tolerance for float comparisons of positions, sizes and alpha.
     */
    private static final float D = 0.001f;

    @Test
    public void layoutsMeasureAndPlaceChildrenByGravityAndMargins() {
        PlaceholderEntity first = new PlaceholderEntity(0, 0, 40, 20);
        PlaceholderEntity second = new PlaceholderEntity(0, 0, 60, 30);
        first.setMarginLeft(5);
        first.setMarginRight(5);
        second.setLayoutGravity(80); // bottom
        HorizontalLayout row = new HorizontalLayout();
        row.addChild(first);
        row.addChild(second);
        row.setPosition(100, 200);
        row.updateLayout();
        assertEquals(110, row.getWidth(), D); // 5 + 40 + 5 + 60
        // The row is as tall as its tallest child, 30.
        assertEquals(30, row.getHeight(), D);
        // The row starts at x 100, plus the left margin of 5.
        assertEquals(105, first.getX(), D);
        // 100 + 5 + 40 + 5: after the first child and both its margins.
        assertEquals(150, second.getX(), D);
        // Bottom gravity in a row exactly as tall as the child leaves it at the row's y, 200.
        assertEquals(200 + 30 - 30, second.getY(), D);

        PlaceholderEntity centred = new PlaceholderEntity(0, 0, 40, 20);
        PlaceholderEntity below = new PlaceholderEntity(0, 0, 60, 30);
        centred.setGravity(17);
        below.setMarginTop(10);
        VerticalLayout column = new VerticalLayout();
        column.addChild(centred);
        column.addChild(below);
        column.setPosition(10, 10);
        column.updateLayout();
        assertEquals(60, column.getHeight(), D); // 20 + 10 + 30
        // The column is as wide as its widest child, 60, so the 40-wide child sits at 10 + (60 -
        // 40) / 2.
        assertEquals(20, centred.getLeft(), D); // centred in the 60 wide column
        // 10 + 20 for the child above, plus the top margin of 10.
        assertEquals(40, below.getY(), D);

        FrameLayout frame = new FrameLayout();
        frame.setLayoutWidth(200);
        frame.setLayoutHeight(100);
        PlaceholderEntity inner = new PlaceholderEntity(0, 0, 50, 50);
        inner.setLayoutGravity(17);
        frame.addChild(inner);
        frame.updateLayout();
        // Centred in the fixed 200 by 100 frame: (200 - 50) / 2 and (100 - 50) / 2.
        assertEquals(75, inner.getX(), D);
        assertEquals(25, inner.getY(), D);

        TableLayout table = new TableLayout(Arrays.asList(new PlaceholderEntity(0, 0, 10, 10),
                new PlaceholderEntity(0, 0, 30, 10), new PlaceholderEntity(0, 0, 20, 15)), 2, 5, 3);
        table.updateLayout();
        // The assertions read the table as two columns with a 3 column gap and a 5 row gap: column
        // widths max(10, 20) = 20 and 30, row heights 10 and 15.
        assertEquals(20 + 3 + 30, table.getWidth(), D);
        assertEquals(10 + 5 + 15, table.getHeight(), D);
    }

    @Test
    public void aSpacedRowKeepsOneGapBetweenChildrenAfterRemovalsAndReAdds() {
        PlaceholderEntity first = new PlaceholderEntity(0, 0, 40, 20);
        PlaceholderEntity second = new PlaceholderEntity(0, 0, 60, 20);
        HorizontalLayout row = new HorizontalLayout();
        row.addChildren(first, second);
        row.setSpacing(10);
        row.removeChild(first);
        // With only the second child left there is no gap, so the width is that child's 60.
        row.updateLayout();
        assertEquals(60, row.getWidth(), D);
        row.addChild(first);
        row.removeChild(first);
        row.addChild(first);
        row.updateLayout();
        // Repeated add and remove must not pile up gaps: two children, one gap of 10.
        assertEquals(60 + 10 + 40, row.getWidth(), D);
    }

    @Test
    public void aTouchGoesToTheTopmostEntityAndItsListener() {
        List<String> hits = new ArrayList<>();
        PlaceholderEntity back = new PlaceholderEntity(0, 0, 100, 100);
        PlaceholderEntity button = new PlaceholderEntity(0, 0, 50, 50);
        button.setId("btn");
        button.addTouchListener(new EntityTouchListener<Entity>() {
            @Override
            public void onTouch(Entity e, int type, float x, float y, float ix, float iy) {
                hits.add(e.getId() + ":" + type);
            }
        });
        EntityGroup group = new EntityGroup();
        group.addChild(back);
        // Added last, the button is topmost, so getEntitiesAt lists it first.
        group.addChild(button);
        button.setPosition(20, 20);

        List<Entity> at = group.getEntitiesAt(30, 30);
        assertSame(button, at.get(0));
        at.get(0).dispatchTouch(1, 30, 30, 30, 30);
        assertEquals(List.of("btn:1"), hits);
        assertSame(button, group.findEntity("btn"));
        // The button spans 20 to 70, so only the background holds (90, 90).
        assertSame(back, group.getEntitiesAt(90, 90).get(0));
        assertFalse(button.contains(90, 90));
        button.setScale(2); // about its centre: now reaches from -5 to 95
        assertTrue(button.contains(90, 90));
    }

    @Test
    public void aTweenMovesAndFadesAnEntityThroughItsAccessor() {
        // Registration is global to the tween engine and must come before Tween.to.
        Tween.registerAccessor(Entity.class, new EntityAccessor());
        TweenManager manager = new TweenManager();
        PlaceholderEntity entity = new PlaceholderEntity(0, 0, 10, 10);
        Tween.to(entity, 202, 1f).target(100, 50).start(manager);
        manager.update(0.5f);
        // Halfway through the one-second tween the entity is halfway to (100, 50).
        assertEquals(50, entity.getX(), D);
        assertEquals(25, entity.getY(), D);
        // Updating past the duration leaves the entity exactly on its target, not beyond.
        manager.update(0.6f);
        assertEquals(100, entity.getX(), D);
        assertEquals(50, entity.getY(), D);

        SpriteEntity sprite = new SpriteEntity();
        Tween.to(sprite, 400, 1f).target(0.25f).start(manager);
        manager.update(2f);
        assertEquals(0.25f, sprite.getAlpha(), D);
    }

    @Test
    public void aSwappedAnimationKeepsTheOldPlayCount() {
        FrameAnimationDrawable old = new FrameAnimationDrawable(new AnimationFrames());
        old.setPlayCount(2);
        FrameAnimationEntity entity = new FrameAnimationEntity(old);
        FrameAnimationDrawable next = new FrameAnimationDrawable(new AnimationFrames());
        // setDrawable carries the old drawable's play count over to the new one.
        entity.setDrawable(next);
        assertEquals(2, next.getPlayCount());
    }
}
