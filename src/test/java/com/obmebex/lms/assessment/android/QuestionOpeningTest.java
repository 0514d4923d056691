/*
 * Generates a question that has an opening from a fixed id, practice mode and seed, reads the
 * opening's own description from it, then launches it through the session and the launcher and
 * watches the running world frame by frame. Each test first waits for the opening phase: the
 * opening's text is in the description panel, the speaker is disabled and the opening's view or
 * spine is fully opaque. It then waits, within a frame budget, for the question's own text with
 * the speaker enabled again. All state comes from the host that StartsAtHome brings to the home
 * screen before each test and stops after it.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.assessment.factory.QuestionGeneratorFactory;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceQuestion;
import com.obmebex.lib.assessment.widget.choice.ChoiceBlockEntity;
import com.obmebex.lib.assessment.widget.QuestionLayout;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.question.choice.block.QuestionChoiceBlockAsset;
import com.obmebex.lms.assessment.question.choice.block.QuestionChoiceBlockGame;
import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneGame;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Questions with an opening, from the start: at home a generated question is put in the session
 * and launched as the question traveller does. While the opening's countdown runs, the opening's
 * description and voice stand in the question's place and the speaker is off; then the question's
 * own description and voice come back with the speaker enabled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.opening"})
public class QuestionOpeningTest extends StartsAtHome {

    // Reads the text in a layout's description panel; the tests read it from the generated root
    // entity before launch and from the running world's layout afterwards.
    private static String description(QuestionLayout layout) {
        return layout.getDescriptionPanel().getDescriptionText().getText();
    }

    /** Puts the question in the session and launches it; the world once its game is current. */
    private QuestionBaseWorld<?, ?, ?, ?> launch(QonGameInfo info, Class<? extends QuestionBaseGame> type) {
        // The exam holds only this one question, so nextQuestion returns it and the launcher opens
        // it at position 0. The wait allows up to 600 frames, about 10.2 seconds at 17 ms each.
        SessionData data = SessionManager.getInstance().getSessionData();
        data.startExam("memory", info);
        QuestionLauncher.getInstance().launchGame(data.nextQuestion().getQonGameInfo(), 0, 0);
        assertTrue(host.runUntil(() -> type.isInstance(StartHost.currentGame()), 600));
        return (QuestionBaseWorld<?, ?, ?, ?>) StartHost.currentGame().getWorld();
    }

    /**
     * MEY-015 (Memory013, a choice block): a tween opening shows the example to remember for 25
     * seconds, then the example goes and the question comes back.
     */
    @Test
    public void tweenOpeningShowsTheExampleThenGivesTheQuestionBack() {
        QonGameInfo info = QuestionGeneratorFactory.getInstance().createFromQuestionId("MEY-015", "practice", 7L);
        TweenQuestionOpening opening = (TweenQuestionOpening) info.getQuestionOpening();
        String question = description((QuestionLayout) info.getRootEntity());
        // If the two texts were equal, the later checks could not tell the opening phase from the
        // question phase.
        assertFalse(question.equals(opening.getDescription()));
        QuestionBaseWorld<?, ?, ?, ?> world = launch(info, QuestionChoiceBlockGame.class);

        // prepared as the question slides in, the opening speaks its own voice once it is entered
        assertTrue(host.runUntil(() -> world.speaker.getQuestionMusic().isPlaying(), 60));
        assertEquals(opening.getDescription(), description(world.layout));
        assertFalse(world.speaker.isEnabled());
        assertNotNull(world.layout.findEntity(opening.getViewName()));
        // The alpha must be exactly 1, with zero tolerance, so the example is fully shown and not
        // mid-fade.
        assertEquals(1f, world.layout.findEntity(opening.getViewName()).getAlpha(), 0f);

        // 1900 frames at 17 ms is about 32.3 seconds, which covers the 25 second opening and the
        // question's return; the failure message is the description shown at that moment.
        assertTrue(description(world.layout), host.runUntil(
                () -> question.equals(description(world.layout)) && world.speaker.isEnabled(), 1900));
        // Once the question is back, the opening's view can no longer be found in the layout.
        assertNull(world.layout.findEntity(opening.getViewName()));
    }

    /** MEY-015 again: the question comes back from its opening with no choice ticked. */
    @Test
    public void tweenOpeningLeavesTheAnswerUnticked() {
        // Uses the same id, mode and seed as the first test.
        QonGameInfo info = QuestionGeneratorFactory.getInstance().createFromQuestionId("MEY-015", "practice", 7L);
        QuestionBaseWorld<?, ?, ?, ?> world = launch(info, QuestionChoiceBlockGame.class);
        // The first test ties the speaker being enabled to the question having come back, so the
        // checkboxes are read only after that.
        assertTrue(host.runUntil(() -> world.speaker.isEnabled(), 1900));

        TextureRegion checked = ((QuestionChoiceBlockAsset) world.getAsset()).getTextureRegion("checked");
        for (String choice : ((ChoiceQuestion) world.question).getChoices()) {
            for (Entity box : ((ChoiceBlockEntity) world.layout.findEntity(choice)).getSecondPanel().getChildren()) {
                // Children that are not sprite entities have no sprite and never count as ticked.
                Sprite sprite = box instanceof SpriteEntity ? ((SpriteEntity) box).getSprite() : null;
                // A box counts as ticked when its sprite uses the same texture as the asset's
                // "checked" region and starts at the same u and v, which means it draws that
                // region.
                assertFalse(choice + " ticked", sprite != null && sprite.getTexture() == checked.getTexture()
                        && sprite.getU() == checked.getU() && sprite.getV() == checked.getV());
            }
        }
    }

    /**
     * MEY-006 (Memory006, a pick one): a spine opening shows its scroll for 20 seconds, then the
     * question comes back.
     */
    @Test
    public void spineOpeningShowsItsAnimationThenGivesTheQuestionBack() {
        QonGameInfo info = QuestionGeneratorFactory.getInstance().createFromQuestionId("MEY-006", "practice", 7L);
        SpineQuestionOpening opening = (SpineQuestionOpening) info.getQuestionOpening();
        String question = description((QuestionLayout) info.getRootEntity());
        assertFalse(question.equals(opening.getDescription()));
        QuestionBaseWorld<?, ?, ?, ?> world = launch(info, QuestionPickOneGame.class);

        // The condition never holds, so all 30 frames always run, about half a second; the result
        // is ignored and the frames only let the spine opening start.
        host.runUntil(() -> false, 30);
        assertEquals(opening.getDescription(), description(world.layout));
        assertFalse(world.speaker.isEnabled());
        // The opening's first spine must be fully opaque; it is looked up on the world, not on the
        // layout.
        assertEquals(1f, world.findEntity(opening.getSpineNames()[0]).getAlpha(), 0f);

        // 1600 frames at 17 ms is about 27.2 seconds, which covers the 20 second opening.
        assertTrue(description(world.layout), host.runUntil(
                () -> question.equals(description(world.layout)) && world.speaker.isEnabled(), 1600));
    }
}
