/*
 * Builds and runs the confirm dialog. init gathers the board, both buttons and the optional
 * message into one entity set. onStart then slides that set up from below the screen while the dim
 * layer fades in. Each button, and the back key, looks up its action by name in
 * UiDialogConfirmGame and runs it. On TV launches a select manager moves focus between the two
 * buttons.
 */
package com.obmebex.lms.assessment.ui.dialog.confirm;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import app.gdx.base.animation.tween.TweenEventListener;
import app.gdx.base.animation.tween.builder.EntityTweenBuilder;
import app.gdx.base.animation.tween.entity.EntityTween;
import app.touch.click.ClickTouchHandler;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

public class UiDialogConfirmWorld extends DialogWorld<UiDialogConfirmGame, UiDialogConfirmAsset> {

    public static final String TAG = "UiDialogConfirmWorld";

    /**
     * Everything that slides in together; its bounds give the start and end points of the appear
     * tween.
     */
    private EntitySet entitySet;

    private ButtonEntity confirmButton;
    private ButtonEntity cancelButton;

    public static final float MAX_DIM = 0.8f;
    public static final float DURATION_APPEAR = 0.75f;
    public static final float DURATION_EXIT = .25f;

    public static final int Z_ORDER_BUTTON = 100;

    public UiDialogConfirmWorld(UiDialogConfirmAsset r) {
        super(r, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void onStart() {
        super.onStart();

        enableInput();

        // The dim starts at 0, and the tween below raises it to MAX_DIM (0.8) over DURATION_APPEAR
        // (0.75 s), in step with the slide.
        setDim(0);

        // slide the dialog in from below the screen, then focus the cancel button
        ((EntityTween) new EntityTweenBuilder(entitySet).from(entitySet.getX(), -entitySet.getHeight()).to(entitySet.getX(), entitySet.getY()).duration(DURATION_APPEAR).setCallback(new TweenEventListener() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                cancelButton.requestFocus();
            }
        })).start();
        Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
    }

    @Override
    public void init() {
        super.init();

        // The set must exist before the init methods below, since each of them adds its entity to
        // it.
        entitySet = new EntitySet();
        entitySet.add(findEntity("board"));

        initConfirmButton();
        initCancelButton();
        initMessage();

        // Bounds are computed only after every member is added, so onStart starts the whole group
        // at y = -height. A group 400 tall starts at -400 and ends at its laid-out y.
        entitySet.updateBounds();

        // Only on TV launches are the two buttons handed to a select manager, with cancel as its
        // default entity.
        if (GameConfig.launchType == LaunchType.TV) {
            BaseTVIM tvim = new TVSelectManager(this);
            tvim.setEntities(new Entity[]{confirmButton, cancelButton});
            tvim.setDefaultEntity(cancelButton);
            addManager(TVSelectable.class, tvim);
        }
    }

    public void initMessage() {
        // Without the default Chinese font among the assets, no message entity is made and only
        // the buttons show. The message is read once here, so setMessage must be called before
        // init.
        if (asset.exists(FontConfig.defaultChineseFont.getPath())) {
            String message = game.getMessage();
            TextEntity messageText = new TextEntity(message, 40, Color.WHITE, FontConfig.defaultChineseFont);
            messageText.setMaxWidth(500f);
            // Placed relative to the world offset and given the button z-order. As a set member it
            // slides in with the dialog.
            messageText.setPosition(getOffsetX() + 600f, getOffsetY() + 330f);
            messageText.setZOrder(Z_ORDER_BUTTON);
            addEntity(messageText);
            entitySet.add(messageText);
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the cancel action at once, with no click sound, no input lock and no delay.
        runAction(UiDialogConfirmGame.CANCEL);
    }

    public void initCancelButton() {
        cancelButton = (ButtonEntity) findEntity("cancel");
        cancelButton.setZOrder(Z_ORDER_BUTTON);
        cancelButton.setDimValue(0.2f);
        cancelButton.setScaleDuration(0.2f);
        cancelButton.setProperty("tv_default_entity", true);
        cancelButton.setSelected(false);
        cancelButton.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")));
        cancelButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Input is turned off first, and the action runs 0.2 seconds later through
                // runDelayed.
                disableInput();
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runAction(UiDialogConfirmGame.CANCEL);
                    }
                }, 0.2f);
            }
        }.block(0.2f));
        entitySet.add(cancelButton);
    }

    public void initConfirmButton() {
        confirmButton = (ButtonEntity) findEntity("confirm");
        confirmButton.setZOrder(Z_ORDER_BUTTON);
        confirmButton.setDimValue(0.2f);
        confirmButton.setScaleDuration(0.2f);

        confirmButton.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")));
        confirmButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                disableInput();
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runAction(UiDialogConfirmGame.CONFIRM);
                    }
                }, 0.2f);
            }
        }.block(0.2f));
        entitySet.add(confirmButton);
    }

    public void runAction(String name) {
        // Unknown names do nothing, because getAction returns null for a name with no action.
        if (game.getAction(name) != null) {
            game.getAction(name).run();
        }
    }
}
