/*
 * Builds a drag-jigsaw question. A description and a frame named by a random UUID, matching the
 * name given to the DragJigsawLayout, make up the view. setJigsawData reduces the source and
 * destination entities to name arrays and stores the caller's two-dimensional sequence as the
 * answer.
 */
package com.obmebex.lib.assessment.qon.template.drag;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.template.BaseTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragJigsawQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.drag.DragJigsawLayout;

import java.util.List;
import java.util.UUID;

public class DragJigsawTemplate extends BaseTemplate<DragJigsawQuestion, DragJigsawLayout> {
	// 请确保所有类，都要有这个TAG
	private static final String TAG = "DragJigsawTemplate";

	// 抽取Entity时使用
	public ContainerEntity dragPanel;

	public DragJigsawTemplate(QonFactory factory) {
		super(factory);

		String contentPanelName = UUID.randomUUID().toString();

		view = new DragJigsawLayout(null, contentPanelName);
		descriptionLayout = new DescriptionLayout(factory);
		view.addChild(descriptionLayout);

		dragPanel = new FrameLayout();
		dragPanel.setName(contentPanelName);

		view.addChild(dragPanel);

		validation = new DragJigsawQuestion();
	}

	/**
	 * 手动设置数据
	 * 
	 * @param sourceList 抽取物体实体
	 * @param dstList 容器实体
	 * @param rightList 正确的物体实体
	 * @param rightSequence 物体按照次顺序落在容器中
	 */
	public void setJigsawData(List<? extends Entity> sourceList, List<? extends Entity> dstList, List<? extends Entity> rightList,
			String[][] rightSequence) {
		// Names are read in list order, with one array per list; the lists need not be the same
		// length.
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
		// The sequence array is passed through as given; its shape is not checked against the
		// source or destination counts.
		validation.setAnswer(rightSequence);
	}
}
