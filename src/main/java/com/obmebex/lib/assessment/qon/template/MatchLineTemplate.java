/*
 * Builds a match-line question. The constructor puts a description and a named content panel into
 * the view, picks one of three panel arrangements for the items, and creates an empty
 * MatchLineQuestion. Callers then put entities into the source and destination panels with the add
 * methods and record the answer with setMatchPairs, which stores entity names rather than the
 * entities themselves. The content panel is tied to the layout only by a random UUID string that
 * is given to both.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.MatchLineQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.MatchLineLayout;

import app.entity.util.Log2;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MatchLineTemplate extends BaseTemplate<MatchLineQuestion, MatchLineLayout> {
	private static final String TAG = "MatchLineTemplate";

	public static final int LAYOUT_VERTICAL = 1;
	public static final int LAYOUT_HORIZONTAL = 2;
	public static final int LAYOUT_FRAME = 3;

	public ContainerEntity matchPanel;
	public ContainerEntity srcPanel;
	public ContainerEntity dstPanel;

	private Entity[] srcEntitySet;
	private Entity[] destEntitySet;

	public MatchLineTemplate(QonFactory factory, int quantity, int orientation) {
		super(factory);

		// A fresh random name for each template keeps one template's content panel apart from
		// another's; the layout receives the same string that is set as the panel's name below.
		String contentPanelName = UUID.randomUUID().toString();

		view = new MatchLineLayout(null, contentPanelName);
		descriptionLayout = new DescriptionLayout(factory);
		view.addChild(descriptionLayout);

		FrameLayout contentPanel = new FrameLayout();
		contentPanel.setName(contentPanelName);
		contentPanel.setGravity(17);

		view.addChild(contentPanel);

		// Both arrays are sized to quantity, and setMatchPairs uses their lengths as the expected
		// number of pairs.
		srcEntitySet = new Entity[quantity];
		destEntitySet = new Entity[quantity];

		// Horizontal puts two vertical columns side by side, and vertical stacks two rows. Any
		// other value, including LAYOUT_FRAME, gives a bare frame and leaves srcPanel and dstPanel
		// null, so the add methods need one of the first two orientations.
		switch (orientation) {
			case LAYOUT_HORIZONTAL:
				matchPanel = new HorizontalLayout();

				srcPanel = new VerticalLayout();
				dstPanel = new VerticalLayout();

				srcPanel.setGravity(1);
				srcPanel.setMarginRight(100);
				matchPanel.addChild(srcPanel);

				dstPanel.setGravity(1);
				matchPanel.addChild(dstPanel);
				break;
			case LAYOUT_VERTICAL:
				matchPanel = new VerticalLayout();

				srcPanel = new HorizontalLayout();
				dstPanel = new HorizontalLayout();

				srcPanel.setGravity(1);
				srcPanel.setMarginBottom(60);
				matchPanel.addChild(srcPanel);

				dstPanel.setGravity(1);
				matchPanel.addChild(dstPanel);
				break;
			case LAYOUT_FRAME:
			default:
				matchPanel = new FrameLayout();
				matchPanel.setGravity(3);
				break;
		}

		contentPanel.addChild(matchPanel);
		validation = new MatchLineQuestion();
	}

	/**
	 * Pairs by position, so src.get(i) matches dst.get(i). Both lists must have exactly quantity
	 * items; otherwise an error is logged and the question is left unchanged. Example: with
	 * quantity 3, lists of 3 and 2 items return early.
	 */
	public void setMatchPairs(List<? extends Entity> src, List<? extends Entity> dst) {
		if (srcEntitySet.length != src.size()
				|| destEntitySet.length != dst.size()) {
			Log2.error(TAG, "number of pairs is not correct");
			return;
		}

		String[] src_names = new String[src.size()];
		// Sized from src, which equals the size of dst once the check above has passed.
		String[] dst_names = new String[src.size()];
		HashMap<String, String> answerMap = new HashMap<String, String>();


		for (int i = 0; i < src_names.length; i++) {
			src_names[i] = src.get(i).getName();
			dst_names[i] = dst.get(i).getName();

			// Keyed by source name, so if two sources share a name only the later destination is
			// kept.
			answerMap.put(src_names[i], dst_names[i]);
		}

		validation.setAnswer(answerMap);
		validation.setSrc(src_names);
		validation.setDst(dst_names);
	}

	public void addAllToSrcPanel(List<? extends Entity> src) {
		addToSrcPanel(src.toArray(new Entity[0]));
	}

	/**
	 * Needs srcPanel to exist, which means the horizontal or vertical orientation. Each entity
	 * gets the same gravity and is appended in argument order.
	 */
	public void addToSrcPanel(Entity... entity) {
		for (int i = 0; i < entity.length; i++) {
			entity[i].setGravity(17);
			srcPanel.addChild(entity[i]);
		}
	}

	public void addAllToDstPanel(List<? extends Entity> dst) {
		addToDstPanel(dst.toArray(new Entity[0]));
	}

	/**
	 * Same as addToSrcPanel but targets dstPanel, which is also null in the frame arrangement.
	 */
	public void addToDstPanel(Entity... entity) {
		for (int i = 0; i < entity.length; i++) {
			entity[i].setGravity(17);
			dstPanel.addChild(entity[i]);
		}
	}
}
