/*
 * Shows a complaint dialog in one of two modes, chosen by the first game argument. In TV mode only
 * a confirm button is added, and tapping it goes back through the web launcher scheduler. In APP
 * mode init also builds phone and details fields, a close button, an error label and an intro
 * image, and confirm submits the form. All the pieces join one entity set built around the layout
 * frame. onAppear slides that set into place while a dim layer fades up, and submitComplaint
 * validates the fields, then either shows the first error or posts the form.
 */
package com.obmebex.lib.gdx.core.ui.dialog.complaint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.util.StringUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.TextFieldEntity;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import app.lib.gdx.effect.tween.TweenEffectCallback;
import app.lib.gdx.effect.tween.base.TweenEffect;
import app.lib.gdx.effect.tween.move.MoveTweenEffect;
import app.plugin.HttpService;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import java.util.HashMap;
import java.util.Map;
import lib.framework.core.tween.accessor.FloatObjectAccessor;

/**
 * 投诉框
 */
public class UiDialogComplaintWorld extends DialogWorld {

    public final static String TAG = "UiDialogComplaintWorld";

    public final static float DURATION_APPEAR = 0.75f;
    /**
     * Target value for the dim layer tween, reached over the same DURATION_APPEAR as the slide.
     */
    public final static float MAX_DIM = 0.8f;

    private EntitySet dialogEntities;
    private TextFieldEntity phoneField;

    private TextFieldEntity detailsField;

    private TextEntity errorText;

    private SpriteEntity introText;

    private ButtonEntity confirmButton;

    /**
     * Compared against APP with equals, so any value other than APP behaves as TV: no input
     * fields, and confirm goes back.
     */
    private String dialogMode;

    private UiDialogComplaintGame dialogGame = (UiDialogComplaintGame) game;

    public final static String TV = "tv";
    public final static String APP = "app";

