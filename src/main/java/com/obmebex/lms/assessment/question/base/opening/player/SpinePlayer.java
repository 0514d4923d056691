/*
 * Base for openings driven by Spine animations: the constructor reads the spine names from the
 * world's SpineQuestionOpening and resolves each one to a world entity. init then moves those
 * entities under the world root, makes them opaque and raises them to the top layer. skip reuses
 * init to show everything at once, and subclasses supply play.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.proguard.KeepClass;
import com.obmebex.lib.assessment.qon.opening.SpineQuestionOpening;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

public abstract class SpinePlayer<T extends QuestionBaseWorld> implements KeepClass {

    protected T world;

    protected SpineQuestionOpening qonPlugin;

    protected SpineAnimationEntity[] spineAnimationEntities;

    /**
     * 标识该播放器播放过程中是否允许题目输入
     */
    protected boolean allowEnableQuestionInput = true;

    public SpinePlayer(T world) {
        this.world = world;
        // The cast fails with ClassCastException if the world's opening is not a
        // SpineQuestionOpening.
        this.qonPlugin = (SpineQuestionOpening) world.gameInfo.getQuestionOpening();
        // One slot per spine name; entity i is the one found under name i, so the two arrays stay
        // index-aligned.
        spineAnimationEntities = new SpineAnimationEntity[qonPlugin.getSpineNames().length];
        for (int i = 0; i < spineAnimationEntities.length; i++) {
            spineAnimationEntities[i] = (SpineAnimationEntity) world.findEntity(qonPlugin.getSpineNames()[i]);
        }
    }

    public abstract void play();

    public boolean allowEnableQuestionInput() {
        return allowEnableQuestionInput;
    }

    /**
     * 加载opening资源,并且把资源显示
     */
    public void init() {
        for (int i = 0; i < spineAnimationEntities.length; i++) {
            SpineAnimationEntity spine = spineAnimationEntities[i];
            // The entity is detached from its current parent before it is added under the root.
            spine.getParent().removeChild(spine);
            world.addEntity(spine);
            world.getRoot().addChild(spine);
            spine.setAlpha(1f);
            //设置opening资源在最顶层
            spine.setZOrder(100);
        }
    }

    /**
     * 显示所有资源
     */
    public void skip() {
        // Skipping re-runs init, so each spine is detached and re-added under the root again.
        init();
    }

    /**
     * 复听
     */
    public void review() {

    }
}
