/*
 * Drives drag questions by confirm presses instead of dragging. With one answer slot, confirming a
 * pair sends it there if the slot's TARGET is empty; otherwise the pair goes back and, if it was
 * the one held, the slot is freed. With several slots, confirming a free pair toggles it as
 * QuestionBaseWorld.tvCurrent, and confirming a slot then moves that pair in and links them by
 * SLOT and a lock; confirming a placed pair undoes the link. Extra entities go to the base confirm
 * and cancel handling. After a placement input is locked for 0.33 seconds, and focus may then jump
 * to the next or submit button.
 */
package com.obmebex.lms.assessment.question.drag;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;

class TvDragManager extends SlotFilterWorld {
    TvDragManager(QuestionDragBaseWorld<?, ?, ?, ?> world,QuestionBaseWorld questionBaseWorld) {
        super(questionBaseWorld);
        this.world = world;
    }
    final QuestionDragBaseWorld<?, ?, ?, ?> world;

    /**
     * Entity of the last confirm; onCancel passes to the base only when this is an extra entity.
     */
    private Entity touchedEntity;

    @Override
    public boolean onCancel() {
        if(!isEnabled()) return true;
        if(touchedEntity != null && (getExtraEntities().contains(touchedEntity) || world.extraEntityList.contains(touchedEntity))){
            super.onCancel();
        }
        return true;
    }

    @Override
    public boolean onConfirm() {
        if (!isEnabled()) return true;
        // Nothing selected means nothing to confirm; like every path, this returns true.
        if (selectedEntity == null) return true;

        touchedEntity = selectedEntity;
        if (getExtraEntities().contains(touchedEntity) || world.extraEntityList.contains(touchedEntity)) {
            super.onConfirm();
        } else {
            if (world.targetEntityList.size() == 1) {
                if (world.pairEntityList.contains(touchedEntity)) {
                    // The single slot is free only while its TARGET is null; it names the pair
                    // placed there.
                    if (world.targetEntityList.get(0).getProperty("TARGET") == null) {
                        world.moveEntityTo(touchedEntity, world.targetEntityList.get(0), 0.3f);
                        world.targetEntityList.get(0).setProperty("TARGET", touchedEntity);

                        lockInput();
                        // The 0.33-second delay outlasts the 0.3-second move, so focus changes
                        // after the pair lands; in mode 1 it goes to submit when the session has
                        // no next item.
                        world.runDelayed(() -> {     //作动画同时再跳转
                            unlockInput();
                            clearSelection();
                            if (world.mode == 1) {
                                if (world.sessionData.hasNext()) {
                                    moveTo(world.nextButton);
                                } else {
                                    moveTo(world.submitButton);
                                }
                            } else {
                                moveTo(world.nextButton);
                            }
                        }, 0.33f);
                    } else {
                        world.resetEntity(touchedEntity);
                        // Only the pair that holds the slot clears TARGET and regains focus;
                        // another pair is sent back while the slot stays held.
                        if (touchedEntity == world.targetEntityList.get(0).getProperty("TARGET")) {
                            world.targetEntityList.get(0).setProperty("TARGET", null);
                            lockInput();
                            world.runDelayed(() -> {     //作动画同时再跳转
                                unlockInput();
                                clearSelection();
                                selectEntity(touchedEntity);
                            }, 0.33f);
                        }
                    }
                }
            } else {
                if (world.pairEntityList.contains(touchedEntity)) {
                    // Confirming a pair that already holds a slot takes it back: the slot is
                    // unlocked, the pair sent back where it started and the link cleared.
                    if (touchedEntity.getProperty("SLOT") != null) {
                        // Any picked pair loses its highlight and is dropped, so taking a pair
                        // back also cancels a pending pick.
                        if (QuestionBaseWorld.tvCurrent != null) {
                            world.unhighlight(QuestionBaseWorld.tvCurrent);
                            QuestionBaseWorld.tvCurrent = null;
                        }
                        world.highlight(touchedEntity);
                        world.unhighlight(touchedEntity);
                        Entity target = ((Entity)touchedEntity.getProperty("SLOT"));
                        target.unlock();
                        world.resetEntity(touchedEntity);
                        touchedEntity.setProperty("SLOT",null);
                    } else {
                        // Confirming the picked pair again drops the pick; confirming another pair
                        // moves the pick to it.
                        if (QuestionBaseWorld.tvCurrent == null) {
                            world.highlight(touchedEntity);   //置为选择
                            QuestionBaseWorld.tvCurrent = touchedEntity;
                        } else {
                            world.unhighlight(QuestionBaseWorld.tvCurrent);
                            if (QuestionBaseWorld.tvCurrent != touchedEntity) {
                                world.highlight(touchedEntity);
                                QuestionBaseWorld.tvCurrent = touchedEntity;
                            } else {
                                QuestionBaseWorld.tvCurrent = null;
                            }
                        }
                    }
                }

                if (world.targetEntityList.contains(touchedEntity)) {
                    // With no pair picked, confirming a slot falls back to the base confirm.
                    if (QuestionBaseWorld.tvCurrent == null) {
                        super.onConfirm();
                    } else {
                        world.moveEntityTo(QuestionBaseWorld.tvCurrent, touchedEntity, 0.3f);
                        QuestionBaseWorld.tvCurrent.setProperty("SLOT",touchedEntity);
                        touchedEntity.lock();

                        lockInput();
                        world.runDelayed(() -> {     //作动画同时再跳转
                            unlockInput();
                            clearSelection();
                            // tvCurrent is read before it is cleared, so focus returns to the pair
                            // just placed.
                            selectEntity(QuestionBaseWorld.tvCurrent);
                            QuestionBaseWorld.tvCurrent = null;
                            // Focus jumps on only once every pair holds a slot.
                            if(world.pairEntityList.allMatch(pair -> pair.getProperty("SLOT") != null)) {
                                if (world.mode == 1) {
                                    if (world.sessionData.hasNext()) {
                                        moveTo(world.nextButton);
                                    } else {
                                        moveTo(world.submitButton);
                                    }
                                } else {
                                    moveTo(world.nextButton);
                                }
                            }
                        }, 0.33f);
                    }
                }
            }
        }
        return true;
    }
}
