/*
 * Builds a colour-counting screen. init places the question's item images at the item markers,
 * then creates an icon and a ColorBarEntity for each of three colours at the icon and bar markers.
 * On TV launches it also adds a slot selector over the bar cells. onOpeningStart sets each bar to
 * its answer count, and saveBarValues copies the three bar counts into the question input as a
 * list and refreshes the next button. Bars are touchable from opening end until session save.
 */
package com.obmebex.lms.assessment.question.color.count.grid;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.qon.type.ColorCountGridQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.color.count.grid.entity.ColorBarEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionColorCountGridWorld extends QuestionBaseWorld<ColorCountGridQuestion, CustomizeLayout, QuestionColorCountGridGame, QuestionColorCountGridAsset> {
    public static final String TAG = "QuestionColorCountGridWorld";

    /**
     * The property key under which each icon keeps a reference to its bar.
     */
    private final String COLOR_BAR_KEY = "COLOR_BAR";

    private List<SpriteEntity> iconEntities;

    private List<ColorBarEntity> colorBars;

    /**
     * Allocated with size 3 in createIconsAndBars; saveBarValues overwrites every slot before each
     * use.
     */
    private int barValues[];

    public QuestionColorCountGridWorld(QuestionColorCountGridAsset asset) {
        super(asset);

        iconEntities = new ArrayList<SpriteEntity>();
        colorBars = new ArrayList<ColorBarEntity>();
    }

    private void loadItems() {
        List<String> assetNames = question.getAssetNames();
        for (String assetName : assetNames) {

            // indexOf returns the first occurrence, so duplicate asset names all land on the first
            // duplicate's marker. A thirteenth name would ask for item13, which AssetInfo does not
            // declare.
            Vector2 point = findEntity("item" + (assetNames.indexOf(assetName) + 1)).getPosition();

            // Each item image is read as <base path>/<asset name>.png.
            Sprite texture = new Sprite(asset.getTexture(asset.getBasePath() + "/" + assetName + ".png"));
            SpriteEntity item = new SpriteEntity(texture);
            addEntity(item);
            getRoot().addChild(item);

            item.setPosition(point);
        }
    }

    @Override
    public void onOpeningStart() {
        // The answer holds one count per bar, in bar order, and needs at least as many entries as
        // there are bars.
        List<Integer> answerList = question.getAnswer();

        for (int index = 0; index < colorBars.size(); index++) {
            colorBars.get(index).setNum(answerList.get(index));
        }
    }

    // 创建图标和bar
    public void createIconsAndBars() {
        List<String> colorNames = question.getColorNames();

        // Only the first three colour names are used. A name such as "red" loads icon_red.png and
        // bar_red.png.
        for (int index = 0; index < 3; index++) {
            String colorName = colorNames.get(index);

            // 图标
            Vector2 iconPos = findEntity("icon" + (index + 1)).getPosition();
            SpriteEntity iconSprite = new SpriteEntity(asset.getTexture(asset.getBasePath() + "/icon_" + colorName + ".png"));
            iconSprite.setPosition(iconPos);
            addEntity(iconSprite);
            iconEntities.add(iconSprite);

            // 色块
            Vector2 barPos = findEntity("bar" + (index + 1)).getPosition();
            ColorBarEntity barSprite = new ColorBarEntity(asset.getTextureRegion(asset.getBasePath() + "/bar_" + colorName + ".png"), barPos);
            addEntity(barSprite);
            colorBars.add(barSprite);

            iconSprite.setProperty(COLOR_BAR_KEY, barSprite);

            getRoot().addChild(iconSprite);
            getRoot().addChild(barSprite);
        }

        // The fence is given z index 20 before it is added to the root.
        SpriteEntity fenceEntity = (SpriteEntity) findEntity("fence");
        fenceEntity.setZIndex(20);
        getRoot().addChild(fenceEntity);

        getRoot().addChild(findEntity("panel"));
        getRoot().addChild(findEntity("counter"));

        // barValues exists only after this point, so calling saveBarValues before
        // createIconsAndBars throws NullPointerException.
        barValues = new int[3];
    }

    /**
     * Reads getNum from each bar, boxes the counts and copies them into a mutable list. Counts 2,
     * 5 and 0 become the input [2, 5, 0].
     */
    public void saveBarValues() {
        for (int index = 0; index < 3; index++) {
            ColorBarEntity colorBarEntity = colorBars.get(index);
            barValues[index] = colorBarEntity.getNum();
        }

        List<Integer> list = new ArrayList<Integer>(Arrays.asList(ArrayUtil.box(barValues)));
        question.setInput(list);

        updateNextButtonState();
    }

    @Override
    public void init() {
        super.init();

        loadItems();
        createIconsAndBars();

        // TV版添加电视按钮管理器
        if (GameConfig.launchType == LaunchType.TV) {
            // 创建选择器列表
            EntityList<PlaceholderEntity> placeholders = new EntityList<PlaceholderEntity>();

            // This adds eight placeholders per bar, 24 in total, all on the bar's vertical centre.
            for (ColorBarEntity colorBarEntity : colorBars) {
                float y = colorBarEntity.getCenterY();
                float initX = colorBarEntity.getX();

                // 每个色条8格，格宽70，间隔13，取每格中心
                for (int index = 0; index < 8; index++) {
                    // For initX 100, cell 0 is at 0.5 × 70 + 100 = 135 and cell 1 is at 1.5 × 70 +
                    // 100 + 13 = 218, so neighbouring cells are 83 apart.
                    float x = (0.5f + index) * 70.0f + initX + index * 13.0f;
                    PlaceholderEntity placeholder = new PlaceholderEntity(x, y);
                    placeholders.add(placeholder);
                }
            }

            // 选择器管理器
            SlotFilterWorld slotFilterIM = new SlotFilterWorld(this);
            // The selector steps over the placeholders and is registered as the TVSelectable
            // manager.
            slotFilterIM.setEntities(placeholders);
            addManager(TVSelectable.class, slotFilterIM);
        }
    }

    @Override
    public void onOpeningEnd() {
        // Bars accept touches only between the end of the opening and the session save.
        for (ColorBarEntity bar : colorBars) {
            bar.setTouchable(true);
        }
    }

    @Override
    public void onSessionSave() {
        for (ColorBarEntity bar : colorBars) {
            bar.setTouchable(false);
        }
    }

    /**
     * Unlike the choice world, nothing is restored on show or reset on close; the bars keep their
     * current counts.
     */
    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {

    }

}
