/*
 * Listening opening for a choice-circle question. It makes the whole layout opaque in init and,
 * except on TV, ends the opening before listening begins. Finishing listening does nothing, and
 * the voice is repeated.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleWorld;

/**
 * 听图说拼音/听一词多图说一样
 */
public class Pinyin010Player extends ListeningPlayer<QuestionChoiceCircleWorld> {

    public static final String TAG = "Pinyin010Player";

    public Pinyin010Player(QuestionChoiceCircleWorld world) {
        super(world);
    }

    @Override
    public void init() {
        super.init();
        // Forces the whole layout to full alpha after the base init.
        world.layout.setAlpha(1f);
    }

    @Override
    public void prepareListening() {
        // 非TV版在听音前直接结束开场
        if (GameConfig.launchType != LaunchType.TV) {
            // Only non-TV launches end the opening here; on TV this method does nothing.
            world.onOpeningEnd();
        }
    }

    @Override
    public void finishingListening() {
    }

    @Override
    public boolean repeatListeningVoice() {
        // Returning true asks the base player to repeat the listening voice.
        return true;
    }

}
