/*
 * Builds a stick puzzle from the question data. Each parsed stick becomes an empty slot, a
 * draggable stick over its own slot, or a fixed stick, laid out around the midpoint of all stick
 * coordinates. A box entity holds spare sticks: its level tracks how many there are, and
 * stickStack holds their pair entities, while availableSlots tracks the empty slots. The public
 * methods that take a StickDragPairEntity keep the box, the stack and the slot set in step as
 * sticks move. The board is encoded as one 0/1 digit per stick position and submitted as the
 * single input. onOpeningStart moves sticks until the board matches the stored answer.
 */
package com.obmebex.lms.assessment.question.stick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Polygon;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.lib.assessment.qon.type.customize.StickQuestion;
import com.obmebex.lib.assessment.widget.CustomizeLayout;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.stick.entity.StickDragPairEntity;
import com.obmebex.lms.assessment.question.stick.model.StickData;
import com.obmebex.lms.assessment.question.stick.model.StickDataLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class QuestionStickWorld extends QuestionBaseWorld<StickQuestion, CustomizeLayout, QuestionStickGame, QuestionStickAsset> {

    public static final String TAG = "QuestionStickWorld";

    /**
     * 固定的实体z轴
     */
    public static final int Z_ORDER_NORMAL = 11;

    /**
     * 空槽的z轴
     */
    public static final int Z_ORDER_EMPTY = 10;

    /**
     * 盒子可放小棍子的最大数量
     */
    public static final int BOX_STICK_LIMIT = 4;

    /**
     * 小棍子图集路径
     */
    private String assetPath;

    /**
     * 盒子实体
     */
    public LevelListEntity boxEntity;

    /**
     * 盒子有哪些小棍子
     */
    public Stack<StickDragPairEntity> stickStack;

    /**
     * 可拖拽的实体列表
     */
    private List<SpriteEntity> draggableEntities;

    /**
     * 空槽列表
     */
    private Entity[] emptySlots;

    /**
     * 小棍子布局中心的X坐标
     */
    private float centerX;

    /**
     * 小棍子布局中心的Y坐标
     */
    private float centerY;

    /**
     * 可用的空槽实体集合
     */
    private Set<Entity> availableSlots = new HashSet<Entity>();

    /**
     * 成对的拖拽实体、空槽实体列表
     */
    private List<StickDragPairEntity> pairEntities;

    /**
     * 固定实体列表
     */
    private List<Entity> fixedEntities;

    /**
     * availableSlots is created at its declaration; the other collections are made in loadLayout
     * and createBox.
     */
    public QuestionStickWorld(QuestionStickAsset asset) {
        super(asset);

        pairEntities = new ArrayList<StickDragPairEntity>();
        fixedEntities = new ArrayList<Entity>();
    }

    @Override
    public void init() {
        super.init();
        // Order matters: loadLayout sets assetPath, the slots, the draggables and the layout
        // centre, and createBox needs assetPath. bindDragPairs then wraps the draggables that
        // loadLayout made.
        loadLayout();
        centerLayout();
        createBox();
        bindDragPairs();
    }

    @Override
    public void showHint() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onOpeningStart() {

        // 答案结构: xxxx -> (首位->末位):(左->右)
        // 固定部分: 1  非固定部分: 0或1，1代表有棍子，0代表空槽

        String answer = question.getAnswer().get(0);  // 答案
        // Digits are compared as chars, so '1' minus '0' is 1. For example, answer "1101" against
        // current "1011" gives diff [0, 1, -1, 0]: position 2 holds a stick the answer lacks, and
        // position 1 needs one. The answer string must be at least as long as the current one.
        String answerStr = buildAnswerString();
        int length = answerStr.length();

        int[] diff = new int[length];  // 差异
        for (int i = 0; i < answerStr.length(); i++) {
            diff[i] = answer.charAt(i) - answerStr.charAt(i);
        }

        // Lookup by position index. Only pairs standing at a position fill it, since sticks in the
        // box carry -1.
        StickDragPairEntity[] dragPairEntities = new StickDragPairEntity[answerStr.length()];
        for (StickDragPairEntity stickDragPairEntity : pairEntities) {
            if (((Integer) stickDragPairEntity.getUserData()) != -1) {
                dragPairEntities[(Integer) stickDragPairEntity.getUserData()] = stickDragPairEntity;    // 快速索引
            }
        }

        // diff中值为-1的地方才需要放回去
        for (int i = 0; i < length; i++) {
            if (diff[i] == -1) {
                // A stick the answer does not want is moved back into the box.
                dragPairEntities[i].settleAt(boxEntity, 0.0F);
            }
        }

        // diff中值为1的地方需要拿出来
        int top = stickStack.size() - 1;
        // Box sticks are read by index from the top of the stack downward, and each stick taken
        // out lowers the box level by one.
        for (int i = 0; i < length; i++) {
            if (diff[i] == 1) {
                stickStack.get(top).settleAt(emptySlots[i], 0.0F);
                top--;
                boxEntity.levelDown();
            }
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<Entity> getAvailableSlots() {
        return availableSlots;
    }

    @Override
    public void rebuildForeground() {
        // Pair entities sit on the root, so they are added again after the base rebuild.
        super.rebuildForeground();
        for (Entity entity : pairEntities) {
            getRoot().addChild(entity);
        }
    }

    /**
     * 根据实体集合生成答案字符串
     */
    public String buildAnswerString() {

        // emptySlots has one cell per parsed stick, null for fixed ones, so its length is the
        // number of digits. For example, stick types [2, 0, 1] with the draggable in place give
        // "101": the fixed stick, the empty slot, then the stick at position 2.
        int length = emptySlots.length;
        int[] res = new int[length];
        for (int i = 0; i < length; i++) {
            res[i] = 0;
        }

        // 先设置固定实体
        for (Entity fixedEntity : fixedEntities) {
            int index = (Integer) fixedEntity.getUserData();
            res[index] = 1;
        }

        // 再设置可移动实体，存在即设置
        for (StickDragPairEntity pairEntity : pairEntities) {
            // -1 marks a stick in the box, which fills no position.
            if (((Integer) pairEntity.getUserData()) != -1) {
                res[(Integer) pairEntity.getUserData()] = 1;
            }
        }

        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < length; i++) {
            stringBuilder.append(res[i]);
        }

        return stringBuilder.toString();
    }

    /**
     * 找到最左边的空槽
     */
    public Entity findLeftmostSlot() {

        // Returns null when no slot is free. Otherwise it scans for the smallest x, and a tie
        // keeps whichever came first in the set's unspecified iteration order.
        if (availableSlots.size() == 0) {
            return null;
        }

        Entity leftmost = availableSlots.iterator().next();

        for (Entity pairEntity : availableSlots) {
            if (pairEntity.getX() < leftmost.getX()) {
                leftmost = pairEntity;
            }
        }

        return leftmost;
    }

    /**
     * 提交答案字符串
     */
    public void submitAnswer() {
        // The whole board goes in as one string, matching the single answer string that
        // onOpeningStart reads.
        List<String> input = new ArrayList<String>();
        input.add(buildAnswerString());
        question.setInput(input);
    }

    /**
     * 增加可用空槽
     */
    public void addAvailableSlot(StickDragPairEntity dragPairEntity, Entity slotEntity) {
        // A set, so adding a slot that is already free changes nothing; the new size is logged.
        availableSlots.add(slotEntity);
        Gdx.app.log(TAG, "add pair entity:" + slotEntity.getId() + ", now available pair entity size:" + availableSlots.size());
    }

    /**
     * 把小棍子从盒子抽走
     */
    public void removeStick(StickDragPairEntity dragPairEntity) {
        // Changes only the stack; the box level stays as it is, unlike in onStickReturned, which
        // raises it.
        stickStack.remove(dragPairEntity);
    }

    /**
     * 创建盒子，盒子内的小棍子可归位
     */
    private void createBox() {

        // The stack is created here, so nothing may use it before init reaches createBox.
        stickStack = new Stack<StickDragPairEntity>();

        // offset is the number of spare sticks the box starts with, and the box level is set to
        // match it.
        int offset = question.getOffset();

        boxEntity = (LevelListEntity) findEntity("box");
        // The box is allowed to go down to an empty level of 0.
        boxEntity.setMinLevel(0);
        // a stick put back in the box takes the box's shape (placeAt): a polygon, as the sticks' are
        boxEntity.setTouchShape(createBounds(boxEntity));

        if (offset > 0) {
            boxEntity.setLevel(offset);

            for (int i = 0; i < offset; i++) {

                SpriteEntity dragEntity = new SpriteEntity(asset.getRegion(assetPath, "draggable"));
                dragEntity.setRotation(-60f);
                dragEntity.setPosition(boxEntity.getCenterPosition());
                // Spare sticks start fully transparent at the box centre.
                dragEntity.setAlpha(0f);
                dragEntity.setGravity(17);

                StickDragPairEntity pairEntity = new StickDragPairEntity(this, dragEntity, true);
                pairEntity.placeAt(boxEntity);
                pairEntity.setTouchShape(createBounds(pairEntity));
                // -1 marks a stick with no board position; buildAnswerString and onOpeningStart
                // skip such sticks.
                pairEntity.setUserData(-1);

                pairEntities.add(pairEntity);
                getRoot().addChild(pairEntity);

                // 以任意形式将棍子入栈
                stickStack.push(pairEntity);
            }
        } else {
            // 没有默认的棍子，不显示棍子堆，但是功能不变
            boxEntity.setLevel(0);
        }

        // The box is added to the root after its sticks.
        getRoot().addChild(boxEntity);
    }

    /**
     * 为拖拽实体创建成对实体，并给拖拽实体和空槽实体设置边界
     */
    private void bindDragPairs() {

        // Each draggable is wrapped in a pair entity that copies its position index. One polygon
        // built from the sprite serves as the touch shape of both.
        for (SpriteEntity dragEntity : draggableEntities) {
            StickDragPairEntity pairEntity = new StickDragPairEntity(this, dragEntity, false);
            pairEntity.setUserData(dragEntity.getUserData());

            pairEntities.add(pairEntity);
            getRoot().addChild(pairEntity);

            Polygon dragBound = createBounds(dragEntity);
            pairEntity.setTouchShape(dragBound);
            dragEntity.setTouchShape(dragBound);
        }

        // Fixed positions leave null in emptySlots, so they are skipped.
        for (int i = 0; i < emptySlots.length; i++) {
            if (emptySlots[i] != null) {
                Polygon slotBound = createBounds(emptySlots[i]);
                emptySlots[i].setTouchShape(slotBound);
                emptySlots[i].setTouchShape(slotBound);
            }
        }
    }

    /**
     * 加载布局
     */
    private void loadLayout() {
        // Stick regions come from the stick.txt atlas in the asset directory.
        assetPath = asset.getDirectory() + "/stick.txt";
        StickDataLoader stickDataLoader = new StickDataLoader();
        StickData[] stickDatas = stickDataLoader.parseSticks(question.getData());

        ContainerEntity container = layout.getCustomizePanel();
        draggableEntities = new ArrayList<SpriteEntity>();
        // Indexed by stick, so each index is also that stick's digit in the answer string.
        emptySlots = new Entity[stickDatas.length];

        // The bounds start at world size and at 0, so the sticks narrow them. With x running from
        // 100 to 500, centerX is 300.
        float minX = getWorldWidth(), maxX = 0;
        float minY = getWorldHeight(), maxY = 0;

        for (int i = 0; i < stickDatas.length; i++) {
            minX = Math.min(minX, stickDatas[i].getX());
            maxX = Math.max(maxX, stickDatas[i].getX());
            minY = Math.min(minY, stickDatas[i].getY());
            maxY = Math.max(maxY, stickDatas[i].getY());
        }

        centerX = (minX + maxX) / 2;
        centerY = (minY + maxY) / 2;

        // Types 0, 1 and 2 are handled; any other type creates nothing and leaves a null slot.
        for (int i = 0; i < stickDatas.length; i++) {
            if (stickDatas[i].getType() == 0) {
                // 空槽
                SpriteEntity spriteEntity = new SpriteEntity(asset.getRegion(assetPath, "empty"));
                placeEntity(stickDatas[i], spriteEntity);

                container.addChild(spriteEntity);
                // Only type-0 slots start free, because a type-1 slot is taken by its own stick.
                availableSlots.add(spriteEntity);
                spriteEntity.setUserData(i);  // 用于关联拖拽实体
                spriteEntity.setZOrder(Z_ORDER_EMPTY);

                emptySlots[i] = spriteEntity;
            } else if (stickDatas[i].getType() == 1) {
                // 可拖拽
                SpriteEntity emptySlot = new SpriteEntity(asset.getRegion(assetPath, "empty"));
                placeEntity(stickDatas[i], emptySlot);

                container.addChild(emptySlot);
                emptySlot.setUserData(i);
                emptySlot.setZOrder(Z_ORDER_EMPTY);

                emptySlots[i] = emptySlot;

                SpriteEntity spriteEntity = new SpriteEntity(asset.getRegion(assetPath, "draggable"));
                placeEntity(stickDatas[i], spriteEntity);

                spriteEntity.setUserData(emptySlot);  // 关联空槽

                draggableEntities.add(spriteEntity);
                container.addChild(spriteEntity);
                // The final user data is the position index, which bindDragPairs copies onto the
                // pair entity.
                spriteEntity.setUserData(i);    // 用于关联空槽
            } else if (stickDatas[i].getType() == 2) {
                // 固定
                SpriteEntity spriteEntity = new SpriteEntity(asset.getRegion(assetPath, "fixed"));
                placeEntity(stickDatas[i], spriteEntity);

                container.addChild(spriteEntity);
                spriteEntity.setUserData(i);
                spriteEntity.setZOrder(Z_ORDER_NORMAL);
                // Fixed sticks always count as 1 in buildAnswerString.
                fixedEntities.add(spriteEntity);
            }
        }
    }

    /**
     * 实体布点
     */
    private void placeEntity(StickData stickData, Entity entity) {
        // Margins are offsets from the layout centre: a stick at x 400 with centerX 300 gets a
        // left margin of 100. The rotation comes from the stick's group value.
        entity.setGravity(17);
        // the panel (a frame layout) centres each child and moves it by its margins
        entity.setMarginLeft(stickData.getX() - centerX);
        entity.setMarginTop(stickData.getY() - centerY);
        entity.setRotation(stickData.getGroup());
    }

    /**
     * The box of the asset list is a LIST entry: one frame of the stick atlas per level.
     */
    @Override
    protected Entity createEntity(JadeAssetInfo info) {
        // createBox casts findEntity("box") to LevelListEntity, which depends on this branch.
        if (JadeAssetInfo.LIST.equals(info.getType())) {
            return new LevelListEntity(asset.getRegionList(info.getName()).getRegions());
        }
        return super.createEntity(info);
    }

    /**
     * 按实体的尺寸、旋转和位置生成边界多边形
     */
    private Polygon createBounds(Entity entity) {

        // Builds a rectangle the size of the entity, rotated about its centre and moved to the
        // entity's position (its centre: the sticks are placed by their centres).
        Polygon polygon = new Polygon(new float[]{
                -entity.getWidth() / 2, -entity.getHeight() / 2,
                entity.getWidth() / 2, -entity.getHeight() / 2,
                entity.getWidth() / 2, entity.getHeight() / 2,
                -entity.getWidth() / 2, entity.getHeight() / 2
        });

        // A 20x100 stick gives corners at plus or minus 10 and plus or minus 50, rotated by the
        // entity's angle and then moved to its centre.
        polygon.setRotation(entity.getRotation());
        polygon.setPosition(entity.getCenterX(), entity.getCenterY());

        return polygon;
    }

    public void onStickReturned(StickDragPairEntity stickEntity) {
        // A returned stick raises the box level by one, goes back onto the stack, and frees the
        // slot it came from.
        boxEntity.levelUp();
        stickStack.push(stickEntity);
        availableSlots.add(getSlotFor(stickEntity));
    }

    public Entity getSlotFor(StickDragPairEntity stickEntity) {
        // The pair's user data must hold a position index; the box marker -1 would fall outside
        // the array.
        return emptySlots[(Integer) stickEntity.getUserData()];
    }

    public void removeAvailableSlot(StickDragPairEntity stickDragPairEntity, Entity dragEntity) {
        // Removing a slot that is not in the set does nothing; the new size is logged.
        availableSlots.remove(dragEntity);
        Gdx.app.log(TAG, "remove pair entity:" + dragEntity.getId() + ", now available pair entity size:" + availableSlots.size());
    }

    @Override
    public void onSessionSave() {
        // Saving the session locks every stick against dragging.
        for (Entity pairEntity : pairEntities) {
            pairEntity.setTouchable(false);
        }
    }

    @Override
    public void onOpeningEnd() {
        // Dragging is allowed only once the opening has ended.
        for (Entity pairEntity : pairEntities) {
            pairEntity.setTouchable(true);
        }
    }

    @Override
    public synchronized void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Drawing holds this world's monitor and then simply delegates to the base draw.
        super.draw(batch);
    }
}
