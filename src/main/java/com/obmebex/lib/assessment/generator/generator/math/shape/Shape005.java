/*
 * Builds a four-choice question that shows two piece pictures and asks which choice they form. An
 * instance initializer registers four shape kinds, each with a type key, two word resources and
 * numbered piece, answer and distractor assets. generateParams finds the kind for the requested or
 * random type, then writes its pieces, one random answer and three sampled distractors into a
 * Question as JSON. applyParams reads this back into pieceAssets and choices, and sets up the
 * question text from the kind's two words. createTemplate draws the pieces in a row above the
 * choice circles.
 */
package com.obmebex.lib.assessment.generator.generator.math.shape;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import app.assessment.sort.FirstFixedSorter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shape005 extends ChoiceCircleGenerator {

    private final int choiceCount = 4;

    private final String questionFormat = "选项中哪个是下面两个%s拼成的%s。";

    private Asset[] pieceAssets;

    private List<Asset> choices;

    /**
     * Describes one question kind: the key written to JSON, the two word resources passed to
     * setupStaticQon, and the three numbered asset pools.
     */
    private static class ShapeType {
        public ShapeType(String questionType, Resource matchName, Resource pieceName) {
            this.questionType = questionType;
            this.matchName = matchName;
            this.pieceName = pieceName;
        }

        String questionType;

        Resource matchName;

        Resource pieceName;

        Asset[] piece;

        Asset[] answer;

        Asset[] distractor;
    }

    private ShapeType[] shapeTypes;
    {
        ShapeType shapeType = new ShapeType("square", WordLexicon.WORD_730, WordLexicon.WORD_262);
        // The last two numeric arguments bound the %d numbering. For every kind the distractor
        // bound is at least 3, the number that generateParams samples.
        shapeType.piece = AssetArrays.buildNumberedAssets(getGeneratorName(), "triangle/square/piece%d", 1, 2, true);
        shapeType.answer = AssetArrays.buildNumberedAssets(getGeneratorName(), "triangle/square/match%d", 1, 1, true);
        shapeType.distractor = AssetArrays.buildNumberedAssets(getGeneratorName(), "triangle/square/other%d", 1, 5, true);

        ShapeType shapeType2 = new ShapeType("triangle", WordLexicon.WORD_492, WordLexicon.WORD_538);
        shapeType2.piece = AssetArrays.buildNumberedAssets(getGeneratorName(), "triangle/big_triangle/piece%d", 1, 2, true);
        shapeType2.answer = AssetArrays.buildNumberedAssets(getGeneratorName(), "triangle/big_triangle/match%d", 1, 3, true);
        shapeType2.distractor = AssetArrays.buildNumberedAssets(getGeneratorName(), "triangle/big_triangle/other%d", 1, 4, true);

        ShapeType shapeType3 = new ShapeType("circle", WordLexicon.WORD_469, WordLexicon.WORD_411);
        shapeType3.piece = AssetArrays.buildNumberedAssets(getGeneratorName(), "semicircle/piece%d", 1, 2, true);
        shapeType3.answer = AssetArrays.buildNumberedAssets(getGeneratorName(), "semicircle/match%d", 1, 2, true);
        shapeType3.distractor = AssetArrays.buildNumberedAssets(getGeneratorName(), "semicircle/other%d", 1, 4, true);

        ShapeType shapeType4 = new ShapeType("rectangle", WordLexicon.WORD_1057, WordLexicon.WORD_730);
        shapeType4.piece = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/piece%d", 1, 2, true);
        shapeType4.answer = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/match%d", 1, 2, true);
        shapeType4.distractor = AssetArrays.buildNumberedAssets(getGeneratorName(), "square/other%d", 1, 3, true);

        // The kind keys written into the payload must match entries of this array, or the lookups
        // in generateParams and applyParams find nothing.
        shapeTypes = new ShapeType[] {shapeType, shapeType2, shapeType3, shapeType4};
    }

    @Override
    public String generateParams(String params) {
        JsonValue args = ArgumentChecker.check(params);
        // The random default is taken from a registered kind, so the search below finds a match
        // for it.
        String questionType = args.getString("questionType", ArrayUtil.randomElement(shapeTypes).questionType);

        ShapeType shapeType = null;
        for (ShapeType st : shapeTypes) {
            if (st.questionType.equals(questionType)) {
                shapeType = st;
                break;
            }
        }

        // draw picture
        Question question = new Question();
        question.questionType = questionType;
        // The piece array goes into the payload, so applyParams restores it without consulting
        // shapeTypes again.
        question.pieceAssets = shapeType.piece;

        Asset answer = ArrayUtil.randomElement(shapeType.answer);
        // Draws 3 entries from the kind's distractor list. With the answer, this gives the four
        // entries that choiceCount sizes the template for.
        List<Asset> distractors = ListUtil.sample(Arrays.asList(shapeType.distractor), 3);
        question.choices = new ArrayList<Asset>();
        // The answer is placed first, which is the order sortKeepingFirst receives.
        question.choices.add(answer);
        question.choices.addAll(distractors);

        FirstFixedSorter.sortKeepingFirst(question.choices);

        String rawQuestion = new Json().toJson(question, Question.class);
        return rawQuestion;
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        Question question = json.fromJson(Question.class, params);
        String questionType = question.questionType;
        pieceAssets = question.pieceAssets;
        choices = question.choices;
        // Finds the kind again by key to pass pieceName and then matchName to setupStaticQon. If
        // no key matches, setupStaticQon is not called.
        for (ShapeType st : shapeTypes) {
            if (st.questionType.equals(questionType)) {
                setupStaticQon(st.pieceName, st.matchName);
                break;
            }
        }
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        // The template is sized by choiceCount (4), matching one answer plus three distractors.
        ChoiceCircleTemplate cct = new ChoiceCircleTemplate(qonFactory, choiceCount, 1);
        cct.setDescription(getQonKey());

        HorizontalLayout pieces = new HorizontalLayout();
        pieces.setGravity(1);

        cct.contentPanel.addChild(pieces);

        // Each piece becomes a sprite in one horizontal row, in the order stored in the payload.
        for (Asset piece : pieceAssets) {
            Entity pieceEntity = qonFactory.createSpriteFromTexture(piece.texture);
            pieces.addChild(pieceEntity);
        }

        final boolean BOUNCE = false;
        cct.setChoicesArray(qonFactory.createSpritesDefault(choices, BOUNCE));
        return cct;
    }

    public static class Question {
        String questionType;

        Asset[] pieceAssets;

        List<Asset> choices;
    }
}
