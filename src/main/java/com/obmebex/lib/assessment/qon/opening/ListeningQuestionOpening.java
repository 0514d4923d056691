/*
 * A listening opening that carries listening asset names and a view name on top of the inherited
 * description and voice assets, and always reports itself as timed with the type tag "listening".
 */
package com.obmebex.lib.assessment.qon.opening;

public class ListeningQuestionOpening extends BaseVoiceQonPlugin implements QuestionOpening {

    private String[] listeningAssets;

    public void setListeningAssets(String[] listeningAssets) {
        this.listeningAssets = listeningAssets;
    }

    public String[] getListeningAssets() {
        return this.listeningAssets;
    }

    private String viewName;

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    @Override
    public String getType() {
        return "listening";
    }
}
