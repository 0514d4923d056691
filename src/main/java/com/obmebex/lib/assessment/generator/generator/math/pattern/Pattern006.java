/*
 * Builds a toggle question on a three-by-three grid of pictures. Each row shows an A-family
 * picture, a B-family picture and the two overlaid, with the column order set by the variant. The
 * last cell of the bottom row is a button over a stack of four candidate overlays. generateParams
 * picks a variant and a picture family, samples three pictures from each half of that family,
 * builds the correct pair for the missing cell plus distractor pairs, and serializes it all as a
 * Pattern006Data. applyParams loads that JSON into fields, and createTemplate lays out the grid
 * from them, so applyParams has to run first.
 */
package com.obmebex.lib.assessment.generator.generator.math.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.TableRow;
import com.obmebex.lib.assessment.generator.generator.base.ToggleGenerator;
import com.obmebex.lib.assessment.qon.template.ToggleTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.AssetArrays;
import app.layout.LayoutUtil;
import app.assessment.sort.FirstFixedSorter;
import app.sequence.ListChains;
import app.tuple.Pair;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pattern006 extends ToggleGenerator {
    /**
     * The number of choice layouts createChoiceGrid stacks; choicePairs must hold at least this
     * many pairs, or the loop there runs past the end of the list.
     */
    private final int tileCount = 4;
    /**
     * createTemplate indexes setAAssets and setBAssets by row, so both need at least rowCount
     * entries; generateParams samples exactly three from each.
     */
    private final int rowCount = 3;
    private final int columnCount = 3;

    /**
     * These three names are the accepted values of the variantType argument and, being constants,
     * serve as case labels in the switches.
     */
    private final String leftName = "left";
    private final String middleName = "middle";
    private final String rightName = "right";

    private final int paddingValue = 10;
    private String variantType;
    private final String instructionText = "根据下面图片的规律，找出问号应该对应的图片。";
    private Asset[] setAAssets;
    private Asset[] setBAssets;

    private List<Pair<Asset, Asset>> choicePairs;
    /**
     * Set by createChoiceGrid to the layout drawn for choicePairs[0], which is the correct pair,
     * and passed to the template as the toggle entity.
     */
    private Entity firstChoice;
    private final String[] variantNames = new String[]{leftName, middleName, rightName};

    /**
     * Each family has an A half and a B half; square has 3 and 7 pictures, circle 3 and 3, block 4
     * and 4, so each half has the 3 that generateParams samples.
     */
    private final Asset[] squareSetA = new Asset[]{
            new Asset(getGeneratorName(), "square/a1"),
            new Asset(getGeneratorName(), "square/a2"),
            new Asset(getGeneratorName(), "square/a3")
    };
    private final Asset[] squareSetB = new Asset[]{
            new Asset(getGeneratorName(), "square/b1"),
            new Asset(getGeneratorName(), "square/b2"),
            new Asset(getGeneratorName(), "square/b3"),
            new Asset(getGeneratorName(), "square/b4"),
            new Asset(getGeneratorName(), "square/b5"),
            new Asset(getGeneratorName(), "square/b6"),
            new Asset(getGeneratorName(), "square/b7")
    };

    private final Asset[] circleSetA = new Asset[]{
            new Asset(getGeneratorName(), "circle/a1"),
            new Asset(getGeneratorName(), "circle/a2"),
            new Asset(getGeneratorName(), "circle/a3")
    };
    private final Asset[] circleSetB = new Asset[]{
            new Asset(getGeneratorName(), "circle/b1"),
            new Asset(getGeneratorName(), "circle/b2"),
            new Asset(getGeneratorName(), "circle/b3")
    };

    private final Asset[] blockSetA = new Asset[]{
            new Asset(getGeneratorName(), "block/a1"),
            new Asset(getGeneratorName(), "block/a2"),
            new Asset(getGeneratorName(), "block/a3"),
            new Asset(getGeneratorName(), "block/a4")
    };
    private final Asset[] blockSetB = new Asset[]{
            new Asset(getGeneratorName(), "block/b1"),
            new Asset(getGeneratorName(), "block/b2"),
            new Asset(getGeneratorName(), "block/b3"),
            new Asset(getGeneratorName(), "block/b4")
    };

    /**
     * The two group arrays are index-aligned: one random groupIndex selects both halves of the
     * same family, so the families must stay in the same order in both.
     */
    private final Asset[][] setAGroups = new Asset[][]{
            squareSetA, circleSetA, blockSetA
    };
    private final Asset[][] setBGroups = new Asset[][]{
            squareSetB, circleSetB, blockSetB
    };

    private final Asset panelAsset = new Asset(getGeneratorName(), "panel");
    private final Asset interrogationAsset = new Asset(getGeneratorName(), "interrogation");
    /**
     * Passed as the x and y arguments to alignEntityInThreeColumns for each of the nine cells.
     */
    private final Vector2 offsetVector = new Vector2(122, 150);

    @Deprecated
    private TableLayout createTable() {
        TableLayout gridLayout = new TableLayout();
        gridLayout.setBackgroundColor(Color.GRAY);
        gridLayout.setColumns(2);

        for (int row = 0; row < this.rowCount; row++) {
            ContainerEntity rowContainer = new TableRow();
            gridLayout.addChild(rowContainer);

            Asset leftAsset = this.setAAssets[row];
            Asset rightAsset = this.setBAssets[row];

            Entity leftEntity = this.qonFactory.createSpriteFromTexture(leftAsset.texture);
            leftEntity.setGravity(17);
            leftEntity.setPadding(10);

            Entity rightEntity = this.qonFactory.createSpriteFromTexture(rightAsset.texture);
            rightEntity.setGravity(17);
            rightEntity.setPadding(10);

            FrameLayout centerContainer = new FrameLayout();
            centerContainer.setGravity(17);
            centerContainer.setPadding(10.0F);

            centerContainer.addChild(this.qonFactory.createSpriteFromTexture(leftAsset.texture));
            centerContainer.addChild(this.qonFactory.createSpriteFromTexture(rightAsset.texture));

            switch (this.variantType) {
                case leftName:
                    rowContainer.addChild(centerContainer);
                    rowContainer.addChild(rightEntity);
                    rowContainer.addChild(leftEntity);
                    break;
                case middleName:
                    rowContainer.addChild(leftEntity);
                    rowContainer.addChild(centerContainer);
                    rowContainer.addChild(rightEntity);
                    break;
                case rightName:
                    rowContainer.addChild(leftEntity);
                    rowContainer.addChild(rightEntity);
                    rowContainer.addChild(centerContainer);
                    break;
                default:
                    rowContainer.addChild(leftEntity);
                    rowContainer.addChild(rightEntity);
                    rowContainer.addChild(centerContainer);
            }

            if (row == this.rowCount - 1) {
                rowContainer.removeChild(rowContainer.getChildren().get(2));
                Entity interrogationEntity = this.qonFactory.createSpriteFromTexture(this.interrogationAsset.atlas);
                interrogationEntity.setGravity(17);
                rowContainer.addChild(interrogationEntity);
            }
        }

        return gridLayout;
    }

    /**
     * Overlays each choice pair's two textures in one frame, then stacks an interrogation sprite
     * and the first tileCount shuffled layouts in a single grid frame.
     */
    private FrameLayout createChoiceGrid() {
        List<FrameLayout> choiceLayouts = new ArrayList<>();
        for (Pair<Asset, Asset> pair : this.choicePairs) {
            FrameLayout choiceLayout = new FrameLayout();
            choiceLayout.addChild(this.qonFactory.createSpriteFromTexture(pair.getFirst().texture));
            choiceLayout.addChild(this.qonFactory.createSpriteFromTexture(pair.getSecond().texture));
            choiceLayout.setGravity(17);

            choiceLayouts.add(choiceLayout);
            // indexOf compares by equality, so this marks the layout whose pair equals the first
            // entry, the correct answer.
            if (this.choicePairs.indexOf(pair) == 0) {
                this.firstChoice = choiceLayout;
            }
        }

        // The shuffle only changes the stacking order; firstChoice still refers to the correct
        // layout.
        ArrayUtil.shuffle(choiceLayouts);

        // 问号
        FrameLayout grid = new FrameLayout();
        Entity interrogationEntity = this.qonFactory.createSpriteFromTexture(this.interrogationAsset.atlas);
        interrogationEntity.setGravity(17);
        grid.addChild(interrogationEntity);

        for (int i = 0; i < this.tileCount; i++) {
            grid.addChild(choiceLayouts.get(i));
        }

        grid.setGravity(17);
        return grid;
    }

    @Override
    public String generateParams(String argsJson) {
        // Without a variantType argument, one of the three variants is chosen at random.
        String variant = ArgumentChecker.check(argsJson).getString("variantType", ArrayUtil.randomElement(this.variantNames));

        // 生成新数据
        Pattern006Data data = new Pattern006Data();

        data.variantType = variant;

        // 随机选择一组图片集
        int groupIndex = ArrayUtil.randomInt(this.setAGroups.length);
        Asset[] groupA = this.setAGroups[groupIndex];
        Asset[] groupB = this.setBGroups[groupIndex];

        // 每组随机取 3 个
        data.setA = ListUtil.sample(Arrays.asList(groupA), 3).toArray(new Asset[0]);
        data.setB = ListUtil.sample(Arrays.asList(groupB), 3).toArray(new Asset[0]);

        // 正确答案
        Pair<Asset, Asset> answer;
        // The answer copies what the bottom row's third column would show: for left that is the A
        // picture alone, for middle the B picture alone, and for right the overlay of both.
        switch (variant) {
            case leftName:
                answer = new Pair(data.setA[2], AssetArrays.StaticAssets.transparent);
                break;
            case middleName:
                answer = new Pair(AssetArrays.StaticAssets.transparent, data.setB[2]);
                break;
            case rightName:
                answer = new Pair(data.setA[2], data.setB[2]);
                break;
            default:
                answer = new Pair(data.setA[2], data.setB[2]);
        }

        // 笛卡尔积选择项
        List<Asset> listA = new ArrayList<>(Arrays.asList(groupA));
        // Adding the transparent asset to both lists lets distractors be single-half pictures,
        // like the left and middle answers.
        listA.add(AssetArrays.StaticAssets.transparent);
        List<Asset> listB = new ArrayList<>(Arrays.asList(groupB));
        listB.add(AssetArrays.StaticAssets.transparent);

        // For the square family this gives 4 x 8 = 32 candidate pairs to pick distractors from,
        // less the pair of two transparent halves, which would be an empty option.
        List<Pair<Asset, Asset>> options = Pair.cartesian(listA, listB);
        // Removal matches by Pair equality; afterwards every candidate shows at least one picture.
        options.remove(new Pair(AssetArrays.StaticAssets.transparent, AssetArrays.StaticAssets.transparent));

        // The answer leads the list, and uniqueChain fills it with candidates up to four entries,
        // the number createChoiceGrid stacks.
        data.choices = ListChains.uniqueChain(answer, options, 4);

        FirstFixedSorter.sortKeepingFirst(data.choices);

        String question = new Json().toJson(data, Pattern006Data.class);
        return question;
    }

    @Override
    public void applyParams(String queryParam) {
        // Reads the JSON from generateParams; the field names of Pattern006Data are the JSON keys.
        Pattern006Data data = new Json().fromJson(Pattern006Data.class, queryParam);

        this.variantType = data.variantType;
        this.setAAssets = data.setA;
        this.setBAssets = data.setB;
        this.choicePairs = data.choices;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public ToggleTemplate createTemplate() {
        ToggleTemplate template = new ToggleTemplate(this.qonFactory, 1);
        template.setDescription(getQonKey());

        ContainerEntity contentPanel = new FrameLayout();
        template.contentPanel.addChild(contentPanel);

        Entity panel = this.qonFactory.createSpriteFromTexture(this.panelAsset.atlas);
        panel.setGravity(17);
        contentPanel.addChild(panel);

        // The button and the choice grid share one frame, which later takes the question cell.
        FrameLayout toggleContainer = new FrameLayout();
        toggleContainer.setGravity(17);
        ButtonEntity toggleButton = this.qonFactory.createButton();
        toggleButton.setGravity(17);
        toggleContainer.addChild(toggleButton);

        FrameLayout choiceGrid = createChoiceGrid();
        toggleContainer.addChild(choiceGrid);

        // positionIndex runs from 0 to 8 in row-major order, so each of the nine cells gets its
        // own slot in alignEntityInThreeColumns.
        int positionIndex = 0;
        for (int row = 0; row < this.rowCount; row++) {
            Entity[] rowEntities = new Entity[this.columnCount];
            Asset leftAsset = this.setAAssets[row];
            Asset rightAsset = this.setBAssets[row];
            Entity leftEntity = this.qonFactory.createSpriteFromTexture(leftAsset.texture);
            leftEntity.setGravity(17);
            Entity rightEntity = this.qonFactory.createSpriteFromTexture(rightAsset.texture);
            rightEntity.setGravity(17);

            FrameLayout centerContainer = new FrameLayout();
            centerContainer.setGravity(17);
            centerContainer.addChild(this.qonFactory.createSpriteFromTexture(leftAsset.texture));
            centerContainer.addChild(this.qonFactory.createSpriteFromTexture(rightAsset.texture));

            // The variant only permutes the three entities: left puts the overlay first and the
            // single pictures in reverse order, middle puts the overlay in the centre, and right
            // and the default put it last.
            switch (this.variantType) {
                case leftName:
                    rowEntities[0] = centerContainer;
                    rowEntities[1] = rightEntity;
                    rowEntities[2] = leftEntity;
                    break;
                case middleName:
                    rowEntities[0] = leftEntity;
                    rowEntities[1] = centerContainer;
                    rowEntities[2] = rightEntity;
                    break;
                case rightName:
                    rowEntities[0] = leftEntity;
                    rowEntities[1] = rightEntity;
                    rowEntities[2] = centerContainer;
                    break;
                default:
                    rowEntities[0] = leftEntity;
                    rowEntities[1] = rightEntity;
                    rowEntities[2] = centerContainer;
            }

            // In the bottom row the third entity built by the switch is replaced, so the learner
            // sees the toggle cell where the answer belongs.
            if (row == this.rowCount - 1) {
                rowEntities[2] = toggleContainer;
            }

            for (int col = 0; col < this.columnCount; col++) {
                LayoutUtil.alignEntityInThreeColumns(this.offsetVector.x, this.offsetVector.y, positionIndex, rowEntities[col]);
                rowEntities[col].setGravity(17);
                contentPanel.addChild(rowEntities[col]);
                positionIndex++;
            }
        }

        // Each of the three arrays holds one element, giving a single toggle slot whose panel,
        // correct entity and button line up by index.
        template.assignPanelNames(new FrameLayout[]{choiceGrid});
        template.setToggleEntities(new Entity[]{this.firstChoice});
        template.setToggleButtons(new ButtonEntity[]{toggleButton});

        template.view.setSpacingX(36);
        template.view.setSpacingY(3);

        return template;
    }

    /**
     * Serialized by libGDX Json through its fields, Asset arrays and pairs included, so renaming a
     * field breaks parsing of params already written.
     */
    public static class Pattern006Data {
        List<Pair<Asset, Asset>> choices;
        Asset[] setA;
        Asset[] setB;
        String variantType;
    }
}
