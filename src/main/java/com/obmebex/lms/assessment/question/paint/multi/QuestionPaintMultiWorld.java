/*
 * Builds a paint question with three items and three crayons. Each crayon is dragged onto an item,
 * or on TV launches picked and then sent to an item by confirm. That tints the item's display_1
 * slot with the crayon's colour and records the colour name as the answer for the item's index.
 * init must run before the rest, and it calls initItems before initChoices because every crayon's
 * drop zone is built over the dropBoxes array that initItems fills. colorByName, answers and
 * choiceEntities are shared by the touch handlers, the TV manager and applyChoice. Crayon touch is
 * enabled in onOpeningEnd and disabled in onSessionSave and while each drop animation plays.
 */
package com.obmebex.lms.assessment.question.paint.multi;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropZone;
import com.obmebex.gdx.touch.handler.AbstractTouchHandler;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.PaintMultiQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;

import engine.game.core.animation.tween.Timeline;
import engine.game.core.animation.tween.TweenListener;
import engine.gdx.anim.tween.entity.property.AlphaTween;
import engine.gdx.anim.tween.entity.property.PositionTween;
import engine.gdx.anim.tween.entity.property.RotationTween;
import engine.gdx.anim.tween.entity.property.ScaleTween;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionPaintMultiWorld extends QuestionBaseWorld<PaintMultiQuestion, CustomizeLayout, QuestionPaintMultiGame, QuestionPaintMultiAsset> {

    public static final String TAG = "QuestionPaintMultiWorld";

    private final static String DISPLAY_KEY = "display";
    private final static String SELECT_KEY = "select";
    private final static String NAME_KEY = "name";
    private final static String INDEX_KEY = "index";
    private final static String ITEM_KEY = "item";
    /** 物品数量 */
    private final static int ITEM_COUNT = 3;

    /**
     * One Spine entity per item, in the order of the item1..item3 layout anchors; each stores its
     * position in this list under the "index" property, which applyChoice uses as the answer slot.
     */
    private List<SpineAnimationEntity> itemEntities;

    /**
     * Drop targets for the crayons, parallel to itemEntities; each box keeps its item under
     * ITEM_KEY so a drop can reach the entity to paint.
     */
    private DropBox[] dropBoxes;

    /**
     * Crayon picked by a TV confirm and waiting for a confirm on an item; null when nothing is
     * picked, and cleared again shortly after each TV drop.
     */
    private Entity selectedEntity;

    /**
     * Colour name chosen for each item, indexed like itemEntities; slots stay null until painted,
     * and the whole array is copied into the question's input on every choice.
     */
    private String[] answers;

    /**
     * Crayon sprites in the order of question.getCrayons(); touch on all of them is switched off
     * during a drop animation and back on when it finishes.
     */
    private List<SpriteEntity> choiceEntities = new ArrayList<>();
    // key=颜色名（red），value=颜色对应的Color
    private Map<String, Color> colorByName = new HashMap<>();
    public QuestionPaintMultiWorld(QuestionPaintMultiAsset asset) {
        super(asset);
    }

    /**
     * Places ITEM_COUNT copies of the question's item skeleton at the layout entities item1, item2
     * and item3, and hides each one's display_1 slot by zeroing its alpha. Each copy is wrapped in
     * a DropBox. It needs question and the layout entities, so it runs from init after
     * super.init().
     */
    private void initItems() {
        dropBoxes = new DropBox[ITEM_COUNT];
        itemEntities = new ArrayList<>();
        for (int i = 0; i < ITEM_COUNT; i++) {
            // 获取物品位置
            Vector2 itemPosition = findEntity(ITEM_KEY + (i + 1)).getPosition();

            SpineAnimationEntity itemAnimation = new SpineAnimationEntity(asset.getSkeleton(asset.getBasePath() + "/" + question.getItem() + ".skel"));
            itemAnimation.setPosition(itemPosition);
            itemAnimation.getSkeleton().findSlot("display_1").getColor().a = 0;
            // Zero-based index matching this item's slot in answers; read back in applyChoice.
            itemAnimation.setProperty("index", i);
            addEntity(itemAnimation);

            dropBoxes[i] = new DropBox(itemAnimation);
            dropBoxes[i].setProperty(ITEM_KEY, itemAnimation);
            itemEntities.add(itemAnimation);

            touchManager.register(itemAnimation);
        }
        // Allocated here so its length matches the number of items just created.
        answers = new String[ITEM_COUNT];
    }

    /**
     * 显示答案
     */
    @Override
    public void onOpeningStart() {
        // Shows the expected answer: item i is tinted with the colour whose name is entry i of
        // question.getAnswer(), looked up as the asset value color_<name>, so the answer list
        // needs at least one entry per item.
        List<String> bgColorList = question.getAnswer();
        for (int i = 0; i < itemEntities.size(); i++) {
            SpineAnimationEntity itemAnimation = itemEntities.get(i);
            itemAnimation.getSkeleton().findSlot(DISPLAY_KEY + "_1").getColor().a = 1;
            itemAnimation.getSkeleton().findSlot(DISPLAY_KEY + "_1").getColor().set(Color.valueOf(asset.getValue("color_" + bgColorList.get(i))));
        }
    }

    /**
     * Creates one crayon per item from the first ITEM_COUNT names in question.getCrayons(), using
     * display_<name>.png at rest and select_<name>.png when pressed, and centres each on the
     * layout entity crayon1..crayon3. Each crayon gets a DropZone over dropBoxes, so dropBoxes
     * must already exist.
     */
    public void initChoices() {
        List<String> colorNames = question.getCrayons();
        TextureRegion[] displays = new TextureRegion[ITEM_COUNT + 1];
        TextureRegion[] selects = new TextureRegion[ITEM_COUNT + 1];
        for (int i = 0; i < ITEM_COUNT; i++) {
            displays[i] = asset.getTextureRegion(asset.getBasePath() + "/" + DISPLAY_KEY + "_" + colorNames.get(i) +".png");
            selects[i] = asset.getTextureRegion(asset.getBasePath() + "/" + SELECT_KEY + "_" + colorNames.get(i) +".png");
        }

        for (int i = 0; i < ITEM_COUNT; i++) {
            // Captured by the listeners below as the spot each crayon returns to after a drop or a
            // miss.
            Vector2 crayonPosition = findEntity("crayon" + (i + 1)).getPosition();

            SpriteEntity crayon = new SpriteEntity(displays[i]);
            crayon.setCenterPosition(crayonPosition);
            addEntity(crayon);

            String colorName = question.getCrayons().get(i);
            Color color = Color.valueOf(asset.getValue("color_" + colorName));
            // Filled here so applyChoice can turn a crayon's name into its colour without reading
            // the asset again.
            colorByName.put(colorName, color);

            crayon.setProperty("name", colorName);
            crayon.setProperty(DISPLAY_KEY, displays[i]);
            crayon.setProperty(SELECT_KEY, selects[i]);

            crayon.addTouchListener(new DropZone(dropBoxes) {
                @Override
                public void onDropped(Entity entity, DropBox dropBox, float x, float y) {

                    // All crayons stop taking touch until the return animation's callback turns
                    // them back on, so no second crayon can be dragged while one is animating.
                    for (Entity entity1 : choiceEntities) {
                        entity1.setTouchable(false);
                    }

                    // 更改点击的物品状态
                    SpineAnimationEntity itemAnimation = (SpineAnimationEntity) dropBox.getProperty(ITEM_KEY);
                    // The answer is recorded at once, before the animation plays.
                    applyChoice(itemAnimation, (String) entity.getProperty("name"));
                    // 动画
                    new Timeline()
                            .add(new PositionTween(entity)
                                    .to(itemAnimation.getX() - entity.getWidth() / 2, itemAnimation.getY() - entity.getHeight() / 2)
                                    .ease(Quad.INOUT)
                                    .duration(1))
                            .add(new RotationTween(entity)
                                    .to(entity.getRotation() + 720)
                                    .ease(Quad.INOUT)
                                    .duration(1))
                            .add(new AlphaTween(entity)
                                    .to(0)
                                    .ease(Quad.INOUT)
                                    .duration(1))
                            .add(new ScaleTween(entity)
                                    .to(0)
                                    .ease(Quad.INOUT)
                                    .duration(1))
                            .setCallback(new TweenListener() {
                                // After the fly-in ends, the crayon gets its rest texture back and
                                // jumps to its anchor with a zero-length tween. Subtracting half
                                // the size centres it on crayonPosition, as setCenterPosition
                                // placed it at first. It then fades and scales back in over 0.4 s.
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    ((SpriteEntity) entity).getSprite().setRegion((TextureRegion) entity.getProperty(DISPLAY_KEY));
                                    new Timeline()
                                            .add(new PositionTween(entity)
                                                    .to(crayonPosition.x - entity.getWidth() / 2, crayonPosition.y - entity.getHeight() / 2)
                                                    .ease(Quad.OUT)
                                                    .duration(0))
                                            .add(new AlphaTween(entity)
                                                    .to(1)
                                                    .ease(Quad.OUT)
                                                    .duration(0.4f))
                                            .add(new ScaleTween(entity)
                                                    .to(1)
                                                    .ease(Quad.OUT)
                                                    .duration(0.4f))
                                            .setCallback(new TweenListener() {
                                                // Only once the crayon is fully back do the crayons
                                                // take touch again.
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    for (Entity entity1 : choiceEntities) {
                                                        entity1.setTouchable(true);
                                                    }
                                                }
                                            })
                                            .start();
                                }
                            })
                            .start();
                }

                // A crayon released away from every drop box gets its rest texture back and slides
                // to its anchor over 0.2 s; no answer is changed.
                @Override
                public void onMissed(Entity entity, float x, float y) {
                    ((SpriteEntity) entity).getSprite().setRegion((TextureRegion) entity.getProperty(DISPLAY_KEY));
                    new PositionTween(entity)
                            .to(crayonPosition.x - entity.getWidth() / 2, crayonPosition.y - entity.getHeight() / 2)
                            .ease(Quad.OUT)
                            .duration(0.2f)
                            .start();
                }
            });

            // Touch down swaps to the pressed texture; it is swapped back only in onDropped's
            // callback or in onMissed.
            crayon.addTouchListener(new AbstractTouchHandler() {
                @Override
                public void touchDown(Entity entity, int pointer, float x, float y) {
                    playSound("choice_down");
                    ((SpriteEntity) entity).getSprite().setRegion((TextureRegion) entity.getProperty(SELECT_KEY));
                }
                @Override
                public void touchUp(Entity entity, int pointer, float x, float y) {
                    playSound("choice_up");
                }
            });
            choiceEntities.add(crayon);
            touchManager.register(crayon);
        }
    }

    /**
     * On TV launches input goes through a SlotFilterWorld over the crayons and the drop boxes
     * instead of dragging: one confirm on a crayon picks and highlights it, and a later confirm on
     * a box drops the picked crayon there.
     */
    @Override
    public void init() {
        super.init();
        initItems();
        initChoices();
        if (GameConfig.launchType == LaunchType.TV) {
            EntityList choiceList = new EntityList<>(choiceEntities);
            EntityList boxList = new EntityList<>(dropBoxes);
            BaseTVIM tvim = new SlotFilterWorld(this) {
                // Entity most recently confirmed; onCancel passes the cancel to super only when
                // this entity is one of the manager's extra entities.
                private Entity lastTarget;

                @Override
                public boolean onCancel() {
                    if (lastTarget != null && getExtraEntities().contains(lastTarget)) {
                        super.onCancel();
                    }
                    // Reports the cancel as handled in every case, whether or not super saw it.
                    return true;
                }

                @Override
                public boolean onConfirm() {

                    // 过滤空选择项
                    if (focus == null) {
                        // A confirm with no focus is swallowed.
                        return true;
                    }

                    lastTarget = focus;

                    if (getExtraEntities().contains(lastTarget)) {
                        super.onConfirm();
                    } else {

                        if (choiceList.contains(lastTarget)) {
                            // Picking a different crayon first removes the highlight from the old
                            // one, so at most one crayon is highlighted.
                            if (QuestionPaintMultiWorld.this.selectedEntity == null) {
                                // 当前没有选中的蜡笔，直接选中
                                QuestionPaintMultiWorld.this.highlight(lastTarget);
                            } else {
                                // 取消之前的选中，再选中当前蜡笔
                                QuestionPaintMultiWorld.this.unhighlight(QuestionPaintMultiWorld.this.selectedEntity);
                                QuestionPaintMultiWorld.this.highlight(lastTarget);
                            }
                            QuestionPaintMultiWorld.this.selectedEntity = lastTarget;
                        }
                        // 把选中的蜡笔放到物品上
                        if(boxList.contains(lastTarget)) {
                            // Confirming a box with no crayon picked is handed to super.onConfirm.
                            if(QuestionPaintMultiWorld.this.selectedEntity == null) {
                                // 如果当前没有选中的蜡笔，那么视为非法操作
                                super.onConfirm();
                            } else {
                                // dropOnto moves the picked crayon onto the box over 0.3 s; input
                                // stays locked for 0.33 s, just past that, and then the pick is
                                // cleared so the next box confirm needs a new crayon.
                                QuestionPaintMultiWorld.this.dropOnto(QuestionPaintMultiWorld.this.selectedEntity, lastTarget, 0.3f);
                                lockInput();
                                QuestionPaintMultiWorld.this.runDelayed(() -> {
                                    unlockInput();
                                    QuestionPaintMultiWorld.this.selectedEntity = null;
                                }, 0.33f);
                            }
                        }
                    }
                    return true;
                }
            };
            tvim.setEntities(choiceList);
            tvim.setEntities(boxList);
            addManager(TVSelectable.class, tvim);
        }

    }

    /**
     * Crayons take touch only after the opening ends.
     */
    @Override
    public void onOpeningEnd() {
        for (SpriteEntity entity : choiceEntities) {
            entity.setTouchable(true);
        }
    }

    /**
     * Saving the session stops further answers by making every crayon untouchable.
     */
    @Override
    public void onSessionSave() {
        for (SpriteEntity entity : choiceEntities) {
            entity.setTouchable(false);
        }
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onShow() {
    }

    // 设置物品颜色并记录答案
    private void applyChoice(SpineAnimationEntity itemAnimation, String colorName) {
        // Example: dropping the crayon named red on the item with index 1 gives answers {null,
        // red, null}, which is copied into a new list for question.setInput before the next button
        // state is refreshed.
        Color color = colorByName.get(colorName);
        itemAnimation.getSkeleton().findSlot(DISPLAY_KEY + "_1").getColor().a = 1;
        itemAnimation.getSkeleton().findSlot(DISPLAY_KEY + "_1").getColor().set(color);

        // initItems stores the index as an Integer, which is why this cast holds.
        answers[(Integer) itemAnimation.getProperty(INDEX_KEY)] = colorName;
        question.setInput(new ArrayList<>(Arrays.asList(answers)));
        updateNextButtonState();
    }
}
