/*
 * Builds and animates the confirm dialog screen. init groups the board image, the confirm and
 * cancel buttons and an optional message image into one set. In single-button mode it centers
 * confirm and hides cancel, and on TV launches it registers a select manager. onEnter slides that
 * set up from below the screen over 0.75 s while the dim layer rises from 0 to 0.8. A button tap
 * blocks input, then after 0.2 s reports to the game's callback and dismisses. exitWithAnimation
 * reverses the slide in 0.25 s and dismisses when it ends.
 */
package com.obmebex.lib.gdx.core.ui.dialog.confirm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.animation.tween.AnimationCallback;
import app.animation.tween.move.MoveAnimation;
import app.animation.tween.path.MoveFromToAnimation;
import app.touch.click.ClickTouchHandler;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * 二次确认框 UI
 */
public class UiDialogConfirmWorld extends DialogWorld<UiDialogConfirmGame, UiDialogConfirmAsset> {
    public static final String TAG = "UiDialogConfirmWorld";

    // 最大蒙版透明度
    public static final float MAX_DIM = 0.8f;

    // 出现动画时长 (秒)
    public static final float DURATION_APPEAR = 0.75f;
    // 消失动画时长 (秒)
    public static final float DURATION_EXIT = 0.25f;

    /**
     * Applied to both buttons and the message image so they share one draw layer.
     */
    public static final int Z_ORDER_BUTTON = 100;

    // 底板
    private EntitySet board;

    // 按钮
    private ButtonEntity confirmButton;
    private ButtonEntity cancelButton;

    public UiDialogConfirmWorld(UiDialogConfirmAsset assetManager) {
        super(assetManager, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        enableInput();
        // Dim starts at zero so the tween below fades it in from fully clear to MAX_DIM.
        setDim(0);

        // 入场动画
        ((MoveAnimation) new MoveFromToAnimation(board)
                .from(board.getX(), -board.getHeight())
                .to(board.getX(), board.getY())
                .duration(DURATION_APPEAR)
                .setCallback(new AnimationCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Runs once the board has slid in from below the screen, moving focus to
                        // cancel, or to confirm when cancel is hidden.
                        (game.isSingleButton() ? confirmButton : cancelButton).requestFocus();
                    }
                })
        ).start();

        // 蒙版出现动画
        Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then onCancel fires only if a callback is set. Unlike
        // the buttons, nothing here disables input or waits 0.2 s.
        super.onBackPressed();
        if (game.getCallback() != null) {
            game.getCallback().onCancel();
        }
    }

    /**
     * Must run after board is created in init, since the button is added to board so it moves with
     * the slide animations.
     */
    public void initCancelButton() {
        cancelButton = (ButtonEntity) findEntity("cancel");
        cancelButton.setZOrder(Z_ORDER_BUTTON);
        cancelButton.setDimValue(0.2f);
        cancelButton.setScaleDuration(0.2f);

        // Marks cancel with the tv_default_entity property; the TV select manager in init is
        // separately given confirm as its default.
        cancelButton.setProperty("tv_default_entity", true);
        cancelButton.setPressAnimation(1f, 0f);

        cancelButton.addTouchListener(new SoundTouchHandler(null, asset.getSound("click_1")));
        cancelButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {

                // Input is disabled at once, so a second tap or the other button cannot fire
                // during the 0.2 s wait before the callback and dismiss.
                disableInput();
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        game.getCallback().onCancel();
                        game.dismiss();
                    }
                }, 0.2f);
            }

        }.block(0.2f));

        board.add(cancelButton);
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
                // Same sequence as cancel: block input, then after 0.2 s call onConfirm and
                // dismiss.
                disableInput();
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        game.getCallback().onConfirm();
                        game.dismiss();
                    }
                }, 0.2f);

            }

        }.block(0.2f));
        board.add(confirmButton);
    }


    public void addMessageImage(){
        // Runs only when the asset has an img_message region. The image is placed 600 and 330 from
        // the world offset, so offsets of 40 and 0 put it at (640, 330).
        if(asset.getRegion("img_message") != null){
            TextureRegion region = asset.getRegion("img_message");
            SpriteEntity image = new SpriteEntity(region);
            image.setPosition(getOffsetX() + 600,getOffsetY() + 330);
            image.setZOrder(Z_ORDER_BUTTON);
            // Added both to the world for drawing and to board so it slides with the dialog.
            addEntity(image);
            board.add(image);
        }
    }


    /**
     * Slides board from where it is to y = -height over 0.25 s while fadeDim takes the dim to 0 in
     * parallel. dismiss runs only from the animation callback.
     */
    public void exitWithAnimation() {
        ((MoveAnimation) new MoveAnimation(board)
                .to(board.getX(), -board.getHeight())
                .duration(DURATION_EXIT)
                .setCallback(new AnimationCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        game.dismiss();
                    }
                })
        ).start();
        // 蒙版消失动画
        fadeDim(0, DURATION_EXIT);
    }


    @Override
    public void init() {
        super.init();
        board = new EntitySet();
        // board is filled in order: background, confirm, cancel, message image. Both button
        // helpers and addMessageImage need board to exist first.
        board.add(findEntity("board"));

        // 确定按钮
        initConfirmButton();
        // 取消按钮
        initCancelButton();
        // 显示图标

        addMessageImage();

        // 只有一个按钮时，确定按钮居中并隐藏取消按钮
        if(game.isSingleButton()){
        	// Moves confirm to the midpoint of the two buttons: with centers at 500 and 800,
        	// confirm ends at 650.
        	confirmButton.setCenterX((confirmButton.getCenterX() + cancelButton.getCenterX())/2f);
        	// This hides cancel, but cancel stays in the board; it is left out of the TV entity list.
        	cancelButton.setVisibility(1);
        }

        // Runs after every member is added and confirm is moved, so the x, y and height that
        // onEnter animates from reflect the final layout.
        board.updateBounds();
        if (GameConfig.launchType == LaunchType.TV) {
            BaseTVIM im = new TVSelectManager(this);
            // Cancel is left out of the TV list in single-button mode, so it cannot be selected
            // while hidden.
            im.setEntities(game.isSingleButton() ? new Entity[]{confirmButton}
                    : new Entity[]{confirmButton, cancelButton});
            im.setDefaultEntity(confirmButton);
            addManager(TVSelectable.class, im);
        }
    }
}
