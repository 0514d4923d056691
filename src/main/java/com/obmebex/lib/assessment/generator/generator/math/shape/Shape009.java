/*
 * Builds a multiple-choice question asking how many of one shape appear in a picture.
 * generateParams takes the shape type from the questionType argument or picks one at random. It
 * then picks a picture of that type, derives the numeric options from the picture's name, and
 * returns type, options and picture as JSON. applyParams loads that JSON into the shape and
 * choices fields and sets the question text. It must therefore run before createTemplate, which
 * shows the picture above one text option per number.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceBlockGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.sequence.IntSequences;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 数图片中的数字 三角形 4 用以区分"8,4"这道题有a,b,c,d四种情况
 */
public class Shape009 extends ChoiceBlockGenerator {

	/**
	 * Each name is kept as the asset's local path and parsed by buildChoices, so its first
	 * comma-separated number must be the correct count.
	 */
	public final Asset[] circleAssets = create(getGeneratorName(), "circle/%s", new String[] { "3", "4", "5", "5,4,6", "6,7" });
	public final Asset[] rectangleAssets = create(getGeneratorName(), "rectangle/%s", new String[] { "3,2", "3", "4,3", "5,3", "6,3", "9,6,4" });
	public final Asset[] squareAssets = create(getGeneratorName(), "square/%s", new String[] {"3", "5,4", "8,6", "9,7,8", "9,7", "11,8", "14,9"});
	public final Asset[] triangleAssets = create(getGeneratorName(), "triangle/%s", new String[] {"2", "4,3", "8,4_a", "8,4_b", "8,4_c", "8,4_d"});

	// 题干描述
	private final String questionFormat = "数一数图片中一共有几个%s？";

	private static class ShapeGroup {
		String questionType;
		Resource name;
		Asset[] assets;

		public ShapeGroup(String type, Resource text, Asset[] assets) {
			this.name = text;
			this.questionType = type;
			this.assets = assets;
		}
	}

	/**
	 * Declared after the four asset arrays because instance initializers run in textual order;
	 * placed earlier, each group would hold a null array.
	 */
	private ShapeGroup[] shapeGroups = {
			new ShapeGroup("circle", WordLexicon.WORD_469, circleAssets),
			new ShapeGroup("triangle", WordLexicon.WORD_262, triangleAssets),
			new ShapeGroup("rectangle", WordLexicon.WORD_1057, rectangleAssets),
			new ShapeGroup("square", WordLexicon.WORD_730, squareAssets)
	};

	private Asset shape;
	private List<Integer> choices;

	@Override
	public String generateParams(String args) {
		// 解析参数，未指定时随机选一种图形
		String questionType = ArgumentChecker.check(args).getString("questionType", ArrayUtil.randomElement(shapeGroups).questionType);

		// 找到对应question的ShapeGroup
		ShapeGroup shapeGroup = null;
		// questionType must equal one of the four group keys, since shapeGroup is used below just
		// as this loop leaves it.
		for (ShapeGroup group : shapeGroups) {
			if (group.questionType.equals(questionType)) {
				shapeGroup = group;
				break;
			}
		}

		QuestionData data = new QuestionData();
		data.questionType = questionType;

		Asset shape = ArrayUtil.randomElement(shapeGroup.assets);
		data.choices = buildChoices(shape);
		data.shape = shape;

		return new Json().toJson(data, QuestionData.class);
	}

	@Override
	public void applyParams(String args) {
		Json json = new Json();
		QuestionData data = json.fromJson(QuestionData.class, args);
		String questionType = data.questionType;
		choices = data.choices;
		shape = data.shape;

		// Only the question text comes from the group; the picture and the options come from the
		// saved JSON.
		for(ShapeGroup shapeGroup : shapeGroups) {
			if(shapeGroup.questionType.equals(questionType)) {
				setupStaticQon(shapeGroup.name);
				break;
			}
		}

	}

	// 创建模型
	@Override
	public ChoiceBlockTemplate createTemplate() {
		int choiceCount = choices.size();

		// 模型
		ChoiceBlockTemplate template = new ChoiceBlockTemplate(qonFactory, choiceCount, 1);
		template.setDescription(getQonKey());

		// 图形显示区域
		Entity entity = qonFactory.createSpriteFromTexture(shape.texture);
		entity.setGravity(17);
		template.contentPanel.addChild(entity);

		// 增加答案选项
		List<Entity> choiceEntities = new ArrayList<Entity>();
		for(Integer choice : choices) {
			choiceEntities.add(qonFactory.createTextEntity(String.valueOf(choice), 60, Color.WHITE));
		}
		template.assignChoices(choiceEntities);

		return template;
	}

	// 从资源名解析正确答案，补充干扰项后排序
	private List<Integer> buildChoices(Asset shape) {
		// Example: the path "8,4_a" loses its variant suffix to give "8,4", then [8, 4]; 8 is
		// taken as the answer and 4 stays in the list as another option.
		String[] answers = shape.getLocalPath().split("_")[0].split(",");

		List<Integer> choices = new ArrayList<Integer>();

		for(int i = 0; i < answers.length; i++){
			choices.add(Integer.valueOf(answers[i]));
		}

		int answer = choices.get(0);

		List<Integer> candidates = IntSequences.sequenceAround(answer);

		// Tops the list up from the sequence around the answer, asking sample for that sequence's
		// length minus the entries already present and passing those entries to it as well.
		choices.addAll(ListUtil.sample(candidates, candidates.size() - choices.size(), choices));
		FirstFixedSorter.sortKeepingFirst(choices);
		return choices;
	}


	/**
	 * After buildAssets fills the path template with each name, every local path is reset to the
	 * bare name, which is the form buildChoices parses.
	 */
	public static Asset[] create(String prefix, String template, String[] names) {
		Asset[] assets = AssetArrays.buildAssets(prefix, template, names);
		for (int i = 0; i < names.length; i++) {
			// 直接把names传入localPath
			assets[i].setLocalPath(names[i]);
		}
		return assets;
	}

	public static class QuestionData {
		String questionType;
		List<Integer> choices;
		Asset shape;
	}
}
