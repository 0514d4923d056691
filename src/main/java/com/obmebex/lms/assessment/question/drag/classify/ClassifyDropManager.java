/*
 * Handles TV-remote selection for the drag-classify question. Confirming a focused pair that is
 * not in a slot moves it onto the first free target, links the pair and the target to each other
 * through the SLOT and TARGET properties, and locks input until the move has finished; once every
 * target is bound, focus jumps to the submit or next button. Confirming a pair that is already in
 * a slot sends it back and clears both links. Entities in the extra lists fall through to the
 * default confirm and cancel behaviour.
 */
package com.obmebex.lms.assessment.question.drag.classify;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

class ClassifyDropManager extends SlotFilterWorld {

    /**
     * Last confirmed entity; onCancel checks it, and it stays null until the first confirm.
     */
    private Entity dropTarget;

    final QuestionDragClassifyWorld owner;

    /**
     * The owner world supplies the targets, the pairs, the buttons and the move helpers, while the
     * world passed to super is the one being navigated.
     */
    ClassifyDropManager(QuestionDragClassifyWorld owner, QuestionBaseWorld world) {
        super(world);
        this.owner = owner;
    }

    @Override
    public boolean onCancel() {
        if (!isEnabled()) {
            return true;
        }
        // 仅当焦点对象属于可选列表或额外列表时执行取消
        if (dropTarget != null && (getExtraEntities().contains(dropTarget) || owner.extraEntityList.contains(dropTarget))) {
            super.onCancel();
        }
        return true;
    }

    @Override
    public boolean onConfirm() {
        if (!isEnabled()) {
            return true;
        }

        if (focus != null) {
            dropTarget = focus;
            // 焦点对象不在可选列表和额外列表中时执行投放或撤回，否则执行默认确认
            if (!getExtraEntities().contains(dropTarget) && !owner.extraEntityList.contains(dropTarget)) {
                // SLOT on the pair and TARGET on its target always point at each other, and they
                // are set and cleared together.
                if (dropTarget.getProperty("SLOT") == null) {
                    // 当前拖拽对象未处于插槽时
                    EntityList<Entity> targetList = owner.targetEntityList.filter(UnboundEntityPredicate.INSTANCE);
                    // targetEntityList is sorted by x and then by y in init, so successive drops
                    // fill targets left to right, going top to bottom within a column.
                    Entity targetEntity = targetList.first();
                    owner.moveEntityTo(dropTarget, targetEntity, 0.3f);
                    dropTarget.setProperty("SLOT", targetEntity);
                    targetEntity.setProperty("TARGET", dropTarget);
                    // The 0.63 s delay outlasts the 0.3 s move, so no second confirm can start
                    // before the pair lands.
                    lockInput();
                    owner.runDelayed(() -> {
                        unlockInput();
                        // 判断是否所有素材都已投放
                        if (owner.targetEntityList.allMatch(BoundEntityPredicate.INSTANCE)) {
                            // Once all targets are filled, focus goes to next (in answer mode 1
                            // to submit once the session has no next question).
                            if (owner.mode == 1) {
                                // With no next question in the session there is nothing to advance
                                // to, so focus goes to submit instead.
                                if (!owner.sessionData.hasNext()) {
                                    moveTo(owner.submitButton);
                                } else {
                                    moveTo(owner.nextButton);
                                }
                            } else {
                                moveTo(owner.nextButton);
                            }
                        }
                    }, 0.63f);
                } else {
                    // 当前拖拽对象已处于插槽时
                    owner.resetEntity(dropTarget);
                    ((Entity) dropTarget.getProperty("SLOT")).setProperty("TARGET", null);
                    // The target's TARGET is cleared before SLOT is nulled, because the target is
                    // reached through SLOT.
                    dropTarget.setProperty("SLOT", null);
                    lockInput();
                    owner.runDelayed(() -> {
                        unlockInput();
                    }, 0.33f);
                }
            } else {
                // Extra entities such as buttons keep their normal confirm action.
                super.onConfirm();
            }
        }
        return true;
    }

}
