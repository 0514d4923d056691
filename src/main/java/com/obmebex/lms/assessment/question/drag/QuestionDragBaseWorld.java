/*
 * Base world for drag-to-slot questions: it builds one DragPairEntity per source entity, each
 * starting in a placeholder at the source's own spot, and collects the destination entities as
 * answer slots. getSlots holds the answer slots still free, and getSpareSlots starts empty and
 * gains each place a pair leaves; the pair entities rewrite both after every move. findDropTarget
 * picks where a dragged pair lands. On TV launch, init also builds entity lists and a
 * TvDragManager that places pairs by confirm presses, recording links in the SLOT property of a
 * pair and the TARGET property of a slot. init centers the layout, creates the entities and only
 * then makes the answer checker.
 */
package com.obmebex.lms.assessment.question.drag;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.drag.DragQuestion;
import com.obmebex.lib.assessment.widget.drag.DragLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lms.assessment.question.base.QuestionBaseAsset;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import app.gdx.base.function.EntityAction;
import app.gdx.base.function.EntityConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 连线拖放基础题目类，抽出基础功能和方法。
 */
public abstract class QuestionDragBaseWorld<U extends DragQuestion, V extends DragLayout, G extends QuestionBaseGame, A extends QuestionBaseAsset>
        extends QuestionBaseWorld<U, V, G, A>
        implements DragSlotHost<DragPairEntity, Entity> {
    public static final String TAG = "QuestionDragBaseWorld";

    /**
     * Pairs in the order of the question's sources.
     */
    protected List<DragPairEntity> pairEntities = new ArrayList<DragPairEntity>(); // 连线集合
    /**
     * Built from pairEntities in init, and only on TV launch.
     */
    protected EntityList<DragPairEntity> pairEntityList;
    /**
     * Starts empty; a pair adds its place here when it leaves it for an answer slot and removes a
     * place when it moves in.
     */
    protected Set<Entity> choiceEntities = new HashSet<Entity>();   // 待选图片
    public EntityList<Entity> extraEntityList;     //不在当前关卡对，用于tv

    /**
     * Answer slots still free: a pair moving in removes its slot, and a pair leaving puts it back.
     */
    protected Set<Entity> targetEntities = new HashSet<Entity>();    // 格子图片集合
    /**
     * Starts empty and is rebuilt from targetEntities in init only on TV launch.
     */
    public EntityList<Entity> targetEntityList = new EntityList<>();     //用于tv

    protected List<PlaceholderEntity> placeholderEntities = new ArrayList<PlaceholderEntity>();

    /**
     * Pairs by their own id, looked up before the superclass in findEntity.
     */
    protected Map<String, DragPairEntity> pairEntityMap = new HashMap<>();

    /**
     * The pairs whose places make the answer; the next button takes the answer once they rest.
     */
    protected AnswerChecker answerChecker;

    public QuestionDragBaseWorld(A assets) {
        super(assets);
    }

    // 构建Entity
    private void createDragEntities() {
        // Each source gets a placeholder with its position and size, and its pair starts in that
        // placeholder, which is where revertToOrigin returns it.
        for (int i = 0; i < question.getSources().length; i++) {

            final Entity entity1 = layout.findEntity(question.getSources()[i]);
            // 第一项放在被拽物体的原坐标
            PlaceholderEntity placeholderEntity = new PlaceholderEntity();
            placeholderEntity.setPosition(entity1.getPosition().cpy());
            placeholderEntity.setWidth(entity1.getWidth());
            placeholderEntity.setHeight(entity1.getHeight());
            placeholderEntities.add(placeholderEntity);

            DragPairEntity pairEntity = new DragPairEntity(this,entity1, placeholderEntity, layout.isObeyOriginalSequence());
            pairEntities.add(pairEntity);

            pairEntityMap.put(pairEntity.getId(), pairEntity);
            boolean debug = GameConfig.debug;
            addEntity(pairEntity);
        }

        for (int i = 0; i < question.getDestinations().length; i++) {
            Entity entity2 = layout.findEntity(question.getDestinations()[i]);

            targetEntities.add(entity2);
            boolean debug = GameConfig.debug;
        }
    }

    @Override
    public void resetTvState() {
        if(GameConfig.launchType == LaunchType.TV){
            // Undoes the TV links: every pair loses SLOT and every slot is unlocked, and with a
            // single slot its TARGET is cleared as well.
            pairEntityList.forEach((EntityConsumer.Callback<DragPairEntity>) pair -> pair.setProperty("SLOT",null));
            targetEntityList.forEach((EntityConsumer.Callback<Entity>) target -> target.unlock());
            if(targetEntityList.size() == 1) {
                targetEntityList.get(0).setProperty("TARGET", null);
            }
        }
    }

    @Override
    public Set<Entity> getSlots() {
        return targetEntities;
    }

    public List<DragPairEntity> getPairEntities() {
        return pairEntities;
    }

    @Override
    public Set<Entity> getSpareSlots() {
        return choiceEntities;
    }

    @Override
    public void init() {
        super.init();

        centerLayout();

        createDragEntities();

        // The checker is made after the pairs exist, so a kind can fill it with setupPairs.
        setupChecker();

        if(GameConfig.launchType == LaunchType.TV){
            pairEntityList = new EntityList<>(pairEntities);
            targetEntityList = new EntityList<>(targetEntities);

            pairEntityList.forEach((EntityConsumer.Callback<DragPairEntity>) pair -> pair.setProperty("SLOT",null));
            targetEntityList.forEach((EntityConsumer.Callback<Entity>) target ->{
                // Hidden slots become visible and touchable but with alpha 0, so the TV manager
                // can select them while they still look hidden.
                if(target.isHidden()) {
                    target.setVisible(true);
                    target.setTouchable(true);
                    target.setAlpha(0);
                }
            });

            extraEntityList = new EntityList<>();
            // Entities named in the layout's effect map are the candidates for extra selectable
            // entities.
            if(layout.getEntityEffectMap() != null && layout.getEntityEffectMap().size() > 0){
                for(String id : layout.getEntityEffectMap().keySet()){
                    Entity entity = findEntity(id);

                    // only entities that overlap no pair and no target are added
                    if(!pairEntityList.contains(entity) && !targetEntityList.contains(entity) &&
                            pairEntityList.allMatch(pair -> !((Entity) pair).overlaps(entity.getBounds())) &&
                            targetEntityList.allMatch(target -> !target.overlaps(entity.getBounds()))) {
                        extraEntityList.add(entity);
                    }
                }
            }

            // A single slot is locked; TvDragManager then fills it through its TARGET property
            // instead of slot selection.
            if(targetEntityList.size() == 1) {
                targetEntityList.forEach((EntityAction<Entity>) Entity::lock);
            }

            TvDragManager tvDragManager = new TvDragManager(this,this);

            tvDragManager.addEntities(pairEntityList);
            // The default is the middle pair in primary order; with 5 pairs, 5 / 2 = 2, the third.
            tvDragManager.setDefaultEntity(pairEntityList.sorted(EntityComparators.PRIMARY_ORDER).get(pairEntityList.size()/2));

            tvDragManager.addEntities(targetEntityList);

            tvDragManager.addEntities(extraEntityList);

            tvDragManager.setAutoSelect(false);
            tvDragManager.setCycleMode(BaseTVIM.CycleMode.None);
            tvDragManager.setNavigationRange(3f);

            addManager(TVSelectable.class,tvDragManager);

        }
    }

    @Override
    public Entity findEntity(String id) {
        Entity entity = pairEntityMap.get(id);
        if(entity == null) entity = super.findEntity(id);
        return entity;
    }
    @Override
    public Entity findDropTarget(DragPairEntity dragPairEntity) {
        // Candidates are the free answer slots plus either every spare place or, when the original
        // sequence must be kept, only the pair's own first place.
        Set<Entity> toEntities = new HashSet<>();
        toEntities.addAll(getSlots());  // 格子中
        if(!layout.isObeyOriginalSequence()) {
            toEntities.addAll(getSpareSlots());  // 待选集合中
        }
        else{   //按原对来时
            toEntities.add(dragPairEntity.getOriginPairEntity());
        }

        if (toEntities.size() == 0) {
            return null;
        }
        List<Entity> intersectEntityList = new ArrayList<Entity>();
        for (Entity entity : toEntities) {
            if (entity.overlaps(dragPairEntity)) {
                intersectEntityList.add(entity);
            }
        }
        if (intersectEntityList.size() == 0) {
            return null;
        }

        // min starts at the world's diagonal and result at the first hit, so the overlapping
        // candidate with the nearest center wins. Example: hits with centers 40 and 25 away give
        // the one at 25.
        Float min = Vector2.dst(0, 0, getWorldWidth(), getWorldHeight());
        Entity result = intersectEntityList.get(0);
        for (Entity entity : intersectEntityList) {
            Float dist = Vector2.dst(dragPairEntity.getCenterX(), dragPairEntity.getCenterY(), entity.getCenterX(), entity.getCenterY());
            if (dist < min) {
                result = entity;
                min = dist;
            }
        }
        return result;
    }

    /**
     * Makes the answer checker; a kind adds the pairs whose places make its answer.
     */
    public void setupChecker() {
        answerChecker = new AnswerChecker();
    }

    /**
     * Adds every pair to the answer checker.
     */
    public void setupPairs() {
        for (DragPairEntity pair : pairEntities) {
            answerChecker.addEntity(pair);
        }
    }

    /**
     * The next button takes the answer only once the pairs rest in their places.
     */
    @Override
    public void updateNextButtonState() {
        super.updateNextButtonState();

        // The superclass decides first; this can only disable the button further, never enable it.
        if (nextButton != null && answerChecker != null && !answerChecker.isSettled()) {
            nextButton.disable();
        }
    }

    /**
     * Moves the pair onto the target slot over the given seconds, judging the answer after.
     */
    public void moveEntityTo(Entity entity, Entity target, float duration) {
        ((DragPairEntity) entity).moveToEntity(target, duration, true);
    }

    /**
     * Sends the pair back to the slot it started in.
     */
    public void resetEntity(Entity entity) {
        ((DragPairEntity) entity).revertToOrigin();
    }

    /**
     * Sends every pair back to the slot it started in, before a saved input or the answer is
     * placed.
     */
    public void clearPairs() {
        for (DragPairEntity pair : pairEntities) {
            pair.revertToOrigin();
        }
    }

    /**
     * A pair and a slot belong together when the pair sits in the slot: the pair's SLOT names
     * the slot, or the slot's TARGET names the pair.
     */
    public static boolean matchesPair(Entity target, DragPairEntity pair) {
        return matchesEntity(target, pair);
    }

    /**
     * An entity and a slot belong together when the entity's SLOT names the slot or the slot's
     * TARGET names the entity.
     */
    public static boolean matchesEntity(Entity target, Entity entity) {
        // Both checks compare by identity.
        return entity.<Object>getProperty(SLOT) == target || target.<Object>getProperty(TARGET) == entity;
    }
}
