/*
 * Runs a number-grid ordering question. The five numbers of the answer are shown as reference
 * sprites in a row, and the player taps up to five of nine grid cells. Each tap drops the next
 * numbered fill mark near the tapped cell. Tapping a cell that is already marked undoes that mark
 * and every mark after it. When the fifth mark lands, the selected cell numbers, in tap order, are
 * submitted as the input. Submitting again when a complete answer is broken sends the shorter
 * list. selectedSprites and selectedStack stay parallel throughout: entry k of each is the k-th
 * selection.
 */
package com.obmebex.lms.assessment.question.sort.number.grid;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.assessment.qon.type.customize.AnnotateNumberGridQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import app.touch.click.ClickTouchHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 调整物体顺序
 */
public class QuestionSortNumberGridWorld extends
        QuestionBaseWorld<AnnotateNumberGridQuestion, CustomizeLayout, QuestionSortNumberGridGame, QuestionSortNumberGridAsset> {

    public static final String TAG = "QuestionAnnotateNumberGridWorld";
    public static final int NUMBER_SIZE = 9;
    public static final int ANNOTATE_SIZE = 5;
    public static final int PLACE_HOLDER_LENGTH = 136;
    public static final int ANNOTATION_MARGIN = 50;

    /**
     * Index i holds the sprite for image s(i+1), so a grid number n maps to index n - 1.
     */
    public SpriteEntity frameEntity;
    public List<SpriteEntity> numberSprites;
    /**
     * Index k is the fill image f(k+1), used for the k-th selection.
     */
    private TextureRegion[] fillTextures;
    private List<SpriteEntity> selectedSprites;

    /** 九个占位 */
    private List<PlaceholderEntity> placeholders;

    public EntitySet answerSet;

    private Stack<PlaceholderEntity> selectedStack;
    
    public QuestionSortNumberGridWorld(QuestionSortNumberGridAsset asset) {
        super(asset);
        this.numberSprites = new ArrayList<>();
        this.placeholders = new ArrayList<>();
        this.answerSet = new EntitySet();
        this.fillTextures = new TextureRegion[ANNOTATE_SIZE];
        this.selectedSprites = new ArrayList<>();
        this.selectedStack = new Stack<>();
    }

    /**
     * 初始化UI面板
     */
    private void initLayout() {
        // Same atlas that the asset adds to its text info list, addressed under the asset's
        // directory.
        final String atlasName = asset.getDirectory() + "/static.txt";
        //load all number textures.
        for (int i = 0; i < NUMBER_SIZE; i++) {
            TextureRegion texture = asset.getRegion(atlasName, "s" + (i + 1));
            SpriteEntity numberSprite = new SpriteEntity(texture);
            numberSprites.add(numberSprite);
        }

        // load annotation texture filling in.
        Vector2[] annotationCoordinates = new Vector2[ANNOTATE_SIZE];
        for (int i = 0; i < ANNOTATE_SIZE; i++) {
            String positionName = "pre_" + (i + 1);
            Entity entity = findEntity(positionName);
            // Only positions are kept here; the pre_ entities themselves are not added to the
            // scene.
            annotationCoordinates[i] = entity.getPosition();
            fillTextures[i] = asset.getRegion(atlasName, "f" + (i + 1));
        }

        // load placeholders.
        for (int i = 0; i < NUMBER_SIZE; i++) {
            String entityName = "pos_" + (i + 1);
            Entity entity = findEntity(entityName);
            Vector2 position = entity.getPosition();
            PlaceholderEntity placeholder = new PlaceholderEntity();
            placeholder.setWidth(PLACE_HOLDER_LENGTH);
            placeholder.setHeight(PLACE_HOLDER_LENGTH);
            placeholder.setCenterPosition(position);
            // User data is the cell's grid number, 1 to 9, which is later copied onto fill marks
            // and submitted.
            placeholder.setUserData(i + 1);
            placeholders.add(placeholder);
            addEntity(placeholder);
            // 添加点击事件
            placeholder.addTouchListener(new ClickTouchHandler() {
                @Override
                public void onClick(Entity entity) {
                    toggleSelection((PlaceholderEntity)entity);
                }
            });
        }

        // load annotation entity
        List<Integer> answerNumbers = question.getAnswer();
        for (int i = 0; i < 5; i++) {
            // Maps an answer number from 1 to 9 to its sprite. For example, an answer starting
            // with 3 puts sprite s3 at pre_1. The answer needs at least five entries, and a
            // repeated number reuses the same sprite, which ends up at the later position.
            Integer indexOfNumber = answerNumbers.get(i) - 1;
            SpriteEntity sprite = numberSprites.get(indexOfNumber);
            sprite.setCenterPosition(annotationCoordinates[i]);

            addEntity(sprite);
            answerSet.add(sprite);
            getRoot().addChild(sprite);
        }
        // frame
        frameEntity = (SpriteEntity) findEntity("frame");
        // Frame is kept hidden by alpha but stays in the root.
        frameEntity.setAlpha(0);
        getRoot().addChild(frameEntity);
        refreshLayout();
    }

    /**
     * 收集当前已选择的选项 提交到题目中
     */
    private void submitAnswer(){
        // Builds the input from the fill marks' user data, so it lists grid numbers in tap order.
        List<Integer> answerList = new ArrayList<>();
        for(SpriteEntity sprite : selectedSprites) {
            answerList.add((Integer)sprite.getUserData());
        }
        question.setInput(answerList);
    }

    @Override
    public void onClose() {
        // Clears both parallel lists together so the next session starts with no marks and a
        // selection count of 0.
        for(SpriteEntity sprite : selectedSprites) {
            removeEntity(sprite);
        }
        selectedSprites.clear();
        selectedStack.clear();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void rebuildForeground() {

    }

    @Override
    public void onOpeningStart() {
        List<Integer> answerNumbers = question.getAnswer();
        for (Integer number : answerNumbers) {
            // Replays the answer as taps. An answer of 3 then 1 puts f1 on cell 3 and f2 on cell
            // 1, and the fifth distinct number triggers a submit.
            toggleSelection(placeholders.get(number - 1));
        }
    }

    @Override
    public void init() {
        super.init();
        initLayout();
        centerLayout();
    }

    @Override
    public void onOpeningEnd() {
        for (PlaceholderEntity placeholder : placeholders) {
            placeholder.setTouchable(true);
        }
    }

    @Override
    public void onSessionSave() {
        for (PlaceholderEntity placeholder : placeholders) {
            placeholder.setTouchable(false);
        }
    }

    /**
     * 画面选中表现
     *
     * @param clicked
     *            点击占位置
     */
    private void toggleSelection(PlaceholderEntity clicked) {
        // Selection count taken before any change; it picks the fill texture and later tells
        // whether the answer was complete.
        int annotated = selectedSprites.size();

        // 最多五个选项，否则不处理
        if (!(selectedStack.contains(clicked) || annotated >= ANNOTATE_SIZE)) {
            // A new mark is added only for a cell not yet selected while fewer than five marks
            // exist.
            SpriteEntity fillingSprite = new SpriteEntity(fillTextures[annotated]);
            // Offsets the mark by 50 on both axes from the cell centre, so a cell centred at 600,
            // 418 gets its mark at 650, 468.
            fillingSprite.setCenterPosition(clicked.getCenterPosition().cpy().add(new Vector2(ANNOTATION_MARGIN,ANNOTATION_MARGIN)));
            addEntity(fillingSprite);
            selectedSprites.add(fillingSprite);
            fillingSprite.setUserData(clicked.getUserData());
            getRoot().addChild(fillingSprite);
            selectedStack.push(clicked);

            // Input is submitted only when all five marks are placed.
            if (selectedSprites.size() == ANNOTATE_SIZE) {
                submitAnswer();
                updateNextButtonState();
            }
            return;
        }

        // 如果之前没有选过，那么不处理
        if (!selectedStack.contains(clicked)) {
            // Reached for an unselected cell when five marks already exist, so the tap is ignored.
            return;
        }

        // 撤销该位置及其之后的所有选择
        int pos = selectedStack.indexOf(clicked);
        for (int i = selectedSprites.size() - 1; i >= pos; i--) {
            SpriteEntity selected = selectedSprites.get(i);
            removeEntity(selected);
            getRoot().removeChild(selected);
            // Each pop removes the top cell, matching the sprite removed at the same index,
            // because the lists are parallel.
            selectedStack.pop();
            selectedSprites.remove(selected);
        }
        // 答案由完整变为不完整时重新提交
        if(annotated == ANNOTATE_SIZE){
            submitAnswer();
            updateNextButtonState();
        }
    }
}
