/*
 * Builds a drag-to-order question from a set of random numbers. generateParams samples the
 * numbers, records them with the requested size and order, and serialises them as a Config JSON
 * string. applyParams reads that string back, stores the numbers and their count, fixes the sort
 * direction, and then calls setupStaticQon. createTemplate makes one numbered card per value,
 * sorts the values to get the expected card sequence, and gives the cards, that sequence and one
 * empty slot per value to a DragMatchTemplate. applyParams must run before createTemplate, because
 * createTemplate reads values, count and sortOrder.
 */
package com.obmebex.lib.assessment.generator.generator.choiceset;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Ses078 extends DragMatchGenerator {
	/**
	 * Compared with equals against sortOrder in createTemplate; only descendOrder causes the
	 * sorted list to be reversed.
	 */
	private final String ascendOrder = "ascend";
	private final String descendOrder = "descend";

	private final Asset srcAsset;
	private final Asset dstAsset;

	private int[] values;
	private int count;
	private String sortOrder;

	public Ses078() {
		srcAsset = new Asset(this.getGeneratorName(), "src");
		dstAsset = new Asset(this.getGeneratorName(), "dst");
	}

	/**
	 * One draggable card is the src atlas sprite with the number drawn on top in white at size 50.
	 * The random UUID id gives each card its own identity even when two cards show the same
	 * number.
	 */
	private FrameLayout createCard(final int value) {
		FrameLayout card = new FrameLayout();
		card.setGravity(17);
		card.setId(UUID.randomUUID().toString());

		Entity shape = qonFactory.createSpriteFromTexture(srcAsset.atlas);
		shape.setGravity(17);
		card.addChild(shape);

		Entity valueLabel = qonFactory.createText(String.valueOf(value), 50, Color.WHITE, "shared/font/arial_bold.ttf");
		valueLabel.setGravity(17);
		card.addChild(valueLabel);

		return card;
	}

	@Override
	public String generateParams(final String data) {
		JsonValue json = ArgumentChecker.check(data);
		// Missing keys fall back to defaults, so an empty object gives six numbers, an upper bound
		// of 10 and descending order.
		String order = json.getString("order", descendOrder);
		int upper = json.getInt("upper", 10);
		int size = json.getInt("size", 6);

		Config config = new Config();

		// size values are drawn from the range that starts at 1 and is bounded by upper, then
		// stored as a plain int array; the size field records the requested count.
		config.data = ArrayUtil.toIntArray(ListUtil.sample(ListUtil.range(1, upper), size));
		config.size = size;
		config.order = order;

		return new Json().toJson(config, Config.class);
	}

	@Override
	public void applyParams(final String params) {
		Config config = new Json().fromJson(Config.class, params);

		this.values = config.data;
		this.count = this.values.length;
		// The prompt asks for small to big, so the order stays ascending.
		this.sortOrder = ascendOrder;

		setupStaticQon();
	}

	@Override
	public DragMatchTemplate createTemplate() {
		DragMatchTemplate t = new DragMatchTemplate(qonFactory, 1);
		t.setDescription(getQonKey());

		Map<Integer, FrameLayout> cardMap = new HashMap<Integer, FrameLayout>();
		List<Entity> srcEntityList = new ArrayList<Entity>();
		for (int i = 0; i < values.length; i++) {
			FrameLayout card = createCard(values[i]);
			srcEntityList.add(card);
			// Keyed by the number, so the answer loop can find the card for each sorted value; if
			// a number repeats, only its last card stays in the map.
			cardMap.put(this.values[i], card);
		}

		// 排序
		List<Integer> order = Arrays.asList(ArrayUtil.box(values));
		// The sort is ascending and is reversed only for descend; for example, values 7, 2, 9 give
		// the answer order 2, 7, 9.
		Collections.sort(order);
		if (sortOrder.equals(descendOrder)) {
			Collections.reverse(order);
		}

		List<Entity> answerList = new ArrayList<Entity>();
		for (Integer value : order) {
			answerList.add(cardMap.get(value));
		}

		List<Entity> dstEntityList = new ArrayList<Entity>();
		for (int i = 0; i < values.length; i++) {
			Entity answer = qonFactory.createSpriteFromTexture(dstAsset.atlas);
			answer.setGravity(17);
			dstEntityList.add(answer);
		}

		// srcEntityList keeps the generated display order, while answerList carries the expected
		// sequence that the dst slots must receive.
		t.setMatchEntities(answerList, dstEntityList, srcEntityList);
		// Relies on setMatchEntities having filled srcEntitySet and destEntitySet with at least
		// count entries; count was set to values.length in applyParams.
		for (int j = 0; j < count; j++) {
			t.srcEntitySet[j].setGravity(17);
			t.srcPanel.addChild(t.srcEntitySet[j]);
			t.destEntitySet[j].setGravity(17);
			t.dstPanel.addChild(t.destEntitySet[j]);
		}
		t.dragPanel.setGravity(17);
		t.srcPanel.setMarginTop(150);

		return t;
	}

	/**
	 * JSON shape passed from generateParams to applyParams; the field names are the JSON keys.
	 */
	public static class Config {
		/// 排列的数据
		int[] data;
		int size;
		/// 排列方式
		String order;
	}
}
