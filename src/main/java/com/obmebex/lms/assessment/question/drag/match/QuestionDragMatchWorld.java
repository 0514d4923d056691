/*
 * Records a drag-match answer as a map from piece name to target slot name and keeps the
 * question's input in step with every drop. onShow restores placements stored in history,
 * onOpeningStart shows the question's first correct pairing, and onPairSwapped updates the map
 * after each move. On TV launches, generators named in createDragEntities use a SlotHandler
 * instead of free movement: init orders the targets and marks them empty, and pieces and slots
 * point at each other through the "SLOT" and "TARGET" properties. onOpeningEnd and onSessionSave
 * turn dragging and TV focus on and off.
 */
package com.obmebex.lms.assessment.question.drag.match;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.drag.DragMatchQuestion;
import com.obmebex.lib.assessment.widget.drag.DragMatchLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.QuestionDragBaseWorld;

import java.util.HashMap;

/**
 * 拖放配对
 */
public class QuestionDragMatchWorld extends QuestionDragBaseWorld<DragMatchQuestion, DragMatchLayout, QuestionDragMatchGame, QuestionDragMatchAsset> {

    public static final String TAG = "QuestionDragMatchWorld";

    /**
     * Holds only pieces that sit on a real target; a piece dropped on a placeholder or on no slot
     * has no entry.
     */
    private HashMap<String, String> answerMap; // <dragKey, targetKey>

    public QuestionDragMatchWorld(QuestionDragMatchAsset asset) {
        super(asset);

        answerMap = new HashMap<>();
    }

    /**
     * Generators listed here use the TV slot-filling controls, where confirming a piece drops it
     * into the first empty target instead of free movement between targets.
     */
    private boolean createDragEntities() {

        // Exact, case-sensitive matches against a fixed list; any other generator keeps the
        // default TV controls, where onOpeningEnd also makes the targets focusable.
        return className.equals("Memory001") || className.equals("Memory007") || className.equals("Memory010") ||
            className.equals("Memory011") || className.equals("Memory016") || className.equals("Animal003") ||
              className.equals("Animal004") || className.equals("Animal005") || className.equals("Counting013") ||
              className.equals("Counting014") || className.equals("AddSub022") || className.equals("Measurement010") ||
              className.equals("Material012") || className.equals("Color017") || className.equals("Color020") ||
              className.equals("Season005") || className.equals("Plant009") || className.equals("Pinyin005") ||
              className.equals("Pinyin008") || className.equals("Pinyin016") || className.equals("Pinyin018") ||
              className.equals("Pinyinplus003") || className.equals("Pinyinplus011") || className.equals("Word001") ||
              className.equals("Word002") || className.equals("Word005") || className.equals("Word009") ||
              className.equals("Word013") || className.equals("Han002") || className.equals("Han007") ||
              className.equals("Han009") || className.equals("Sentence006") || className.equals("Sentence008") ||
              className.equals("Sentence011") || className.equals("Sentence018") || className.equals("Zhgroup007");
    }

    @Override
    public void reset() {
        super.reset();

        // 重置配对
        for (Entity pairEntity : pairEntities) {
            ((DragPairEntity) pairEntity).revertToOrigin();
        }

        // In slot mode each target is marked empty again, so EmptySlotPredicate finds it, and it
        // loses focus because pieces, not targets, are navigated.
        if (GameConfig.launchType == LaunchType.TV && createDragEntities()) {
            targetEntityList.forEach(targetEntity -> {
                targetEntity.setProperty("TARGET", null);
                targetEntity.disableFocus();
            });
        }
    }

    @Override
    public void onShow() {
        clearPairs();

        // Reads from history, not question, so it restores what was stored earlier.
        HashMap<String, String> input = history.getInput();

        // Stored keys are piece names and values are target names; pieces with no stored entry are
        // not moved here.
        for (DragPairEntity pair : pairEntities) {
            String targetKey = input.get(pair.getName());
            if (targetKey != null) {
                Entity slot = layout.findEntity(targetKey);
                pair.snapTo(slot);

                // On TV both links are set, so SlotHandler can later pull the piece back out and
                // counts the slot as occupied.
                if (GameConfig.launchType == LaunchType.TV) {
                    pair.setProperty("SLOT", slot);
                    slot.setProperty("TARGET", pair);
                }
            }
        }

        updateNextButtonState();
    }

