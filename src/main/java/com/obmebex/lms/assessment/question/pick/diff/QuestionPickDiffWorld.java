/*
 * Scene for a question whose choices are split into groups, with one pick allowed per group.
 * initEntities maps each layout entity to its group row and adds click handlers. A click bounces
 * the entity, draws a frame sprite over it, stores its id in choiceIds at the group index and
 * sends that array to the question. The frame is kept in the entity's user data, and that data
 * marks the entity as selected. Touch is turned on after the opening and off on session save, and
 * a TV launch adds a confirm handler that clears the focused pick.
 */
package com.obmebex.lms.assessment.question.pick.diff;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.PickDiffQuestion;
import com.obmebex.lib.assessment.widget.pick.PickingLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import app.gdx.engine.animation.effect.EntityEffect;
import app.gdx.engine.animation.effect.tween.EffectTweens;
import app.touch.click.ClickTouchHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 场景
 */
public class QuestionPickDiffWorld extends QuestionBaseWorld<PickDiffQuestion, PickingLayout, QuestionPickDiffGame, QuestionPickDiffAsset> {

	public static final String TAG = "QuestionPickManyWorld";
	public static final String TAG_BOUNCE_EFFECT = "bounce_effect";

	/**
	 * Amount added to both the width and the height of the frame sprite, relative to the entity it
	 * marks.
	 */
	public static final float PICKING_PADDING = 20;

	private EntitySet entitySet;
	/**
	 * Rows are the groups from question.getPicks(); each row holds that group's entities in pick
	 * order.
	 */
	private Entity[][] entityGrid;
	/**
	 * One selected id per group, null until that group is picked; the whole array is passed to
	 * question.setInput.
	 */
	private String[] choiceIds;
	/**
	 * Set to 1 once a group has been clicked and 0 otherwise; the TV confirm handler reads it to
	 * see whether every group has a pick.
	 */
	private int[] pickedCounts;
	/**
	 * Maps each entity to its group row, so a click can find the group it belongs to.
	 */
	private Map<Entity, Integer> entityIndex;

	public QuestionPickDiffWorld(QuestionPickDiffAsset asset) {
		super(asset);

		entitySet = new EntitySet();
		entityIndex = new HashMap<>();
	}

	/**
	 * Does nothing for an entity that is already framed, so clicking it again keeps it selected.
	 * The entity must have been registered by initEntities, because its group index is unboxed
	 * from entityIndex.
	 */
	private void selectEntity(Entity entity) {

		if (entity.getUserData() != null) {
			return;
		}

		// 每组只能选中一个，先取消同组其他选择
		int index = entityIndex.get(entity);
		// Clears any frame in the same row. For example, with rows {a,b},{c,d}, selecting b after
		// a removes a's frame, and choiceIds[0] becomes b's id.
		for (int i = 0; i < entityGrid[index].length; i++) {
			Entity e = entityGrid[index][i];
			if (e != null && e.getUserData() != null) {
				unselectEntity(e);
			}
		}

		// The frame uses the layout's frame image, is enlarged by PICKING_PADDING and is placed at
		// the entity's position.
		Entity pickedEntity = new SpriteEntity(asset.loadSharedQuestion(layout.getFrameImageName()));
		pickedEntity.setAlpha(1);
		pickedEntity.setWidth(entity.getWidth() + PICKING_PADDING);
		pickedEntity.setHeight(entity.getHeight() + PICKING_PADDING);
		pickedEntity.setPosition(entity.getPosition());
		addEntity(pickedEntity);

		// 选中框保存在实体的用户数据中
		entity.setUserData(pickedEntity);
		choiceIds[index] = entity.getId();
		getRoot().addChild(pickedEntity);
	}

