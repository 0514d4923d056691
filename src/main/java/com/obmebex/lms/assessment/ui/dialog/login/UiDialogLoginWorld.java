/*
 * Builds and runs the login dialog scene. init places the two labels, the ID and password fields,
 * and the confirm and close buttons at layout positions, gathering them with the frame into
 * frameSet. onEnter slides that set in while darkening the world. Confirm reads both fields, sends
 * them to UserManager behind a loading overlay and forwards the outcome to the game's listener.
 * Close asks WebLauncher to go back.
 */
package com.obmebex.lms.assessment.ui.dialog.login;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.TextFieldEntity;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lms.assessment.BaseAssessmentWorld;
import com.obmebex.lms.assessment.service.user.UserManager;

import app.touch.click.ClickTouchHandler;
import app.plugin.WebLauncher;
import app.animation.tween.move.MoveAnimation;

import aurelienribon.tweenengine.Tween;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

public class UiDialogLoginWorld extends BaseAssessmentWorld<UiDialogLoginGame, UiDialogLoginAsset> {

    public static final String TAG = "UiDialogLoginWorld";

    /**
     * DURATION_APPEAR times both the slide and the dim tween in onEnter, so the two finish
     * together.
     */
    public static final float DURATION_APPEAR = 0.75f;
    public static final float DURATION_EXIT = 0.25f;
    /**
     * This is the dim layer's target after entry; onEnter first resets the dim to 0.
     */
    public static final float MAX_DIM = 0.8f;

    /**
     * Everything that must move with the dialog; onEnter animates this set as one unit.
     */
    private EntitySet frameSet;
    private TextFieldEntity studentIdField;
    private TextFieldEntity passwordField;

    private String defaultStudentId = "demoaccount";
    private String defaultPassword = "demoaccount";

    public UiDialogLoginWorld(UiDialogLoginAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // set up frame
        frameSet = new EntitySet(findEntity("frame"));

        // frameSet must already exist here, because each setup method adds its entities to it.
        setupFields();
        setupConfirmButton();
        setupCloseButton();
    }

    private void setupCloseButton() {
        SpriteEntity close = findEntity("close");
        close.addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                // The sound plays on touch-down, before the click completes.
                UiDialogLoginWorld.this.playSound("click");
            }
        });
        close.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
        close.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity dialog) {
                // Going back is queued 0.1 after the click instead of running inside the handler.
                UiDialogLoginWorld.this.runDelayed(() -> WebLauncher.launcher.goBack(), 0.1f);
            }
        });
        // Unlike confirm, close comes from findEntity, so only its membership in frameSet is added
        // here.
        frameSet.add(close);
    }

    private void setupFields() {
        // label
        TextEntity labelId = new TextEntity("准考证号", 36, Color.BLACK, asset.getFont(FontConfig.sourceHanSansFont.getPath()));
        // Each label takes its position from the layout entry of the same name.
        labelId.setX(findEntity("label_student_id").getX());
        labelId.setY(findEntity("label_student_id").getY());
        addEntity(labelId);
        TextEntity labelPassword = new TextEntity("密码", 36, Color.BLACK, asset.getFont(FontConfig.sourceHanSansFont.getPath()));
        labelPassword.setPosition(findEntity("label_student_password").getPosition());
        addEntity(labelPassword);

        // Field for student id
        studentIdField = new TextFieldEntity("", 32, Color.BLACK, FontConfig.arialFont);
        studentIdField.setPadding(20.0f);
        // The ID field accepts at most 10 characters; the password field below accepts at most 6.
        studentIdField.setMaxLength(10);
        studentIdField.setWidth(350);
        studentIdField.setX(findEntity("field_student_id").getX());
        studentIdField.setY(findEntity("field_student_id").getY());
        addEntity(studentIdField);

        // Field for student password
        passwordField = new TextFieldEntity("", 32, Color.BLACK, FontConfig.arialFont);
        passwordField.setPadding(20.0f);
        passwordField.setMaxLength(6);
        passwordField.setWidth(350);
        passwordField.setX(findEntity("field_student_password").getX());
        passwordField.setY(findEntity("field_student_password").getY());
        addEntity(passwordField);

        // Labels and fields are both added to the world and to frameSet, so they slide in with the
        // frame.
        frameSet.addAll(labelId, labelPassword, studentIdField, passwordField);
    }

    protected void prepareScene() {

    }

    private void submitLogin() {
        // The overlay is dismissed only in the two callbacks below.
        WebLauncher.inputDialog.showLoading("正在登陆");

        // The texts are read when the submission runs, 0.1 after the click. Empty fields are sent
        // as they are.
        String studentId = studentIdField.getText();
        String password = passwordField.getText();
        UserManager.getInstance().login(studentId, password, new UserManager.Callback2() {

            @Override
            public void onSuccess() {
                WebLauncher.inputDialog.dismiss();

                // This requires a listener set on the game, since getListener() is dereferenced
                // directly.
                UiDialogLoginWorld.this.game.getListener().onSuccess();
            }

            @Override
            public void onFailure() {
                WebLauncher.inputDialog.dismiss();

                UiDialogLoginWorld.this.game.getListener().onFailure();
            }
        });
    }

    @Override
    public void onEnter() {
        // Once the parent has entered, MoveAnimation moves frameSet from y = -height, a full frame
        // height below 0, up to its laid-out y with x unchanged. Meanwhile the dim layer tweens
        // from 0 to MAX_DIM (0.8) over the same 0.75.
        super.onEnter();

        // clear the dim before animating in
        setDim(0.0f);
        // slide frame in from off screen
        new MoveAnimation(frameSet).from(frameSet.getX(), -frameSet.getHeight()).to(frameSet.getX(), frameSet.getY()).duration(DURATION_APPEAR).start();

        // Make all world dark
        Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
    }

    /**
     * The button is built from the confirm and confirm_hot regions and placed at pos_confirm.
     */
    public void setupConfirmButton() {
        ButtonEntity confirm = new ButtonEntity(asset.getRegion("confirm"), asset.getRegion("confirm_hot"));
        confirm.setDimValue(0.2f);
        confirm.setScaleDuration(0.2f);
        confirm.setPosition(findEntity("pos_confirm").getPosition());
        confirm.addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
                UiDialogLoginWorld.this.playSound("click");
            }
        });
        confirm.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity dialog) {
                // Each onClick schedules its own submitLogin 0.1 later.
                UiDialogLoginWorld.this.runDelayed(() -> submitLogin(), 0.1f);
            }
        });
        frameSet.add(confirm);
        // Confirm is created here rather than found, so it must be added to the world as well. The
        // cast to Entity selects the addEntity overload that takes an Entity.
        addEntity((Entity) confirm);
    }
}
