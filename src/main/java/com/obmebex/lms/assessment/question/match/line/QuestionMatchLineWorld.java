/*
 * Runs a match-line question in which each source entity is linked to a destination entity, either
 * by dragging or, on TV, by confirming one entity and then one of the other kind. Every drawn line
 * is both a scene entity and an entry in lineStack, which clearLinesOf, the touch handler, onClose
 * and rebuildForeground all share. After each finished drag the stack is turned back into the
 * question input. onShow restores lines from history, onOpeningStart draws the pairs from
 * question.getPairs(), and onOpeningEnd and onSessionSave switch touch on and off. Entities switch
 * between the unfilled and filled textures to show whether they are linked.
 */
package com.obmebex.lms.assessment.question.match.line;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.shape.CompositeShape;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.type.MatchLineQuestion;
import com.obmebex.lib.assessment.widget.MatchLineLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.match.line.entity.MatchLineEntity;
import com.obmebex.lms.assessment.question.match.line.entity.MatchLineEntityStack;

import lib.framework.core.scene.AudioClip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lib.framework.core.tween.accessor.EntityAccessor;

public class QuestionMatchLineWorld extends QuestionBaseWorld<MatchLineQuestion,
		MatchLineLayout,
		QuestionMatchLineGame,
		QuestionMatchLineAsset> {

	public final static String TAG = "QuestionMatchLineWorld";

	/**
	 * Property key under which bindTouchSound stores each entity's clip, read by playVoice and by
	 * the touch handler's null checks.
	 */
	public final static String VIEW_STATE_ENTITY_VOICE = "entity_voice";

	public final static int Z_ORDER_LAYOUT = 10;

	/**
	 * One below the layout's order; rebuildForeground puts every stacked line back at this value.
	 */
	public final static int Z_ORDER_LINE = 9;

	/**
	 * Filled in index order by initEntities, so srcEntities.get(i) and dstEntities.get(i) come
	 * from the i-th source and destination names of the question.
	 */
	public List<Entity> srcEntities = new ArrayList<Entity>();

	public List<Entity> dstEntities = new ArrayList<Entity>();

	public MatchLineTouchHandler touchHandler = new MatchLineTouchHandler();

	/**
	 * touchMove and touchUp work on the line at the top of this stack, because touchDown pushes
	 * the new line last.
	 */
	public MatchLineEntityStack lineStack = new MatchLineEntityStack();

	private TextureRegion unfilledTexture;

	private TextureRegion filledTexture;

	/**
	 * Reused by every touchMove and touchUp instead of being allocated per event.
	 */
	private Vector2 touchPoint = new Vector2();

	/**
	 * The opposite-kind entity currently highlighted under the drag, or null when there is none.
	 * touchDown resets it.
	 */
	private Entity hoverEntity;

	/**
	 * Built only in TV mode, so onSessionSave and onOpeningEnd touch it only when the launch type
	 * is TV.
	 */
	private List<Entity> tvFrames;

	public QuestionMatchLineWorld(QuestionMatchLineAsset asset) {
		super(asset);
	}

	private void playVoice(Entity entity) {
		// Stops all other sounds before playing, so clips do not overlap. The cast assumes the
		// property holds an AudioClip, and callers check that it is non-null.
		AudioClip voice = (AudioClip) entity.getProperty(VIEW_STATE_ENTITY_VOICE);
		stopAllSounds();
		voice.play();
	}

	private void pulseEntity(Entity entity) {
		// Scales the entity to 1.3 and its matched layout entity to 1.1 over 0.1 s in parallel,
		// then brings both back to 1.0 over another 0.1 s, on the world's tween manager.
		Timeline
				.createSequence()
				.push(Timeline.createParallel()
									 .push(Tween.to(layout.getMatchedEntity(entity), EntityAccessor.SCALE, 0.1f).target(1.1f))
									 .push(Tween.to(entity, EntityAccessor.SCALE, 0.1f).target(1.3f)))
				.push(Timeline.createParallel()
									 .push(Tween.to(layout.getMatchedEntity(entity), EntityAccessor.SCALE, 0.1f).target(1.0f))
									 .push(Tween.to(entity, EntityAccessor.SCALE, 0.1f).target(1.0f)))
				.start(getTweenManager());
	}

	@Override
	protected void bindTouchSound(Entity entity, AudioClip voice) {
		// Only stores the clip. The touch handler plays it when not on TV.
		entity.setProperty(VIEW_STATE_ENTITY_VOICE, voice);
	}

	@Override
	public void init() {
		super.init();

		// Must run before updateTouchBounds, which builds its shapes from the lists this fills and
		// returns early after the base step while they are empty.
		initEntities();

		updateTouchBounds();

		if (GameConfig.launchType == LaunchType.TV) {
			// TV模式下，增加实体标识
			for (Entity e : this.srcEntities) {
				// onConfirm compares these tags to tell whether two picks are of opposite kinds.
				e.setProperty("TYPE", "src");
			}
			for (Entity e : this.dstEntities) {
				e.setProperty("TYPE", "dst");
			}

			this.tvFrames = new ArrayList<>();

			for (Entity e : this.dstEntities) {
				// A frame is taken only when it is the second child of a destination entity's
				// parent.
				if (e.getParent() != null && e.getParent().getChildren().size() > 1 && e.getParent().getChildren().get(1) instanceof FrameLayout) {
					this.tvFrames.add(e.getParent().getChildren().get(1));
				}
			}

			// The first confirmed source or destination is kept in previousEntity. A second pick
			// with a different TYPE links the two through dropOnto. Picking the very same entity
			// again cancels the pick. Picks outside both lists use the default confirm.
			BaseTVIM im = new SlotFilterWorld(this) {
				private Entity previousEntity;

				@Override
				public boolean onConfirm() {
					if (this.selectedEntity != null) {
						if (srcEntities.contains(selectedEntity) || dstEntities.contains(selectedEntity)) {
							// 选择了将要作答的部分，检查是否与上一次选择是同一类型
							if (previousEntity == null) {
								// 没有上一次的选择
								previousEntity = selectedEntity;
								super.onConfirm();
							} else {
								// For example, a source picked first and a destination picked
								// second have tags src and dst, which differ, so a line is
								// created.
								if (!previousEntity.getProperty("TYPE").equals(selectedEntity.getProperty("TYPE"))) {
									// 上一次不为空，并且不是同一类型，可以创建对应关系
									Entity selectedNow = selectedEntity;

									QuestionMatchLineWorld.this.dropOnto(previousEntity, selectedNow, 0.3f);
									this.hideIndicator(); // 隐藏选择器

									// Waits 0.33s, just past the 0.3s passed to dropOnto,
									// before showing the selector again and clearing the pick.
									QuestionMatchLineWorld.this.runDelayed(() -> {
										this.showIndicator();// 恢复选择器

										// 清空上一次的记录
										previousEntity = null;

										// Once the stack holds one line per source, the lines on
										// the next button are cleared. In mode 1 with no next item
										// in sessionData, the submit button's lines are cleared
										// instead.
										if (lineStack.size() == srcEntities.size()) {
											if (QuestionMatchLineWorld.this.mode == 1) {
												if (QuestionMatchLineWorld.this.sessionData.hasNext()) {
													clearLinesOf(QuestionMatchLineWorld.this.nextButton);
												} else {
													clearLinesOf(QuestionMatchLineWorld.this.submitButton);
												}
											} else {
												clearLinesOf(QuestionMatchLineWorld.this.nextButton);
											}
										}
									}, 0.33f);
								} else {
									// A different entity of the same kind is ignored here, and the
									// first pick stays in previousEntity.
									if (previousEntity == selectedEntity) {
										QuestionMatchLineWorld.this.cancelSelection(previousEntity);
										// 还原选择
										previousEntity = null;
									}
								}
							}
						} else {
							// 选择的不是需要的部分，直接跳过
							super.onConfirm();
						}
					}
					return true;
				}

				@Override
				public boolean onCancel() {
					// Cancel is swallowed on source and destination entities and when nothing is
					// selected. Only other selections reach the default cancel.
					if (this.selectedEntity != null && (!srcEntities.contains(selectedEntity) && !dstEntities.contains(selectedEntity))) {
						return super.onCancel();
					}
					return true;
				}
			};
			// Selection order is all sources, then all destinations, then the frames.
			im.setEntities(this.srcEntities);
			im.addEntities(this.dstEntities);
			im.addEntities(this.tvFrames);
			addManager(TVSelectable.class, im);
		}
	}

	@SuppressWarnings("Duplicates")
	private void clearLinesOf(Entity entity) {
		// Removes every line that touches the entity from the scene and from the stack, and resets
		// both ends of each to unfilled.
		List<MatchLineEntity> lines = lineStack.findLinesFor(entity);
		if (lines.size() == 0) {
			return;
		}

		for (MatchLineEntity line : lines) {
			removeEntity(line);
			((SpriteEntity) line.srcEntity).setImage(unfilledTexture);
			((SpriteEntity) line.dstEntity).setImage(unfilledTexture);
		}
		lineStack.removeLines(lines);
	}

	/**
	 * 绑定实体的点击事件
	 */
	public void initEntities() {
		unfilledTexture = asset.getTextureRegion(asset.getDirectory() + "/unfilled.png");
		filledTexture = asset.getTextureRegion(asset.getDirectory() + "/filled.png");

		layout.setZOrder(Z_ORDER_LAYOUT);

		// Requires getDst to have at least as many names as getSrc, and each name to resolve to a
		// SpriteEntity in the layout.
		for (int i = 0; i < question.getSrc().length; i++) {
			SpriteEntity srcEntity = (SpriteEntity) layout.findEntity(question.getSrc()[i]);
			srcEntity.setImage(unfilledTexture);
			srcEntity.addTouchListener(touchHandler);
			srcEntities.add(srcEntity);

			SpriteEntity dstEntity = (SpriteEntity) layout.findEntity(question.getDst()[i]);
			dstEntity.setImage(unfilledTexture);
			dstEntity.addTouchListener(touchHandler);
			dstEntities.add(dstEntity);

		}
	}

	@Override
	public void onShow() {
		// 设置默认实体
		MatchLineEntity matchLineEntity;
		SpriteEntity srcEntity;
		SpriteEntity dstEntity;
		// History input maps source names to destination names. Each pair becomes a stacked line,
		// so later touches and onClose can clear it.
		Map<String, String> defaultPairs = history.getInput();
		for (String src : defaultPairs.keySet()) {
			srcEntity = (SpriteEntity) layout.findEntity(src);
			dstEntity = (SpriteEntity) layout.findEntity(defaultPairs.get(src));

			matchLineEntity = new MatchLineEntity(srcEntity, dstEntity);
			addEntity(matchLineEntity);
			lineStack.add(matchLineEntity);
			matchLineEntity.setZOrder(Z_ORDER_LINE);

			srcEntity.setImage(filledTexture);
			dstEntity.setImage(filledTexture);
		}
	}

	@Override
	public void onClose() {
		// Resets both ends' sprite regions and removes each line from the scene while iterating.
		// The stack is emptied once, after the loop.
		for (MatchLineEntity matchLineEntity : lineStack) {
			((SpriteEntity) matchLineEntity.srcEntity).getSprite().setRegion(unfilledTexture);
			((SpriteEntity) matchLineEntity.dstEntity).getSprite().setRegion(unfilledTexture);
			removeEntity(matchLineEntity);
		}
		lineStack.clear();
	}

	@Override
	public void onSessionSave() {
		// Locks every answer entity after saving; onOpeningEnd unlocks them again.
		for (Entity entity : srcEntities) {
			entity.setTouchable(false);
		}
		for (Entity entity : dstEntities) {
			entity.setTouchable(false);
		}

		if (GameConfig.launchType == LaunchType.TV) {
			// TV模式
			for (Entity entity : tvFrames) {
				entity.deactivate();
			}
		}
	}

	@Override
	public void onOpeningStart() {

		// 设置默认答案
		SpriteEntity srcEntity;
		SpriteEntity dstEntity;

		// These lines are added to the scene but not to lineStack, so clearLinesOf, onClose and
		// rebuildForeground never reach them.
		Map<String, String> answer = question.getPairs();
		for (String src : answer.keySet()) {
			srcEntity = (SpriteEntity) layout.findEntity(src);
			dstEntity = (SpriteEntity) layout.findEntity(answer.get(src));
			addEntity(new MatchLineEntity(srcEntity, dstEntity));

			srcEntity.setImage(filledTexture);
			dstEntity.setImage(filledTexture);
		}
	}

	@Override
	public void onOpeningEnd() {
		// Touch shapes are rebuilt from the current positions before touch is enabled.
		updateTouchBounds();
		for (Entity entity : srcEntities) {
			entity.setTouchable(true);
		}
		for (Entity entity : dstEntities) {
			entity.setTouchable(true);
		}

		if (GameConfig.launchType == LaunchType.TV) {
			// TV模式
			for (Entity entity : tvFrames) {
				entity.activate();
			}
		}
	}

	@Override
	public void rebuildForeground() {
		super.rebuildForeground();

		// 重置连线的叠放
		for (Entity entity : lineStack) {
			entity.setZOrder(Z_ORDER_LINE);
		}
	}

	@Override
	public void updateTouchBounds() {
		super.updateTouchBounds();

		// 扩大连线实体的触摸区域
		if (this.srcEntities == null || this.srcEntities.size() == 0) {
			return;
		}
		if (this.dstEntities == null || this.dstEntities.size() == 0) {
			return;
		}

		// Each entity's touch shape becomes the union of all its siblings' rectangles. Source and
		// destination siblings grow by 30 on every side, and others keep their plain bounds. For
		// example, a 100x50 sibling at (10,20) gives a rectangle at (-20,-10) sized 160x110.
		for (Entity e : ListUtil.concat(this.srcEntities, this.dstEntities)) {
			List<Entity> otherEntities = e.getParent().getChildren();
			List<Shape2D> shapes = new ArrayList<>();

			for (Entity ee : otherEntities) {
				if (this.srcEntities.contains(ee) || this.dstEntities.contains(ee)) {
					shapes.add(new Rectangle(ee.getX() - 30, ee.getY() - 30, ee.getWidth() + 60, ee.getHeight() + 60));
				} else {
					shapes.add(new Rectangle(ee.getX(), ee.getY(), ee.getWidth(), ee.getHeight()));
				}
			}

			e.setTouchShape(new CompositeShape(shapes));
		}
	}

	/**
	 * 连线实体拖动事件
	 */
	public class MatchLineTouchHandler extends AbstractTouchHandler {

		/**
		 * 用户选择点
		 */
		@Override
		public void touchDown(Entity entity, int pointer, float x, float y) {
			// 非TV模式下播放语音
			if (entity.getProperty(VIEW_STATE_ENTITY_VOICE) != null && GameConfig.launchType != LaunchType.TV) {
				playVoice(entity);
			}

			// 试题实体被点击时，回收所有此试题已添加的连接线，且仅保留一条从试题实体出发的连接线
			clearLinesOf(entity);

			// 创建新连线
			MatchLineEntity matchLineEntity = new MatchLineEntity(entity, entity);
			matchLineEntity.setZOrder(Z_ORDER_LINE);

			if (srcEntities.contains(entity)) {
				matchLineEntity.srcEntity = entity;
			} else {
				matchLineEntity.dstEntity = entity;
			}

			addEntity(matchLineEntity);
			lineStack.add(matchLineEntity);
			((SpriteEntity) entity).setImage(filledTexture);

			pulseEntity(entity);
			playSound("choice_down");

			// Clears any highlight left over from an earlier drag.
			hoverEntity = null;
		}

		/**
		 * 用户移动点
		 */
		@Override
		public void touchMove(Entity entity, int pointer, float x, float y) {
			// 更新当前线条位置
			touchPoint.x = x;
			touchPoint.y = y;
			// The line's free end follows the finger.
			lineStack.peek().setEnd(touchPoint);

			Entity availableEntity = null;
			// Only the opposite kind can be a target: a drag from a source looks among
			// destinations, and any other entity looks among sources.
			if (srcEntities.contains(entity)) {
				availableEntity = findEntityAt(dstEntities, touchPoint);
			} else {
				availableEntity = findEntityAt(srcEntities, touchPoint);
			}

			// 处理光标位于可视位置的情况（任一试题选择新位置，前一位置的连接线关闭；重新选择一个位置时，需从前一位置取消高亮）
			if (GameConfig.debug) {
				Gdx.app.log(TAG,
										"available entity: " +
												(availableEntity != null ? availableEntity.getPosition() : "null"));
			}

			// On a new target, the previous hover goes back to unfilled only if no line is
			// attached to it.
			if (availableEntity != null && availableEntity != hoverEntity) {
				if (availableEntity.getProperty(VIEW_STATE_ENTITY_VOICE) != null && GameConfig.launchType != LaunchType.TV) {
					playVoice(availableEntity);
				}

				if (GameConfig.debug) {
					Gdx.app.log(TAG, "move to available entity: " + availableEntity.getPosition());
				}

				if (hoverEntity != null && lineStack.findLinesFor(hoverEntity).isEmpty()) {
					// 恢复前一位置的未选中状态
					((SpriteEntity) hoverEntity).setImage(unfilledTexture);
				}

				hoverEntity = availableEntity;
				// Hovering only highlights a target; its old lines are dropped when the touch is
				// released on it.
				((SpriteEntity) hoverEntity).setImage(filledTexture);
				playSound("choice_down");
				pulseEntity(hoverEntity);
			} else if (availableEntity == null && hoverEntity != null) {
				if (GameConfig.debug) {
					Gdx.app.log(TAG, "previous cursor location: " + hoverEntity.getPosition());
				}

				if (lineStack.findLinesFor(hoverEntity).isEmpty()) {
					((SpriteEntity) hoverEntity).setImage(unfilledTexture);
				}
				hoverEntity = null;
			}

		}

		/**
		 * 用户延缓点
		 */
		@Override
		public void touchUp(Entity entity, int pointer, float x, float y) {
			// 更新当前线条位置
			touchPoint.x = x;
			touchPoint.y = y;

			// 查找当前结束位置
			Entity availableEntity = null;
			if (srcEntities.contains(entity)) {
				availableEntity = findEntityAt(dstEntities, touchPoint);
			} else {
				availableEntity = findEntityAt(srcEntities, touchPoint);
			}

			// 如果结束点无实体，清空，否则，及时更新UI和状态(如果终点已经有线条,则删除本条Line)
			if (availableEntity == null) {
				removeEntity(lineStack.peek());
				lineStack.pop();
				((SpriteEntity) entity).setImage(unfilledTexture);// 变成没点状态
			} else {
				//如果此目标区域是否已经连过了,如果有连过，则从堆栈中删除
				clearLinesOf(availableEntity);

				//编辑当前线条终点
				lineStack.peek().attachEntity(availableEntity);
				((SpriteEntity) availableEntity).setImage(filledTexture);// 变成已点状态
			}

			// 更新当前作答选择
			question.setInput(QuestionMatchLineWorld.this.lineStack.buildEntityMap(question.getAnswer().keySet()));

			// 质检状态更新
			updateNextButtonState();
		}
	}

	private Entity findEntityAt(List<Entity> entities, Vector2 vector) {
		// Returns the first entity in list order whose touch shape holds the point, or null.
		// Because shapes include sibling rectangles, overlaps are decided by list order.
		for (Entity entity : entities) {
			if (entity.getTouchShape().contains(vector)) {
				return entity;
			}
		}
		return null;
	}

}
