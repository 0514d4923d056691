/*
 * Builds a drag-to-classify pinyin question: eight item images sit scattered on a panel and must
 * be dragged into one of two boxes, each marked by an icon and holding four slots. generateParams
 * samples four item numbers for each category and serialises them, and applyParams turns them into
 * asset lists under folders "1" and "2". createTemplate pairs every item and every slot with its
 * box by name, shuffles the items' starting places, and lays everything out in one absolute
 * layout. All positions are screen points rebased onto basePoint by the instance initialiser.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pinyin017 extends DragClassifyGenerator {
	/**
	 * JSON form of a question; each list holds zero-based item numbers that applyParams turns into
	 * "answer_<n+1>" assets.
	 */
	public static class Pinyin017State {
		List<Integer> leftItems;
		List<Integer> rightItems;
	}

	private int itemCount = 16;
	private List<Asset> leftAssets;
	private List<Asset> rightAssets;

	private Asset leftIcon;
	private Asset rightIcon;

	private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
	private final Asset boxAsset = new Asset(getGeneratorName(), "box");

	private int panelWidth = 809;
	private int panelHeight = 550;
	private final Vector2 basePoint = new Vector2(195, 112);
	private final Vector2 panelPoint = new Vector2(194, 106);
	private final Vector2 leftBoxPoint = new Vector2(252, 384);
	private final Vector2 rightBoxPoint = new Vector2(648, 384);

	private final Vector2 leftIconPoint = new Vector2(344, 472);
	private final Vector2 rightIconPoint = new Vector2(740, 470);

	/**
	 * Box corners relative to basePoint: left (252 - 195, 384 - 112) = (57, 272), right (453,
	 * 272).
	 */
	private final Vector2 leftBoxRelPos = leftBoxPoint.cpy().sub(basePoint.cpy());
	private final Vector2 rightBoxRelPos = rightBoxPoint.cpy().sub(basePoint.cpy());

	private final Vector2[] leftSlotPoints = new Vector2[] {
		new Vector2(264, 393),
		new Vector2(400, 393),
		new Vector2(264, 530),
		new Vector2(400, 530)
	};
	private final Vector2[] rightSlotPoints = new Vector2[] {
		new Vector2(659, 393),
		new Vector2(795, 393),
		new Vector2(659, 530),
		new Vector2(795, 530)
	};
	/**
	 * Starting positions for the shuffled items before they are dragged; the first becomes (4, 5)
	 * after rebasing. Eight points are enough for the four left plus four right items only, since
	 * createTemplate indexes this array by item position.
	 */
	private final Vector2[] leftPseudoSlotPoints = new Vector2[] {
		new Vector2(199, 117),
		new Vector2(303, 244),
		new Vector2(443, 114),
		new Vector2(478, 240),
		new Vector2(629, 118),
		new Vector2(653, 244),
		new Vector2(797, 239),
		new Vector2(875, 115)
	};
	private final Vector2[] leftSlotRelPos = new Vector2[leftPseudoSlotPoints.length];
	private final Vector2[] leftItemRelPos = new Vector2[leftSlotPoints.length];
	private final Vector2[] rightItemRelPos = new Vector2[rightSlotPoints.length];
	/**
	 * The panel lies one unit left of and six units above basePoint: (-1, -6).
	 */
	private final Vector2 panelRelPos = panelPoint.cpy().sub(basePoint.cpy());
	private final Vector2 leftIconRelPos = leftIconPoint.cpy().sub(basePoint.cpy());
	private final Vector2 rightIconRelPos = rightIconPoint.cpy().sub(basePoint.cpy());
	// 转换为相对basePoint的坐标
	{
		for (int i = 0; i < leftPseudoSlotPoints.length; i++) {
			// Copies are taken so the source points stay unchanged and each stored relative vector
			// is its own object.
			leftSlotRelPos[i] = leftPseudoSlotPoints[i].cpy().sub(basePoint.cpy());
		}
		for (int i = 0; i < leftItemRelPos.length; i++) {
			leftItemRelPos[i] = leftSlotPoints[i].cpy().sub(basePoint.cpy());
		}
		for (int i = 0; i < rightItemRelPos.length; i++) {
			rightItemRelPos[i] = rightSlotPoints[i].cpy().sub(basePoint.cpy());
		}
	}

	@Override
	public String generateParams (String key) {
		ArgumentChecker.check(key);

		// 每类从itemCount个素材中随机选4个
		List<Integer> leftItems = ListUtil.sample(ListUtil.range(0, itemCount), 4);
		List<Integer> rightItems = ListUtil.sample(ListUtil.range(0, itemCount), 4);

		Pinyin017State state = new Pinyin017State();
		state.leftItems = leftItems;
		state.rightItems = rightItems;

		return new Json().toJson(state, Pinyin017State.class);
	}

	@Override
	public void applyParams (String params) {
		Pinyin017State state = new Json().fromJson(Pinyin017State.class, params);
		List<Integer> leftItems = state.leftItems;
		List<Integer> rightItems = state.rightItems;

		final String assetNamePrefix = getGeneratorName();
		// The icon and the items of the left category come from folder "1" and those of the right
		// from folder "2"; the category is fixed by the folder, not by the sampled number.
		leftIcon = new Asset(assetNamePrefix, 1 + "/icon");
		rightIcon = new Asset(assetNamePrefix, 2 + "/icon");

		// 确定assets
		leftAssets = new ArrayList<Asset>();
		for (Integer leftItem : leftItems) {
			// Item numbers are zero-based, so a sampled 0 loads "1/answer_1".
			Asset leftItemAsset = new Asset(assetNamePrefix, 1 + "/answer_" + (leftItem + 1));
			leftAssets.add(leftItemAsset);
		}
		rightAssets = new ArrayList<Asset>();
		for (Integer rightItem : rightItems) {
			Asset rightItemAsset = new Asset(assetNamePrefix, 2 + "/answer_" + (rightItem + 1));
			rightAssets.add(rightItemAsset);
		}

		this.setupStaticQon();
	}

	@Override
	public DragClassifyTemplate createTemplate () {
		DragClassifyTemplate template = new DragClassifyTemplate(this.qonFactory);
		template.setDescriptionWithLimit(this.getQonKey(), 30);


		// 添加两个素材盒
		final Entity leftBox = qonFactory.createSpriteFromTexture(boxAsset.atlas);
		leftBox.setProperty("layout_x", leftBoxRelPos.x);
		leftBox.setProperty("layout_y", leftBoxRelPos.y);
		final Entity rightBox = qonFactory.createSpriteFromTexture(boxAsset.atlas);
		rightBox.setProperty("layout_x", rightBoxRelPos.x);
		rightBox.setProperty("layout_y", rightBoxRelPos.y);


		// 初始化slot和item
		final Map<String, String> counterMap = new HashMap<String, String>();
		// Maps each slot's name to the name of the box it sits in, so the validation can compare
		// an item's box with a slot's box.
		final Map<String, String> checkerMap = new HashMap<String, String>();
		List<Entity> itemEntities = new ArrayList<Entity>();

		for (int i = 0; i < leftAssets.size(); i++) {
			Entity itemEntity = qonFactory.createSpriteFromTexture(leftAssets.get(i).texture);
			itemEntity.setGravity(17);
			itemEntities.add(itemEntity);
			counterMap.put(itemEntity.getName(), leftBox.getName());
		}
		for (int i = 0; i < rightAssets.size(); i++) {
			Entity itemEntity = qonFactory.createSpriteFromTexture(rightAssets.get(i).texture);
			itemEntity.setGravity(17);
			itemEntities.add(itemEntity);
			counterMap.put(itemEntity.getName(), rightBox.getName());
		}

		// UI层面打乱item
		final List<Integer> itemOrder = ListUtil.range(0, itemEntities.size());
		ArrayUtil.shuffle(itemOrder);
		// The order is shuffled only for display: itemEntities keeps its left-then-right grouping
		// for the classify data, while the shuffled copy decides which starting point each item
		// gets.
		List<Entity> shuffledItemEntities = ListUtil.reorder(itemEntities, itemOrder);

		List<Entity> slotEntities = new ArrayList<Entity>();
		// The four left slots lie on a 2x2 grid inside the left box, e.g. (264 - 195, 393 - 112) =
		// (69, 281) up to (205, 418).
		for (int i = 0; i < leftItemRelPos.length; i++) {
			Entity slotEntity = qonFactory.createSpriteFromTexture(leftAssets.get(0).texture);
			slotEntity.setGravity(17);
			// Each slot is a sprite with its own name and position; the visibility flag set here
			// and the texture above decide how it looks, and the checker map uses only its name.
			slotEntity.setVisibility(1);
			slotEntity.setProperty("layout_x", leftItemRelPos[i].x);
			slotEntity.setProperty("layout_y", leftItemRelPos[i].y);
			slotEntities.add(slotEntity);
			checkerMap.put(slotEntity.getName(), leftBox.getName());
		}
		for (int i = 0; i < rightItemRelPos.length; i++) {
			Entity slotEntity = qonFactory.createSpriteFromTexture(leftAssets.get(0).texture);
			slotEntity.setGravity(17);
			slotEntity.setVisibility(1);
			slotEntity.setProperty("layout_x", rightItemRelPos[i].x);
			slotEntity.setProperty("layout_y", rightItemRelPos[i].y);
			slotEntities.add(slotEntity);
			checkerMap.put(slotEntity.getName(), rightBox.getName());
		}

		// Passes both the grouped and the shuffled item lists together with the item-to-box map;
		// the two lists hold the same entities in different orders.
		template.setClassifyData(itemEntities, slotEntities, shuffledItemEntities, counterMap);

		// A placeholder sized to the panel (809 by 550), added to the drag panel before
		// baseLayout.
		final Entity dragEntity = qonFactory.createPlaceholder();
		dragEntity.setWidth(panelWidth);
		dragEntity.setHeight(panelHeight);
		template.dragPanel.addChild(dragEntity);

		// 设置选择区layout
		final AbsoluteLayout baseLayout = new AbsoluteLayout();
		baseLayout.setMarginTop(10);
		template.dragPanel.addChild(baseLayout);
		final Entity panelEntity = qonFactory.createSpriteFromTexture(this.panelAsset.atlas);
		panelEntity.setProperty("layout_x", panelRelPos.x);
		panelEntity.setProperty("layout_y", panelRelPos.y);

		baseLayout.addChild(panelEntity);


		// 添加item盒
		baseLayout.addChild(leftBox);
		baseLayout.addChild(rightBox);


		// 添加分类角标
		final Entity leftIconEntity = qonFactory.createSpriteFromTexture(leftIcon.texture);
		leftIconEntity.setProperty("layout_x", leftIconRelPos.x);
		leftIconEntity.setProperty("layout_y", leftIconRelPos.y);
		baseLayout.addChild(leftIconEntity);
		final Entity rightIconEntity = qonFactory.createSpriteFromTexture(rightIcon.texture);
		rightIconEntity.setProperty("layout_x", rightIconRelPos.x);
		rightIconEntity.setProperty("layout_y", rightIconRelPos.y);
		baseLayout.addChild(rightIconEntity);


		// 添加slot和item
		for (int i = 0; i < shuffledItemEntities.size(); i++) {
			Entity itemEntity = shuffledItemEntities.get(i);
			itemEntity.setProperty("layout_x", leftSlotRelPos[i].x);
			itemEntity.setProperty("layout_y", leftSlotRelPos[i].y);
			baseLayout.addChild(itemEntity);
		}
		// Slots are added after the items and take their positions from the earlier loops.
		for (int i = 0; i < slotEntities.size(); i++) {
			Entity slotEntity = slotEntities.get(i);
			baseLayout.addChild(slotEntity);
		}

		template.dragPanel.setGravity(17);
		// Handed over after layout; the validation receives the slot-to-box map, while the
		// item-to-box map was passed to setClassifyData.
		template.validation.setEntityContainerMap(checkerMap);
		// The icon names are passed left first, then right, matching folders "1" and "2".
		template.view.setIconNames(new ArrayList<String>(Arrays.asList(leftIconEntity.getName(),
				rightIconEntity.getName())));
		template.view.setAutoMatched(false);
		return template;
	}

}
