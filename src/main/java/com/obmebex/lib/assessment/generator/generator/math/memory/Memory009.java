/*
 * Builds a pick-many question over seven leaf sprites and a frog animation placed in one frame.
 * generateParams samples a set of leaf indices and saves them as JSON; applyParams restores them
 * and calls setupStaticQon. createTemplate hands all seven leaves to the template as the pickable
 * set and the sampled ones as the highlight set, and binds the frame as the picking area.
 * createOpening is a tween opening whose view is that frame and whose argument is the frog's id,
 * both taken from fields createTemplate fills, so the template must be built first.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.opening.TweenQuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.layout.LayoutUtil;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Memory009 extends PickManyGenerator {
    /**
     * Leaf and frog assets are keyed by this fixed package name instead of getGeneratorName().
     */
    private final String assetPackage = "memory009";
    private final int itemCount = 7;
    private Asset leafAsset = new Asset(assetPackage, "leaf");
    private Asset frogAsset = new Asset(assetPackage, "frog");
    private String prompt = "圈出青蛙停留过的荷叶";
    private Vector2[] slotPositions;

    private List<Integer> selectedPositions;
    private String panelText;
    private String frogText;

    public Memory009() {
        super();

        Vector2[] basePositions = new Vector2[] {
                new Vector2(441.73f, 255.97f),

                new Vector2(760.73f, 255.97f),

                new Vector2(304.73f, 407.97f),

                new Vector2(594.73f, 407.97f),

                new Vector2(880.73f, 407.97f),

                new Vector2(441.73f, 578.97f),

                new Vector2(760.73f, 578.97f),
        };

        // Offsets are taken from this pivot; leaf 0 ends at (441.73 - 592.73, 255.97 - 417.47) =
        // (-151, -161.5), and the seven leaves lie in rows of two, three and two.
        Vector2 pivot = new Vector2(592.73f, 417.47f);
        slotPositions = new Vector2[itemCount];
        for (int i = 0; i < itemCount; i++) {
            slotPositions[i] = basePositions[i].cpy().sub(pivot.cpy());
        }
    }

    @Override
    public QuestionOpening createOpening() {
        TweenQuestionOpening opening = new TweenQuestionOpening();
        FormatResult formatResult = Formatter.format(getGeneratorName(), "listening");
        opening.setDescription(formatResult.getText());
        opening.setVoiceAssets(QonFactory.toVoicePaths(formatResult.getParts()));
        opening.setViewName(panelText);
        opening.setArguments(new String[] {frogText});
        return opening;
    }

    @Override
    public String generateParams(String params) {
        ArgumentChecker.check(params);

        // The count is 3 plus ArrayUtil.randomInt(3); createTemplate later matches the sampled
        // values against leaf index i.
        int selectedCount = 3 + ArrayUtil.randomInt(3);
        List<Integer> poolList = ListUtil.range(0, itemCount);
        List<Integer> selectedList = ListUtil.sample(poolList, selectedCount);

        SaveState saveState = new SaveState();
        saveState.positions = selectedList;
        return new Json().toJson(saveState, SaveState.class);
    }

    @Override
    public void applyParams(String params) {
        Json json = new Json();
        SaveState saveState = json.fromJson(SaveState.class, params);
        // Must be set before setupStaticQon; createTemplate tests every leaf index against it.
        selectedPositions = saveState.positions;

        setupStaticQon();
    }

    @Override
    public PickManyTemplate createTemplate() {
        PickManyTemplate template = new PickManyTemplate(qonFactory);
        template.setDescription(getQonKey());

        FrameLayout frameLayout = new FrameLayout();
        frameLayout.setGravity(17);
        frameLayout.setMarginTop(50);
        template.contentPanel.addChild(frameLayout);

        List<SpriteEntity> panelEntities = new ArrayList<>();
        List<SpriteEntity> highLightEntities = new ArrayList<>();
        // Leaves are created in slot order, so leaf i sits at slotPositions[i] and is highlighted
        // when i was sampled; createSpriteFromTexture yields a SpriteEntity, so the casts hold.
        for (int i = 0; i < itemCount; i++) {
            Entity entity = qonFactory.createSpriteFromTexture(leafAsset.atlas);
            entity.setGravity(17);
            LayoutUtil.setEntityVectorOffset(slotPositions[i], entity);

            if (selectedPositions.contains(i)) {
                highLightEntities.add((SpriteEntity) entity);
            }

            frameLayout.addChild(entity);
            panelEntities.add((SpriteEntity) entity);
        }

        // The frog animation is added after the leaves; its id becomes the opening's argument.
        Entity entity = qonFactory.createSpineAnimation(frogAsset.getSkeletonPath());
        entity.setGravity(17);
        frogText = entity.getId();
        frameLayout.addChild(entity);

        // All seven leaves are pickable, and the sampled subset goes in as the highlight list.
        template.applyEntities(panelEntities, highLightEntities);
        template.bindPickingPanel(frameLayout);

        // Read once the leaves and the frog are in the frame; createOpening uses this id as the
        // view name.
        panelText = frameLayout.getId();

        template.view.setFrameType(0);

        return template;
    }

    /**
     * Only the sampled leaf indices are saved.
     */
    public static class SaveState {
        List<Integer> positions;
    }

}
