/*
 * Base for openings whose voice is played on a click: the constructor casts the world's opening to
 * VoiceOnClickQuestionOpening, and subclasses implement play. stopPlayingMusic halts the world's
 * speaker animation. allowEnableQuestionInput starts as true and can be changed by subclasses.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.proguard.KeepClass;
import com.obmebex.lib.assessment.qon.opening.VoiceOnClickQuestionOpening;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

public abstract class VoiceOnClickPlayer<T extends QuestionBaseWorld> implements KeepClass {
    protected T world;

    protected VoiceOnClickQuestionOpening questionOpening;

    /**
     * 标识该播放器播放过程中是否允许题目输入
     */
    protected boolean allowEnableQuestionInput = true;

    public VoiceOnClickPlayer(T world) {
        this.world = world;
        // The cast fails with ClassCastException if the world's opening is not a
        // VoiceOnClickQuestionOpening.
        this.questionOpening = (VoiceOnClickQuestionOpening) world.gameInfo.getQuestionOpening();
    }

    public void init() {

    }

    public abstract void play();

    protected void stopPlayingMusic() {
        SpineAnimationEntity musicEntity = world.speaker;
        // Does nothing when there is no speaker or when it is not playing; otherwise it pauses the
        // speaker and then stops it.
        if (musicEntity != null && musicEntity.isPlaying()) {
            world.speaker.pause();
            world.speaker.stop();
        }
    }

    /**
     * 复听
     */
    public void review() {

    }
}
