/*
 * Builds a paint question on a single item. The player taps one of six colour buttons, which moves
 * a selection mark onto it, then taps a region of the item. That tints the region's display slot
 * and records the colour name in answers at the region's position. answers, selectedColor and
 * selectedName are shared by the colour handler, paintAt and onShow. init must run first because
 * initColorButtons allocates answers, which onShow fills from saved input. On TV launches the
 * paintable regions become placeholder entities the TV manager can focus alongside the colour
 * buttons.
 */
package com.obmebex.lms.assessment.question.paint.palette;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.PaintPaletteQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;

import app.gdx.base.function.EntityAction;
import app.touch.EntityTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionPaintPaletteWorld extends QuestionBaseWorld<PaintPaletteQuestion, CustomizeLayout, QuestionPaintPaletteGame, QuestionPaintPaletteAsset> {

    public static final String TAG = "QuestionChoiceGridWorld";

    private final static String NAME_KEY = "name";
    private final static String COLOR_KEY = "color";

    /**
     * Each name must match a palette_<name> layout entity and a color_<name> asset value, both
     * looked up in initColorButtons.
     */
    private static final String[] COLORS = {"red", "orange", "green", "yellow", "pink", "purple"};

    private SpineAnimationEntity paletteAnimation;

    private SpriteEntity selectIndicator;
    /**
     * Colour and name of the last picked button; both are null until a pick, and paintAt does
     * nothing while selectedColor is null.
     */
    private Color selectedColor;
    private String selectedName;

    // 选择答案，例如{"red", "red", "red"}
    private String[] answers;

    /**
     * TV only: one placeholder per answer region, built from the attachment bounds of
     * display_1..display_n.
     */
    private EntityList<PlaceholderEntity> placeholders;

    // 点击选项
    private List<SpriteEntity> paletteEntities = new ArrayList<>();

    public QuestionPaintPaletteWorld(QuestionPaintPaletteAsset asset) {
        super(asset);
    }

    /**
     * 初始化物品
     */
    private void initPalette() {
        // Places the question's item skeleton at the item layout entity and routes touch up on it
        // to paintAt.
        Vector2 itemPosition = findEntity("item").getPosition();

        paletteAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getBasePath() + "/" + question.getItem() + ".skel"));
        paletteAnimation.setPosition(itemPosition);
        // 隐藏物品显示
        paletteAnimation.getSkeleton().findSlot("display_1").getColor().a = 0;

        addEntity(paletteAnimation);
        paletteAnimation.addTouchListener(new AbstractTouchHandler() {
            @Override
            public void touchUp(Entity entity, int pointer, float x, float y) {
                paintAt(x, y);
            }

            @Override
            public void touchDown(Entity entity, int pointer, float x, float y) {
            }
        });

        touchManager.register(paletteAnimation);
        touchManager.register(findEntity("palette"));

    }

    /**
     * Finds the touched region by hit testing the regions named 1..n, n being the answer count; if
     * several hit, the highest number wins because the loop keeps overwriting slot. Example: with
     * three answers and a touch inside region 2 only, display_2 takes the selected colour,
     * answers[1] becomes the selected name and the array is copied into the question's input.
     */
    private void paintAt(float x, float y) {
        if (selectedColor != null) {
            Integer slot = null;

            int num = question.getAnswer().size();

            for (int i = 1; i <= num; i++) {
                String displayName = String.valueOf(i);
                if (paletteAnimation.hitTest(displayName, x, y)) {
                    slot = i;
                }
            }
            if (slot != null) {
                String displayName = "display_" + slot;

                paletteAnimation.getSkeleton().findSlot(displayName).getColor().a = 1;
                paletteAnimation.getSkeleton().findSlot(displayName).getColor().set(selectedColor);
                answers[slot - 1] = selectedName;
                question.setInput(new ArrayList<>(Arrays.asList(answers)));
                updateNextButtonState();
            }
        }
    }

    /**
     * Restores earlier input: each non-null name at position i is copied into answers[i] and
     * painted on display_<i+1>, so answers must already be allocated by init and be at least as
     * long as the saved input.
     */
    @Override
    public void onShow() {
        int index = 0;
        while (index < question.getInput().size()) {
            String displayName = "display_" + (index + 1);

            String colorName = question.getInput().get(index);
            if (colorName != null) {
                answers[index] = colorName;
                paletteAnimation.getSkeleton().findSlot(displayName).getColor().a = 1;
                paletteAnimation.getSkeleton().findSlot(displayName).getColor().set(Color.valueOf(asset.getValue("color_" + colorName)));
            }

            index++;
        }
    }

    /**
     * Shows the expected answer by painting display_1..display_n with the colours named in
     * question.getAnswer(); answers is left unchanged.
     */
    @Override
    public void onOpeningStart() {
        int index = 0;
        while (index < question.getAnswer().size()) {
            String displayName = "display_" + (index + 1);

            String colorName = question.getAnswer().get(index);
            paletteAnimation.getSkeleton().findSlot(displayName).getColor().a = 1;
            paletteAnimation.getSkeleton().findSlot(displayName).getColor().set(Color.valueOf(asset.getValue("color_" + colorName)));

            index++;
        }
    }

    /**
     * The selection mark is added to the touchables on top of what the base world registers.
     */
    @Override
    public void registerTouchables() {
        super.registerTouchables();
        touchManager.register(selectIndicator);
    }

    /**
     * Binds each of the six COLORS buttons to its name and to its Color read from color_<name>,
     * and sends its touch events to handleColorTouch. The selection mark starts with visibility 1
     * and is set to 0 once a colour is picked; answers gets one slot per expected answer.
     */
    public void initColorButtons() {
        for (int i = 0; i < COLORS.length; i++) {
            String colorName = COLORS[i];

            SpriteEntity entity = (SpriteEntity) findEntity("palette_" + colorName);
            entity.setProperty(NAME_KEY, colorName);
            // 绑定颜色
            entity.setProperty(COLOR_KEY, Color.valueOf(asset.getValue("color_" + colorName)));

            entity.addTouchListener(new EntityTouchListener() {
                @Override
                public void onTouch(Entity entity, int pointer, float x, float y, float deltaX, float deltaY) {
                    QuestionPaintPaletteWorld.this.handleColorTouch((SpriteEntity) entity, pointer);
                }
            });
            paletteEntities.add(entity);
            touchManager.register(entity);

        }

        selectIndicator = (SpriteEntity) findEntity("select");
        selectIndicator.setVisibility(1);
        answers = new String[question.getAnswer().size()];
    }

    @Override
    public void init() {
        super.init();
        initPalette();
        initColorButtons();
        centerLayout();
        if (GameConfig.launchType == LaunchType.TV) {
            placeholders = new EntityList<>();

            int num = question.getAnswer().size();

            // Regions are numbered from 1, matching the display_<i> names that paintAt and onShow
            // use.
            for (int i = 1; i <= num; i++) {
                String displayName = "display_" + i;
                placeholders.add(new PlaceholderEntity(paletteAnimation.getAttachmentBounds(displayName)));
            }

            BaseTVIM tvim = new SlotFilterWorld(this);
            tvim.setEntities(paletteEntities);
            tvim.setEntities(placeholders);
            tvim.setNavigationRange(3);

            addManager(TVSelectable.class, tvim);
        }
    }

    /**
     * Colour buttons and, on TV, the placeholders become active only when the opening ends;
     * onSessionSave reverses both.
     */
    @Override
    public void onOpeningEnd() {
        for (SpriteEntity entity : paletteEntities) {
            entity.setTouchable(true);
        }

        if (GameConfig.launchType == LaunchType.TV) {
            placeholders.forEach((EntityAction<PlaceholderEntity>) Entity::activate);
        }
    }

    @Override
    public void onSessionSave() {
        for (SpriteEntity entity : paletteEntities) {
            entity.setTouchable(false);
        }

        if (GameConfig.launchType == LaunchType.TV) {
            placeholders.forEach((EntityAction<PlaceholderEntity>) Entity::deactivate);
        }
    }

    @Override
    public void onClose() {

    }

    // 1为按下，3为抬起并选中颜色
    private void handleColorTouch(SpriteEntity choice, int pointer) {
        // Only value 3 changes state: the mark is centred on the chosen button, and its stored
        // Color and name become the ones paintAt applies.
        if (pointer == 1) {
            playSound("choice_down");
        }
        if (pointer == 3) {
            selectIndicator.setVisibility(0);
            selectIndicator.setCenterPosition(choice.getCenterPosition());
            selectedColor = (Color) choice.getProperty(COLOR_KEY);
            selectedName = (String) choice.getProperty(NAME_KEY);
            playSound("choice_up");
        }
    }

}
