/*
 * Runs a drag-to-classify question in which pairs are dragged onto destinations that are grouped
 * into containers. init tags each pair with its answer container, lifts the icons to the root and,
 * when launched on TV, sorts the targets and installs a ClassifyDropManager. onOpeningStart lays
 * the pairs onto their own containers' destinations, onShow restores saved placements and reset
 * sends the pairs back to their origins. findDropTarget resolves each drop through the slot
 * binding on TV, or by overlap and distance otherwise, and onPairSwapped records the result as the
 * question input.
 */
package com.obmebex.lms.assessment.question.drag.classify;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.drag.DragClassifyQuestion;
import com.obmebex.lib.assessment.widget.drag.DragClassifyLayout;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.QuestionDragBaseWorld;

import app.gdx.base.function.EntityAction;
import app.gdx.base.function.EntityConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 拖拽分类题问题逻辑
 *
 * 将拖图标到指定位置
 */
public class QuestionDragClassifyWorld
        extends QuestionDragBaseWorld<DragClassifyQuestion, DragClassifyLayout, QuestionDragClassifyGame, QuestionDragClassifyAsset> {

    public static final String TAG = "QuestionDragClassifyWorld";

    public static final String KEY_CONTAINER = "container";

    /**
     * Maps each pair name to the name of the destination it sits on; it is cleared on reset and
     * handed to question.setInput after every swap.
     */
    private HashMap<String, String> pairAssignments;

    public QuestionDragClassifyWorld(QuestionDragClassifyAsset asset) {
        super(asset);
        pairAssignments = new HashMap<>();
    }

    @Override
    public void reset() {
        super.reset();
        pairAssignments.clear();
        for (DragPairEntity pair : pairEntities) {
            pair.revertToOrigin();
        }
        // On TV every target also drops its TARGET link, so all targets count as free again for
        // ClassifyDropManager.
        if (GameConfig.launchType == LaunchType.TV) {
            targetEntityList.forEach((EntityConsumer.Callback<Entity>) e -> e.setProperty("TARGET", null));
        }
    }

    @Override
    public void onShow() {
        // Input is keyed by pair name with an entity name as the value; pairs that have no entry
        // stay where they are.
        Map<String, String> input = history.getInput();
        for (DragPairEntity pair : pairEntities) {
            if (input.containsKey(pair.getName())) {
                pair.snapTo(findEntity(input.get(pair.getName())));
            }
        }
    }

    @Override
    public void onOpeningStart() {
        // 按容器将目标分组
        Map<String, String> destinationMap = question.getEntityContainerMap();
        // Example: destinations {d1:A, d2:A, d3:B} give A:[d1,d2] and B:[d3], with both counters
        // at 0; the order within a container follows the map's iteration order.
        Map<String, List<Entity>> destinationEntityMap = new HashMap<>();
        Map<String, Integer> counterMap = new HashMap<>();
        for (Map.Entry<String, String> i : destinationMap.entrySet()) {
            String destinationName = i.getKey();
            String containerName = i.getValue();
            Entity destination = layout.findEntity(destinationName);
            if (!destinationEntityMap.containsKey(containerName)) {
                destinationEntityMap.put(containerName, new ArrayList<>());
                counterMap.put(containerName, 0);
            }
            List<Entity> destinationEntityList = destinationEntityMap.get(containerName);
            destinationEntityList.add(destination);
            destinationEntityMap.put(containerName, destinationEntityList);
        }
        // 将素材依次放到所属容器的目标上
        for (DragPairEntity pair : pairEntities) {
            // Each pair takes its container's next destination in turn, so with A:[d1,d2] the
            // first pair of A lands on d1 and the second on d2. A container needs at least as many
            // destinations as pairs, and every pair's container must appear in the map.
            String assignedContainer = (String) pair.getProperty(KEY_CONTAINER);
            int counter = counterMap.get(assignedContainer);
            pair.snapTo(destinationEntityMap.get(assignedContainer).get(counter));
            counterMap.put(assignedContainer, counter + 1);
        }
    }

    @Override
    public void rebuildForeground() {
        super.rebuildForeground();
        // Pairs are added back onto the root after the base rebuild.
        for (Entity pair : pairEntities) {
            getRoot().addChild(pair);
        }
    }

    @Override
    public void init() {
        super.init();

        // The answer map gives each pair's correct container by pair name, and onOpeningStart
        // reads it back through KEY_CONTAINER.
        Map<String, String> answer = question.getAnswer();
        for (DragPairEntity pair : pairEntities) {
            pair.setProperty(KEY_CONTAINER, answer.get(pair.getName()));
        }
        setupPairs();

        // Icons are moved off their layout parent onto the root at z-order 500.
        for (Entity entity : layout.getIconEntities()) {
            entity.getParent().removeChild(entity);
            addEntity(entity);
            getRoot().addChild(entity);
            entity.setZOrder(500);
        }

        if (GameConfig.launchType == LaunchType.TV) {
            // Targets are ordered by x, with ties broken by y: (100,50), then (100,80), then
            // (200,0). ClassifyDropManager fills free targets in this order.
            targetEntityList.sort((Entity o1, Entity o2) -> {
                if (o1.getX() == o2.getX()) {
                    return Float.compare(o1.getY(), o2.getY());
                }
                return Float.compare(o1.getX(), o2.getX());
            });
            targetEntityList.forEach((EntityConsumer.Callback<Entity>) e -> e.setProperty("TARGET", null));
            ClassifyDropManager dropManager = new ClassifyDropManager(this, this);
            dropManager.addEntities(pairEntityList);
            // Default focus is the middle pair in PRIMARY_ORDER: index 2 of 5 pairs, or index 2
            // (the third pair) of 4.
            dropManager.setDefaultEntity(pairEntityList.sorted(EntityComparators.PRIMARY_ORDER)
                .get(pairEntityList.size() / 2));
            dropManager.setExtraEntities(extraEntityList);
            dropManager.setAutoSelect(false);
            dropManager.setCycleMode(BaseTVIM.CycleMode.None);
            dropManager.setNavigationRange(3f);
            addManager(TVSelectable.class, dropManager);
        }
    }

    @Override
    public void enableInput() {
        for (Entity pair : pairEntities) {
            pair.setTouchable(true);
        }
        if (GameConfig.launchType == LaunchType.TV) {
            // On TV the targets are activated as well, so the drop manager can use them.
            targetEntityList.forEach((EntityAction<Entity>) Entity::activate);
        }
    }

    @Override
    public void disableInput() {
        for (Entity pair : pairEntities) {
            pair.setTouchable(false);
        }
        if (GameConfig.launchType == LaunchType.TV) {
            targetEntityList.forEach((EntityAction<Entity>) Entity::deactivate);
        }
    }

    @Override
    public void onPairSwapped(DragPairEntity newPair, Entity oldPair, Entity dropTarget) {
        // 离开原先的目标时移除记录
        if (question.getEntityContainerMap().containsKey(dropTarget.getName())) {
            pairAssignments.remove(newPair.getName());
        }
        // 放入新的目标时记录对应关系
        if (question.getEntityContainerMap().containsKey(oldPair.getName())) {
            pairAssignments.put(newPair.getName(), oldPair.getName());
        }
        // 修改作答
        question.setInput(pairAssignments);
        // The next button's state is recomputed from the updated input.
        updateNextButtonState();
    }

    // 查找新的投放目标
    @Override
    public Entity findDropTarget(DragPairEntity pair) {
        if (GameConfig.launchType == LaunchType.TV) {
            // On TV the target comes from the SLOT set by ClassifyDropManager, and is null while
            // the pair sits in no slot.
            return (Entity) pair.getProperty("SLOT");
        }
        // 收集可用的投放目标
        Set<Entity> candidates = new HashSet<>();
        candidates.addAll(getSlots());
        // When the original sequence is kept, only the pair's own origin joins the regular slots,
        // not all the spare slots.
        if (!layout.isObeyOriginalSequence()) {
            candidates.addAll(getSpareSlots());
        } else {
            candidates.add(pair.getOriginPairEntity());
        }
        if (candidates.size() != 0) {
            // 过滤出与投放对重叠的投放目标
            List<Entity> targetCandidates = new ArrayList<>();
            for (Entity candidate : candidates) {
                // With auto-match, overlapping any part of a destination's container returns that
                // destination at once, without the nearest check; the first one found in the set's
                // iteration order wins.
                if (layout.isAutoMatched() && Arrays.asList(question.getDestinations())
                    .contains(candidate.getName())) {
                    // 自动匹配时按目标所属的容器判断
                    String destinationName = question.getEntityContainerMap().get(candidate.getName());
                    Entity destination = layout.getEntity(destinationName);
                    if (destination.overlaps(pair)) {
                        return candidate;
                    }
                }
                if (candidate.overlaps(pair)) {
                    targetCandidates.add(candidate);
                }
            }
            if (targetCandidates.size() != 0) {
                // 选取距离最近的投放目标
                Float minDistance = Vector2.dst(0, 0, getWorldWidth(), getWorldHeight());
                Entity nearest = targetCandidates.get(0);
                for (Entity candidate : targetCandidates) {
                    Float distance;
                    // Distance is measured between x/y positions: for a pair at (100,100), a
                    // candidate at (120,100) at distance 20 beats one at (100,160) at distance 60,
                    // and on a tie the earlier candidate is kept.
                    distance = Vector2.dst(pair.getX(), pair.getY(), candidate.getX(), candidate.getY());
                    if (distance < minDistance) {
                        minDistance = distance;
                        nearest = candidate;
                    }
                }
                return nearest;
            }
        }
        // 未找到投放目标
        return null;
    }

}
