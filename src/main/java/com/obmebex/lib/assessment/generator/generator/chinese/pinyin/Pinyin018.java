/*
 * Builds a drag-to-match pinyin question with three answer images dragged onto three slots placed
 * over a question picture. generateParams chooses a question folder number and serialises it as
 * JSON, and applyParams reads it back and loads the question image, so it must run before
 * createTemplate. Slot coordinates are rebased onto the question image in the instance
 * initialiser. The slot for position i always expects the image answer_(i+1), while the tray below
 * shows the answers in shuffled order.
 */
package com.obmebex.lib.assessment.generator.generator.chinese.pinyin;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Pinyin018 extends DragMatchGenerator {
	/**
	 * JSON form of one question; generateParams and applyParams rely on these field names
	 * matching.
	 */
	public static class Pinyin018State {
		int assetNo;
		List<Integer> choices;
	}

	private final int itemCount = 6;
	private List<Integer> choices;
	private int assetNo;
	private Asset questionAsset;
	private final float slotSpacing = 20;
	private final int answerCount = 3;

	/**
	 * Rebased by the initialiser with slotOffset (256, 124): (693, 125) becomes (437, 1), then
	 * (437, 143) and (437, 285).
	 */
	Vector2[] slots;
	Vector2 slotOffset = new Vector2(256, 124);

	{
		slots = new Vector2[] {
			new Vector2(693, 125),
			new Vector2(693, 267),
			new Vector2(693, 409)
		};
		// 转换为相对题目图片的坐标
		for (int i = 0; i < slots.length; i++) {
			slots[i].x -= slotOffset.x;
			slots[i].y -= slotOffset.y;
		}
	}

	@Override
	public String generateParams (String key) {
		ArgumentChecker.check(key);

		// The folder number decides which "<assetNo>/question" and "<assetNo>/answer_k" images are
		// loaded.
		int assetNo = ArrayUtil.randomInt(1, 6, true);
		List<Integer> choices = ListUtil.range(1, 3, true);
		ArrayUtil.shuffle(choices);

		Pinyin018State state = new Pinyin018State();
		state.choices = choices;
		state.assetNo = assetNo;

		return new Json().toJson(state, Pinyin018State.class);
	}

	@Override
	public void applyParams (String params) {
		Pinyin018State state = new Json().fromJson(Pinyin018State.class, params);
		this.choices = state.choices;
		this.assetNo = state.assetNo;

		// createTemplate reads this field, so applyParams must have run before the template is
		// built.
		this.questionAsset = new Asset(getGeneratorName(), assetNo + "/question");

		this.setupStaticQon();
	}

	@Override
	public DragMatchTemplate createTemplate () {
		DragMatchTemplate template = new DragMatchTemplate(this.qonFactory, -1);
		template.setDescription(getQonKey());

		List<Entity> choiceEntities = new ArrayList<Entity>();

		List<Entity> slotEntities = new ArrayList<Entity>();

		final String assetNamePrefix = getGeneratorName();

		// choiceEntities index i holds answer_(i+1) for use in the pairing below.
		for (int i = 0; i < answerCount; i++) {
			Asset answerAsset = new Asset(assetNamePrefix, assetNo + "/answer_" + (i + 1));
			choiceEntities.add(qonFactory.createSpriteFromTexture(answerAsset.texture));
		}

		// Unshuffled, so slot i is paired with choice i.
		List<Integer> slotEntityOrder = ListUtil.range(0, answerCount);

		for (int i = 0; i < answerCount; i++) {
			Entity slotEntity = qonFactory.createPlaceholder();
			slotEntity.setWidth(95);
			slotEntity.setHeight(193);
			// Unlike the slots, the background is added at the layout origin with no offset, so
			// the rebased slot coordinates are used directly.
			slotEntity.setProperty("layout_x", slots[i].x);
			slotEntity.setProperty("layout_y", slots[i].y);
			slotEntities.add(slotEntity);
		}

		template.setMatchEntities(choiceEntities, slotEntities, ListUtil.reorder(choiceEntities, slotEntityOrder));

		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.setMarginTop(30);
		template.dragPanel.addChild(mainLayout);

		AbsoluteLayout questionBgLayout = new AbsoluteLayout();
		mainLayout.addChild(questionBgLayout);
		Entity questionBackground = qonFactory.createSpriteFromTexture(questionAsset.texture);
		questionBgLayout.addChild(questionBackground);

		for (int i = 0; i < answerCount; i++) {
			questionBgLayout.addChild(slotEntities.get(i));
		}

		FrameLayout choiceFrameLayout = new FrameLayout();
		choiceFrameLayout.setGravity(17);
		choiceFrameLayout.setMarginTop(50);
		mainLayout.addChild(choiceFrameLayout);

		HorizontalLayout choiceHorizontalLayout = new HorizontalLayout();
		choiceHorizontalLayout.setGravity(17);
		choiceFrameLayout.addChild(choiceHorizontalLayout);

		// Shuffles only the order of the images in the tray; the answer pairing was set earlier
		// and is not affected.
		List<Integer> choiceOrder = ListUtil.range(0, answerCount);
		ArrayUtil.shuffle(choiceOrder);
		for (int i = 0; i < answerCount; i++) {
			int choiceIndex = choiceOrder.get(i);
			SpriteEntity choiceEntity = (SpriteEntity) choiceEntities.get(choiceIndex);
			choiceEntity.setMarginLeft(50);
			choiceEntity.setMarginRight(50);
			choiceHorizontalLayout.addChild(choiceEntity);
		}

		template.dragPanel.setGravity(17);

		return template;
	}

}
