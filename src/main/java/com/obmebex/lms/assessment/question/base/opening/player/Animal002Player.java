/*
 * Listening-opening player for a pick-one world: init adds nothing to the base, finishing
 * listening does nothing, and the listening voice is set to repeat.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneWorld;

public class Animal002Player extends ListeningPlayer<QuestionPickOneWorld> {
    public static final String TAG = "Animal002Player";
    
    public Animal002Player(QuestionPickOneWorld world) {
		super(world);
	}
    
    @Override
    public void init() {
    	super.init();
    }

	@Override
	public void finishingListening() {
	}

	@Override
	public boolean repeatListeningVoice() {
		return true;
	}
}
