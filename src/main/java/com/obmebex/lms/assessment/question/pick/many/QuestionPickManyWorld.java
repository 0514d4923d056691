/*
 * Scene for a question where any number of areas can be picked. initEntities registers one entity
 * for each id in question.getAreas() and adds a click handler to it. Each click bounces the entity
 * and toggles a frame sprite over it, adding or removing its id in selectedIds, and the list is
 * then passed to the question. A framed entity keeps its frame in its user data, so a null value
 * means it is not selected.
 */
package com.obmebex.lms.assessment.question.pick.many;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.qon.type.PickManyQuestion;
import com.obmebex.lib.assessment.widget.pick.PickingLayout;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import app.gdx.engine.animation.effect.EntityEffect;
import app.gdx.engine.animation.effect.fade.FadeTween;
import app.gdx.engine.animation.effect.tween.EffectTweens;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景
 */
public class QuestionPickManyWorld
		extends QuestionBaseWorld<PickManyQuestion, PickingLayout, QuestionPickManyGame, QuestionPickManyAsset> {

	public static final String TAG = "QuestionPickManyWorld";
	public static final String TAG_BOUNCE_EFFECT = "bounce_effect";

	public static final float PICKING_PADDING = 20;
	/**
	 * Duration shared by the scale and fade tweens used when a frame appears or disappears.
	 */
	public static final float DURATION_TOUCH_EVENT = 0.5f;
	public static final float SCALE_TOUCH_EVENT = 1.2f;

	/**
	 * Ids of framed entities, in the order they were picked.
	 */
	private List<String> selectedIds;
	private List<Entity> entities;

	public QuestionPickManyWorld(QuestionPickManyAsset asset) {
		super(asset);

		entities = new ArrayList<>();
		selectedIds = new ArrayList<>();
	}

	/**
	 * Toggles on the user data: null adds an animated frame. Otherwise the frame is scaled, faded
	 * out and removed at once, and the first matching id is taken out of selectedIds.
	 */
	private void toggleEntity(Entity entity) {
		if (entity.getUserData() == null) {
			addHighlight(entity, true);
		}
		else {
			Entity pickedEntity = (Entity) entity.getUserData();
			EffectTweens.scale(pickedEntity, SCALE_TOUCH_EVENT, DURATION_TOUCH_EVENT).reset().start();
			new FadeTween(pickedEntity).to(0f).duration(DURATION_TOUCH_EVENT).reset().start();
			removeEntity(pickedEntity);
			entity.setUserData(null);
			selectedIds.remove(entity.getId());

			getRoot().removeChild(pickedEntity);
		}
	}

	private void onEntityClicked(Entity entity) {
		// 点击播放声音
		playSound("choice_up");
		// 点击使目标跳了一下
		((EntityEffect) entity.getProperty(TAG_BOUNCE_EFFECT)).reset().start();

		toggleEntity(entity);

		question.setInput(selectedIds);
		updateNextButtonState();
	}

	@Override
	public void onShow() {
		// Frames each saved id without animation and adds it to selectedIds.
		for (String id : history.getInput()) {
			Entity entity = findEntity(id);
			addHighlight(entity, false);
		}
	}

	@Override
	public void onOpeningStart() {
		// Toggles each answer id, so an area that is already framed at this point loses its frame.
		for (String id : question.getAnswer()) {
			toggleEntity(findEntity(id));
		}
	}

	@Override
	public void onClose() {
		super.onClose();
		// After the base close, the frame of each selected entity is added to the root again.
		for (Entity entity : entities) {
			Object pickedEntity = entity.getUserData();
			if (pickedEntity != null) {
				getRoot().addChild((Entity) pickedEntity);
			}
		}
	}

	public void initEntities() {
		// One entity per area id, in the order given by question.getAreas().
		for (int i = 0; i < question.getAreas().size(); i++) {
			Entity entity = layout.findEntity(question.getAreas().get(i));
			entities.add(entity);
			entity.addTouchListener(new ClickTouchHandler() {

				@Override
				public void onClick(Entity entity) {
					onEntityClicked(entity);
				}
			});
		}
	}

	/**
	 * Returns the internal list itself, so any change a caller makes affects this scene.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	@Override
	public void init() {
		super.init();
		initEntities();
		centerLayout();

		for (Entity entity : entities) {
			// Each entity gets its own bounce effect, stored as a property so onEntityClicked can
			// restart it.
			entity.setProperty(TAG_BOUNCE_EFFECT, EffectTweens.bounce(entity, 50, 0.8f));
		}

	}

	@Override
	public void onOpeningEnd() {
		// Touch is turned on for every area once the opening ends, and turned off again in
		// onSessionSave.
		for (Entity entity : entities) {
			entity.setTouchable(true);
		}
	}

	@Override
	public void onSessionSave() {
		for (Entity entity : entities) {
			entity.setTouchable(false);
		}
	}

	@Override
	public void onDispose() {
	}

	/**
	 * Builds the frame from the layout's frame image, enlarged by PICKING_PADDING and placed at
	 * the entity's position. Animated frames start transparent and fade in while scaling; other
	 * frames appear at full alpha at once.
	 */
	private void addHighlight(Entity entity, boolean animated) {
		Entity pickedEntity = new SpriteEntity(asset.loadSharedQuestion(layout.getFrameImageName()));
		pickedEntity.setWidth(entity.getWidth() + PICKING_PADDING);
		pickedEntity.setHeight(entity.getHeight() + PICKING_PADDING);
		pickedEntity.setPosition(entity.getPosition());
		addEntity(pickedEntity);
		if (animated) {
			pickedEntity.setAlpha(0);
			EffectTweens.scale(pickedEntity, SCALE_TOUCH_EVENT, DURATION_TOUCH_EVENT).reset().start();
			new FadeTween(pickedEntity).to(1f).duration(DURATION_TOUCH_EVENT).reset().start();
		}
		else {
			pickedEntity.setAlpha(1);
		}
		// 选中框保存在实体的用户数据中
		entity.setUserData(pickedEntity);
		// The id is appended even if it is already in the list.
		selectedIds.add(entity.getId());
		getRoot().addChild(pickedEntity);
	}
}
