/*
 * Builds a drag-and-match question. The constructor creates random names for the content, source
 * and destination panels, gives them to a DragMatchLayout, and arranges the panels according to
 * the layout code. setMatchEntities, called directly or through setMatchData, records source and
 * destination names plus a position-based pairing map in the question. It also keeps the entity
 * objects in srcEntitySet and destEntitySet.
 */
package com.obmebex.lib.assessment.qon.template.drag;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.template.BaseTemplate;
import com.obmebex.lib.assessment.qon.type.drag.DragMatchQuestion;
import com.obmebex.lib.assessment.widget.DescriptionLayout;
import com.obmebex.lib.assessment.widget.drag.DragMatchLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DragMatchTemplate extends BaseTemplate<DragMatchQuestion, DragMatchLayout> {
    // 请确保所有类，都要有这个TAG
    private static final String TAG = "DragMatchTemplate";

    public static final int LAYOUT_NONE = -1;
    public static final int LAYOUT_VERTICAL_PAIR = 1;
    public static final int LAYOUT_VERTICAL_SPLIT = 2;
    public static final int LAYOUT_HORIZONTAL = 3;

    public Entity[] srcEntitySet;
    public Entity[] destEntitySet;

    // 主题
    public FrameLayout content;
    // 可供拖动物体存放区域
    public ContainerEntity dragPanel;
    // 目标物体存放区域
    public ContainerEntity dstPanel;
    // 最终成对物体存放区域
    public ContainerEntity srcPanel;

    public DragMatchTemplate(QonFactory factory, int layout) {
        super(factory);

        String contentPanelName = UUID.randomUUID().toString();
        String dstPanelName = UUID.randomUUID().toString();
        String srcPanelName = UUID.randomUUID().toString();

        view = new DragMatchLayout(null, contentPanelName, srcPanelName, dstPanelName);
        descriptionLayout = new DescriptionLayout(factory);
        view.addChild(descriptionLayout);

        // Both vertical codes stack dstPanel above srcPanel: pair uses a horizontal row for
        // srcPanel and split uses a free frame. LAYOUT_HORIZONTAL and any other code, LAYOUT_NONE
        // included, create no inner panels and leave srcPanel and dstPanel null.
        switch (layout) {
            case LAYOUT_VERTICAL_PAIR:
                dragPanel = new VerticalLayout();

                dstPanel = new HorizontalLayout();
                dstPanel.setGravity(1);
                dragPanel.addChild(dstPanel);

                srcPanel = new HorizontalLayout();
                srcPanel.setGravity(1);
                dragPanel.addChild(srcPanel);
                break;
            case LAYOUT_VERTICAL_SPLIT:
                dragPanel = new VerticalLayout();

                dstPanel = new HorizontalLayout();
                dstPanel.setGravity(1);
                dragPanel.addChild(dstPanel);

                srcPanel = new FrameLayout();
                srcPanel.setGravity(1);
                dragPanel.addChild(srcPanel);
                break;
            case LAYOUT_HORIZONTAL:
                dragPanel = new HorizontalLayout();
                break;
            case LAYOUT_NONE:
            default:
                dragPanel = new FrameLayout();
        }

        // The null checks cover the layouts without inner panels; in that case the generated
        // source and destination names go unused.
        if (srcPanel != null) {
            srcPanel.setName(srcPanelName);
        }
        if (dstPanel != null) {
            dstPanel.setName(dstPanelName);
        }

        dragPanel.setName(contentPanelName);
        view.addChild(dragPanel);

        validation = new DragMatchQuestion();
    }

    /**
     * 手动设置数据
     * 
     * @param dragList 可拖动的物体
     * @param dstList 用于放置的物体
     */
    public void setMatchData(List<? extends Entity> dragList, List<? extends Entity> dstList) {
        // The drag list doubles as the answer list, so each draggable entity is stored as its own
        // answer entity.
        setMatchEntities(dragList, dstList, dragList);
    }

    /**
     * 手动设置数据
     * 
     * @param dragList 可拖动的物体
     * @param dstList 用于放置的物体
     * @param answerList 正确匹配的物体
     */
    public void setMatchEntities(List<? extends Entity> dragList, List<? extends Entity> dstList,
            List<? extends Entity> answerList) {
        String[] source = new String[dragList.size()];
        String[] destination = new String[dstList.size()];

        HashMap<String, String> dmmap = new HashMap<String, String>();

        for (int i = 0; i < source.length; i++) {
            source[i] = dragList.get(i).getName();
        }

        for (int i = 0; i < destination.length; i++) {
            destination[i] = dstList.get(i).getName();
        }

        // Pairs by index up to the shorter list. Example: 4 drag items and 3 targets give 3 pairs,
        // and the fourth source has no destination in the map. If two sources share a name, the
        // later target is kept.
        for (int i = 0; i < Math.min(dragList.size(), dstList.size()); i++) {
            dmmap.put(source[i], destination[i]);
        }

        // The question takes a list of pairing maps; this method always supplies exactly one.
        List<HashMap<String, String>> answers = new ArrayList<HashMap<String, String>>();
        answers.add(dmmap);

        validation.setPairs(answers);

        validation.setSources(source);
        validation.setDestinations(destination);

        srcEntitySet = new Entity[dragList.size()];
        destEntitySet = new Entity[dstList.size()];

        // answerList must hold at least as many entities as dragList, since i runs up to the size
        // of dragList.
        for (int i = 0; i < srcEntitySet.length; i++) {
            srcEntitySet[i] = answerList.get(i);
        }

        for (int i = 0; i < destEntitySet.length; i++) {
            destEntitySet[i] = dstList.get(i);
        }
    }
}
