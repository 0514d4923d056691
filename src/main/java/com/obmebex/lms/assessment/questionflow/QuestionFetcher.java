/*
 * Obtains arrays of QonGameInfo question descriptions for practice, assessment and training
 * sessions and hands them to a QuestionCallback. When AssessmentConfig.debugOverlay is set,
 * practice and training come from remote generators whose JSON is parsed by parseGameInfos.
 * Otherwise, and for assessments in every case, they are built on the device by factory classes.
 * fetchQuestions picks assessment or practice from the current session. Results arrive on
 * different threads: local assessment posts to the render thread, local practice calls back on its
 * worker thread, and local training calls back synchronously on the caller's thread.
 */
package com.obmebex.lms.assessment.questionflow;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.client.PracticeGenerator;
import com.obmebex.lms.assessment.client.TrainingClient;
import com.obmebex.lms.assessment.handler.session.SessionManager;

import app.flags.SwitchConfig;
import app.assessment.catalog.GameCatalog;
import app.assessment.factory.AssessmentDataFactory;
import app.assessment.factory.PracticeQuestionFactory;
import app.assessment.factory.QuestionSetBuilder;
import app.entity.util.Log2;

/**
 * 练习(Practice)、检测(Assessment)、训练(Training)，获取题目
 *   - 如果是本地模式，则获取本地数据
 *   - 如果是调试模式，则获取测试数据
 */
public class QuestionFetcher {
    static final String TAG = "QuestionFetcher";
    /**
     * Shared instance, created on the first getInstance call; the field is public, so it can also
     * be replaced directly.
     */
    public static QuestionFetcher instance;

