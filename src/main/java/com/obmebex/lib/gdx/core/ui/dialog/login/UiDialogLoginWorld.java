/*
 * Builds the login dialog: an optional account label, labels and fields for username and password,
 * a confirm button and a close button. All of these are grouped with the frame so that onAppear
 * can slide them up from below the screen while the dim layer fades from 0 to MAX_DIM. Confirm
 * passes the two field texts to the game's callback after a short delay, and close dismisses the
 * dialog and then reports a cancel. Positions come from entities looked up by name. Nothing is
 * checked before submitting, and with no callback set, confirm does nothing and close only
 * dismisses.
 */
package com.obmebex.lib.gdx.core.ui.dialog.login;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.SoundTouchHandler;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.TextFieldEntity;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.touch.click.ClickTouchHandler;
import app.gdx.base.tween.entity.TweenEventCallback;
import app.gdx.base.tween.entity.core.AbstractTween;
import app.gdx.base.tween.entity.move.MoveTween;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

public class UiDialogLoginWorld extends DialogWorld<UiDialogLoginGame, UiDialogLoginAsset> {

    public static final String TAG = "UiDialogLoginWorld";

    public static final float MAX_DIM = 0.8f;

    public static final float DURATION_APPEAR = 0.75f;

    public static final float DURATION_EXIT = 0.25f;

    private EntitySet entitySet;

    private TextFieldEntity accountField;

    private TextFieldEntity passwordField;

    private String defaultUsername = "sampleuser";

    private String defaultPassword = "YOUR_PASSWORD";

    /**
     * Shadows the inherited field with the value super.game has when this object's field
     * initializers run, just after the super constructor returns.
     */
    private UiDialogLoginGame game = super.game;

    public UiDialogLoginWorld(UiDialogLoginAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    /**
     * Dismisses first and then notifies, so the callback runs with the dialog already dismissing.
     */
    private void onCancel2() {
        game.dismiss();
        if (game.getCallback() != null) {
            game.getCallback().onCancel();
        }
    }

    private void addConfirmButton() {
        ButtonEntity confirmButton = new ButtonEntity(asset.getTextureRegion("confirm"), asset.getTextureRegion("confirm_hot"));
        confirmButton.setDimValue(0.2f);
        confirmButton.setScaleDuration(0.2f);
        confirmButton.setPosition(findEntity("pos_confirm").getPosition());
        confirmButton.addTouchListener(new SoundTouchHandler(null, asset.getSound("click")));
        confirmButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                // submit runs 0.1 s after the click, so the fields are read at that later moment
                // rather than at the tap.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submit();
                    }
                }, 0.1f);
            }
        });
        addEntity(confirmButton);
        entitySet.add(confirmButton);
    }

    private void addFields(){
        TextEntity userNameLabel=null;
        // The account line appears only when an account was set on the game, and it joins the
        // sliding group.
        if(game.getAccount()!=null){
            userNameLabel =new TextEntity(game.getAccount(), 32, Color.BLACK, FontConfig.defaultChineseFont);
            userNameLabel.setX(findEntity("label_title").getX());
            userNameLabel.setY(findEntity("label_title").getY());
            addEntity(userNameLabel);
            entitySet.add(userNameLabel);
        }
        TextEntity addNameLabel =new TextEntity("用户名", 32, Color.BLACK, FontConfig.defaultChineseFont);
        addNameLabel.setX(findEntity("label_id").getX());
        addNameLabel.setY(findEntity("label_id").getY());
        addEntity(addNameLabel);

        TextEntity addPasswordLabel =new TextEntity("密码", 32, Color.BLACK, FontConfig.defaultChineseFont);
        addPasswordLabel.setX(findEntity("label_password").getX());
        addPasswordLabel.setY(findEntity("label_password").getY());
        addEntity(addPasswordLabel);

        accountField =new TextFieldEntity("", 32, Color.BLACK, FontConfig.sourceSansProFont);
        accountField.setPadding(20.0f);
        accountField.setWidth(350);
        accountField.setX(findEntity("field_id").getX());
        accountField.setY(findEntity("field_id").getY());
        addEntity(accountField);

        passwordField =new TextFieldEntity("", 32, Color.BLACK, FontConfig.sourceSansProFont);
        passwordField.setPadding(20.0f);
        passwordField.setWidth(350);
        passwordField.setX(findEntity("field_password").getX());
        passwordField.setY(findEntity("field_password").getY());
        addEntity(passwordField);

        // These move in the appear tween together with the frame and the buttons; the account
        // label was added to the group above.
        entitySet.addAll(new Entity[]{addNameLabel, addPasswordLabel, accountField, passwordField});
    }

    private void submit() {
        String username = accountField.getText();
        String password = passwordField.getText();

        // Without a callback, the entered texts are dropped.
        if (game.getCallback() != null) {
            game.getCallback().onConfirm(username,password);
        }
    }

    private void addCloseButton(boolean closable) {
        SpriteEntity close = (SpriteEntity) findEntity("close");
        // closable comes from game.getDismissible(). When it is false, the close sprite gets no
        // touch handlers, but it still joins the group and slides in.
        if (closable) {
            close.addTouchListener(new SoundTouchHandler(null, asset.getSound("click")));
            close.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
            close.addTouchListener(new ClickTouchHandler() {

                @Override
                public void onClick(Entity entity) {
                    onCancel2();
                }
            });
        } else {
            close.setVisibility(1);
        }

        entitySet.add(close);
    }

    @Override
    public void onAppear() {
        super.onAppear();
        // Resets the dim to 0 so that the fade always starts from clear, even on a second
        // appearance.
        setDim(0.0f);

        // 从屏幕外移入到原位置, 同时遮罩渐暗
        ((AbstractTween) new MoveTween(entitySet).from(entitySet.getX(), -entitySet.getHeight()).to(entitySet.getX(), entitySet.getY()).duration(DURATION_APPEAR).setCallback(new TweenEventCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
            }

        })).start();

        // Uses the same DURATION_APPEAR as the move, so the dim reaches 0.8 just as the group
        // lands.
        Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
    }

    /**
     * Null until init has run addFields.
     */
    public TextFieldEntity getPasswordField() {
        return passwordField;
    }

    public TextFieldEntity getAccountField() {
        return accountField;
    }

    @Override
    public void init() {
        super.init();

        // Seeded with the frame so that the frame moves with everything the calls below add. The
        // set must exist before those calls run.
        entitySet = new EntitySet(findEntity("frame"));

        addFields();
        addConfirmButton();
        addCloseButton(game.getDismissible());
    }
}
