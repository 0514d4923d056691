/*
 * Builds a chained-weight counting question from three sorted weight-group indices. The indices
 * set how many copies balance one item on each of two balances, and the player picks how many of
 * the third item equal one of the first. generateParams picks the indices, three distinct pictures
 * and the candidate numbers, and serializes them. applyParams restores them, and createTemplate
 * draws the balances and one row per candidate.
 */
package com.obmebex.lib.assessment.generator.generator.math.measurement;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.assessment.model.IntTriple;
import app.sequence.IntSequences;
import app.tuple.Triple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 天平称重按逻辑称重
 */
public class Measurement009 extends ChoiceCircleGenerator {

	private final String prompt = "根据天平上左右两边水果的数量，选出正确的答案。";

	private final Asset balanceAsset = new Asset(getGeneratorName(), "balance");
	/**
	 * The single item sits at -x and the row of copies at +x, both raised by y.
	 */
	private final Vector2 offset = new Vector2(169, 140);

	private final Asset[] lightAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "light/%d", 1, 3, true);
	private final Asset[] mediumAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "medium/%d", 1, 3, true);
	private final Asset[] heavyAssets = AssetArrays.buildNumberedAssets(getGeneratorName(), "heavy/%d", 1, 3, true);

	/**
	 * Index 0 is heavy, 1 medium and 2 light, so a smaller index means a heavier group.
	 */
	private Asset[][] assetsByWeight = new Asset[][] { heavyAssets, mediumAssets, lightAssets };

	// parameter
	private Triple<Asset, Asset, Asset> assetTriple;
	private List<Integer> choices;
	private IntTriple triple;

	private ContainerEntity createScaleView() {
		// Each count is 2 raised to the gap between adjacent indices. With (0, 1, 2), one heavy
		// item balances 2 medium ones and one medium item balances 2 light ones; equal indices
		// give a count of 1.
		int lightCount = (int) Math.pow(2, triple.second - triple.first);
		int heavyCount = (int) Math.pow(2, triple.third - triple.second);
		ContainerEntity scaleView = new HorizontalLayout();
		{
			// The left balance weighs one first item against lightCount second items, and the
			// right balance weighs one second item against heavyCount third items.
			FrameLayout leftCell = new FrameLayout();
			leftCell.setGravity(80);
			{
				Entity face = qonFactory.createSpriteFromTexture(balanceAsset.texture);
				face.setGravity(81);
				leftCell.addChild(face);
			}
			{
				Entity leftAsset = qonFactory.createSpriteFromTexture(assetTriple.first.texture);
				leftAsset.setGravity(81);
				leftAsset.setX(-offset.x);
				leftAsset.setY(offset.y);
				leftCell.addChild(leftAsset);
			}
			{
				ContainerEntity leftLayout = new HorizontalLayout();
				for (int i = 0; i < lightCount; i++) {
					leftLayout.addChild(qonFactory.createSpriteFromTexture(assetTriple.second.texture));
				}
				leftLayout.setGravity(81);
				leftLayout.setX(offset.x);
				leftLayout.setY(offset.y);
				leftCell.addChild(leftLayout);
			}
			scaleView.addChild(leftCell);
		}
		{
			FrameLayout rightCell = new FrameLayout();
			rightCell.setGravity(80);
			{
				Entity face = qonFactory.createSpriteFromTexture(balanceAsset.texture);
				face.setGravity(81);
				rightCell.addChild(face);
			}
			{
				Entity rightAsset = qonFactory.createSpriteFromTexture(assetTriple.second.texture);
				rightAsset.setGravity(81);
				rightAsset.setX(-offset.x);
				rightAsset.setY(offset.y);
				rightCell.addChild(rightAsset);
			}
			{
				ContainerEntity rightLayout = new HorizontalLayout();
				for (int i = 0; i < heavyCount; i++) {
					rightLayout.addChild(qonFactory.createSpriteFromTexture(assetTriple.third.texture));
				}
				rightLayout.setGravity(81);
				rightLayout.setX(offset.x);
				rightLayout.setY(offset.y);
				rightCell.addChild(rightLayout);
			}
			rightCell.setX(50);
			scaleView.addChild(rightCell);
		}
		return scaleView;
	}

	private List<ContainerEntity> createRows() {
		List<ContainerEntity> rows = new ArrayList<ContainerEntity>();
		for (int i = 0; i < choices.size(); i++) {
			ContainerEntity row = new HorizontalLayout();
			// Each row reads "one first item = N third items" for one candidate N.
			row.addChild(qonFactory.createCenteredSprite(assetTriple.first.texture, scaleFor(triple.first)));
			row.addChild(qonFactory.createDefaultTextEntity("="));
			row.addChild(qonFactory.createNumberTextDefault(choices.get(i)));
			row.addChild(qonFactory.createCenteredSprite(assetTriple.third.texture, scaleFor(triple.third)));
			for (Entity entity : row.getChildren()) {
				entity.setOffsetX(10);
				entity.setGravity(17);
			}
			rows.add(row);
		}
		return rows;
	}

	@Override
	public String generateParams(String key) {
		CountQuestion question = new CountQuestion();
		{
			List<Integer> data = new ArrayList<Integer>();
			// Three group indices are drawn and sorted ascending, repeats allowed, so first is the
			// heaviest group. For example, [2, 0, 0] becomes (0, 0, 2).
			for (int i = 0; i < 3; i++) {
				data.add(ArrayUtil.randomInt(3));
			}

			Collections.sort(data);

			IntTriple answer = new IntTriple(data);
			question.data = answer;

			Asset one = ArrayUtil.randomElement(assetsByWeight[answer.first]);
			// Each sample excludes pictures already taken, so the three stay distinct even when
			// repeated indices point to the same group.
			Asset many = ArrayUtil.sample(assetsByWeight[answer.second], 1, new Asset[] { one })[0];
			List<Asset> choose = new ArrayList<Asset>();
			choose.add(one);
			choose.add(many);
			Asset heavy = ListUtil.sample(new ArrayList<Asset>(Arrays.asList(assetsByWeight[answer.third])), 1, choose).get(0);
			question.assets = new Triple<Asset, Asset, Asset>(one, many, heavy);

			// The correct count is the product of the two balance counts, which is 2 to the power
			// of (third minus first). For (0, 0, 2) that is 1 * 4 = 4, and the candidates are
			// built around it.
			int sum = (int) (Math.pow(2, answer.second - answer.first) * Math.pow(2, answer.third - answer.second));
			question.choices = IntSequences.sequenceAround(sum);
		}
		return new Json().toJson(question, CountQuestion.class);
	}

	@Override
	public void applyParams(String parameters) {
		CountQuestion question = new Json().fromJson(CountQuestion.class, parameters);
		assetTriple = question.assets;
		choices = question.choices;
		triple = question.data;
		setupStaticQon();
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		// The number of choice slots follows the number of restored candidates.
		ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choices.size(), 3);
		template.setDescription(getQonKey());
		template.contentPanel.addChild(createScaleView());
		template.setChoices(createRows());
		return template;
	}

	/**
	 * Only index 0, the heavy group, is drawn at half size.
	 */
	private float scaleFor(int itemIndex) {
		switch (itemIndex) {
			case 0:
				return 0.5f;
			case 1:
				return 1f;
			default:
				return 1f;
		}
	}

	public static class CountQuestion {

		Triple<Asset, Asset, Asset> assets;
		IntTriple data;
		List<Integer> choices;
	}

}