    public UiDialogComplaintWorld(DialogAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    private void setupCloseButton() {
        Entity close = (SpriteEntity) findEntity("close");
        close.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
        close.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                // Going back runs 0.1 s after the tap, not inside the touch callback.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameLauncher.getInstance().goBack();
                    }
                }, 0.1f);
            }
        });

        dialogEntities.add(close);
    }

    private void setupErrorText() {
        // Starts empty and hidden. submitComplaint fills in a message before showing it.
        errorText = new TextEntity("", 36, Color.RED, FontConfig.defaultChineseFont);
        errorText.setPosition(findEntity("error_message").getPosition());
        errorText.setVisible(false);
        addEntity(errorText);
        dialogEntities.add(errorText);

    }

    private void setupIntroText() {
        introText = new SpriteEntity(asset.getRegion("txt_introduction"));
        // Centered horizontally and placed 130 units below the phone field's y.
        introText.setCenterPosition(getWorldWidth() / 2, phoneField.getY() - 130);
        addEntity(introText);
        dialogEntities.add(introText);
    }


    private void setupInputFields() {
        Entity phoneInputText = new SpriteEntity(asset.getRegion("txt_phonenumber"));
        phoneInputText.setX(findEntity("label_phone_number_id").getX());
        phoneInputText.setY(findEntity("label_phone_number_id").getY());
        addEntity(phoneInputText);


        phoneField = new TextFieldEntity("", 32, Color.BLACK, FontConfig.defaultFont) {
            @Override
            public void setText(String text) {
                // errorText can still be null here, because init creates the error label after the
                // fields. Any real change of text hides an error that is showing.
                if (errorText != null && errorText.isVisible() && !text.equals(getText())) {
                    errorText.setVisible(false);
                }
                super.setText(text);
            }

        };
        phoneField.setPadding(20.0f);
        // Eleven characters, the exact length that isValidPhoneNumber accepts.
        phoneField.setMaxLength(11);
        phoneField.setWidth(350);
        phoneField.setX(findEntity("field_phone_number_id").getX());
        phoneField.setY(findEntity("field_phone_number_id").getY());
        phoneField.setInputType(2);
        addEntity(phoneField);

        Entity detailInputText = new SpriteEntity(asset.getRegion("txt_details"));

        detailInputText.setX(findEntity("label_details").getX());
        detailInputText.setY(findEntity("label_details").getY());

        addEntity(detailInputText);
        detailsField = new TextFieldEntity("", 32, Color.BLACK, FontConfig.defaultChineseFont) {
            @Override
            public void setText(String text) {
                // Spaces are removed before comparing and storing. Typing only a space therefore
                // leaves the text unchanged and keeps the error visible, and "a b" is stored as
                // "ab".
                String processedText = text.replace(" ", "");
                if (errorText != null && errorText.isVisible() && !processedText.equals(getText())) {
                    errorText.setVisible(false);
                }
                super.setText(processedText);
            }

        };

        detailInputText.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity e) {
                phoneField.requestFocus();
            }
        });

        detailsField.setPadding(20.0f);
        detailsField.setHeight(330.0f);
        detailsField.setMaxLength(10);
        detailsField.setWidth(350);
        detailsField.setX(findEntity("field_details").getX());
        detailsField.setY(findEntity("field_details").getY());
        detailsField.setInputType(0);
        addEntity(detailsField);

        // 加入对话框整体，随对话框一起移动
        dialogEntities.addAll(new Entity[]{phoneInputText, phoneField, detailInputText, detailsField});
    }

    public void setupConfirmButton() {
        confirmButton = new ButtonEntity(asset.getRegion("confirm"), asset.getRegion("confirm_hot"));
        confirmButton.setDimValue(0.2f);
        confirmButton.setScaleDuration(0.2f);
        confirmButton.setPosition(findEntity("pos_confirm").getPosition());
        confirmButton.addTouchListener(new ClickTouchHandler() {

            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                // APP mode submits the form and every other mode goes back, in both cases 0.1 s
                // after the click sound.
                if (dialogMode.equals(APP)) {
                    runDelayed(() -> submitComplaint(), 0.1f);

                } else {
                    runDelayed(() -> WebLauncher.Scheduler.goBack(), 0.1f);
                }
            }
        }.block(0.2f));

        dialogEntities.add(confirmButton);
        addEntity(confirmButton);
    }


    @Override
    public void init() {
        super.init();
        // 对话框模式（tv或app）取自参数数组的第一项
        dialogMode = dialogGame.getArguments()[0];

        // The layout frame seeds the group, so everything added later moves with it.
        dialogEntities = new EntitySet(findEntity("frame"));

        // The confirm button exists in every mode, so it is set up before the APP-only pieces.
        setupConfirmButton();

        // Order matters here: setupIntroText reads phoneField's position, so the input fields must
        // be built first.
        if (dialogMode.equals(APP)) {
            setupInputFields();
            setupCloseButton();
            setupErrorText();
            setupIntroText();
        }
    }

    @Override
    public void onAppear() {
        super.onAppear();
        // Dim starts at zero and tweens to MAX_DIM over the slide duration, so the backdrop
        // darkens as the dialog moves in.
        setDim(0.0f);
        ((TweenEffect) new MoveTweenEffect(dialogEntities)
                .from(dialogEntities.getX(), -dialogEntities.getHeight())
                .to(dialogEntities.getX(), dialogEntities.getY())
                .duration(DURATION_APPEAR)
                .setCallback(new TweenEffectCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Unlike the other dialogs, activation waits for the slide tween's
                        // callback instead of happening up front.
                        activate();
                    }

                })).start();

        Tween.to(dimLayer, FloatObjectAccessor.VALUE, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
    }

    private void submitComplaint() {

        // Called only in APP mode, where setupInputFields has created both fields.
        String phoneNumber = phoneField.getText();
        String details = detailsField.getText();

        Gdx.app.log(TAG, "send complaint");

        // Checks run in order and stop at the first failure, so an invalid phone number is
        // reported even when the details are also empty.
        if (!isValidPhoneNumber(phoneNumber)) {
            errorText.setText("请输入有效的手机号码");
            showError();
            return;
        }
        if (StringUtil.isEmpty(details)) {
            errorText.setText("请简单描述您遇到的问题");
            showError();
            return;
        }

        // disable confirm button click
        confirmButton.disable();
        WebLauncher.InputDialog.showLoading("正在处理投诉信息");

        String url = ServerEnvironment.baseUrl + "/ding/v2.0/complaint/create";
        Map<String, String> postData = new HashMap<>();
        postData.put("phone_number", phoneNumber);
        postData.put("app_id", DebugConfig.appId);
        postData.put("version", DebugConfig.versionName);
        postData.put("channel", DebugConfig.channel);
        // The platform is sent as the string form of libGDX's application type enum.
        postData.put("platform", String.valueOf(Gdx.app.getType()));
        postData.put("details", details);
        WebLauncher.Http.postForm(url, postData, new HttpService.PostCallback() {
            @Override
            public void onResponse(HttpService.HttpResponse response) {
                if (!response.isSuccess()) {
                    // A response that is not successful takes the same path as a network failure.
                    onFailure();
                    return;
                }
                confirmButton.enable();
                WebLauncher.InputDialog.dismiss();
                WebLauncher.InputDialog.showToast("发送投诉信息成功");
                // Only a successful post closes the dialog. A failure leaves the typed fields in
                // place so the user can retry.
                dialogGame.dismiss();
            }

            @Override
            public void onFailure() {
                confirmButton.enable();
                WebLauncher.InputDialog.dismiss();
                WebLauncher.InputDialog.showToast("网络不稳定，请检查网络后重试");
            }
        });
    }

    private void showError() {
        // The position is reset from the layout marker each time the error is shown.
        errorText.setPosition(findEntity("error_message").getPosition());
        errorText.setVisible(true);
    }

    /**
     * Accepts exactly eleven digits starting with 1, because matches requires the whole string to
     * fit the pattern. "10000000000" passes, while a ten-digit string or one containing a space
     * fails. Input that StringUtil.isEmpty reports as empty is rejected before the regex runs.
     */
    public static boolean isValidPhoneNumber(String number) {
        if (StringUtil.isEmpty(number)) {
            return false;
        }
        String regex = "[1]\\d{10}";
        return number.matches(regex);
    }
}
