/*
 * Runs a crayon coloring question: a Spine item whose display_1 slot starts transparent, and four
 * crayon sprites that the learner drags onto it. init builds the item first and then the crayons,
 * because the crayons' drop listeners capture the item's DropBox. A drop tints the slot with that
 * crayon's color, records the name as the question input and plays a spin-and-shrink tween that
 * returns the crayon to its slot, with all crayons untouchable until it ends. On TV launches a
 * remote-control manager drops the focused crayon on confirm instead. Lifecycle hooks restore a
 * saved answer, show the answer color at opening and toggle touch.
 */
package com.obmebex.lms.assessment.question.paint.crayon;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropZone;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.PaintCrayonQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;

import engine.gdx.anim.tween.entity.EntityTweenCallback;
import engine.gdx.anim.tween.entity.TweenGroup;
import engine.gdx.anim.tween.entity.property.AlphaTween;
import engine.gdx.anim.tween.entity.property.PositionTween;
import engine.gdx.anim.tween.entity.property.RotationTween;
import engine.gdx.anim.tween.entity.property.ScaleTween;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionPaintCrayonWorld extends
        QuestionBaseWorld<PaintCrayonQuestion, CustomizeLayout, QuestionPaintCrayonGame, QuestionPaintCrayonAsset> {
    public static final String TAG = "QuestionChoiceGridWorld";

    /**
     * 选项数量
     */
    private static final int CHOICE_COUNT = 4;

    /**
     * 显示贴图
     */
    private static final String KEY_DISPLAY = "display";

    /**
     * 选中贴图
     */
    private static final String KEY_SELECT = "select";

    /**
     * 名字
     */
    private static final String KEY_NAME = "name";

    /**
     * 显示的物品
     */
    private SpineAnimationEntity itemAnimation;

    /**
     * 选项列表
     */
    private List<SpriteEntity> choiceEntities;

    /**
     * 选项颜色
     */
    private Map<String, Color> choiceColors;

    /**
     * 拖拽方框
     */
    private DropBox dropBox;

    /**
     * 正在拖拽的选项
     */
    private SpriteEntity draggedEntity;

    /**
     * 选中的名字
     */
    private String selectedName;

    /**
     * Only allocates the empty choice list and name-to-color map; the entities are built later in
     * init.
     */
    public QuestionPaintCrayonWorld(QuestionPaintCrayonAsset asset) {
        super(asset);
        choiceEntities = new ArrayList<SpriteEntity>();
        choiceColors = new HashMap<String, Color>();
    }

    /**
     * Builds one sprite per crayon, loads its display and select regions, centers it on its
     * crayonN position, stores its name, color and regions, and attaches drag-drop and press
     * handlers. Needs dropBox and itemAnimation from createItem and at least CHOICE_COUNT names in
     * question.getCrayons.
     */
    private void createChoices() {
        // 图片
        List<String> choiceNames = question.getCrayons();
        TextureRegion[] choiceDisplays = new TextureRegion[CHOICE_COUNT];
        TextureRegion[] choiceSelectes = new TextureRegion[CHOICE_COUNT];
        for (int i = 0; i < CHOICE_COUNT; ++i) {
            // For a crayon named red this loads basePath/display_red.png and
            // basePath/select_red.png; index i of both arrays matches index i of the crayon names.
            choiceDisplays[i] = asset.getRegion(asset.getBasePath() + "/" + KEY_DISPLAY + "_"
                    + choiceNames.get(i) + ".png");
            choiceSelectes[i] = asset.getRegion(asset.getBasePath() + "/" + KEY_SELECT + "_"
                    + choiceNames.get(i) + ".png");
        }

        // 选项
        for (int i = 0; i < CHOICE_COUNT; ++i) {
            // Slots are 1-based, so i = 0 uses crayon1; the handlers below capture this position
            // to send the sprite back to it.
            Vector2 choicePosition = findEntity("crayon" + (i + 1)).getPosition();
            final SpriteEntity itemSprite = new SpriteEntity(choiceDisplays[i]);
            itemSprite.setCenterPosition(choicePosition);
            addEntity(itemSprite);

            String name = question.getCrayons().get(i);
            // The key is color_ plus the name, for example color_red; the map lets selectColor
            // find the color by the name stored under KEY_NAME.
            Color toColor = Color.valueOf(asset.getValue("color_" + name));
            choiceColors.put(name, toColor);
            // These properties carry the name and both regions to the handlers, which swap the
            // sprite between its display and select regions.
            itemSprite.setProperty(KEY_NAME, name);
            itemSprite.setProperty(KEY_DISPLAY, choiceDisplays[i]);
            itemSprite.setProperty(KEY_SELECT, choiceSelectes[i]);

            // dropbox
            itemSprite.addTouchListener(new DropZone(new DropBox[] {dropBox}) {

                // Runs when the crayon is released over the item's DropBox, captured when this
                // listener was built.
                @Override
                public void onDropped(Entity entity, DropBox dropBox, float x,
                        float y) {
                    // Marks a drop animation as running; it is cleared only when the return tween
                    // finishes.
                    draggedEntity = itemSprite;

                    // All crayons are locked so no second drop starts while this one animates; the
                    // final callback unlocks them.
                    for (Entity choiceEntity : choiceEntities) {
                        choiceEntity.setTouchable(false);
                    }
                    // The item is tinted and the answer recorded at once, before any tween runs.
                    selectColor((String) entity.getProperty(KEY_NAME));
                    // Over one second the crayon moves so its center lands on the item's position,
                    // spins two full turns (720 degrees), shrinks to scale 0 and fades out.
                    new TweenGroup()
                            .add(new PositionTween(entity)
                                    .to(itemAnimation.getX() - entity.getWidth() / 2, itemAnimation.getY() - entity.getHeight() / 2)
                                    .ease(Quad.INOUT)
                                    .duration(1.f))
                            .add(new RotationTween(entity)
                                    .to(entity.getRotation() + 360 * 2).ease(Quad.INOUT)
                                    .duration(1.f))
                            .add(new ScaleTween(entity).to(0.f).ease(Quad.INOUT)
                                    .duration(1.f))
                            .add(new AlphaTween(entity).to(0.f).ease(Quad.INOUT)
                                    .duration(1.f))
                            .setCallback(new EntityTweenCallback() {

                                // After the spin, restores the display region, snaps back to the
                                // slot with a zero-length position tween, then scales and fades
                                // back in over 0.4 seconds.
                                @Override
                                public void onEvent(int eventType, BaseTween<?> source) {
                                    ((SpriteEntity) entity).getSprite().setRegion((TextureRegion) entity
                                            .getProperty(KEY_DISPLAY));
                                    new TweenGroup()
                                            .add(new PositionTween(entity)
                                                    .to(choicePosition.x - entity.getWidth() / 2, choicePosition.y - entity.getHeight() / 2)
                                                    .ease(Quad.OUT).duration(0.f))
                                            .add(new ScaleTween(entity).to(1.f).ease(Quad.OUT)
                                                    .duration(0.4f))
                                            .add(new AlphaTween(entity).to(1.f).ease(Quad.OUT)
                                                    .duration(0.4f))
                                            .setCallback(new EntityTweenCallback() {

                                                @Override
                                                public void onEvent(int eventType, BaseTween<?> source) {
                                                    // Only once the crayon is fully back do the crayons
                                                    // become touchable again and the drag marker clear.
                                                    for (Entity item : choiceEntities) {
                                                        item.setTouchable(true);
                                                    }
                                                    draggedEntity = null;
                                                }

                                            }).start();
                                }

                            }).start();
                }

                // Released outside the drop box: restores the unpressed region and glides back to
                // the slot over 0.2 seconds; no answer is recorded.
                @Override
                public void onMissed(Entity entity, float x, float y) {
                    ((SpriteEntity) entity).getSprite().setRegion((TextureRegion) entity.getProperty(KEY_DISPLAY));
                    new PositionTween(entity)
                            .to(choicePosition.x - entity.getWidth() / 2, choicePosition.y - entity.getHeight() / 2)
                            .ease(Quad.OUT).duration(0.2f).start();
                }

            });

            itemSprite.addTouchListener(new AbstractTouchHandler() {

                // Pressing shows the select region; onMissed or the drop's return callback
                // switches it back to the display region.
                @Override
                public void touchDown(Entity entity, int pointer, float x, float y) {
                    playSound("choice_down");
                    ((SpriteEntity) entity).getSprite().setRegion((TextureRegion) entity
                            .getProperty(KEY_SELECT));
                }

                @Override
                public void touchUp(Entity entity, int pointer, float x, float y) {
                    playSound("choice_up");
                }

            });

            // choiceEntities drives every touch toggle and is the TV manager's selectable set.
            choiceEntities.add(itemSprite);
            // it keeps the place its position entry gives it inside the layout
            itemSprite.setLayoutIgnored(true);
            layout.addChild(itemSprite);
        }
    }

    /**
     * Loads the skeleton named by question.getItem from basePath/<item>.skel, places it at the
     * item position and hides its display_1 slot with alpha 0 until a color is applied. Must run
     * before createChoices, which wraps dropBox into each crayon's DropZone.
     */
    private void createItem() {
        Vector2 itemPosition = findEntity("item").getPosition();
        itemAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getBasePath() + "/" + question.getItem() + ".skel"));
        itemAnimation.setPosition(itemPosition);
        itemAnimation.getSkeleton().findSlot("display_1").getColor().a = 0;
        itemAnimation.setId("item");
        addEntity(itemAnimation);

        // The whole item entity is the single drop target shared by every crayon.
        dropBox = new DropBox(itemAnimation);

        itemAnimation.setLayoutIgnored(true);
        layout.addChild(itemAnimation);
    }

    /**
     * The name must be a key of choiceColors; each name passed here comes from a crayon's KEY_NAME
     * property, which createChoices also put in the map. Copies the color onto display_1, stores
     * the name as the question input and refreshes the next button.
     */
    private void selectColor(String name) {
        Color toColor = choiceColors.get(name);

        itemAnimation.getSkeleton().findSlot("display_1").getColor().a = 1;
        itemAnimation.getSkeleton().findSlot("display_1").getColor().set(toColor);
        selectedName = name;
        question.setInput(name);
        updateNextButtonState();
    }

    /**
     * Restores a previous answer from question.getInput by re-tinting the slot; with null input
     * nothing changes.
     */
    @Override
    public void onShow() {
        // 保留作答
        String name = question.getInput();
        if (name != null) {
            selectedName = name;
            itemAnimation.getSkeleton().findSlot("display_1").getColor().a = 1;
            itemAnimation.getSkeleton().findSlot("display_1").getColor().set(Color.valueOf(asset.getValue("color_" + name)));
        }
    }

    /**
     * Tints the slot with the color of question.getAnswer, found through the same color_ key
     * scheme, overwriting any earlier tint.
     */
    @Override
    public void onOpeningStart() {
        itemAnimation.getSkeleton().findSlot("display_1").getColor().a = 1;
        itemAnimation.getSkeleton().findSlot("display_1").getColor().set(Color.valueOf(asset.getValue("color_" + question.getAnswer())));
    }

    @Override
    public void prepare() {
    }

    @Override
    public void init() {
        // createItem must come before createChoices because each crayon's drop zone captures
        // dropBox.
        super.init();
        createItem();
        createChoices();

        // TV端使用遥控器选择
        if (GameConfig.launchType == LaunchType.TV) {
            // On TV launches the remote drives selection, over the crayons registered below.
            BaseTVIM im = new SlotFilterWorld(this) {
                @Override
                public boolean onCancel() {
                    // Cancel reaches the base handling only while a selectable entity has focus;
                    // otherwise it is consumed and ignored.
                    if (getSelectableEntities().contains(focus)) {
                        return super.onCancel();
                    }
                    return true;
                }

                @Override
                public boolean onConfirm() {
                    // Confirm on a crayon drops it onto the item, on any other focus falls back to
                    // the base confirm, and with no focus does nothing; the event is always
                    // reported handled.
                    if (focus != null) {
                        if (choiceEntities.contains(focus)) {
                            dropOnto(focus, itemAnimation, 0.3f);
                            // Input stays locked for 0.33 seconds, a little longer than the 0.3
                            // given to dropOnto, before focus moves on.
                            lockInput();
                            runDelayed(() -> {
                                unlockInput();
                                // In mode 1 focus goes to next if the session has another
                                // question, else to submit; in any other mode it goes to next.
                                if (mode == 1) {
                                    if (sessionData.hasNext()) {
                                        moveTo(nextButton);
                                    } else {
                                        moveTo(submitButton);
                                    }
                                } else {
                                    moveTo(nextButton);
                                }
                            }, 0.33f);
                        } else {
                            super.onConfirm();
                        }
                    }
                    return true;
                }
            };
            im.setEntities(choiceEntities);
            addManager(TVSelectable.class, im);
        }
    }

    /**
     * Makes every crayon touchable once the opening ends.
     */
    @Override
    public void onOpeningEnd() {
        for (SpriteEntity choiceEntity : choiceEntities) {
            choiceEntity.setTouchable(true);
        }
    }

    @Override
    public void onExit() {
        // draggedEntity is non-null only between a drop and the end of its return tween, so this
        // acts only when leaving mid-animation.
        if (draggedEntity != null) {
            draggedEntity.setValue(1);
        }
        super.onExit();
    }

    /**
     * Makes every crayon untouchable once the session is saved.
     */
    @Override
    public void onSessionSave() {
        for (SpriteEntity choiceEntity : choiceEntities) {
            choiceEntity.setTouchable(false);
        }
    }

}
