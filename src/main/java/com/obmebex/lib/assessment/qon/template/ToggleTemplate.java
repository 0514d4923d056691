/*
 * Builds a toggle question. The constructor creates one random name per toggle panel plus one for
 * the content panel, hands them all to a ToggleLayout and creates an empty ToggleQuestion. Callers
 * then name their panel frames with assignPanelNames, register the toggle entities' names as the
 * question's keys with setToggleEntities, and pass button names to the view with setToggleButtons.
 */
package com.obmebex.lib.assessment.qon.template;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.type.ToggleQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.toggle.ToggleLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ToggleTemplate extends BaseTemplate<ToggleQuestion, ToggleLayout> {
	// 请确保所有类，都要有这个TAG
	private static final String TAG = "ToggleTemplate";

	public FrameLayout contentPanel;
	private String[] togglePanelNames;

	public ToggleTemplate(QonFactory factory, int quantity) {
		super(factory);
		String contentPanelName = UUID.randomUUID().toString();

		// One name per panel; assignPanelNames later copies these onto the caller's frames by
		// index.
		togglePanelNames = new String[quantity];

		for (int i = 0; i < quantity; i++) {
			togglePanelNames[i] = UUID.randomUUID().toString();
		}
		view = new ToggleLayout(contentPanelName, togglePanelNames);
		descriptionLayout = new DescriptionLayout(factory);
		view.addChild(descriptionLayout);

		contentPanel = new FrameLayout();
		contentPanel.setName(contentPanelName);
		contentPanel.setGravity(1);

		view.addChild(contentPanel);

		validation = new ToggleQuestion();
	}

	/**
	 * Keys follow argument order. An entity without a name receives a random one, which is written
	 * back onto it so the stored key and the entity still agree.
	 */
	public void setToggleEntities(Entity... entities) {
		String[] names = new String[entities.length];

		for (int i = 0; i < entities.length; i++) {
			if (entities[i].getName() != null) {
				names[i] = entities[i].getName();
			} else {
				names[i] = UUID.randomUUID().toString();
				entities[i].setName(names[i]);
			}
		}

		validation.setKeys(new ArrayList<String>(Arrays
				.asList(names)));
	}

	public void addToggleEntities(List<? extends Entity> entities) {
		setToggleEntities(entities.toArray(new Entity[0]));
	}

	public void assignPanelNamesFromList(List<FrameLayout> panels) {
		assignPanelNames(panels.toArray(new FrameLayout[0]));
	}

	/**
	 * Frame i takes name i, so no more than quantity frames may be passed; passing fewer leaves
	 * the remaining names unassigned.
	 */
	public void assignPanelNames(FrameLayout... entities) {
		for (int i = 0; i < entities.length; i++) {
			entities[i].setName(togglePanelNames[i]);
		}
	}

	public void setToggleButtons(ButtonEntity... entities) {
		setToggleButtonNames(Arrays.asList(entities));
	}

	/**
	 * Reads the names exactly as they are, null included; unlike setToggleEntities, no name is
	 * generated here.
	 */
	public void setToggleButtonNames(List<? extends Entity> entities) {
		int index = entities.size();
		String[] buttonNames = new String[index];

		for (int i = 0; i < index; i++) {
			buttonNames[i] = entities.get(i).getName();
		}

		view.setButtonNames(buttonNames);
	}
}
