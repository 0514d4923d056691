/*
 * Places a submit sprite in the question world. On click it records the current question's status
 * and history, then takes one of two paths chosen by the debug channel. On the "SES" channel,
 * confirmSubmit saves the training data and either uploads at once when the test id contains "SIM"
 * in any case, or asks for an upload password first. On other channels, finishTrainingSubmit
 * clears history, saves and shows the summary. Uploading runs on a new thread: the session is
 * copied with Kryo, flattened by toTestData, serialized to JSON and sent through SchoolClient,
 * whose result returns via SubmitCallback and UploadCallback.
 */
package com.obmebex.lms.assessment.question.base.entity.submit;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.esotericsoftware.kryo.Kryo;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.lib.assessment.qon.test.TestData;
import com.obmebex.lib.assessment.qon.test.TestSession;
import com.obmebex.lib.assessment.report.QuestionStatus;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.client.SchoolClient;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.question.QuestionState;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.TrainingSessionData;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.service.user.UserManager;

import common.dialog.InputListener;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import lib.framework.core.widget.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class SubmitButton extends SpriteEntity {
    /**
     * Compared with the whole text typed into the dialog in confirmSubmit; only an exact equal
     * match starts the upload.
     */
    public static final String SUBMIT_EXAM_PASSWORD = "<submit-password>";

    public static final String TAG = "SubmitButton";

    protected QuestionBaseWorld world;

    /**
     * Adds itself to the world during construction. Position is chosen by the SES channel first,
     * then a TV launch, then a default.
     */
    public SubmitButton(TextureRegion atlas, QuestionBaseWorld world) {
        super(atlas);

        this.world = world;

        world.addEntity(this);

        // The channel test wins over launch type, so an SES build running on TV still gets y 62.5.
        if (DebugConfig.channel.equals("SES")) {
            setPosition(65.5f, 62.5f);
        } else if (GameConfig.launchType == LaunchType.TV) {
            setPosition(65.5f, 602.5f);
        } else {
            setPosition(65.5f, 162.5f);
        }

        world.bindTouchSounds(this, 0.0f);

        // Two touch listeners: the scale handler reacts to the press and the click handler
        // performs the submit.
        addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
        addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                // Status is recorded before history is copied and before either path saves or
                // uploads the session.
                updateQuestionStatus();

                // History is stored only when the question has input, so untouched questions get
                // no history entry.
                if (world.question.hasInput()) {
                    world.sessionData.getCurrentQuestion().setHistory(world.question);
                }

                if (DebugConfig.channel.equals("SES")) {
                    confirmSubmit();
                } else {
                    finishTrainingSubmit();
                }
            }
        });
    }

    /**
     * On success the dialog is dismissed, a toast shown and the launcher goes back; on failure the
     * user stays on the question with a retry message. onFailure may run on the upload thread,
     * because uploadSession's catch calls it there.
     */
    private void submitExam() {
        world.saveSessionIfNeeded();

        WebLauncher.inputDialog.showLoading("正在上传数据");
        uploadSession(new UploadCallback() {
            @Override
            public void onSuccess() {
                WebLauncher.inputDialog.dismiss();
                WebLauncher.inputDialog.showToast("上传成功");
                GameLauncher.getInstance().goBack();
            }

            @Override
            public void onFailure() {
                WebLauncher.inputDialog.dismiss();
                WebLauncher.inputDialog.showMessage("上传失败， 请重试");
            }
        });
    }

    /**
     * Maps the question's result to a QuestionStatus and records it in the world.
     */
    private void updateQuestionStatus() {
        world.recordStatus(QuestionStatus.fromResult(world.question.getResult()));
    }

    /**
     * Training data is saved when idle before the path is chosen; for example, a test id of
     * "mock-sim-01" upper-cases to contain SIM and uploads without a password.
     */
    private void confirmSubmit() {
        ((TrainingSessionData) world.sessionData).saveWhenIdle();
        if (world.sessionData.getTestId().toUpperCase().contains("SIM")) {
            submitExam();
        } else {
            InputDialog.show("交卷", "请输入上传密码", new InputListener() {
                @Override
                public void onInput(String text) {
                    if (text.equals(SUBMIT_EXAM_PASSWORD)) {
                        submitExam();
                    } else {
                        // A wrong password only shows a toast, and cancel does nothing, so either
                        // way the user stays on the question with no upload.
                        WebLauncher.inputDialog.showToast("上传密码错误");
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    /**
     * Non-SES path: clears training history, saves the session through the world, then shows the
     * summary; nothing is uploaded.
     */
    private void finishTrainingSubmit() {
        ((TrainingSessionData) world.sessionData).clearHistory();

        world.saveSession(world.sessionData);

        world.showSummary(world.sessionData);
    }

    /**
     * All work runs on a new thread; any Throwable, including a failed copy, cast or
     * serialization, ends in callback.onFailure.
     */
    private void uploadSession(UploadCallback callback) {
        new Thread(() -> {
            try {
                // 复制会话数据后再转换上传
                Kryo kryo = new Kryo();
                // Transient fields are not copied, so they stay at their defaults in the snapshot.
                kryo.getFieldSerializerConfig().setCopyTransient(false);
                // Works on a Kryo copy so that later changes to world.sessionData on the render thread
                // cannot alter the data mid-upload.
                SessionData rawData = (TrainingSessionData) kryo.copy(world.sessionData);

                TestData testData = toTestData(rawData);
                Json json = new Json();
                // With prototypes off, Json writes fields even when they equal their default
                // values.
                json.setUsePrototypes(false);

                String jsonText = json.toJson(testData);
                // SubmitCallback relays the client's outcome to the UploadCallback from
                // submitExam.
                new SchoolClient().uploadPaper(UserManager.getInstance().getUserId(), rawData.getTestId(), jsonText,
                        new SubmitCallback(this, callback));
            } catch (Throwable t) {
                callback.onFailure();
            }
        }).start();
    }

    /**
     * Each QuestionSession becomes a TestSession carrying its state as a string, duration, start
     * time, view count and a 1-based id; the test id and cursor go on the TestData.
     */
    private static TestData toTestData(SessionData data) {
        List<TestSession> questions = new ArrayList<>();

        for (QuestionSession questionSession : data.getQuestions()) {
            TestSession testSession = new TestSession();
            testSession.setState(QuestionState.stateToString(questionSession.getState()));
            testSession.setDuration(questionSession.getDuration());
            testSession.setStartTime(questionSession.getStartTime());
            testSession.setViewCount(questionSession.getViewCount());
            // indexOf returns the first equal element's position, so the third question gets id 3,
            // and two equal sessions would share the first one's id.
            testSession.setId(data.getQuestions().indexOf(questionSession) + 1);
            questions.add(testSession);
        }

        return new TestData(data.getTestId(), data.getCursor(), questions);
    }

    /**
     * Outcome of uploadSession, handled by submitExam's dialog logic.
     */
    interface UploadCallback {

        void onSuccess();

        void onFailure();

    }
}
