/*
 * Builds an odd-one-out question from four pictures, three of them the same image. generateParams
 * picks one of ten asset sets and a pair of slot numbers. applyParams turns these into a list
 * whose first entry is the odd picture and whose other three repeat the second slot.
 * createTemplate then shows that list in shuffled order inside a table.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.assessment.model.IntPair;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Shape011 extends PickOneGenerator {

	private final int choiceCount = 4;
	private final String prompt = "找出和其他不一样的图片。";

	private Asset[][] pieces = new Asset[10][];

	public Shape011() {
		for (int index = 0; index < 10; ++index) {
			pieces[index] = AssetArrays.buildNumberedAssets(getGeneratorName(), (index + 1) + "/%d", 1, 4, true);
		}
	}

	@Override
	public String generateParams(String args) {
		PickData data = new PickData();

		data.assetId = ArrayUtil.randomInt(pieces.length);
		List<Integer> openingSlots = ListUtil.range(1, 4);
		// Slot numbers are 1-based; applyParams subtracts 1 from each, so slot 1 is the set's
		// first asset.
		data.selectedAssetId = new IntPair(ListUtil.sample(openingSlots, 2));

		return new Json().toJson(data, PickData.class);
	}

	@Override
	public void applyParams(String args) {
		Json json = new Json();
		PickData data = json.fromJson(PickData.class, args);

		int assetId = data.assetId;
		IntPair selectedAssetId = data.selectedAssetId;

		setupStaticQon(new Resource[] { });
		chosenAssets = new ArrayList<Asset>();

		// The odd picture goes first, followed by choiceCount - 1 = 3 copies of the other one,
		// four entries in all.
		chosenAssets.add(pieces[assetId][selectedAssetId.first - 1]);

		for (int i = 0; i < choiceCount - 1; ++i) {
			chosenAssets.add(pieces[assetId][selectedAssetId.second - 1]);
		}
	}

	@Override
	public PickOneTemplate createTemplate() {
		PickOneTemplate template = new PickOneTemplate(qonFactory);
		template.setDescription(getQonKey());

		List<Entity> choices = new ArrayList<Entity>();
		for (Asset asset : chosenAssets) {
			FrameLayout fl = new FrameLayout();
			fl.setGravity(17);

			Entity e = qonFactory.createSpriteFromTexture(asset.texture);
			e.setGravity(17);
			fl.addChild(e);

			fl.setMarginLeft(50.0f);
			fl.setMarginRight(50.0f);

			choices.add(fl);
		}

		// Only the displayed table is shuffled; applyEntities below still gets the unshuffled
		// list, with the odd picture at index 0.
		List<Integer> choiceRearrange = ListUtil.range(0, choices.size());
		ArrayUtil.shuffle(choiceRearrange);
		List<Entity> choicesAfterRearrange = ListUtil.reorder(choices, choiceRearrange);

		TableLayout tl = qonFactory.layoutTable(choicesAfterRearrange, 2, 50.0f);
		tl.setGravity(17);
		template.contentPanel.addChild(tl);

		template.applyEntities(choices);
		template.bindPickingPanel(tl);

		return template;
	}

	private List<Asset> chosenAssets;

	public static class PickData {
		int assetId;
		IntPair selectedAssetId;
	}
}
