/*
 * Builds a pick-one question: a route of direction-and-count steps is shown beside a board with
 * four hole placeholders, and the hole whose key equals the drawn animal is the answer.
 * generateParams draws an animal, takes one of its routes from readOptions and serializes both as
 * PickState JSON. applyParams reads that JSON back into currentAnimal and currentStep, which
 * createTemplate then uses. createTemplate parses the route with extractOptions into one
 * direction-sprite-and-count row per step. It places a placeholder over each hole rectangle on the
 * panel image and hands the placeholders to the template with the answer's placeholder first.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.observation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.resource.Resource;
import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 行为观察：根据行走的方向和步数，在画板上选出对应的动物
 * </pre>
 */
public class Observation020 extends PickOneGenerator {
    /**
     * Set by applyParams from the deserialized state, then compared against the holeRects keys in
     * createTemplate to find the answer hole.
     */
    private String currentAnimal; // 题型参数

    private final String longLabel = "long";
    private final String shortLabel = "short";
    /**
     * Backdrop texture, added to the icon panel before the hole placeholders so they are layered
     * over it.
     */
    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");

    /**
     * Comma-separated direction_count list such as "right_2,down_2,left_1", produced by
     * readOptions and parsed by extractOptions.
     */
    private String currentStep; // 脚印的步态信息

    /**
     * Every name here is also a key of holeRects and of the readOptions dictionary, so whichever
     * one generateParams draws has both a hole and at least one route.
     */
    private final String[] animals = {"lion", "pig", "rabbit", "fox"};

    /**
     * Hole rectangles in the same coordinate space as boardRect; each is 121 square and is passed
     * with boardRect to LayoutUtil.applyLayout to position its placeholder.
     */
    private Map<String, Rectangle> holeRects = new HashMap<>();

    // 画板区
    private Rectangle boardRect = new Rectangle(419, 95, 618, 530);

    public Observation020() {
        holeRects.put("lion", new Rectangle(546, 377, 121, 121));
        holeRects.put("fox", new Rectangle(791, 499, 121, 121));
        holeRects.put("pig", new Rectangle(913, 377, 121, 121));
        holeRects.put("rabbit", new Rectangle(913, 131, 121, 121));
    }

    /**
     * Splits on commas, then each item on underscores: "down_3,right_1,up_1" becomes Step(down,3),
     * Step(right,1), Step(up,1). An item without an underscore throws
     * ArrayIndexOutOfBoundsException, and a non-numeric count throws NumberFormatException.
     */
    private List<Step> extractOptions(String p) {
        List<Step> result = new ArrayList<>();
        String[] splitPS = p.split(",");
        for (int i = 0; i < splitPS.length; i++) {
            String[] item = splitPS[i].split("_");
            Step step = new Step(item[0], Integer.parseInt(item[1]));
            result.add(step);
        }

        return result;
    }

    @Override
    public String generateParams(String args) {
        ArgumentChecker.check(args);

        // The answer animal is drawn first, and only then one of that animal's routes, so the
        // route always belongs to the answer.
        String animal = ArrayUtil.randomElement(this.animals);
        String ps = readOptions(animal);

        PickState ps2 = new PickState();
        ps2.animal = animal;
        ps2.step = ps;

        // Only the animal and the route string are serialized; applyParams restores them so the
        // same question can be rebuilt from this JSON.
        String pickParams = new Json().toJson(ps2, PickState.class);

        return pickParams;
    }

    @Override
    public void applyParams(String pickParams) {
        Json j = new Json();
        PickState ps = j.fromJson(PickState.class, pickParams);

        currentAnimal = ps.animal;
        currentStep = ps.step;

        // The fields must be restored before createTemplate runs, because it reads both
        // currentStep and currentAnimal.
        setupStaticQon(new Resource[0]);
    }

