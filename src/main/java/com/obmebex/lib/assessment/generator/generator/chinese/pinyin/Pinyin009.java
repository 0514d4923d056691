/*
 * Builds a drag-and-match question from one of eleven numbered folders. A labelled picture sits
 * beside a second picture that has a single 178×178 drop placeholder, and three answer pictures
 * appear below in shuffled order. generateParams draws only the zero-based question index and
 * serializes it, and applyParams restores it. createTemplate uses that index for the folder name
 * (index plus one), the label word and the placeholder offset.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pinyin009 extends DragMatchGenerator {
	/**
	 * Json carrier holding only the zero-based question index.
	 */
	public static class QuestionState2 {
		int questionNo;
	}

    private final int questionCount = 11;
    private final int answerCount = 3;
    private int questionIndex;
    /**
     * One placeholder position per question inside the second picture, indexed by questionIndex;
     * there are eleven entries, matching questionCount.
     */
    Vector2[] positions = {new Vector2(473, 2), new Vector2(432, 2), new Vector2(356, 2), new Vector2(430, 2), new Vector2(262, 2),
            new Vector2(261, 2), new Vector2(261, 2), new Vector2(472, 2), new Vector2(472, 2), new Vector2(472, 2),
            new Vector2(359, 2)};
    private final int offsetX = 140;

    /**
     * Runs once per instance on that instance's own array, so each x moves left by 140, for
     * example 473 becomes 333.
     */
    public Pinyin009() {
        for(int i = 0; i < positions.length; i++) {
            positions[i].x -= offsetX;
        }
    }


    /**
     * The word labelling the first picture for each zero-based question index; the eleven entries
     * line up with positions and questionCount.
     */
    private Resource pickAsset(int pos){
        Resource[] words = {
                WordLexicon.PINYIN006_ANSWER_23, WordLexicon.PINYIN009_QUESTION_2, WordLexicon.PINYIN009_QUESTION_3, WordLexicon.PINYIN009_QUESTION_4, WordLexicon.PINYIN009_QUESTION_5, WordLexicon.PINYIN009_QUESTION_6,
                WordLexicon.PINYIN009_QUESTION_7, WordLexicon.PINYIN009_QUESTION_8, WordLexicon.PINYIN009_QUESTION_9, WordLexicon.PINYIN009_QUESTION_10, WordLexicon.PINYIN009_QUESTION_11};
        return words[pos];
    }

	@Override
	public String generateParams(String argument) {
		ArgumentChecker.check(argument);
		// The argument is validated but does not influence which question is drawn.
		int question = ArrayUtil.randomInt(0, questionCount);
		QuestionState2 state = new QuestionState2();
		state.questionNo = question;
		return new Json().toJson(state, QuestionState2.class);
	}

	@Override
	public void applyParams(String params) {
		QuestionState2 state = new Json().fromJson(QuestionState2.class, params);
		questionIndex = state.questionNo;
		// createTemplate reads questionIndex, which defaults to 0 if this has not run.
		setupStaticQon(new Resource[0]);
	}

	@Override
	public DragMatchTemplate createTemplate() {
		DragMatchTemplate qon = new DragMatchTemplate(qonFactory, -1);
		qon.setDescription(getQonKey());

		VerticalLayout view = new VerticalLayout();
		view.setGravity(17);
		qon.dragPanel.addChild(view);

		String generatorName = getGeneratorName();

		// question entities
		HorizontalLayout topView = new HorizontalLayout();
		topView.setGravity(17);
		topView.setMarginTop(50);
		view.addChild(topView);

        // Each question folder is named by the index plus one, so index 0 loads from folder 1.
        Asset qAsset = new Asset(generatorName, (questionIndex  + 1) + "/" + "question_1");
        SpriteEntity qEntity = qonFactory.createSpriteFromTexture(qAsset.texture);
        qEntity.setGravity(17);
        putEntityLabel(qEntity, pickAsset(questionIndex));
        putEntityNumber(qEntity, 0);
        qEntity.setMarginRight(10);
        topView.addChild(qEntity);

        AbsoluteLayout panelView = new AbsoluteLayout();
        panelView.setGravity(17);
        topView.addChild(panelView);
        Asset qAsset2 = new Asset(generatorName, (questionIndex  + 1) + "/" + "question_2");
        Entity qEntity2 = qonFactory.createSpriteFromTexture(qAsset2.texture);
        qEntity2.setGravity(17);
        panelView.addChild(qEntity2);

        // The placeholder is the only drop target; its fixed 178×178 size is placed at the
        // per-question offset inside panelView.
        PlaceholderEntity entity = qonFactory.createPlaceholder();
        entity.setWidth(178);
        entity.setHeight(178);
        entity.setProperty("layout_x", positions[questionIndex].x);
        entity.setProperty("layout_y", positions[questionIndex].y);
        panelView.addChild(entity);

		// hit entities
		List<SpriteEntity> hitEntities = new ArrayList<>();
		for (int i = 0; i < answerCount; i++) {
			// The three answers come from the same folder, numbered answer_1 to answer_3.
			Asset aAsset = new Asset(generatorName, (questionIndex + 1) + "/" +"answer_" + (i + 1));
			SpriteEntity aEntity = qonFactory.createSpriteFromTexture(aAsset.texture);
			hitEntities.add(aEntity);
		}
		List<SpriteEntity> hitEntities2 = new ArrayList<>();
		hitEntities2.addAll(hitEntities);
		// Only the copy is shuffled for display, so hitEntities keeps the folder's answer order.
		ArrayUtil.shuffle(hitEntities2);
		HorizontalLayout bottomView = new HorizontalLayout();
		bottomView.setMarginTop(60);
		for (SpriteEntity entity1 : hitEntities2) {
            entity1.setMarginLeft(60);
            entity1.setMarginRight(60);
			bottomView.addChild(entity1);
		}
		view.addChild(bottomView);

		List<Integer> indices = ListUtil.range(0, hitEntities.size());
		ArrayUtil.shuffle(indices);

		// The single placeholder is wrapped in a mutable list because setMatchEntities takes a
		// list of targets; the third argument is a random reorder of the answers.
		qon.setMatchEntities(hitEntities, new ArrayList<PlaceholderEntity>(Arrays.asList(entity)), ListUtil.reorder(hitEntities, indices));
		qon.dragPanel.setGravity(17);

		return qon;
	}
}
