/*
 * TV input handler for slot-filling match questions. A confirm on a focused piece either takes it
 * back out of its slot or moves it into the first empty target in the outer world's target order,
 * linking piece and slot through the "SLOT" and "TARGET" properties. Extra entities go to the base
 * SlotFilterWorld behaviour instead. Input is locked during each move and unlocked by a delayed
 * task.
 */
package com.obmebex.lms.assessment.question.drag.match;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

class SlotHandler extends SlotFilterWorld {

    /**
     * The entity that had focus at the last confirm; onCancel checks it.
     */
    private Entity tempTarget;
    final QuestionDragMatchWorld outer;

    SlotHandler(QuestionDragMatchWorld world, QuestionBaseWorld world1) {
        super(world1);
        this.outer = world;
    }

    @Override
    public boolean onCancel() {
        if (!isEnabled()) return true;
        // Cancel reaches the base handler only when the last confirmed entity is an extra entity;
        // otherwise it is swallowed.
        if (tempTarget != null && (getExtraEntities().contains(tempTarget) || outer.extraEntityList.contains(tempTarget))) {
            super.onCancel();
        }

        return true;
    }

    @Override
    public boolean onConfirm() {
        if (!isEnabled()) return true;

        if (focus != null) {
            tempTarget = focus;

            if (getExtraEntities().contains(tempTarget) || outer.extraEntityList.contains(tempTarget)) {
                super.onConfirm();
            }

            // 已在卡槽中：取回
            else if (tempTarget.getProperty("SLOT") != null) {
                // Taking a piece back clears both links, so the slot counts as empty again for the
                // next confirm.
                Entity slot = (Entity) tempTarget.getProperty("SLOT");
                outer.resetEntity(tempTarget);
                tempTarget.setProperty("SLOT", null);
                slot.setProperty("TARGET", null);

                // Input stays locked for 0.33 seconds while the piece returns.
                lockInput();

                outer.runDelayed(()-> {
                    unlockInput();
                }, 0.33f);
            }

            // 放入第一个空卡槽
            else {
                // First empty slot in the order init gave targetEntityList; when none is found the
                // null check leaves the piece where it is.
                EntityList<Entity> candidateList = outer.targetEntityList.filter(EmptySlotPredicate.EMPTY);
                Entity targetSlot = candidateList.first();

                if (targetSlot != null) {
                    outer.moveEntityTo(tempTarget, targetSlot, 0.30f);
                    tempTarget.setProperty("SLOT", targetSlot);
                    targetSlot.setProperty("TARGET", tempTarget);
                    lockInput();

                    // The 0.63-second unlock comes after the 0.30-second move; once every target
                    // is occupied, focus jumps to next, or to submit in mode 1 when the session
                    // has no further item.
                    outer.runDelayed(()-> {
                        unlockInput();

                        if (outer.targetEntityList.allMatch(OccupiedSlotPredicate.OCCUPIED)) {
                            if (outer.mode == 1) {
                                if (outer.sessionData.hasNext()) {
                                    moveTo(outer.nextButton);
                                } else {
                                    moveTo(outer.submitButton);
                                }
                            } else {
                                moveTo(outer.nextButton);
                            }
                        }
                    }, 0.63f);
                }
            }
        }
        // Returns true on every path, including when disabled or when nothing has focus.
        return true;
    }
}
