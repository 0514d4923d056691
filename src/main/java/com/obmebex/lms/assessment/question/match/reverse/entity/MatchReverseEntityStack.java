/*
 * Holds revealed cards in reveal order and judges each new pair, comparing the top two card
 * indices on every second push. A match with all eight cards on the stack records the expected
 * answer. A mismatch records no input and blocks taps, then a second later turns back every
 * stacked card and empties the stack.
 */
package com.obmebex.lms.assessment.question.match.reverse.entity;

import com.obmebex.lms.assessment.question.match.reverse.QuestionMatchReverseGame;
import com.obmebex.lms.assessment.question.match.reverse.QuestionMatchReverseWorld;

import java.util.Iterator;
import java.util.Stack;
import java.util.TimerTask;

/* 每次有新实体添加，检查是否有两张图配对 */

public class MatchReverseEntityStack extends Stack<MatchReverseEntity> {
    private QuestionMatchReverseWorld world;

    public MatchReverseEntityStack() {
        world = QuestionMatchReverseGame.getInstance().getWorld();
    }

    private boolean isEvenSize() {
        // An odd size means the second card of a pair is still to come.
        return this.size() % 2 == 0;
    }

    public void checkPair() {
        if (isEvenSize()) {
            // 和上一张图比较
            MatchReverseEntity e1 = this.get(this.size() - 1);
            MatchReverseEntity e2 = this.get(this.size() - 2);

            // 当配对正确
            if (e1.getIndex() == e2.getIndex()) {
                // 全部配对完
                if (this.size() == world.IMAGE_SIZE) {
                    world.question.setInput(world.question.getAnswer());
                    if(world.nextButton != null) {
                        world.nextButton.onAnswerSubmitted();
                    }
                }


            } else {        // 当配对不正确
                world.onSessionSave();
                world.question.setInput(null);
                if(world.nextButton != null) {
                    world.nextButton.onAnswerSubmitted();
                }
                // Clearing the whole stack also hides pairs matched earlier, so the player starts
                // over; onOpeningEnd then re-enables taps.
                world.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Iterator<MatchReverseEntity> iter = MatchReverseEntityStack.this.iterator();
                        while (iter.hasNext()) {
                            MatchReverseEntity entity = iter.next();
                            entity.flip();
                        }
                        MatchReverseEntityStack.this.clear();

                        world.onOpeningEnd();
                    }
                }, 1.0f);

            }
        }
    }
}
