/*
 * Match-line opening player that turns each entity named in the opening's entity-voice map into a
 * clickable spine animation with its own audio clip, and limits when destination entities can be
 * hit. init binds the voice entities once per player. review binds them again without that guard.
 * Both add every loaded clip to musics, which stopPlayingMusic walks so a click on one entity
 * silences the rest. play hides destination touch shapes until a source entity is pressed.
 */
package com.obmebex.lms.assessment.question.base.opening.player;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.lms.assessment.question.match.line.QuestionMatchLineWorld;

import app.touch.click.ClickTouchHandler;
import app.engine.core.sound.SoundEvent;
import app.engine.core.sound.SoundListener;
import app.engine.core.sound.SoundListeners;
import lib.framework.core.scene.AudioClip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Animal007Player extends VoiceOnClickPlayer<QuestionMatchLineWorld> {
    public static final String TAG = "Animal007Player";
    
    /**
     * Property key under which play stores each destination's rectangle touch shape while the
     * shape is cleared.
     */
    private static final String KEY_COMPOSITE_SHAPE = "touch.bound.composite.shape";
    
    /**
     * Holds every clip loaded by init or review, in load order; stopPlayingMusic stops whichever
     * are playing. Nothing removes entries.
     */
    private List<AudioClip> musics = new ArrayList<AudioClip>();
    
    private boolean voicesBound;
    
	public Animal007Player(QuestionMatchLineWorld world) {
		super(world);
	}
	
    @Override
    public void init() {
    	super.init();
    	
    	// The voice entities are moved and bound only once per player.
    	if (voicesBound) {
    		return;
    	}
    	voicesBound = true;
    	
    	// Keys are layout entity names and values are clip asset paths. Each key must name a
    	// SpineAnimationEntity or the cast throws.
    	for (Map.Entry<String, String> entry : questionOpening.getEntityVoiceMap().entrySet()) {
    		final String key = entry.getKey();
    		final String value = entry.getValue();
    		
        	final SpineAnimationEntity animationEntity = (SpineAnimationEntity) world.layout.findEntity(key);
        	// Detaching first lets the entity be re-added under the world root, so it is drawn and
        	// touched from there instead of from its layout parent.
        	animationEntity.getParent().removeChild(animationEntity);
        	animationEntity.update(10000);

        	world.addEntity(animationEntity);
        	world.getRoot().addChild(animationEntity);
        	
        	animationEntity.setAnimation("effect");	
        	
        	final AudioClip music = world.getAsset().loadClip(world.getAsset().resolvePath(value), true);
        	
        	musics.add(music);
        	
        	// The handler captures this entity's own clip, so each entity toggles only its own
        	// voice.
        	animationEntity.addTouchListener(new ClickTouchHandler() {
				@Override
				public void onClick(Entity entity) {
					// Every playing clip in musics is stopped first, so at most one voice is
					// playing after a click.
					stopPlayingMusic();
					if (!music.isPlaying()) {
						SpineAnimationEntity animationEntity = (SpineAnimationEntity) entity;
						animationEntity.setAnimation("effect");
						// A play count of Integer.MAX_VALUE keeps the effect looping until the
						// clip's completion handler stops it.
						animationEntity.setPlayCount(Integer.MAX_VALUE);
						animationEntity.play();
						music.play();
						music.setListener(new SoundListener() {
							
							@Override
							public void onCompletion(SoundEvent playback) {
								// The listener is cleared first, so a later completion of this
								// clip cannot touch the entity until a click sets a fresh
								// listener.
								playback.getClip().setListener(null);
								((SpineAnimationEntity)entity).setAnimation("idle");
								((SpineAnimationEntity)entity).stop();
							}
							
							// Stop and start events go to the shared SoundListeners helpers; only
							// completion resets the entity.
							@Override
							public void onStop(SoundEvent playback) {
								SoundListeners.onStop(this, playback);
							}
							
							@Override
							public void onStart(SoundEvent playback) {
								SoundListeners.onStart(this, playback);
							}
						});
					} else {
						// If the clip still reports playing, the click acts as a stop: the voice
						// ends and the entity returns to its idle pose.
						music.stop();
						SpineAnimationEntity animationEntity = (SpineAnimationEntity) entity;
						animationEntity.setAnimation("idle");
						animationEntity.stop();
					}
				}
			});
    	}
    	
    }
    
	@Override
	public void play() {
		// Each rectangle shape is saved before it is cleared, so touchDown can put back exactly
		// the shape the layout gave. The cast assumes getTouchShape returns a Rectangle.
		for (Entity dstEntity : world.dstEntities) {
			dstEntity.setMargin(10); //stop small img can not clicked.
			
			// touch shapes are only active while a source entity is held
			Rectangle shape = (Rectangle) dstEntity.getTouchShape();
			dstEntity.setProperty(KEY_COMPOSITE_SHAPE, shape);
			dstEntity.setTouchShape((Rectangle) null);
		}
		
		for (Entity srcEntity : world.srcEntities) {
			srcEntity.addTouchListener(new AbstractTouchHandler() {
				@Override
				public void touchDown(Entity entity, int pointer, float x, float y) {
					// Any pointer pressed on any source restores the saved shapes of all
					// destinations.
					for (Entity dstEntity : world.dstEntities) {
						Rectangle shape = (Rectangle) dstEntity.getProperty(KEY_COMPOSITE_SHAPE);
						dstEntity.setTouchShape(shape);
					}
				}
				
				@Override
				public void touchUp(Entity entity, int pointer, float x, float y) {
					// Releasing a source clears every destination shape again, whichever
					// destination the drag ended on.
					for (Entity dstEntity : world.dstEntities) {
						dstEntity.setTouchShape((Rectangle) null);
					}
				}
			});
		}
	}
	
    @Override
	public void review() {
		// Binds the voice entities as init does, but with no voicesBound check and no update call.
		// Each call loads new clips and appends them to musics.
		for (Map.Entry<String, String> entry : questionOpening.getEntityVoiceMap().entrySet()) {
    		final String key = entry.getKey();
    		final String value = entry.getValue();
    		
        	final SpineAnimationEntity animationEntity = (SpineAnimationEntity) world.layout.findEntity(key);
        	animationEntity.getParent().removeChild(animationEntity);
        	
        	world.addEntity(animationEntity);
        	world.getRoot().addChild(animationEntity);
        	
        	animationEntity.setAnimation("effect");	
        	
        	final AudioClip music = world.getAsset().loadClip(world.getAsset().resolvePath(value), true);
        	
        	musics.add(music);
        	
        	animationEntity.addTouchListener(new ClickTouchHandler() {
				@Override
				public void onClick(Entity entity) {
					stopPlayingMusic();
					if (!music.isPlaying()) {
						SpineAnimationEntity animationEntity = (SpineAnimationEntity) entity;
						animationEntity.setAnimation("effect");
						animationEntity.setPlayCount(Integer.MAX_VALUE);
						animationEntity.play();
						music.play();
						music.setListener(new SoundListener() {
							
							@Override
							public void onCompletion(SoundEvent playback) {
								playback.getClip().setListener(null);
								((SpineAnimationEntity)entity).setAnimation("idle");
								((SpineAnimationEntity)entity).stop();
							}
							
							@Override
							public void onStop(SoundEvent playback) {
								SoundListeners.onStop(this, playback);
							}
							
							@Override
							public void onStart(SoundEvent playback) {
								SoundListeners.onStart(this, playback);
							}
						});
					} else {
						music.stop();
						SpineAnimationEntity animationEntity = (SpineAnimationEntity) entity;
						animationEntity.setAnimation("idle");
						animationEntity.stop();
					}
				}
			});
    	}
	}
    
    @Override
    protected void stopPlayingMusic() {
    	super.stopPlayingMusic();
    	// The base class's stop runs first, then each playing clip in musics is stopped.
    	for (AudioClip audioTrack : musics) {
			if (audioTrack.isPlaying()) {
				audioTrack.stop();
			}
		}
    }
}
