package com.obmebex.lms.assessment.question.drag;

import com.obmebex.gdx.entity.Entity;

import java.util.Set;

/**
 * 主持插入槽的小部件
 */
public interface DragSlotHost<U extends Entity, V extends Entity> {

    /**
     * 获取所有插入槽
     * 
     * @return 所有插入槽
     */
    Set<V> getSlots();

    /**
     * 获取预置插入槽
     * 
     * @return 预置插入槽
     */
    Set<V> getSpareSlots();

    /**
     * 查找指定投放对的投放目标
     * 
     * @param pair 投放对
     * @return 投放目标
     */
    Entity findDropTarget(DragPairEntity pair);

    /**
     * 投放对位置变化后的处理
     * 
     * @param newPair 投放对
     * @param oldPair 投放对的新位置
     * @param dropTarget 投放对的原位置
     */
    void onPairSwapped(U newPair, V oldPair, V dropTarget);

    /**
     * Clears the TV selection state of the pairs and slots so selection starts over.
     */
    void resetTvState();

}
