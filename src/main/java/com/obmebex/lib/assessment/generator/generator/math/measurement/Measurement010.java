/*
 * Builds a drag-and-drop ordering question with three animals, one from each weight group.
 * generateParams picks the pictures and a shuffled order of the three positions and serializes
 * them. applyParams restores both. createTemplate builds three animal targets placed on a stair,
 * with three empty drag slots in a row below, and passes the template a target list reordered by
 * the shuffled order.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.assessment.model.IntTriple;
import app.assessment.sort.FirstFixedSorter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 观看图片中的拖拉过程中的小动物的大小，重新组合小动物给小动物按照孰轻孰重进行重新排列
 */
public class Measurement010 extends DragMatchGenerator {

	private final String prompt = "下面的小动物们从重到轻应该怎么排列？";

	public final Asset[] lightAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "light/%d", 1, 2, true);
	public final Asset[] mediumAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "medium/%d", 1, 2, true);
	public final Asset[] heavyAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "heavy/%d", 1, 2, true);

	/**
	 * Index 0 is the heavy group, so the picked list runs heavy, medium, light.
	 */
	private Asset[][] assetsByWeight = new Asset[][] { heavyAssets, mediumAssets, lightAssets };

	private Asset stairAsset = new Asset(getGeneratorName(), "stair");
	private final int itemWidth = 200, itemHeight = 180;

	private List<Asset> assets;
	private List<Integer> arrange;

	/**
	 * Places the first entity left and highest (y 170), the second in the middle (y 110) and the
	 * third right and lowest (y 60). The side offsets are 200 / 2 + 30 = 130 pixels.
	 */
	private FrameLayout createDragTarget(Entity[] items) {
		FrameLayout dragTarget = new FrameLayout();
		{
			// The 300-pixel placeholder gives the frame its height regardless of item positions.
			Entity ghost = qonFactory.createPlaceholder();
			ghost.setGravity(81);
			ghost.setHeight(300);
			dragTarget.addChild(ghost);
		}
		{
			Entity stair = qonFactory.createSpriteFromTexture(stairAsset.atlas);
			stair.setGravity(81);
			dragTarget.addChild(stair);
		}
		{
			Entity item = items[0];
			item.setOffsetX(-(itemWidth / 2 + 30));
			item.setY(170);
			dragTarget.addChild(item);
		}
		{
			Entity item = items[1];
			item.setY(110);
			dragTarget.addChild(item);
		}
		{
			Entity item = items[2];
			item.setOffsetX(itemWidth / 2 + 30);
			item.setY(60);
			dragTarget.addChild(item);
		}
		for (Entity entity : dragTarget.getChildren()) {
			entity.setGravity(81);
		}
		return dragTarget;
	}

	@Override
	public String generateParams(String key) {
		ArrangeQuestion question = new ArrangeQuestion();
		{
			List<Asset> assets = new ArrayList<Asset>();
			for (int i = 0; i < assetsByWeight.length; i++) {
				assets.add(ArrayUtil.randomElement(assetsByWeight[i]));
			}
			question.assets = assets;
		}
		{
			IntTriple ans = new IntTriple(0, 1, 2);
			IntTriple choice = ans.clone();
			choice.shuffle(false);
			List<IntTriple> options = new ArrayList<IntTriple>();
			options.add(ans);
			options.add(choice);
			FirstFixedSorter.sortKeepingFirst(options);
			// Only the pictures and this shuffled list of position indices go into the parameters.
			List<Integer> arrange = ListUtil.range(0, 3);
			ArrayUtil.shuffle(arrange);
			question.arrange = arrange;
		}
		return new Json().toJson(question, ArrangeQuestion.class);
	}

	@Override
	public void applyParams(String parameters) {
		ArrangeQuestion question = new Json().fromJson(ArrangeQuestion.class, parameters);
		assets = question.assets;
		arrange = question.arrange;
		setupStaticQon();
	}

	@Override
	public DragMatchTemplate createTemplate() {
		DragMatchTemplate template = new DragMatchTemplate(qonFactory, -1);
		template.setDescription(getQonKey());
		List<Entity> destEntities = new ArrayList<Entity>();
		for (int i = 0; i < 3; i++) {
			FrameLayout dest = new FrameLayout();
			// Each target frame gets a random unique id.
			dest.setId(UUID.randomUUID().toString());
			dest.setGravity(17);
			{
				Entity ghost = qonFactory.createPlaceholder();
				ghost.setGravity(81);
				ghost.setWidth(itemWidth);
				ghost.setHeight(itemHeight);
				dest.addChild(ghost);
			}
			{
				Entity animal = qonFactory.createSpriteFromTexture(assets.get(i).atlas);
				animal.setGravity(81);
				dest.addChild(animal);
			}
			destEntities.add(dest);
		}
		List<Entity> srcEntities = new ArrayList<Entity>();
		for (int i = 0; i < 3; i++) {
			Entity ghost = qonFactory.createPlaceholder();
			ghost.setWidth(itemWidth);
			ghost.setHeight(itemHeight);
			ghost.setGravity(81);
			srcEntities.add(ghost);
		}
		// The third argument is the target list reordered by ListUtil.reorder using arrange, so
		// the restored shuffle decides the pairing.
		template.setMatchEntities(destEntities, srcEntities, ListUtil.reorder(destEntities, arrange));
		VerticalLayout dragPanel = new VerticalLayout();
		template.dragPanel.addChild(dragPanel);
		dragPanel.addChild(createDragTarget(template.destEntitySet));
		HorizontalLayout dragItems = new HorizontalLayout();
		dragItems.setGravity(17);
		// The slots the template exposes are added in its order as one row under the stair.
		for (int i = 0; i < template.srcEntitySet.length; i++) {
			dragItems.addChild(template.srcEntitySet[i]);
		}
		dragPanel.addChild(dragItems);
		template.dragPanel.setGravity(17);
		return template;
	}

	public static class ArrangeQuestion {
		List<Asset> assets;

		List<Integer> arrange;
	}

}