    @Override
    public PickOneTemplate createTemplate() {
        PickOneTemplate tmpl = new PickOneTemplate(qonFactory);
        tmpl.setDescription(getQonKey());

        HorizontalLayout topDock = new HorizontalLayout();
        topDock.setLayoutGravity(17);
        tmpl.contentPanel.addChild(topDock);
        {
            VerticalLayout stepPanel = new VerticalLayout();
            stepPanel.setLayoutGravity(17);
            stepPanel.setMarginRight(30);
            topDock.addChild(stepPanel);
            {
                // One row per Step, in route order: a direction sprite, then the count followed by
                // 步, e.g. Step(down,3) shows the down texture and "3步".
                List<Step> tmpPs = extractOptions(currentStep);
                for (int i = 0; i < tmpPs.size(); i++) {
                    Step s = tmpPs.get(i);
                    String dir = s.direction;
                    int length = s.length;

                    HorizontalLayout horz = new HorizontalLayout();
                    horz.setLayoutGravity(17);
                    horz.setMarginTop(30);
                    stepPanel.addChild(horz);
                    {
                        // The direction string itself is the asset name, so every direction used
                        // in readOptions needs a texture of that name in this generator's group.
                        Entity dirEnt = qonFactory.createSpriteFromTexture(new Asset(getGeneratorName(), dir).texture);
                        dirEnt.setLayoutGravity(17);
                        dirEnt.setMarginRight(30);
                        horz.addChild(dirEnt);

                        Entity label = qonFactory.createText(length + "步", 60, Color.BLACK, "shared/font/source_han_sans_regular.ttf");
                        label.setLayoutGravity(17);
                        horz.addChild(label);
                    }
                }
            }

            AbsoluteLayout iconPanel = new AbsoluteLayout();
            iconPanel.setLayoutGravity(17);
            topDock.addChild(iconPanel);
            {
                iconPanel.addChild(qonFactory.createSpriteFromTexture(panelAsset.texture));

                List<PlaceholderEntity> holePlaceList = new ArrayList<>();
                PlaceholderEntity answerPlace = null;
                List<PlaceholderEntity> placesExceptAnswer = new ArrayList<>();

                List<Entity> answers = new ArrayList<>();
                // HashMap iteration order is not the insertion order, so the answer is picked out
                // by key rather than by position.
                for (Map.Entry<String, Rectangle> kv : holeRects.entrySet()) {
                    String key = kv.getKey();
                    Rectangle r = kv.getValue();

                    PlaceholderEntity place = qonFactory.createPlaceholder();
                    LayoutUtil.applyLayout(r, boardRect, place);

                    if (key.equals(currentAnimal)) {
                        answerPlace = place;
                    } else {
                        placesExceptAnswer.add(place);
                    }
                }
                // 正确答案的位置放在第一个
                holePlaceList.add(answerPlace);
                holePlaceList.addAll(placesExceptAnswer);

                // Placeholders are added after the panel sprite so they sit above it in the
                // absolute layout.
                for (PlaceholderEntity place : holePlaceList) {
                    iconPanel.addChild(place);
                }

                // applyEntities receives the answer at index 0, followed by the three other holes
                // in map iteration order.
                tmpl.applyEntities(holePlaceList);
                tmpl.bindPickingPanel(iconPanel);
            }

            tmpl.view.setVisibility(0);
        }

        return tmpl;
    }

    private String readOptions(String animal) {
        Map<String, List<String>> dict = new HashMap<>();
        dict.put("lion", Arrays.asList(new String[]{
                "down_3,right_1,up_1",
                "right_2,down_2,left_1",
                "right_3,down_2,left_2",
        }));
        dict.put("rabbit", Arrays.asList(new String[]{
                "down_1,right_4,up_1",
        }));
        dict.put("pig", Arrays.asList(new String[]{
                "right_2,down_2,right_2",
                "right_3,down_2,right_1",
        }));
        dict.put("fox", Arrays.asList(new String[]{
                "right_2,down_3,right_1",
        }));

        List<String> ops = dict.get(animal);
        String ps = ArrayUtil.randomElement(ops);

        return ps;
    }

    private static class Step {
        String direction; // 脚步行走的方向
        int length; // 脚步的对应的步长

        public Step(String dir, int len) {
            this.direction = dir;
            this.length = len;
        }
    }

    public static class PickState {
        String animal;
        String step; // 脚步步长信息
    }
}
