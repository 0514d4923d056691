/*
 * Runs a paired-picture question: the left id at each index of the question is paired with the
 * right id at the same index. Clicking either member of a pair bounces both and toggles a frame
 * overlay on both, so the two always share one overlay state. Each overlay is kept in its entity's
 * user data. The ids of left entities that have an overlay are gathered in selectedIds and handed
 * to the question as its input after each click. onShow restores overlays from saved input without
 * animation, onOpeningStart toggles the answer entities, and touch is on only from the opening's
 * end until the session is saved.
 */
package com.obmebex.lms.assessment.question.spot.diff;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.qon.type.SpotDiffQuestion;
import com.obmebex.lib.assessment.widget.pick.PickingLayout;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import engine.core.base.anim.effect.EffectAction;
import engine.gdx.anim.tween.entity.property.AlphaTween;
import lib.gdx.core.animation.effect.bounce.BounceEffect;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionSpotDiffWorld extends QuestionBaseWorld<SpotDiffQuestion, PickingLayout, QuestionSpotDiffGame, QuestionSpotDiffAsset> {

	// 选中框常量定义
	public static final float PICKING_PADDING = 20;
	/**
	 * Duration and peak scale of the bounce and fade played when an overlay appears or is removed.
	 */
	public static final float DURATION_TOUCH_EVENT = 0.5F;
	public static final float SCALE_TOUCH_EVENT = 1.2f;

	// BOUNCE MAP
	public static final String TAG_BOUNCE_EFFECT = "bounce_effect";

	public static final String TAG = "QuestionPickManyWorld";

	// 点击的图片
	private List<Entity> entityList;
	/**
	 * Left-side ids that currently have an overlay, in the order they were selected; this live
	 * list is given to the question as its input.
	 */
	private List<String> selectedIds;
	// 匹配map
	private Map<Entity,Entity> pairMap;
	public QuestionSpotDiffWorld(QuestionSpotDiffAsset asset) {
		super(asset);
		entityList = new ArrayList<Entity>();
		selectedIds = new ArrayList<>();
		pairMap = new HashMap<>();
	}

	@Override
	public void init() {
		super.init();

		// The bounce loop below walks entityList, which bindPairListeners fills, so pairing must
		// come first or no entity would get the effect that the click handler reads back.
		bindPairListeners();
		centerLayout();

		for (Entity entity : entityList) {
			// Stored under the same key the click handler later reads to replay the bounce.
			entity.setProperty(TAG_BOUNCE_EFFECT, BounceEffect.create(entity, 50, 0.8f));
		}
	}

	@Override
	public void showHint() {

	}

	@Override
	public void onShow() {
		// Saved input holds left ids only; each partner gets its overlay through pairMap, and
		// addOverlay puts the left id back into selectedIds, so the selection is rebuilt along
		// with the overlays.
		for (String entityId : history.getInput()) {
			Entity entity = findEntity(entityId);
			addOverlay(entity,false);
			addOverlay(pairMap.get(entity),false);
		}
	}

	@Override
	public void onOpeningStart() {
		// resetEntity toggles, so an answer entity with no overlay gains one, animated, and one
		// that already has an overlay loses it; its partner follows the same way.
		for (String entityId : this.question.getAnswer()) {
			Entity entity = findEntity(entityId);
			resetEntity(entity);
			resetEntity(pairMap.get(entity));
		}
	}

	@Override
	public void rebuildForeground() {
		super.rebuildForeground();
		for (Entity entity : entityList) {
			// Overlays hang off their entity's user data, so they are attached to the root again
			// after the base rebuild.
			if (entity.getUserData() != null) {
				getRoot().addChild((Entity) entity.getUserData());
			}
		}
	}

	public void bindPairListeners(){
		// The left and right lists are read by the same index, so they must be the same length.
		// pairMap is filled both ways so a click on either side finds its partner.
		for (int i = 0;i<question.getLeft().size();i++){
			Entity t = layout.findEntity(this.question.getLeft().get(i));
			Entity p = layout.findEntity(this.question.getRight().get(i));
			entityList.add(t);
			entityList.add(p);

			pairMap.put(t,p);
			pairMap.put(p,t);

			t.addTouchListener(new ClickTouchHandler() {
				@Override
				public void onClick(Entity entity) {
					onEntityClick(entity);
				}
			});
			p.addTouchListener(new ClickTouchHandler() {
				@Override
				public void onClick(Entity entity) {
					onEntityClick(entity);
				}
			});
		}
	}

	/**
	 * Both members of the pair are bounced and toggled together. The updated selectedIds list is
	 * then set as the input, and the next button state is refreshed from it.
	 */
	private void onEntityClick(Entity entity){
		playSound("choice_up");
		((EffectAction)entity.getProperty("bounce_effect")).reset().start();
		((EffectAction)pairMap.get(entity).getProperty("bounce_effect")).reset().start();
		resetEntity(entity);
		resetEntity(pairMap.get(entity));
		this.question.setInput(selectedIds);
		updateNextButtonState();
	}

	public List<Entity> getEntityList() {
		return entityList;
	}

	/**
	 * Puts a frame sprite over the target that is PICKING_PADDING larger in each dimension: a
	 * 100x60 target gets a 120x80 frame, at the target's position. The frame is linked through the
	 * target's user data, which is how resetEntity and rebuildForeground find it.
	 */
	private void addOverlay(Entity target, boolean animate) {
		Entity overlay = new SpriteEntity(asset.getTextureRegion(layout.getFrameImageName()));
		overlay.setWidth(target.getWidth() + PICKING_PADDING);
		overlay.setHeight(target.getHeight() + PICKING_PADDING);
		overlay.setPosition(target.getPosition());

		addEntity(overlay);

		if (animate) {
			// Starts transparent and fades in while it bounces.
			overlay.setAlpha(0);
			BounceEffect.scaleBounce(overlay, SCALE_TOUCH_EVENT, DURATION_TOUCH_EVENT).reset().start();
			new AlphaTween(overlay).to(1).duration(DURATION_TOUCH_EVENT).reset().start();
		} else {
			overlay.setAlpha(1);
		}

		target.setUserData(overlay);

		// Only left-side ids are recorded, so each selected pair adds exactly one id to the input.
		if(this.question.getLeft().contains(target.getId())){
			selectedIds.add(target.getId());
		}
		getRoot().addChild(overlay);

	}

	/**
	 * Toggle: with no frame, one is added with animation. Otherwise the frame is bounced, faded,
	 * detached and unlinked, and the entity's id is dropped from the selection.
	 */
	private void resetEntity(Entity entity){
		if (entity.getUserData() == null) {
			addOverlay(entity, true);
		} else {
			Entity overlay = (Entity)entity.getUserData();
			BounceEffect.scaleBounce(overlay, SCALE_TOUCH_EVENT, DURATION_TOUCH_EVENT).reset().start();
			new AlphaTween(overlay).to(0).duration(DURATION_TOUCH_EVENT).reset().start();
			removeEntity(overlay);
			entity.setUserData(null);
			if(selectedIds.contains(entity.getId())){
				selectedIds.remove(entity.getId());
			}
			getRoot().removeChild(overlay);
		}
	}

	@Override
	public void onOpeningEnd() {
		// Clicks become possible only once the opening has ended.
		for (Entity target : entityList) {
			target.setTouchable(true);
		}
	}

	@Override
	public void onSessionSave() {
		// Saving the session locks every entity against further clicks.
		for (Entity target : entityList) {
			target.setTouchable(false);
		}
	}
}