    @Override
    public void onOpeningStart() {
        clearPairs();

        for (DragPairEntity pair : pairEntities) {
            // Keys are piece names and values are slot names; pieces missing from the first
            // pairing are not moved.
            HashMap<String, String> correctAnswer = question.getFirstPair();
            String slotKey = correctAnswer.get(pair.getName());
            if (slotKey != null) {
                Entity slot = layout.findEntity(correctAnswer.get(pair.getName()));
                pair.snapTo(slot);
            }
        }

        updateNextButtonState();
    }

    @Override
    public void setupChecker() {
        super.setupChecker();

        // 将配对图片加入检测列表
        for (Entity pairEntity : pairEntities) {
            answerChecker.addEntity(pairEntity);
        }
    }

    @Override
    public void init() {
        super.init();

        // The sort decides which slot SlotHandler treats as first empty: with targets A, B, C in
        // that order, the first confirmed piece goes to A and the next to B.
        if (GameConfig.launchType == LaunchType.TV && createDragEntities()) {
            // 设置目标顺序
            if (className.equals("AddSub022") || className.equals("Animal004")) {
                targetEntityList.sort(com.obmebex.gdx.entity.comparator.EntityComparators.SECONDARY_ORDER);
            } else if (className.equals("Plant009")) {
                // Every target here must carry an Integer "index" property, or the cast or
                // unboxing fails.
                targetEntityList.sort((o1, o2) -> Integer.compare(
                        ((Integer) o1.getProperty("index")),
                        ((Integer) o2.getProperty("index"))
                ));
            } else {
                targetEntityList.sort(com.obmebex.gdx.entity.comparator.EntityComparators.PRIMARY_ORDER);
            }

            // All slots start free, so the first confirm can pick any of them through
            // EmptySlotPredicate.
            targetEntityList.forEach(targetEntity -> {
                targetEntity.setProperty("TARGET", null);
            });

            // This world is passed twice: as outer, for the lists and helpers SlotHandler reads,
            // and as the base world for SlotFilterWorld.
            SlotHandler mouse = new SlotHandler(this, this);
            mouse.setEntities(pairEntityList);
            // Default focus is the middle piece in primary order: 5 pieces give index 2, the
            // third, and 4 pieces also give index 2.
            int middleIndex = pairEntityList.size() / 2;
            mouse.setDefaultEntity(pairEntityList.sorted(com.obmebex.gdx.entity.comparator.EntityComparators.PRIMARY_ORDER).get(middleIndex));
            mouse.setExtraEntities(extraEntityList);
            mouse.setAutoSelect(false);
            mouse.setCycleMode(BaseTVIM.CycleMode.None);
            mouse.setNavigationRange(3f);

            // Registered as this world's TVSelectable manager.
            addManager(TVSelectable.class, mouse);
        }
    }

    @Override
    public void onOpeningEnd() {
        for (Entity pairEntity : pairEntities) {
            pairEntity.setEnabled(true);
        }

        // Targets become focusable only outside slot mode, where pieces move between them freely;
        // in slot mode a confirm on a piece places it instead.
        if (GameConfig.launchType == LaunchType.TV) {
            pairEntityList.forEach(Entity::enableFocus);
            extraEntityList.forEach(Entity::enableFocus);

            if (!createDragEntities()) {
                targetEntityList.forEach(Entity::enableFocus);
            }
        }
    }

    @Override
    public void onSessionSave() {
        for (Entity pairEntity : pairEntities) {
            pairEntity.setEnabled(false);
        }

        // Focus is removed from all three lists whatever the mode.
        if (GameConfig.launchType == LaunchType.TV) {
            pairEntityList.forEach(Entity::disableFocus);
            targetEntityList.forEach(Entity::disableFocus);
            extraEntityList.forEach(Entity::disableFocus);
        }
    }

    @Override
    public void onPairSwapped(DragPairEntity pair, Entity newSlot, Entity prevSlot) {
        // The old entry goes first, so a piece is never mapped to two slots.
        if (answerMap.containsKey(pair.getName())) {
            answerMap.remove(pair.getName());
        }

        // Trace: piece cat moved from slot s1 to slot s2 ends mapped to s2; moved from s1 onto a
        // placeholder, its entry is only removed and the map shrinks by one.
        if (newSlot != null && !this.placeholderEntities.contains(newSlot)) {
            answerMap.put(pair.getName(), newSlot.getName());
        }

        // The whole map is handed to the question after every move, then the next button is
        // refreshed against it.
        question.setInput(answerMap);
        updateNextButtonState();

        Gdx.app.log(TAG, "current answer size: " + answerMap.size());
    }

}
