/*
 * Builds a drag-to-classify question. The constructor adds a description and a frame named with a
 * random UUID, the same name given to the DragClassifyLayout, and creates an empty question.
 * setClassifyData then turns the source and container entities into arrays of names and stores a
 * copy of the entity-to-container map as the answer.
 */
package com.obmebex.lib.assessment.qon.template.drag;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.template.BaseTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragClassifyQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.drag.DragClassifyLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DragClassifyTemplate extends BaseTemplate<DragClassifyQuestion, DragClassifyLayout> {

	// 请确保所有类，都要有这个TAG
	private static final String TAG = "DragClassifyTemplate";

	// 抽取Entity时使用
	public ContainerEntity dragPanel;

	public DragClassifyTemplate(QonFactory factory) {
		super(factory);

		String contentPanelName = UUID.randomUUID().toString();

		view = new DragClassifyLayout(null, contentPanelName);
		descriptionLayout = new DescriptionLayout(factory);
		view.addChild(descriptionLayout);

		dragPanel = new FrameLayout();
		// Uses the same string passed to the layout above; that shared name is the only link
		// between the layout and this panel.
		dragPanel.setName(contentPanelName);

		view.addChild(dragPanel);

		validation = new DragClassifyQuestion();
	}

	/**
	 * 手动设置数据
	 * 
	 * @param sourceList 抽取物体实体
	 * @param dstList 容器实体
	 * @param rightList 正确的物体实体
	 * @param entityContainerMap 正确物体与容器的对应关系
	 */
	public void setClassifyData(List<? extends Entity> sourceList,
			List<? extends Entity> dstList, List<? extends Entity> rightList,
			Map<String, String> entityContainerMap) {
		// Each array follows the order of its list, and the three sizes are independent of one
		// another; empty lists give empty arrays.
		String[] source = new String[sourceList.size()];
		String[] destination = new String[dstList.size()];
		String[] right = new String[rightList.size()];

		for (int i = 0; i < right.length; i++) {
			right[i] = rightList.get(i).getName();
		}

		for (int i = 0; i < source.length; i++) {
			source[i] = sourceList.get(i).getName();
		}

		for (int i = 0; i < destination.length; i++) {
			destination[i] = dstList.get(i).getName();
		}

		validation.setSources(source);
		validation.setDestinations(destination);

		// The map is copied into a new HashMap, so later changes the caller makes to
		// entityContainerMap do not reach the stored answer.
		validation.setAnswer(new HashMap<>(entityContainerMap));
	}
}
