/*
 * Holds a description and an array of voice asset names behind plain getters and setters, and
 * serves as the shared base of the listening, spine and tween openings.
 */
package com.obmebex.lib.assessment.qon.opening;

public class BaseVoiceQonPlugin {
    protected String description;
    protected String[] voiceAssets;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String[] getVoiceAssets() {
        return voiceAssets;
    }

    public void setVoiceAssets(String[] voiceAssets) {
        this.voiceAssets = voiceAssets;
    }
}
