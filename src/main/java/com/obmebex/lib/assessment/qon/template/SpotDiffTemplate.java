/*
 * Builds a spot-the-difference question on the picking template. setSpotDiffData reduces the left,
 * right and answer entity lists to their names and stores them in a SpotDiffQuestion.
 * setPickingPanel installs the panel the player picks from.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.template.pick.PickBaseTemplate;
import com.obmebex.lib.assessment.qon.type.SpotDiffQuestion;

import java.util.ArrayList;
import java.util.List;

public class SpotDiffTemplate extends PickBaseTemplate<SpotDiffQuestion> {

	// 请确保所有类，都要有这个TAG
	private static final String TAG = "SpotDiffTemplate";

	public SpotDiffTemplate(QonFactory factory) {
		super(factory);
		validation = new SpotDiffQuestion();
	}

	/**
	 * Each list is converted on its own and keeps its own order. Sizes are not compared, and an
	 * empty list gives an empty name list.
	 */
	public void setSpotDiffData(List<? extends Entity> left_list,
			List<? extends Entity> right_list, List<? extends Entity> answer_list) {
		List<String> left_name_list = new ArrayList<String>();
		List<String> right_name_list = new ArrayList<String>();
		List<String> answer_name_list = new ArrayList<String>();

		for (int i = 0; i < left_list.size(); i++) {
			left_name_list.add(left_list.get(i).getName());
		}

		for (int i = 0; i < right_list.size(); i++) {
			right_name_list.add(right_list.get(i).getName());
		}

		for (int i = 0; i < answer_list.size(); i++) {
			answer_name_list.add(answer_list.get(i).getName());
		}

		validation.setAnswer(answer_name_list);

		validation.setLeft(left_name_list);
		validation.setRight(right_name_list);

	}

	/**
	 * Overwrites any name the given panel had with the inherited pickingPanelName, so the panel
	 * carries the name the base template holds.
	 */
	public void setPickingPanel(ContainerEntity pickingPanel) {
		this.pickingPanel = pickingPanel;
		this.pickingPanel.setName(pickingPanelName);
	}

}
