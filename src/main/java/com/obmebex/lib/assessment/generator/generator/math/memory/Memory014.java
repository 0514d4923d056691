/*
 * Builds a listening question about a story: the opening plays an intro and then the chosen
 * story's audio, and the choices are four object pictures. generateParams picks a story and
 * randomly decides whether the target is the one object that appeared in it or the one that did
 * not. It fills the other three choices from the opposite group. The flag chooses the question
 * through setupQon, and createTemplate builds the picture choices and sets layoutId, which
 * createOpening passes as its view name.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.core.util.check.ArgumentChecker;
import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Memory014 extends ChoiceCircleGenerator {

	// region Constants
	private final String trueKey = "true";
	private final String falseKey = "false";
	private final int choiceCount = 4;
	private final int objectCount = 4;
	/**
	 * Each row lists the four objects of one story; the names in every row are distinct, and all
	 * rows together hold 13 unique names.
	 */
	private final String[][] storyObjects = {
			{ "carrot", "apple", "rabbit", "cat" },
			{ "dog", "bone", "bee", "peach" },
			{ "rabbit", "drum", "schoolbag", "cat" },
			{ "rabbit", "squirrel", "ball", "car" }, };
	// endregion

	private int storyIndex;
	private String[] objects;
	private String layoutId;

	@Override
	public QuestionOpening createOpening() {
		ListeningQuestionOpening opening = new ListeningQuestionOpening();
		FormatResult intro = Formatter.format(getGeneratorName(),"listening");
		FormatResult s = Formatter.format(getGeneratorName(),"story_" + CharSupport.fromIndex(this.storyIndex));
		opening.setVoiceAssets(QonFactory.toVoicePaths(intro.getParts()));
		opening.setDescription(intro.getText());
		opening.setListeningAssets(QonFactory.toVoicePaths(s.getParts()));
		opening.setViewName(layoutId);
		return opening;
	}

	@Override
	public String generateParams(String data) {
		// A 'story' value in data overrides the random pick; it must lie within the rows of
		// storyObjects, or the lookup below throws ArrayIndexOutOfBoundsException.
		int sidx = ArgumentChecker.check(data).getInt("story", ArrayUtil.randomInt(storyObjects.length));
		String[] sobj = storyObjects[sidx];
		// Names that appear in several stories, such as rabbit and cat, collapse to one entry in
		// the set.
		Set<String> set = new HashSet<String>(Arrays.asList(ArrayUtil.flatten(storyObjects)));
		List<String> diffList = new ArrayList<String>(set);
		// Samples the set size minus four names while excluding the story's own; with 13 unique
		// names and four per story that is 9, so otherObj holds every name absent from the chosen
		// story.
		List<String> diffList2 = ListUtil.sample(diffList, diffList.size() - sobj.length, Arrays.asList(sobj));
		String[] otherObj = diffList2.toArray(new String[0]);
		boolean findExist = ArrayUtil.randomBoolean();
		List<String> fList = new ArrayList<String>();
		// The target is always added first: one story object among three absent ones, or one
		// absent object among three story objects, which needs objectCount - 1 to be at most the
		// four objects a story has.
		if (findExist) {
			// 找故事里出现过的
			fList.add(ArrayUtil.randomElement(sobj));
			fList.addAll(ListUtil.sample(Arrays.asList(otherObj), objectCount - 1));
		} else {
			// 找故事里没有出现过的
			fList.add(ArrayUtil.randomElement(otherObj));
			fList.addAll(ListUtil.sample(Arrays.asList(sobj), objectCount - 1));
		}
		ObjectStoryState d = new ObjectStoryState();
		d.story = sidx;
		d.objects = fList.toArray(new String[0]);
		d.findExist = findExist;
		return new Json().toJson(d, ObjectStoryState.class);
	}

	@Override
	public void applyParams(String data) {
		ObjectStoryState jd = new Json().fromJson(ObjectStoryState.class, data);
		this.objects = jd.objects;
		this.storyIndex = jd.story;
		setupQon(jd.findExist ? trueKey : falseKey);
	}

	@Override
	public ChoiceCircleTemplate createTemplate() {
		ChoiceCircleTemplate template = new ChoiceCircleTemplate(qonFactory, choiceCount, 3);
		template.setDescription(getQonKey());

		FrameLayout contentPanel = new FrameLayout();
		layoutId = UUID.randomUUID().toString();
		contentPanel.setGravity(17);
		contentPanel.setId(layoutId);
		template.contentPanel.addChild(contentPanel);
		List<Entity> choiceDrawables = new ArrayList<Entity>();
		// One picture per name in stored order, so the target stays at index 0 of the list given
		// to setChoices.
		for(String r : objects) {
			Asset ca = new Asset(getGeneratorName(), r);
			Entity e = qonFactory.createSpriteFromTexture(ca.texture);
			e.setGravity(17);
			choiceDrawables.add(e);
		}
		template.setChoices(choiceDrawables);

		return template;
	}

	/**
	 * JSON params: the story index, the four choice names with the target first, and which
	 * question variant was drawn.
	 */
	public static class ObjectStoryState {
		int story;
		String[] objects; //选项
		boolean findExist;  //有or 无
	}
}
