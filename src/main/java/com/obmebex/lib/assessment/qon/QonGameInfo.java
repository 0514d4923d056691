/*
 * Extends JadeGameData with question validation, metadata, voice paths, difficulty and opening.
 * wrapInLayer puts the root container into a Layer sized to the design width and height, and
 * getRootEntity reads it back as that layer's first child. toJson2 and fromJson2 convert the whole
 * object with libGDX Json.
 */
package com.obmebex.lib.assessment.qon;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.jade.JadeGameData;
import com.obmebex.gdx.widget.Layer;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;

public class QonGameInfo extends JadeGameData {
    private QuestionValidation questionValidation;
    private CategoryInfo questionMeta;
    private String[] voiceAssets;
    /**
     * Only stored and returned here; createGameInfo does not set it.
     */
    private float difficulty;
    private QuestionOpening questionOpening;

    public QonGameInfo() {

    }

    public QuestionOpening getQuestionOpening() {
        return questionOpening;
    }

    public void setQuestionOpening(QuestionOpening questionOpening) {
        this.questionOpening = questionOpening;
    }

    public CategoryInfo getQuestionMeta() {
        return questionMeta;
    }

    /**
     * Call only after wrapInLayer, which makes rootEntity the layer's first child; otherwise the
     * lookup or the cast can fail.
     */
    public ContainerEntity getRootEntity() {
        return (ContainerEntity) getLayer().getChild(0);
    }

    public String[] getVoiceAssets() {
        return voiceAssets;
    }

    /**
     * Reverses toJson2; libGDX Json matches JSON keys to field names.
     */
    public static QonGameInfo fromJson2(String json) {
        Json tempJson = new Json();
        return tempJson.fromJson(QonGameInfo.class, json);
    }

    public float getDifficulty() {
        return difficulty;
    }

    public QuestionValidation getQuestionValidation() {
        return questionValidation;
    }

    public void setQuestionValidation(QuestionValidation questionValidation) {
        this.questionValidation = questionValidation;
    }

    public void setQuestionMeta(CategoryInfo questionMeta) {
        this.questionMeta = questionMeta;
    }

    public void setVoiceAssets(String[] voiceAssets) {
        this.voiceAssets = voiceAssets;
    }

    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Serializes with a fresh libGDX Json instance, writing field names as keys.
     */
    public static String toJson2(QonGameInfo qonGameInfo) {
        Json tempJson = new Json();
        return tempJson.toJson(qonGameInfo);
    }

    /** 最外面套一层layer */
    public void wrapInLayer(ContainerEntity rootEntity) {
        // Sized to DebugConfig's design width and height, with rootEntity as its only child here.
        Layer layer = new Layer(DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT, 0);
        layer.addChild(rootEntity);
        setLayer(layer);
    }
}
