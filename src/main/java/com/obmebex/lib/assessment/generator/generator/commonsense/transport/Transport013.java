/*
 * Builds a line-matching question that pairs means of transport with places. The constructor loads
 * five picture pairs by index. generateParams shuffles the pair order and separately shuffles the
 * on-screen order of the source and destination columns, and applyParams stores these lists and
 * calls setupStaticQon. createTemplate takes the first columnCount pairs in shuffled order and
 * builds one drag column and one drop column for each, with a placeholder under the transport
 * picture and above the place picture. The placeholders are listed in pair order, so pair i stays
 * linked however the columns are rearranged on screen.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.transport;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.generator.generator.base.MatchLineGenerator;
import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.MatchLineLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Transport013 extends MatchLineGenerator {
    public static class MatchSettings {
        List<Integer> arrange;
        List<Integer> destOrder;
        List<Integer> srcOrder;
    }

    /**
     * Number of pairs shown per question; it must not exceed itemCount, because createTemplate
     * reads that many entries of the reordered asset lists.
     */
    private final int columnCount = 3;
    private final int itemCount = 5;
    /**
     * transport_k and place_k share the index k, and that shared index is what pairs them.
     */
    private Asset[] leftAssets = new Asset[itemCount], rightAssets = new Asset[itemCount];
    private List<Integer> arrangement;
    private List<Integer> sourceOrder, destinationOrder;

    public Transport013() {
        String className = getGeneratorName();
        for (int i = 0; i < itemCount; i++) {
            this.leftAssets[i] = new Asset(className, "transport_" + (i + 1));
            this.rightAssets[i] = new Asset(className, "place_" + (i + 1));
        }
    }

    @Override
    public String generateParams(String difficulty) {
        MatchSettings settings = new MatchSettings();
        // One shuffle is applied to both asset lists, so the pairing survives it; only the first
        // columnCount entries are shown.
        List<Integer> arrangement = ListUtil.range(0, this.itemCount);
        ArrayUtil.shuffle(arrangement);
        // A column-order list that is copied and shuffled into sourceOrder, then copied from that
        // shuffled list and shuffled again into destinationOrder, so the two rows are ordered
        // independently.
        List<Integer> orders = ListUtil.range(0, this.columnCount - 1, true);
        List<Integer> sourceOrder = new ArrayList<>();
        sourceOrder.addAll(orders);
        Collections.copy(sourceOrder, orders);
        ArrayUtil.shuffle(sourceOrder);
        List<Integer> destinationOrder = new ArrayList<>();
        destinationOrder.addAll(sourceOrder);
        Collections.copy(destinationOrder, sourceOrder);
        ArrayUtil.shuffle(destinationOrder);
        settings.srcOrder = sourceOrder;
        settings.destOrder = destinationOrder;
        settings.arrange = arrangement;
        return new Json().toJson(settings, MatchSettings.class);
    }

    @Override
    public void applyParams(String paramJson) {
        MatchSettings settings = new Json().fromJson(MatchSettings.class, paramJson);
        this.sourceOrder = settings.srcOrder;
        this.destinationOrder = settings.destOrder;
        this.arrangement = settings.arrange;
        this.setupStaticQon();
    }

    @Override
    public MatchLineTemplate createTemplate() {
        final MatchLineTemplate template = new MatchLineTemplate(this.qonFactory, columnCount, 1);
        template.setDescription(this.getQonKey());
        List<Entity> dragPieces = new ArrayList<>();
        List<Entity> dropPlaces = new ArrayList<>();
        Map<String, String> correctPairsMap = new HashMap<>();
        // Both lists use the same arrangement, so entry i of each still comes from the same pair.
        List<Asset> dragAssets = ListUtil.reorder(Arrays.asList(leftAssets), arrangement);
        List<Asset> dropAssets = ListUtil.reorder(Arrays.asList(rightAssets), arrangement);

        List<VerticalLayout> dragPanels = new ArrayList<>();
        for (int i = 0; i < columnCount; i++) {
            final VerticalLayout dragPiece = new VerticalLayout();
            final Entity image = this.qonFactory.createSpriteFromTexture(dragAssets.get(i).texture);
            dragPiece.addChild(image);
            // The placeholder, not the picture, is stored in dragPieces and passed to
            // setMatchPairs; correctPairsMap records which picture it sits under.
            final Entity line = this.qonFactory.createPlaceholder();
            line.setGravity(17);
            line.setMarginTop(5);
            dragPiece.addChild(line);
            dragPanels.add(dragPiece);

            dragPiece.setMarginLeft(40);
            dragPiece.setMarginRight(40);
            dragPieces.add(line);
            correctPairsMap.put(line.getName(), image.getName());
        }

        List<VerticalLayout> dropPanels = new ArrayList<>();
        for (int i = 0; i < columnCount; i++) {
            final VerticalLayout dropPanel = new VerticalLayout();
            final Entity spot = this.qonFactory.createPlaceholder();
            spot.setGravity(17);
            spot.setMarginBottom(5);
            dropPanel.addChild(spot);
            final Entity image = this.qonFactory.createSpriteFromTexture(dropAssets.get(i).texture);
            dropPanel.addChild(image);
            dropPanels.add(dropPanel);

            dropPanel.setMarginLeft(40);
            dropPanel.setMarginRight(40);
            dropPlaces.add(spot);
            correctPairsMap.put(spot.getName(), image.getName());
        }

        // Both lists are in pair order, so dragPieces.get(i) and dropPlaces.get(i) belong to the
        // same pair before the columns are reordered for display.
        template.setMatchPairs(dragPieces, dropPlaces);
        // Only the order of the panels changes here; the entities inside them keep their pairing.
        template.addAllToSrcPanel(ListUtil.reorder(dragPanels, sourceOrder));
        template.addAllToDstPanel(ListUtil.reorder(dropPanels, destinationOrder));
        template.dstPanel.setMarginTop(25);
        MatchLineLayout layout = template.view;
        layout.setViewMap(correctPairsMap);
        template.matchPanel.setGravity(17);
        return template;
    }
}
