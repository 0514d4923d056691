/*
 * Builds a balance-scale ordering question. generateParams picks a question type, one of two
 * picture sets and three distinct item numbers, and serializes them with libGDX Json. applyParams
 * restores these into fields, and createTemplate then draws two balances and the choice rows. The
 * triple runs from the largest number to the smallest, and each balance puts the larger number of
 * an adjacent pair on the heavy pan. Sort questions carry two full orderings as choices; compare
 * questions carry none and build their rows from the triple.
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
import app.assessment.model.IntPair;
import app.assessment.model.IntTriple;
import app.assessment.sort.FirstFixedSorter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 天平比轻重
 */
public class Measurement008 extends ChoiceCircleGenerator {

	/**
	 * The instance initializer below fills both sets. generateParams embeds the chosen set in its
	 * JSON, so applyParams reads pictures and pan offsets back from the JSON rather than from
	 * these fields.
	 */
	public BalanceResources vegetableSet = new BalanceResources(), animalSet = new BalanceResources();
	/**
	 * Holds the two objects created above, so it sees the values the initializer assigns later.
	 */
	private BalanceResources[] scaleSets = { vegetableSet, animalSet };
	{
		// Item pictures are indexed by a 1-based item number minus one, so item 1 is assets[0].
		// The light and heavy vectors are unscaled pan offsets, and the heavy pan sits lower (y
		// 100 against 150 here).
		vegetableSet.assets = AssetArrays.buildNumberedAssets(getGeneratorName(), "vegetable/%d", 1, 6, true);
		vegetableSet.right = new Asset(getGeneratorName(), "vegetable/right");
		vegetableSet.left = new Asset(getGeneratorName(), "vegetable/left");
		vegetableSet.light = new Vector2(169, 150);
		vegetableSet.heavy = new Vector2(-169, 100);
		animalSet.assets = AssetArrays.buildNumberedAssets(getGeneratorName(), "animal/%d", 1, 6, true);
		animalSet.right = new Asset(getGeneratorName(), "animal/right");
		animalSet.left = new Asset(getGeneratorName(), "animal/left");
		animalSet.light = new Vector2(179, 170);
		animalSet.heavy = new Vector2(-179, 133);
	}

	/**
	 * choiceCount is both the number of compare rows and the slot count passed to the choice
	 * template.
	 */
	private final int itemCount = 3, choiceCount = 2;
	/**
	 * sceneScale shrinks balance pictures and pan offsets, for example 169 to 135.2; choiceScale
	 * shrinks pictures in the answer rows.
	 */
	private final float sceneScale = 0.8f, choiceScale = 0.65f;

	private final String sortType = "sort";
	private final String compareType = "compare";
	private String[] questionTypes = new String[] { sortType, compareType };

	private final String prompt = "根据天平的称量结果，选出正确的答案。";

	private BalanceResources scaleSet;
	private String questionType;

	private IntTriple triple;
	private List<IntTriple> choices;

