/*
 * Base for tween-driven openings: the constructor casts the world's opening to
 * TweenQuestionOpening, and subclasses implement play, which reports completion through
 * OnMemoryTweenPlayCompletionListener. showEntities collects the entities being shown. init, skip
 * and review are no-ops here.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.proguard.KeepClass;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * tween opening 播放器超类<br>
 * <ul>
 * <li>接口简单：just play，skip和review
 */
public abstract class TweenPlayer<T extends QuestionBaseWorld> implements KeepClass {

    protected T world;

    protected TweenQuestionOpening qonPlugin;

    /**
     * Starts empty and is filled only by subclasses; getShowEntities hands out this same list, so
     * changes made by a caller are seen by the player.
     */
    protected List<Entity> showEntities = new ArrayList<>();

    public TweenPlayer(T world) {
        this.world = world;
        // The cast fails with ClassCastException if the world's opening is not a
        // TweenQuestionOpening.
        this.qonPlugin = (TweenQuestionOpening) world.gameInfo.getQuestionOpening();
    }

    /**
     * 获取当前显示的所有资源
     */
    public List<Entity> getShowEntities() {
        return showEntities;
    }

    public abstract void play(OnMemoryTweenPlayCompletionListener listener);

    /**
     * 加载opening资源，对位置、透明度及层级等进行初始化
     */
    public void init() {

    }

    public void skip() {

    }

    /**
     * 复听
     */
    public void review() {

    }

    /**
     * play calls onComplete on this listener when its tween sequence ends.
     */
    public interface OnMemoryTweenPlayCompletionListener {
        void onComplete();
    }
}
