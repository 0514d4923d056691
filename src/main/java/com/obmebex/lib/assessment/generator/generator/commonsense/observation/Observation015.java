/*
 * Builds a spot-the-difference question with three differing regions between a left and a right
 * image. generateParams stores only a random image set number. applyParams turns that number into
 * the frame and region rectangles through loadLayout, then calls setupStaticQon. createTemplate
 * makes placeholder entities over every region on both images, positioned relative to the frame,
 * and passes the left list, right list and difference list to the template. The fields that
 * loadLayout fills must be set before createTemplate runs.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.SpotDiffGenerator;
import com.obmebex.lib.assessment.qon.template.SpotDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 细致观察-三处不同
 */
public class Observation015 extends SpotDiffGenerator {

	public static class Observation015Payload {
		int assetNo;
	}

	/**
	 * Used both as the number of image sets drawn in generateParams and as the difference count;
	 * loadLayout defines sets 1 to 3 with three difference rectangles each.
	 */
	private final int spotCount = 3;

	private int assetNo;

	/**
	 * frame gives the image origin in the coordinates of the rectangles below; every placeholder
	 * offset subtracts its x and y.
	 */
	private Rectangle frame;
	private Rectangle[] diffRects;
	private Rectangle[] sameRects;

	/**
	 * The backdrop is added before the spots, so in the layout's child order the image comes first
	 * and the placeholders follow it.
	 */
	private AbsoluteLayout buildLayout(List<? extends Entity> spots, SpriteEntity backdrop) {
		AbsoluteLayout layout = new AbsoluteLayout();
		layout.setGravity(17);

		layout.addChild(backdrop);

		for (Entity spot : spots) {
			layout.addChild(spot);
		}

		return layout;
	}

	@Override
	public String generateParams(String params) {
		ArgumentChecker.check(params);

		// loadLayout and the image names number their sets from 1, hence the +1.
		int assetNo = ArrayUtil.randomInt(spotCount) + 1;

		Observation015Payload payload = new Observation015Payload();
		payload.assetNo = assetNo;

		return new Json().toJson(payload, Observation015Payload.class);
	}

	@Override
	public void applyParams(String paramString) {
		Observation015Payload payload = new Json().fromJson(Observation015Payload.class, paramString);
		this.assetNo = payload.assetNo;

		// Fills frame, diffRects and sameRects; a number other than 1, 2 or 3 leaves them as they
		// were.
		this.loadLayout(assetNo);

		setupStaticQon();
	}

