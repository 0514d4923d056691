/*
 * An untimed opening with the type tag "voice.on.click" that carries a string-to-string map keyed
 * by entity, stored and returned as given.
 */
package com.obmebex.lib.assessment.qon.opening;

import java.util.Map;

public class VoiceOnClickQuestionOpening implements QuestionOpening {

    private Map<String, String> entityVoiceMap;

    public void setEntityVoiceMap(Map<String, String> entityVoiceMap) {
        this.entityVoiceMap = entityVoiceMap;
    }

    public Map<String, String> getEntityVoiceMap() {
        return entityVoiceMap;
    }

    @Override
    public boolean isTimed() {
        return false;
    }

    @Override
    public String getType() {
        return "voice.on.click";
    }
}
