/*
 * Builds a pick-the-odd-one-out pinyin question: four pinyin cards are shown in a row, three from
 * one row of a 4x4 table and one from a different row. generateParams draws the strings and stores
 * them as JSON, always putting the odd one last. applyParams reads that list back, and
 * createTemplate turns each string into a card, marks the card at index 3 as the answer and then
 * shuffles only the cards' positions. The answer survives the shuffle because answerOptionList
 * holds the card object itself, not its position.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickDiffGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// 从同一行选三个拼音，再从另一行选一个作为不同项

public class Pinyin019 extends PickDiffGenerator {
	public static class Pinyin019State {
		List<String> assetString;
	}

	private final int optionCount = 4;

	private final int startIndex = 1;
	private final int choiceCount = 4;
	private final int columnCount = 4;
	private final Asset whiteAsset = new Asset(getGeneratorName(), "white");
	/**
	 * Rows and columns are addressed 1-based in generateParams and reduced by one here; three
	 * picks must come from one row and the fourth from another, so the table needs at least two
	 * rows with three or more entries each.
	 */
	private String[][] pinyinTable = {
		{"m\u0101o", "g\u01d2u", "ni\u00fa", "zh\u016b"},
		{"ch\u016bn", "xi\u00e0", "qi\u016b", "d\u014dng"},
		{"h\u0113i", "b\u00e1i", "h\u00f3ng", "l\u01dc"},
		{"y\u01cen", "\u011br", "b\u00ed", "k\u01d2u"}
	};
	private List<String> pinyinOptions;

	private Asset panelAsset = new Asset(getGeneratorName(), "panel");
	private Vector2[] slotPositions = new Vector2[choiceCount];
	{
		Vector2 panelLeft = new Vector2(155, 137);
		float[] relRefPos = new float[choiceCount];
		for (int i = 0; i < choiceCount; i++) {
			relRefPos[i] = 172 + 218 * i;
		}
		for (int i = 0; i < choiceCount; i++) {
			slotPositions[i] = new Vector2(relRefPos[i] - panelLeft.x, 152 - panelLeft.y);
		}
	}

	@Override
	public String generateParams (String key) {
		ArgumentChecker.check(key);

		int answerRow = ArrayUtil.randomInt(1, 4, true);
		// Three different columns of the same row, e.g. answerRow 2 and columns [4, 1, 3] read
		// pinyinTable[1][3], [1][0] and [1][2].
		List<Integer> answerCols = ListUtil.sample(ListUtil.range(startIndex, choiceCount, true), 3);
		List<String> pinyins = new ArrayList<String>();
		for (int col = 0; col < 3; col++) {
			pinyins.add(pinyinTable[answerRow - 1][answerCols.get(col) - 1]);
		}
		// 不能是答案的那一行
		int otherRow = ListUtil.sample(ListUtil.range(startIndex, choiceCount, true), 1, Collections
			.singletonList(answerRow)).get(0);
		int otherCol = ArrayUtil.randomInt(1, 4, true);
		pinyins.add(pinyinTable[otherRow - 1][otherCol - 1]);

		List<Integer> order = ListUtil.range(0, columnCount);

		Pinyin019State state = new Pinyin019State();
		state.assetString = pinyins;

		return new Json().toJson(state, Pinyin019State.class);
	}

	/**
	 * Builds one card: a background sprite with the pinyin text at size 80 layered on top in a
	 * frame layout.
	 */
	private FrameLayout extractOptions (String txt) {
		FrameLayout frameLayout = new FrameLayout();
		frameLayout.setGravity(17);
		Entity whiteEntity = qonFactory.createSpriteFromTexture(whiteAsset.atlas);
		whiteEntity.setGravity(17);
		frameLayout.addChild(whiteEntity);

		Entity pinyinEntity = qonFactory.createText(txt, 80, new Color(0xCF533BFF), "shared/font/source_han_sans_regular.ttf");
		pinyinEntity.setGravity(17);
		frameLayout.addChild(pinyinEntity);
		return frameLayout;
	}

	@Override
	public void applyParams (String params) {
		Pinyin019State state = new Json().fromJson(Pinyin019State.class, params);
		this.pinyinOptions = state.assetString;

		this.setupStaticQon();
	}

	@Override
	public PickDiffTemplate createTemplate () {
		PickDiffTemplate template = new PickDiffTemplate(this.qonFactory);
		template.setDescription(this.getQonKey());


		AbsoluteLayout contentLayout = new AbsoluteLayout();
		contentLayout.setGravity(17);
		template.contentPanel.addChild(contentLayout);
		Entity contentEntity = qonFactory.createSpriteFromTexture(panelAsset.atlas);
		contentLayout.addChild(contentEntity);


		List<FrameLayout> answerOptionList = new ArrayList<FrameLayout>();
		FrameLayout[][] pinyinItems = new FrameLayout[1][choiceCount];
		// pinyinItems keeps the generation order in one row; only the card at index columnCount -
		// 1 = 3, the one from another row, goes into the answer list.
		for (int c = 0; c < choiceCount; c++) {
			FrameLayout currPinyinFrameLayout = extractOptions(pinyinOptions.get(c));
			pinyinItems[0][c] = currPinyinFrameLayout;
			if (c == columnCount - 1) {
				answerOptionList.add(pinyinItems[0][c]);
			}
		}


		// The shuffle works on a copy, so pinyinItems and answerOptionList keep their order while
		// only the screen positions change.
		List<FrameLayout> shuffleList = new ArrayList<FrameLayout>(Arrays.asList(pinyinItems[0]));
		ArrayUtil.shuffle(shuffleList);
		// 用打乱的数据创建选项
		FrameLayout[] shuffledChoiceOptions = shuffleList.toArray(new FrameLayout[0]);

		// 将选项摆放在指定位置
		for (int i = 0; i < shuffledChoiceOptions.length; i++) {
			Entity currEntity = shuffledChoiceOptions[i];
			currEntity.setProperty("layout_x", slotPositions[i].x);
			currEntity.setProperty("layout_y", slotPositions[i].y);

			contentLayout.addChild(currEntity);
		}
		// Gets the unshuffled grid and the answer card; the card objects are the same ones placed
		// above, so an answer is recognised at any position.
		template.applyEntities(pinyinItems, answerOptionList);
		template.bindPickingPanel(contentLayout);

		template.view.setFrameType(columnCount);

		return template;
	}
}
