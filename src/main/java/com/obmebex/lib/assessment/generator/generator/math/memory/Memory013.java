/*
 * Builds a choice question about a remembered price table: four fruit sprites, each next to a
 * price, sit on a panel, and a prompt below asks for the total of two of them. generateParams
 * decides which fruit and which price go in each row, picks two rows, sums their prices and mixes
 * that answer with three distractors. applyParams restores this state and calls setupStaticQon.
 * createTemplate draws the table, the prompt and the number choices, and sets layoutId, which
 * createOpening later uses as the view name.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.layout.LayoutUtil;
import app.assessment.model.IntPair;
import app.assessment.sort.FirstFixedSorter;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Memory013 extends ChoiceBlockGenerator {

	// region data
	// 展示时间
	private final int displayTime = 25;
	// 所有的水果
	private final String[] fruitNames = { "apple", "orange", "grapes", "watermelon" };
	// 其中的四种
	private final int fruitCount = 4;
	// 颜色
	private final Color priceColor = new Color(0x4b2700ff);
	// 选项
	private final int choiceCount = 4;

	private Asset panelAsset = new Asset(getGeneratorName(), "panel");
	private Asset questionAsset = new Asset(getGeneratorName(), "question");
	private Asset additionAsset = new Asset(getGeneratorName(), "addition");
	private Asset equationAsset = new Asset(getGeneratorName(), "equation");
	/**
	 * Fruit offset for each row from the panel reference point, filled by the constructor.
	 */
	private Vector2[] leftPositions;
	/**
	 * Price offset for each row, measured from the same reference point as the fruit offsets.
	 */
	private Vector2[] rightPositions;
	private Asset[] fruitAssets;
	// endregion

	// for data
	private List<Integer> selectedIndices;
	/**
	 * Price for each row in row order; row i shows fruit selectedIndices.get(i) beside
	 * priceList.get(i).
	 */
	private List<Integer> priceList;
	/**
	 * Holds two row indices, not fruit indices, so both the answer sum and the prompt sprites are
	 * looked up by row first.
	 */
	private IntPair questionPair;
	private List<Integer> choiceList;
	// for layout
	private String layoutId;
	private String instruction = "根据你刚刚看到的水果的价格表，算算下面两个水果加起来多少钱";

	public Memory013() {

		fruitAssets = new Asset[fruitNames.length];
		for (int i = 0; i < fruitNames.length; i++) {
			fruitAssets[i] = new Asset(getGeneratorName(), fruitNames[i]);
		}

		// Both columns subtract this same point, so the rows keep the spacing of the source
		// coordinates; for row 0 the fruit offset is (489 - 600, 266 - 410.5) = (-111, -144.5) and
		// the price offset is (89.58, -144.5).
		Vector2 leftRef = new Vector2(600, 410.5f);
		Vector2[] leftPos = {
				new Vector2(489, 266),
				new Vector2(489, 361.5f),
				new Vector2(487, 455),
				new Vector2(488, 552) };

		Vector2[] rightPos = {
				new Vector2(689.58f, 266),
				new Vector2(689.58f, 361.5f),
				new Vector2(689.58f, 455),
				new Vector2(689.58f, 552) };

		// Only fruitCount entries are copied, so fruitCount may not exceed the four coordinates
		// listed above.
		leftPositions = new Vector2[fruitCount];
		rightPositions = new Vector2[fruitCount];
		for (int i = 0; i < fruitCount; i++) {
			leftPositions[i] = (leftPos[i].cpy().sub(leftRef.cpy()));
			rightPositions[i] = (rightPos[i].cpy().sub(leftRef.cpy()));
		}
	}

	@Override
	public QuestionOpening createOpening() {
		TweenQuestionOpening opening = new TweenQuestionOpening();
		FormatResult instruction = Formatter.format(getGeneratorName(), "listening");
		opening.setDescription(instruction.getText());
		opening.setVoiceAssets(QonFactory.toVoicePaths(instruction.getParts()));
		opening.setViewName(layoutId);
		opening.setSeconds(displayTime);
		return opening;
	}

	@Override
	public String generateParams(String data) {
		ArgumentChecker.check(data);

		// 全部水果
		List<Integer> allIdx = ListUtil.range(0, fruitNames.length);
		// Since fruitCount equals fruitNames.length here, every fruit is taken and the shuffle
		// decides which row shows which.
		List<Integer> selectedFruitIndices = ListUtil.sample(allIdx, fruitCount);
		ArrayUtil.shuffle(selectedFruitIndices);

		// 全部价格
		List<Integer> allPrice = ListUtil.range(1, 5, true);
		// Prices come from ListUtil.range(1, 5, true) and are shuffled to pair them with rows at
		// random.
		List<Integer> prices = ListUtil.sample(allPrice, fruitCount);
		ArrayUtil.shuffle(prices);

		// 题目
		List<Integer> question = ListUtil.sample(allIdx, 2);

		// The indices in question count rows, so they index prices directly; for example, prices
		// [3, 1, 5, 2] with rows 0 and 2 give 3 + 5 = 8.
		IntPair questionPair = new IntPair(question);
		int answer = prices.get(question.get(0)) + prices.get(question.get(1));

		// 选项
		List<Integer> allChoices = ListUtil.range(3, 9);
		// The answer goes in first and is passed as the exclusion list so no distractor repeats
		// it; with distinct prices up to 5, two of them sum to at least 1 + 2 = 3 and at most 4 +
		// 5 = 9, the bounds given to range(3, 9).
		List<Integer> choices = new ArrayList<Integer>();
		choices.add(answer);
		choices.addAll(ListUtil.sample(allChoices, choiceCount - 1, Collections.singletonList(answer)));
		// Runs only after the answer sits at index 0, which is how sortKeepingFirst receives the
		// list.
		FirstFixedSorter.sortKeepingFirst(choices);

		// data
		PriceChoiceState state = new PriceChoiceState();
		state.selected = selectedFruitIndices;
		state.prices = prices;
		state.choices = choices;
		state.asked = questionPair;
		return new Json().toJson(state, PriceChoiceState.class);
	}

	@Override
	public void applyParams(String data) {
		PriceChoiceState state = new Json().fromJson(PriceChoiceState.class, data);
		this.selectedIndices = state.selected;
		this.priceList = state.prices;
		this.choiceList = state.choices;
		this.questionPair = state.asked;

		setupStaticQon();
	}

	@Override
	public ChoiceBlockTemplate createTemplate() {
		ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, choiceCount, 1);
		template.setDescription(getQonKey());

		FrameLayout contentPanel = new FrameLayout();
		// A fresh id on each build; createOpening must run afterwards so that its view name points
		// at this panel.
		layoutId = UUID.randomUUID().toString();
		contentPanel.setGravity(17);
		contentPanel.setId(layoutId);
		template.contentPanel.addChild(contentPanel);

		// 背板
		SpriteEntity alignEntity = qonFactory.createSpriteFromTexture(panelAsset.atlas);
		alignEntity.setGravity(17);
		contentPanel.addChild(alignEntity);

		// The hard-coded 4 rows match fruitCount and the four offsets in each position array.
		for (int i = 0; i < 4; i++) {
			// 水果
			SpriteEntity fe = qonFactory.createSpriteFromTexture(fruitAssets[selectedIndices.get(i)].atlas);
			fe.setGravity(17);
			LayoutUtil.setEntityVectorOffset(leftPositions[i], fe);
			contentPanel.addChild(fe);

			// 价格
			Entity pe = qonFactory.createText(String.valueOf(priceList.get(i)), 60, priceColor, "shared/font/arial_bold.ttf");
			pe.setGravity(17);
			LayoutUtil.setEntityVectorOffset(rightPositions[i], pe);
			contentPanel.addChild(pe);
		}

		// 题目
		HorizontalLayout ql = new HorizontalLayout();
		List<SpriteEntity> qSprites = new ArrayList<SpriteEntity>();
		// Each fruit in the prompt is found through its row index, then selectedIndices maps that
		// row to the fruit asset, followed by the addition, equation and question sprites.
		qSprites.add(qonFactory.createSpriteFromTexture(fruitAssets[selectedIndices.get(questionPair.first)].atlas));
		qSprites.add(qonFactory.createSpriteFromTexture(additionAsset.atlas));
		qSprites.add(qonFactory.createSpriteFromTexture(fruitAssets[selectedIndices.get(questionPair.second)].atlas));
		qSprites.add(qonFactory.createSpriteFromTexture(equationAsset.atlas));
		qSprites.add(qonFactory.createSpriteFromTexture(questionAsset.atlas));
		for (int i = 0; i < qSprites.size(); i++) {
			Entity e = qSprites.get(i);
			// The first sprite gets no left margin, so the row starts flush and the rest are
			// spaced 30 apart.
			if (i != 0) {
				e.setMarginLeft(30);
			}
			e.setGravity(17);
			ql.addChild(e);
		}
		template.contentPanel.addChild(ql);

		// 添加选项
		List<Entity> choiceEntities = new ArrayList<Entity>();
		// Choices are shown in the order left by sortKeepingFirst.
		for (Integer e : choiceList) {
			Entity ge = qonFactory.createNumberText(e, 60, Color.WHITE);
			ge.setGravity(17);
			choiceEntities.add(ge);
		}
		template.assignChoices(choiceEntities);

		return template;
	}

	/**
	 * JSON params shape passed from generateParams to applyParams.
	 */
	public static class PriceChoiceState {
		// 选择的那四个
		List<Integer> selected;
		// 价格表
		List<Integer> prices;
		// 选项
		List<Integer> choices;
		// 询问哪两个
		IntPair asked;
	}
}
