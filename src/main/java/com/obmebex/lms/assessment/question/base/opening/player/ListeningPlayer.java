/*
 * Base for listening-opening players. It holds the world and its listening question opening, gives
 * init and prepareListening empty defaults, and leaves finishingListening and repeatListeningVoice
 * to each subclass.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.obmebex.gdx.proguard.Keepable;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

public abstract class ListeningPlayer<T extends QuestionBaseWorld> implements Keepable {
	
	protected T world;
	protected ListeningQuestionOpening qonPlugin;
	
	public ListeningPlayer(T world) {
		this.world = world;
		// A world whose question opening is not a ListeningQuestionOpening makes construction
		// throw ClassCastException.
		this.qonPlugin = (ListeningQuestionOpening) world.gameInfo.getQuestionOpening();
		
	}
	
	public void init() {
	}
	
	public void prepareListening() {
	}
	
	public abstract void finishingListening();
	
	public abstract boolean repeatListeningVoice();
	
}
