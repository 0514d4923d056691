/*
 * Builds a listening drag-match memory question in which digits are read aloud and then placed as
 * draggable tiles into grooves. generateParams picks count digit indexes and a shuffled order and
 * returns them as JSON. applyParams restores them into pairs and order. createOpening and
 * createTemplate both read those two fields, so applyParams must run before either.
 */
package com.obmebex.lib.assessment.generator.generator.math.memory;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.WordLexicon;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

public class Memory016 extends DragMatchGenerator {

    /**
     * JSON shape written by generateParams and read back by applyParams; pair holds 0-based digit
     * indexes, and order holds the shuffled output of ListUtil.range(0, count).
     */
    public static class SaveData {
        List<Integer> pair;
        List<Integer> order;
    }

    private final String assetGroup = "memory010";
    private Asset grooveAsset = new Asset(assetGroup, "groove");
    private final int count = 5;
    private String description = "把缺失的数字找出来，放回原来的位置";
    private List<Integer> pairs;
    private List<Integer> order;
    /**
     * One asset per digit, where index i names the texture for digit i + 1, so every pair value
     * indexes straight into this array and must stay below 9.
     */
    private Asset[] numberAssets = new Asset[9];

    public Memory016() {
        for (int i = 0; i < 9; i++) {
            numberAssets[i] = new Asset(assetGroup, String.valueOf(i + 1));
        }
    }

    @Override
    public QuestionOpening createOpening() {
        ListeningQuestionOpening questionOpening = new ListeningQuestionOpening();
        Resource[] resources = new Resource[count];
        for (int i = 0; i < count; i++) {
            // pairs holds 0-based indexes, so adding 1 gives the spoken digit; for example pair
            // [3, 0, 7, 5, 1] is read as 4, 1, 8, 6, 2. It assumes pairs has at least count
            // entries.
            resources[i] = WordLexicon.numberEntry(pairs.get(i) + 1);
        }

        // One %s placeholder per resource, so count 5 gives "%s%s%s%s%s" and the digits are spoken
        // back to back.
        StringBuilder format = new StringBuilder();
        for (int i = 0; i < count; i++) {
            format.append("%s");
        }

        // text is the instruction that is spoken and shown, while listeningText is the digit
        // sequence to remember; both become voice paths on the opening.
        FormatResult text = Formatter.format(getGeneratorName(), "listening");
        FormatResult listeningText =
                Formatter.format(Memory016.class.getSimpleName().toLowerCase(), "numbers", format.toString(), resources);

        questionOpening.setVoiceAssets(QonFactory.toVoicePaths(text.getParts()));
        questionOpening.setDescription(text.getText());
        questionOpening.setListeningAssets(QonFactory.toVoicePaths(listeningText.getParts()));
        return questionOpening;
    }

    @Override
    public String generateParams(String paramsJson) {
        ArgumentChecker.check(paramsJson);
        List<Integer> indexes = ListUtil.range(0, 9);
        // Draws count indexes from ListUtil.range(0, 9); these are saved as pair and later index
        // numberAssets.
        List<Integer> choices = ListUtil.sample(indexes, count);
        List<Integer> randoms = ListUtil.range(0, count);
        // order is shuffled on its own, apart from the choices, and createTemplate uses it to
        // rearrange the tiles against the grooves.
        ArrayUtil.shuffle(randoms);

        SaveData paramsData = new SaveData();
        paramsData.pair = choices;
        paramsData.order = randoms;

        return new Json().toJson(paramsData, SaveData.class);
    }

    @Override
    public void applyParams(String params) {
        SaveData saveData = new Json().fromJson(SaveData.class, params);
        pairs = saveData.pair;
        order = saveData.order;
        setupStaticQon(new Resource[0]);
    }

    @Override
    public DragMatchTemplate createTemplate() {
        DragMatchTemplate template = new DragMatchTemplate(qonFactory, 1);
        template.setDescription(getQonKey());
        List<Entity> choices = new ArrayList<Entity>();
        for (int i = 0; i < pairs.size(); i++) {
            // Sprites are created in pair order, and numberAssets[pairs.get(i)] shows digit
            // pairs.get(i) + 1.
            Entity asset = qonFactory.createSpriteFromTexture(numberAssets[pairs.get(i)].atlas);
            asset.setGravity(17);
            choices.add(asset);
        }
        // pairIndexes is choices rearranged by order; setMatchEntities gets the tiles, one groove
        // per order entry, and this rearrangement.
        List<Entity> pairIndexes = ListUtil.reorder(choices, order);

        List<Entity> grooves = new ArrayList<Entity>();
        for (int i = 0; i < order.size(); i++) {
            Entity asset = qonFactory.createSpriteFromTexture(grooveAsset.atlas);
            asset.setGravity(17);
            grooves.add(asset);
        }
        template.setMatchEntities(choices, grooves, pairIndexes);

        // Adds exactly count source and destination entities to their panels, so after
        // setMatchEntities both entity sets must hold at least count items.
        for (int i = 0; i < count; ++i) {
            template.srcEntitySet[i].setGravity(17);
            template.srcPanel.addChild(template.srcEntitySet[i]);

            template.destEntitySet[i].setGravity(17);
            template.dstPanel.addChild(template.destEntitySet[i]);
        }
        template.dragPanel.setGravity(17);
        template.srcPanel.setMargin(150f);
        return template;
    }
}