	/**
	 * Builds one row per ordering with its three pictures joined by '>'. For the triple (5, 4, 2)
	 * the row shows assets[4] > assets[3] > assets[1].
	 */
	private List<ContainerEntity> createRows(List<IntTriple> choices) {
		List<ContainerEntity> rows = new ArrayList<ContainerEntity>();
		for (int i = 0; i < choices.size(); i++) {
			ContainerEntity row = new HorizontalLayout();
			row.addChild(qonFactory.createCenteredSprite(scaleSet.assets[choices.get(i).first - 1].texture, choiceScale));
			row.addChild(qonFactory.createDefaultTextEntity(">"));
			row.addChild(qonFactory.createCenteredSprite(scaleSet.assets[choices.get(i).second - 1].texture, choiceScale));
			row.addChild(qonFactory.createDefaultTextEntity(">"));
			row.addChild(qonFactory.createCenteredSprite(scaleSet.assets[choices.get(i).third - 1].texture, choiceScale));
			for (Entity entity : row.getChildren()) {
				entity.setGravity(17);
				entity.setOffsetX(10);
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * On the left balance, triple.first on the heavy pan outweighs triple.second. On the right
	 * balance, triple.second on the heavy pan outweighs triple.third. Together they imply first >
	 * second > third.
	 */
	private ContainerEntity createScaleView() {
		ContainerEntity scaleView = new HorizontalLayout();
		{
			ContainerEntity leftCell = new FrameLayout();
			{
				Entity face = qonFactory.createCenteredSprite(scaleSet.left.texture, sceneScale);
				face.setGravity(81);
				leftCell.addChild(face);
			}
			{
				Entity heavy = qonFactory.createCenteredSprite(scaleSet.assets[triple.first - 1].texture, sceneScale);
				heavy.setGravity(81);
				heavy.setX(scaleSet.heavy.x * sceneScale);
				heavy.setY(scaleSet.heavy.y * sceneScale);
				leftCell.addChild(heavy);
			}
			{
				Entity light = qonFactory.createCenteredSprite(scaleSet.assets[triple.second - 1].texture, sceneScale);
				light.setGravity(81);
				light.setX(scaleSet.light.x * sceneScale);
				light.setY(scaleSet.light.y * sceneScale);
				leftCell.addChild(light);
			}
			scaleView.addChild(leftCell);
		}
		{
			FrameLayout rightCell = new FrameLayout();
			{
				Entity face = qonFactory.createCenteredSprite(scaleSet.right.texture, sceneScale);
				face.setGravity(81);
				rightCell.addChild(face);
			}
			{
				Entity light = qonFactory.createCenteredSprite(scaleSet.assets[triple.third - 1].texture, sceneScale);
				light.setGravity(81);
				light.setOffsetX(scaleSet.light.x * sceneScale);
				light.setY(scaleSet.light.y * sceneScale);
				rightCell.addChild(light);
			}
			{
				Entity heavy = qonFactory.createCenteredSprite(scaleSet.assets[triple.second - 1].texture, sceneScale);
				heavy.setGravity(81);
				heavy.setOffsetX(scaleSet.heavy.x * sceneScale);
				heavy.setY(scaleSet.heavy.y * sceneScale);
				rightCell.addChild(heavy);
			}
			rightCell.setX(200);
			scaleView.addChild(rightCell);
		}
		return scaleView;
	}

	@Override
	public String generateParams(String key) {
		// A questionType in the key takes priority; without one, sort or compare is chosen at
		// random.
		String qt = ArgumentChecker.check(key).getString("questionType", ArrayUtil.randomElement(questionTypes));

		SortQuestion question = new SortQuestion();
		question.questionType = qt;
		question.assets = ArrayUtil.randomElement(scaleSets);
		{
			// Draws three distinct item numbers, sorts them ascending and reverses them into the
			// answer. For example, {2, 5, 4} sorts to [2, 4, 5] and gives (5, 4, 2).
			List<Integer> items = ListUtil.range(1, question.assets.assets.length, true);
			items = ListUtil.sample(items, itemCount);
			Collections.sort(items);
			IntTriple answer = new IntTriple(items.get(2), items.get(1), items.get(0));
			question.data = answer;
			switch (qt) {
				case sortType:
					// The correct ordering goes in first, then one wrong ordering drawn from four
					// permutations of it. For answer (5, 4, 2) the candidates are (2, 4, 5), (2,
					// 5, 4), (4, 2, 5) and (5, 2, 4).
					question.choices = new ArrayList<IntTriple>();
					question.choices.add(answer);
					List<IntTriple> choices = new ArrayList<IntTriple>();
					choices.add(new IntTriple(answer.third, answer.second, answer.first));
					choices.add(new IntTriple(answer.third, answer.first, answer.second));
					choices.add(new IntTriple(answer.second, answer.third, answer.first));
					choices.add(new IntTriple(answer.first, answer.third, answer.second));
					question.choices.add(ArrayUtil.randomElement(choices));
					FirstFixedSorter.sortKeepingFirst(question.choices);
					break;
				case compareType:
					// createTemplate derives compare rows from the triple, so this null list is
					// not read on that path.
					question.choices = null;
					break;
			}
		}

		return new Json().toJson(question, SortQuestion.class);
	}

	@Override
	public void applyParams(String parameters) {
		SortQuestion question = new Json().fromJson(SortQuestion.class, parameters);
		questionType = question.questionType;
		choices = question.choices;
		scaleSet = question.assets;
		triple = question.data;
		setupStaticQon();
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
		template.setDescription(getQonKey());
		template.contentPanel.addChild(createScaleView());
		// The restored string is matched against the two constants; any other value leaves the
		// template without choice rows.
		switch (questionType) {
			case sortType:
				template.setChoices(createRows(choices));
				break;
			case compareType:
				template.setChoices(createCompareRows(triple));
				break;
		}
		return template;
	}

	/**
	 * The first row reads triple.first > triple.third, which the two balances imply, and the
	 * second row swaps the pair. For (5, 4, 2) the rows are item 5 > item 2 and item 2 > item 5.
	 */
	private List<ContainerEntity> createCompareRows(IntTriple triple) {
		List<ContainerEntity> rows = new ArrayList<ContainerEntity>();
		List<IntPair> swap = new ArrayList<IntPair>();
		swap.add(new IntPair(triple.first, triple.third));
		swap.add(new IntPair(triple.third, triple.first));
		for (int i = 0; i < choiceCount; i++) {
			ContainerEntity row = new HorizontalLayout();
			row.addChild(qonFactory.createCenteredSprite(scaleSet.assets[swap.get(i).first - 1].texture, choiceScale));
			row.addChild(qonFactory.createDefaultTextEntity(">"));
			row.addChild(qonFactory.createCenteredSprite(scaleSet.assets[swap.get(i).second - 1].texture, choiceScale));
			for (Entity entity : row.getChildren()) {
				entity.setGravity(17);
				entity.setOffsetX(10);
			}
			rows.add(row);
		}
		return rows;
	}

	public static class BalanceResources {
		public Asset[] assets;
		public Asset left, right;
		public Vector2 light, heavy;
	}

	/**
	 * Holds the chosen picture set, the type, the answer triple and, for sort questions only, the
	 * two orderings.
	 */
	public static class SortQuestion {
		BalanceResources assets;
		String questionType;
		IntTriple data;
		List<IntTriple> choices;
	}

}