    /**
     * Builds the assessment on a new worker thread and delivers it through Gdx.app.postRunnable,
     * so onLoaded runs on the application's render thread.
     */
    private void generateAssessmentAsync(final String bookId, final QuestionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (GameConfig.debugLog) {
                    Log2.debug(TAG, "generating local assessment questions");
                }
                QonGameInfo[] gameInfos;
                // With SwitchConfig.enableLogging set, the fixed GameCatalog list is returned
                // instead of the questions for bookId.
                if (SwitchConfig.enableLogging) {
                    gameInfos = new GameCatalog().games;
                } else {
                    gameInfos = new AssessmentDataFactory().loadExamQuestions(bookId);
                }
                // Logging here is gated by questionLog, while generateTrainingLocal gates it by
                // debugLog.
                if (GameConfig.questionLog) {
                    logQuestions(gameInfos);
                }

                final QonGameInfo[] finalGameInfos = gameInfos;
                Gdx.app.postRunnable(() -> {
                    callback.onLoaded(finalGameInfos);
                });
            }
        }).start();
    }

    /**
     * Generates practice questions on a new worker thread; unlike the assessment path, onLoaded is
     * called directly from that thread.
     */
    private void generatePracticeAsync(final String topicId, final QuestionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (GameConfig.debugLog) {
                    Log2.debug(TAG, "generating local practice questions");
                }

                QonGameInfo[] gameInfos;
                // Source order: the GameCatalog list when enableLogging is set; otherwise every
                // question of the topic when offline use is allowed; otherwise getTopicPractice
                // with 20 as its second argument.
                if (SwitchConfig.enableLogging) {
                    gameInfos = new GameCatalog().games;
                } else if (AssessmentConfig.allowOffline) {
                    gameInfos = new PracticeQuestionFactory().getTopicQuestions(topicId);
                } else {
                    gameInfos = new PracticeQuestionFactory().getTopicPractice(topicId, 20);
                }
                if (GameConfig.questionLog) {
                    logQuestions(gameInfos);
                }
                callback.onLoaded(gameInfos);
            }
        }).start();
    }

    // 练习
    public void fetchPractice(String practiceId, final QuestionCallback callback) {
        // Remote path: onLoaded is called only with a parsed array, and both a parse failure and a
        // generator failure end in onError.
        if (AssessmentConfig.debugOverlay) {
            new PracticeGenerator().generate(practiceId, new PracticeGenerator.GenerateCallback() {
                @Override
                public void onSuccess(String json) {
                    QonGameInfo[] gameInfos = parseGameInfos(json);
                    if (gameInfos != null)
                        callback.onLoaded(gameInfos);
                    else
                        callback.onError();
                }

                @Override
                public void onFailure() {
                    callback.onError();
                }
            });
        } else {
            generatePracticeAsync(practiceId, callback);
        }
    }

    /**
     * Lazily creates the instance, with no locking.
     */
    public static QuestionFetcher getInstance() {
        if (instance == null) {
            instance = new QuestionFetcher();
        }
        return instance;
    }

    /**
     * Runs on the caller's thread and calls onLoaded before returning; onError is never called on
     * this path.
     */
    private void generateTrainingLocal(final CategoryInfo categoryInfo, final QuestionCallback callback) {
        if (GameConfig.debugLog) {
            Log2.debug(TAG, "generating local training questions");
        }
        QonGameInfo[] gameInfos = new QuestionSetBuilder().generateUniqueQuestions(categoryInfo);
        if (GameConfig.debugLog) {
            logQuestions(gameInfos);
        }
        callback.onLoaded(gameInfos);
    }

    /**
     * 练习或检测：题目 id 属于检测（当前科目 id 以 "test" 开头）时取检测题，否则取练习题
     */
    public void fetchQuestions(String topicId, final QuestionCallback callback) {
        SessionManager sessionManager = SessionManager.getInstance();
        // Assessment only when the session has a test id and its bundle type is exactly
        // "assessment". A null bundle type gives false rather than an exception, since equals is
        // called on the literal, and it routes to practice.
        if (sessionManager.getTestId() != null && "assessment".equals(sessionManager.getBundleType())) {
            fetchAssessment(topicId, callback);
        } else {
            fetchPractice(topicId, callback);
        }
    }

    // 训练
    public void fetchTraining(CategoryInfo categoryInfo, final QuestionCallback callback) {
        if (AssessmentConfig.debugOverlay) {
            new TrainingClient().generateTraining(categoryInfo, new TrainingClient.TrainingCallback() {
                @Override
                public void onSuccess(String json) {
                    QonGameInfo[] gameInfos = parseGameInfos(json);
                    if (gameInfos != null)
                        callback.onLoaded(gameInfos);
                    else
                        callback.onError();
                }

                @Override
                public void onFailure() {
                    callback.onError();
                }
            });
        } else {
            generateTrainingLocal(categoryInfo, callback);
        }
    }

    /**
     * The test's questions are generated on the device, with debugOverlay on or off.
     */
    public void fetchAssessment(String bookId, final QuestionCallback callback) {
        generateAssessmentAsync(bookId, callback);
    }

    /**
     * Logs the count, then each question's id and parameter seed, numbered from 1; option and
     * parameter JSON are added only in verbose mode.
     */
    private void logQuestions(QonGameInfo[] questions) {
        Log2.debug(TAG, "generate questions, count:" + questions.length);
        for (int i = 0; i < questions.length; i++) {
            QonGameInfo questionInfo = questions[i];
            Log2.debug(TAG, "question, #" + (i + 1) + ", id:" + questionInfo.getQuestionMeta().getQuestionId()
                    + ", seed:" + questionInfo.getQuestionMeta().getQuestionParameterSeed());
            if (GameConfig.verbose) {
                Log2.debug(TAG, "question, #" + (i + 1) + ", option:" + questionInfo.getQuestionMeta().getQuestionOptionJson());
            }
            if (GameConfig.verbose) {
                Log2.debug(TAG, "question, #" + (i + 1) + ", parameter:" + questionInfo.getQuestionMeta().getParameterJson());
            }
        }
    }

    /**
     * Parses a JSON array with libGDX Json; any exception is printed and turned into null, which
     * the remote callbacks report as onError.
     */
    private QonGameInfo[] parseGameInfos(String json) {
        try {
            Json _json = new Json();
            QonGameInfo[] gameInfos = _json.fromJson(QonGameInfo[].class, json);
            return gameInfos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Local paths only ever call onLoaded; remote paths call onLoaded for a parsed array and
     * onError otherwise.
     */
    public interface QuestionCallback {
        void onLoaded(QonGameInfo[] gameInfos);
        void onError();
    }
}
