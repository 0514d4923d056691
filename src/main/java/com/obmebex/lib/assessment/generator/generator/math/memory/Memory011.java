/*
 * Builds a memory drag-and-match question over four card pictures. generateParams produces a JSON
 * state holding a pair list and a shuffled order list. applyParams restores that state into fields
 * and calls setupStaticQon, and createTemplate turns the two lists into destination pictures and
 * card-back source pieces. createOpening reads answerState, which only createTemplate assigns, so
 * the template must be built before the opening if the opening's view name is to point at the drag
 * panel.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Memory011 extends DragMatchGenerator {

	// region data
	// 展示时间
	private final int displayTime = 15;
	// 图片数量
	private final int cardCount = 4;

	/**
	 * One shared texture for every source piece, so all draggable pieces look the same and only
	 * the destination pictures differ.
	 */
	private Asset cardBackAsset = new Asset(getGeneratorName(), "groove");
	/**
	 * Filled in the constructor with one asset per card name, in the order the names are listed.
	 */
	private Asset[] cardAssets;
	// endregion

	private List<Integer> pairIndices;
	/**
	 * Shuffled permutation of card indices from generateParams; createTemplate uses it to reorder
	 * cardAssets before the pair indices pick from them.
	 */
	private List<Integer> orderIndices;
	private String answerState;
	private String instruction = "把消失的图片按顺序放回原来的位置";

	public Memory011() {
		List<String> cardNames = Arrays.asList("clothes", "girl", "owl", "tomato");
		cardAssets = new Asset[cardCount];
		// The loop reads cardNames up to cardCount, so the name list must hold at least cardCount
		// entries or get throws IndexOutOfBoundsException.
		for (int i = 0; i < cardCount; i++) {
			cardAssets[i] = new Asset(getGeneratorName(), cardNames.get(i));
		}

	}

	@Override
	public QuestionOpening createOpening() {
		TweenQuestionOpening opening = new TweenQuestionOpening();
		FormatResult instruction = Formatter.format(getGeneratorName(), "listening");
		opening.setDescription(instruction.getText());
		opening.setVoiceAssets(QonFactory.toVoicePaths(instruction.getParts()));
		opening.setViewName(answerState);
		opening.setSeconds(displayTime);
		return opening;
	}

	@Override
	public String generateParams(String data) {
		// Validates the incoming data; beyond this check its content is not used when generating.
		ArgumentChecker.check(data);
		// The pair list is left unshuffled and only the order list is shuffled, so the stored
		// randomness of a question lives entirely in orderIdx.
		List<Integer> pairIdx = ListUtil.range(0, cardCount);
		List<Integer> orderIdx = ListUtil.range(0, cardCount);
		ArrayUtil.shuffle(orderIdx);
		PairOrderState state = new PairOrderState();
		state.pair = pairIdx;
		state.order = orderIdx;
		return new Json().toJson(state, PairOrderState.class);
	}

	@Override
	public void applyParams(String data) {
		// Must run before createTemplate, which dereferences pairIndices and orderIndices.
		PairOrderState state = new Json().fromJson(PairOrderState.class, data);
		this.pairIndices = state.pair;
		this.orderIndices = state.order;

		setupStaticQon();
	}

	@Override
	public DragMatchTemplate createTemplate() {
		DragMatchTemplate template = new DragMatchTemplate(qonFactory, 1);
		template.setDescription(getQonKey());

		// 生成图片
		List<Asset> orderAssets =  ListUtil.reorder(Arrays.asList(cardAssets), orderIndices);
		// Destination pictures follow the order from orderIndices, and pairIndices then picks from
		// that reordered list, one entity per pair index.
		List<Entity> destEntities = new ArrayList<Entity>();

		for(int i = 0 ;i < pairIndices.size();i++) {
			Entity destEntity = qonFactory.createSpriteFromTexture(orderAssets.get(pairIndices.get(i)).atlas);
			destEntity.setGravity(17);
			destEntities.add(destEntity);
		}
		// This shuffle is redone on every createTemplate call and is not stored in the params, so
		// rebuilding from the same params can give a different dest arrangement.
		List<Integer> dIdx = ListUtil.range(0, cardCount);
		ArrayUtil.shuffle(dIdx);
		List<Entity> dest = ListUtil.reorder(destEntities, dIdx);

		// Every source piece is a card back, one for each entry of orderIndices.
		List<Entity> srcEntities = new ArrayList<Entity>();
		for (int i = 0; i < orderIndices.size(); i++) {
			Entity srcEntity = qonFactory.createSpriteFromTexture(cardBackAsset.atlas);
			srcEntity.setGravity(17);
			srcEntities.add(srcEntity);
		}

		// 提交给模板
		template.setMatchEntities(destEntities, srcEntities, dest);

		// 整理图片位置
		for (int i = 0; i < cardCount; i++) {
			// Reads cardCount entries from each of the template's entity sets and attaches them to
			// the source and destination panels.
			template.srcEntitySet[i].setGravity(17);
			template.srcPanel.addChild(template.srcEntitySet[i]);

			template.destEntitySet[i].setGravity(17);
			template.dstPanel.addChild(template.destEntitySet[i]);

		}

		template.dragPanel.setGravity(17);
		template.srcPanel.setSpacing(100);

		// Kept for createOpening, which passes it on as the view name.
		answerState = template.dragPanel.getId();

		return template;
	}

	/**
	 * Holder that libGDX Json writes in generateParams and reads back in applyParams, so its field
	 * names form the params format.
	 */
	public static class PairOrderState{
		List<Integer> pair;
		List<Integer> order;
	}

}