	private void onEntityClicked(Entity entity) {
		// 点击播放声音
		playSound("choice_up");
		// 点击使目标跳了一下
		((EntityEffect) entity.getProperty(TAG_BOUNCE_EFFECT)).reset().start();

		selectEntity(entity);

		// Marks the group as picked even when selectEntity returned early; onShow and
		// onOpeningStart do not set this, so their selections leave the count at 0.
		pickedCounts[entityIndex.get(entity)] = 1;
		// Groups not yet picked are sent as null entries.
		question.setInput(choiceIds);

		updateNextButtonState();
	}

	private void unselectEntity(Entity entity) {
		// Expects a framed entity; it does not clear choiceIds, so callers that empty a group must
		// reset that entry themselves.
		Entity pickedEntity = (Entity) entity.getUserData();
		removeEntity(pickedEntity);
		entity.setUserData(null);
		getRoot().removeChild(pickedEntity);
	}

	@Override
	public void onShow() {
		// Restores saved input by framing each non-null id again, one per group.
		String[] choiceIds = history.getInput();
		for (int i = 0; i < choiceIds.length; i++) {
			String choiceId = choiceIds[i];
			if (choiceId != null) {
				selectEntity(findEntity(choiceId));
			}
		}
	}

	@Override
	public void onOpeningStart() {
		// Frames the first id of each answer row.
		String[][] answers = this.question.getAnswer();
		for (int i = 0; i < answers.length; i++) {
			selectEntity(findEntity(answers[i][0]));
		}
	}

	@Override
	public void onClose() {
		super.onClose();
		// After the base close, the frame of each selected entity is added to the root again.
		for (Entity entity : entitySet.getEntities()) {
			Object pickedEntity = entity.getUserData();
			if (pickedEntity != null) {
				getRoot().addChild((Entity) pickedEntity);
			}
		}
	}

	public void initEntities() {
		// Requires picks to have at least one row and no row longer than the first, because the
		// grid width is taken from picks[0].
		choiceIds = new String[question.getPicks().length];
		String[][] picks = question.getPicks();
		entityGrid = new Entity[picks.length][picks[0].length];
		for (int i = 0; i < picks.length; i++) {
			for (int j = 0; j < picks[i].length; j++) {
				Entity entity = layout.findEntity(picks[i][j]);
				entityGrid[i][j] = entity;
				entitySet.add(entity);
				entityIndex.put(entity, i);
				entity.addTouchListener(new ClickTouchHandler() {

					@Override
					public void onClick(Entity entity) {
						onEntityClicked(entity);
					}
				});

			}
		}
		pickedCounts = new int[picks.length];
	}

	@Override
	public void init() {
		super.init();
		initEntities();
		centerLayout();

		for (Entity entity : entitySet.getEntities()) {
			// Each entity gets its own bounce effect, stored as a property so onEntityClicked can
			// restart it.
			entity.setProperty(TAG_BOUNCE_EFFECT, EffectTweens.bounce(entity, 50, 0.8f));
		}

		if (GameConfig.launchType == LaunchType.TV) {
			addManager(TVSelectable.class, new SlotFilterWorld(this) {

				@Override
				public boolean onConfirm() {
					super.onConfirm();

					// Returns without any change while any group is still empty, e.g. pickedCounts
					// {1,0}.
					for (int i : pickedCounts) {
						if (i == 0) {
							// 如果有空白槽，则不做任何操作
							return true;
						}
					}

					// 所有槽均已选择，取消当前焦点项的选择
					Entity selected = getSelectedEntity();
					// With every group picked, confirming on a framed entity empties its group
					// again and refreshes the question input and the next button.
					if (selected != null && selected.getUserData() != null) {
						unselectEntity(selected);
						int index = entityIndex.get(selected);
						choiceIds[index] = null;
						pickedCounts[index] = 0;
						question.setInput(choiceIds);
						updateNextButtonState();
					}

					return true;
				}

			});
		}

	}

	@Override
	public void onOpeningEnd() {
		// Touch is turned on here once the opening ends, and turned off again in onSessionSave.
		entitySet.setTouchable(true);
	}

	@Override
	public void onSessionSave() {
		entitySet.setTouchable(false);
	}

	@Override
	public void onDispose() {
	}

}