	@Override
	public SpotDiffTemplate createTemplate() {
		SpotDiffTemplate qon = new SpotDiffTemplate(qonFactory);

		qon.setDescription(this.getQonKey());

		List<Entity> leftSpots = new ArrayList<>();
		List<Entity> rightSpots = new ArrayList<>();
		List<Entity> diffSpots = new ArrayList<>();

		// Each difference gets one placeholder per image at the same offset. For set 1, the first
		// rectangle (440, 181, 71, 90) minus the frame origin (137, 128) gives layout_x 303 and
		// layout_y 53, with a 71 by 90 size.
		for (Rectangle diffRect : this.diffRects) {
			PlaceholderEntity entity = qonFactory.createPlaceholder();
			entity.setWidth((int) diffRect.width);
			entity.setHeight((int) diffRect.height);
			entity.setProperty("layout_x", diffRect.x - this.frame.x);
			entity.setProperty("layout_y", diffRect.y - this.frame.y);
			leftSpots.add(entity);
			// The left placeholder is the same object in leftSpots and diffSpots, so the
			// difference list refers to left-image entities, not right-image ones.
			diffSpots.add(entity);

			PlaceholderEntity rightEntity = qonFactory.createPlaceholder();
			rightEntity.setWidth((int) diffRect.width);
			rightEntity.setHeight((int) diffRect.height);
			rightEntity.setProperty("layout_x", diffRect.x - this.frame.x);
			rightEntity.setProperty("layout_y", diffRect.y - this.frame.y);
			rightSpots.add(rightEntity);
		}

		// Unchanged regions get placeholders on both images but never enter diffSpots. Differences
		// are added first, so index i of leftSpots and rightSpots describes the same rectangle,
		// and the first three indices are the differences.
		for (Rectangle sameRect : this.sameRects) {
			PlaceholderEntity entity = qonFactory.createPlaceholder();
			entity.setWidth((int) sameRect.width);
			entity.setHeight((int) sameRect.height);
			entity.setProperty("layout_x", sameRect.x - this.frame.x);
			entity.setProperty("layout_y", sameRect.y - this.frame.y);
			leftSpots.add(entity);
			PlaceholderEntity rightEntity = qonFactory.createPlaceholder();
			rightEntity.setWidth((int) sameRect.width);
			rightEntity.setHeight((int) sameRect.height);
			rightEntity.setProperty("layout_x", sameRect.x - this.frame.x);
			rightEntity.setProperty("layout_y", sameRect.y - this.frame.y);
			rightSpots.add(rightEntity);
		}

		HorizontalLayout pickingPanel = new HorizontalLayout();
		pickingPanel.setGravity(17);
		qon.contentPanel.addChild(pickingPanel);

		// Image names come from the set number; set 2 loads "left_2" and "right_2".
		Asset leftAsset = new Asset(this.getGeneratorName(), "left_" + this.assetNo);
		SpriteEntity leftBackdrop = qonFactory.createSpriteFromTexture(leftAsset.texture);

		Asset rightAsset = new Asset(this.getGeneratorName(), "right_" + this.assetNo);
		SpriteEntity rightBackdrop = qonFactory.createSpriteFromTexture(rightAsset.texture);

		AbsoluteLayout leftPicking = buildLayout(leftSpots, leftBackdrop);
		leftPicking.setGravity(17);
		pickingPanel.addChild(leftPicking);

		AbsoluteLayout rightPicking = buildLayout(rightSpots, rightBackdrop);
		// Only the right image gets a left margin, which puts space between the two images in the
		// horizontal panel.
		rightPicking.setMarginLeft(30.0f);
		rightPicking.setGravity(17);
		pickingPanel.addChild(rightPicking);

		qon.setSpotDiffData(leftSpots, rightSpots, diffSpots);
		qon.setPickingPanel(pickingPanel);
		qon.view.setPadding(0);

		return qon;
	}

	private void loadLayout(int assetNo) {
		if (assetNo == 1) {
			frame = new Rectangle(137, 128, 927, 509);
			diffRects = new Rectangle[] {
				new Rectangle(440, 181, 71, 90),
				new Rectangle(457, 361, 74, 117),
				new Rectangle(188, 509, 63, 83)
			};

			sameRects = new Rectangle[] {
				new Rectangle(178, 180, 71, 90),
				new Rectangle(260, 185, 71, 90),
				new Rectangle(350, 187, 71, 90),
				new Rectangle(162, 341, 59, 153),
				new Rectangle(263, 316, 173, 184),
				new Rectangle(256, 522, 116, 94),
				new Rectangle(423, 550, 100, 69)
			};
		} else if (assetNo == 2) {
			frame = new Rectangle(137, 128, 927, 509);
			diffRects = new Rectangle[] {
				new Rectangle(417, 528, 93, 77),
				new Rectangle(139, 127, 61, 126),
				new Rectangle(332, 462, 50, 49)
			};

			sameRects = new Rectangle[] {
				new Rectangle(170, 350, 92, 84),
				new Rectangle(293, 376, 99, 57),
				new Rectangle(411, 325, 73, 52),
				new Rectangle(495, 289, 33, 83),
				new Rectangle(237, 466, 85, 50),
				new Rectangle(450, 410, 72, 97),
				new Rectangle(329, 584, 77, 30)
			};
		} else if (assetNo == 3) {
			frame = new Rectangle(137, 128, 927, 509);
			diffRects = new Rectangle[] {
				new Rectangle(212, 140, 71, 64),
				new Rectangle(301, 550, 77, 73),
				new Rectangle(316, 292, 72, 57)
			};

			sameRects = new Rectangle[] {
				new Rectangle(161, 418, 94, 108),
				new Rectangle(393, 462, 155, 126),
				new Rectangle(280, 213, 57, 28)
			};
		}
	}
}
