/*
 * Builds the question-screen widgets a given mode needs, returning null where that mode has none.
 * The mode integer, fixed at construction, picks the class in each switch: 0 practice, 1
 * assessment, 3 developer, 4 training, per the field comment. Any other value, such as 2, makes
 * every create method return null and updateQuestionNumber do nothing. Some widgets also depend on
 * AssessmentConfig flags read at call time, so a later flag change affects later calls. Callers
 * must be ready for null results.
 */
package com.obmebex.lms.assessment.question.base.factory;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.assessment.AssessmentConfig;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.base.entity.back.BackButton;
import com.obmebex.lms.assessment.question.base.entity.next.AssessmentNextButton;
import com.obmebex.lms.assessment.question.base.entity.next.DeveloperNextButton;
import com.obmebex.lms.assessment.question.base.entity.next.NextButton;
import com.obmebex.lms.assessment.question.base.entity.next.PracticeNextButton;
import com.obmebex.lms.assessment.question.base.entity.next.TrainingNextButton;
import com.obmebex.lms.assessment.question.base.entity.previous.PreviousButton;
import com.obmebex.lms.assessment.question.base.entity.remake.RemakeButton;
import com.obmebex.lms.assessment.question.base.entity.skip.SkipButton;
import com.obmebex.lms.assessment.question.base.entity.speaker.Speaker;
import com.obmebex.lms.assessment.question.base.entity.state.PracticeStateBar;
import com.obmebex.lms.assessment.question.base.entity.state.StateBar;
import com.obmebex.lms.assessment.question.base.entity.state.TrainingStateBar;
import com.obmebex.lms.assessment.question.base.entity.submit.SubmitButton;
import com.obmebex.lms.assessment.ui.developer.QuestionInfoLogger;
import com.obmebex.lms.assessment.ui.developer.QuestionTraveller;

public class QuestionEntityFactory {

    private QuestionBaseWorld world;

    // 0 练习，1 测评，3 开发者，4 训练
    private int mode;

    public QuestionEntityFactory(QuestionBaseWorld world, int mode) {
        this.world = world;
        this.mode = mode;
    }

    /**
     * Each mode with a next button gets its own subclass; for example mode 4 gives
     * TrainingNextButton and mode 2 gives null.
     */
    public NextButton createNextButton(SkeletonAsset asset) {
        switch (mode) {
            case 0:
                return new PracticeNextButton(asset, world);
            case 1:
                return new AssessmentNextButton(asset, world);
            case 3:
                return new DeveloperNextButton(asset, world);
            case 4:
                return new TrainingNextButton(asset, world);
            default:
                return null;
        }
    }

    /**
     * Only modes 1 and 3 get a previous button.
     */
    public PreviousButton createPreviousButton(TextureRegion atlas1, TextureRegion atlas2) {
        switch (mode) {
            case 1:
            case 3:
                return new PreviousButton(atlas1, atlas2, world);
            default:
                return null;
        }
    }

    /**
     * A skip button is created only in mode 0.
     */
    public SkipButton createSkipButton(TextureRegion atlas1, TextureRegion atlas2) {
        switch (mode) {
            case 0:
                return new SkipButton(atlas1, atlas2, world);
            default:
                return null;
        }
    }

    /**
     * Only modes 1 and 3 get a submit button; SubmitButton adds itself to the world, so creating
     * it is enough to register it.
     */
    public SubmitButton createSubmitButton(TextureRegion atlas) {
        switch (mode) {
            case 1:
            case 3:
                return new SubmitButton(atlas, world);
            default:
                return null;
        }
    }

    /**
     * Only modes 0 and 4 have a state bar, each with its own subclass.
     */
    public StateBar createStateBar() {
        switch (mode) {
            case 0:
                return new PracticeStateBar(world);
            case 4:
                return new TrainingStateBar(world);
            default:
                return null;
        }
    }

    /**
     * Modes 0 and 1 get a remake button only while AssessmentConfig.lockPurchase is true, and mode
     * 3 always does; the mode is passed on to the button.
     */
    public RemakeButton createRemakeButton(TextureRegion atlas) {
        switch (mode) {
            case 0:
                if (AssessmentConfig.lockPurchase) {
                    return new RemakeButton(atlas, world, mode);
                } else {
                    return null;
                }
            case 1:
                if (AssessmentConfig.lockPurchase) {
                    return new RemakeButton(atlas, world, mode);
                } else {
                    return null;
                }
            case 3:
                return new RemakeButton(atlas, world, mode);
            default:
                return null;
        }
    }

    /**
     * Modes 0, 1, 3 and 4 all get the same Speaker class.
     */
    public Speaker createSpeaker(SkeletonAsset asset, String voices[]) {
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 4:
                return new Speaker(asset, voices, world);
            default:
                return null;
        }
    }

    /**
     * Mode 0 gets the traveller only while AssessmentConfig.freeMode is true, mode 3 always, other
     * modes never.
     */
    public QuestionTraveller createQuestionTraveller(TextureRegion atlas) {
        switch (mode) {
            case 0:
                if (AssessmentConfig.freeMode) {
                    return new QuestionTraveller(atlas, world);
                } else {
                    return null;
                }
            case 3:
                return new QuestionTraveller(atlas, world);
            default:
                return null;
        }
    }

    /**
     * Modes 0, 1, 3 and 4 share the same back button class.
     */
    public BackButton createBackButton(TextureRegion atlas1, TextureRegion atlas2) {
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 4:
                return new BackButton(atlas1, atlas2, world);
            default:
                return null;
        }
    }

    /**
     * Modes 0 and 1 need AssessmentConfig.freeMode for the logger; mode 3 always gets one.
     */
    public QuestionInfoLogger createQuestionInfoLogger(TextureRegion atlas) {
        switch (mode) {
            case 0:
                if (AssessmentConfig.freeMode) {
                    return new QuestionInfoLogger(atlas, world);
                } else {
                    return null;
                }
            case 1:
                if (AssessmentConfig.freeMode) {
                    return new QuestionInfoLogger(atlas, world);
                } else {
                    return null;
                }
            case 3:
                return new QuestionInfoLogger(atlas, world);
            default:
                return null;
        }
    }

    /**
     * Writes the session's question number followed by a dot, so 7 becomes "7.", into the first
     * text child of the description panel's first container child; it depends on that child
     * layout, and unlisted modes leave the text unchanged.
     */
    public void updateQuestionNumber() {
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 4:
                ((TextEntity) ((ContainerEntity) world.layout.getDescriptionPanel().getChild(0)).getChild(0)).setText(String.valueOf(world.sessionData.getQuestionNumber()) + ".");
        }
    }
}
