/*
 * Shows a two-page FAQ dialog: content entities whose names start with "content" are shown one at
 * a time, page dots highlight the current page and a single navigation button flips between pages.
 * init creates the shared set first because each setup step adds its entities to it. onAppear
 * slides that set up from below while fading a dim layer to 0.8. Input is enabled only when the
 * slide ends, and the close button plays a click and dismisses the game after 0.2 seconds.
 */
package com.obmebex.lib.gdx.core.ui.dialog.faq;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.touch.click.ClickTouchHandler;
import lib.framework.core.tween.accessor.EntityAccessor;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

// 常见问题
public class UiDialogFaqWorld extends DialogWorld<UiDialogFaqGame, UiDialogFaqAsset> {

    private static final int PAGE_COUNT = 2;

    private static final String ACTION_NEXT = "next";
    private static final String ACTION_PREV = "prev";

    private static final float MAX_DIM = 0.8f;
    private static final float DURATION_APPEAR = 0.75f;

    private EntityList<SpriteEntity> contentList;
    private int currentPage;
    // 自定义导航按钮
    private LevelListEntity navButton;
    // 页码提示点
    private EntityList<LevelListEntity> dotList;

    private EntitySet baseSet;

    public UiDialogFaqWorld(UiDialogFaqAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // Page 0 matches the visible first content entity and the highlighted first dot set up
        // below.
        currentPage = 0;
        baseSet = new EntitySet(findEntity("base"), findEntity("title"));
        setupContent();
        setupDots();
        setupNavButton();
        setupCloseButton();
    }

    private void setupNavButton() {
        navButton = (LevelListEntity) findEntity("button");
        navButton.setProperty("ACTION", ACTION_NEXT);
        navButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.2f));
        navButton.addTouchListener(new AbstractTouchHandler<SpriteEntity>() {
            @Override
            public void touchDown(SpriteEntity entity, int pointer, float x, float y) {
                asset.getSound("click_1").play();
                // The button's ACTION property decides direction: from page 0 it holds next and
                // moves to page 1, where showPage switches it to prev.
                if (entity.getProperty("ACTION").equals(ACTION_NEXT)) {
                    showPage(currentPage + 1);
                } else {
                    showPage(currentPage - 1);
                }
            }
        }.block(0.2f));
        navButton.setLevel(1);
        navButton.setProperty("tv_default_entity", true);
        baseSet.add(navButton);
    }
    private void setupCloseButton() {
        SpriteEntity cancel = (SpriteEntity) findEntity("cancel");
        cancel.addTouchListener(new ScaleValueTouchHandler(0.9f, 0.2f).block(0.2f));
        cancel.addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                asset.getSound("click_1").play();
            }
        });
        cancel.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Waits 0.2 seconds so the click sound from the touchDown handler and the press
                // scale can play first.
                runDelayed(() -> game.dismiss(), 0.2f);
            }
        }.block(0.2f));
        baseSet.add(cancel);
    }

    private void setupContent() {
        // The null check skips unnamed entities; pages are indexed by list position, so the order
        // here decides which entity is page 0.
        contentList = findAll(entity -> entity.getName() != null && entity.getName().startsWith("content"));
        contentList.setAll(Entity::setVisible, false);
        contentList.first().setVisible(true);
        baseSet.addAll(contentList);
    }

    private void setupDots() {
        dotList = new EntityList<>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            LevelListEntity dot = new LevelListEntity(asset.getRegions("static.txt", "dot"));
            // Each dot is centred on a marker entity named dot1, dot2 and so on, one per page.
            dot.setCenterPosition(findEntity("dot" + (i + 1)).getPosition());
            this.addEntity(dot);
            dotList.add(dot);
        }
        dotList.first().setLevel(2);
        baseSet.addAll(dotList);
    }

    /**
     * Only pages 0 and 1 update the nav button; content visibility and dots follow the index by
     * hiding or resetting all, then marking the one at that index.
     */
    private void showPage(int page) {
        currentPage = page;
        if (page == 0) {
            navButton.setProperty("ACTION", ACTION_NEXT);
            navButton.setLevel(1);
        }
        if (page == 1) {
            navButton.setProperty("ACTION", ACTION_PREV);
            navButton.setLevel(2);
        }
        contentList.setAll(Entity::setVisible, false);
        contentList.get(page).setVisible(true);

        dotList.setAll(LevelListEntity::setLevel, 1);
        dotList.get(page).setLevel(2);
    }

    @Override
    public void onAppear() {
        super.onAppear();
        // Tween.from starts the set at minus its height and animates it back to its current Y.
        Tween.from(baseSet, EntityAccessor.Y, DURATION_APPEAR)
                .target(-baseSet.getHeight())
                .setCallback((eventType, source) -> enableInput())
                .start(getTweenManager());
        // Sets the dim to zero before the dim layer is tweened up to MAX_DIM over the same
        // duration as the slide.
        setDim(0f);
        
        Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR)
                .target(MAX_DIM)
                .start(getTweenManager());
    }

}
