/*
 * Listening-opening player for a pick-one world. After the base init it makes every area named by
 * the question fully opaque. Preparing and finishing listening both do nothing, and the voice is
 * set to repeat.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneWorld;

public class Han005Player extends ListeningPlayer<QuestionPickOneWorld> {
    public static final String TAG = "Pinyin005Player";
    
    public Han005Player(QuestionPickOneWorld world) {
		super(world);
	}
    
    @Override
    public void init() {
    	super.init();
    	
    	for (String name : world.question.getAreas()) {
			world.findEntity(name).setAlpha(1.0f);
		}
    }

	@Override
	public void prepareListening() {
	}
	
	@Override
	public void finishingListening() {
	}

	@Override
	public boolean repeatListeningVoice() {
		return true;
	}
}
