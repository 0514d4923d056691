/*
 * Grades a drag-to-classify answer in which each dragged entity is mapped to a container name.
 * isCorrect first translates the submitted entity-to-container map through entityContainerMap,
 * which is keyed by container name. It then requires every expected entity to end up with its
 * expected value. entityContainerMap must be set before grading, and setPairs and setAnswer share
 * one field.
 */
package com.obmebex.lib.assessment.qon.type.drag;

import java.util.HashMap;
import java.util.Map;

public class DragClassifyQuestion extends DragQuestion<HashMap<String, String>, HashMap<String, String>> {

    private HashMap<String, String> pairs;
    private HashMap<String, String> input;
    private Map<String, String> entityContainerMap;

    public void setPairs(HashMap<String, String> pairs) {
        this.pairs = pairs;
    }

    @Override
    public void setAnswer(HashMap<String, String> answer) {
        this.pairs = answer;
    }

    @Override
    public void setInput(HashMap<String, String> values) {
        this.input = values;
    }

    public void setEntityContainerMap(Map<String, String> entityContainerMap) {
        this.entityContainerMap = entityContainerMap;
    }

    @Override
    public boolean isCorrect() {
        // The submitted map must have exactly as many entries as the expected map before any
        // lookup is done.
        if (this.input == null || this.input.size() != this.pairs.size()) return false;
        Map<String, String> containerEntityMap = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : input.entrySet()) {
            final String entityName = entry.getKey();
            final String containerName = entry.getValue();
            // An entity dropped in a container that is missing from entityContainerMap is left out
            // here, so its expected entry fails below.
            if (entityContainerMap.containsKey(containerName)) {
                containerEntityMap.put(entityName, entityContainerMap.get(containerName));
            }
        }
        for (String key : pairs.keySet()) {
            final String entityName = key;
            final String srcContainerName = pairs.get(key);
            // For example, input {apple=box1}, entityContainerMap {box1=fruit} and pairs
            // {apple=fruit} give containerEntityMap {apple=fruit}, so apple passes. A missing or
            // different value returns false at once.
            if (containerEntityMap.containsKey(entityName) && containerEntityMap.get(entityName).equals(srcContainerName)) continue;
            return false;
        }
        return true;
    }

    @Override
    public boolean hasInput() {
        return this.input != null && this.input.size() != 0;
    }

    @Override
    public HashMap<String, String> getAnswer() {
        return pairs;
    }

    @Override
    public HashMap<String, String> getInput() {
        return input;
    }

    public Map<String, String> getEntityContainerMap() {
        return entityContainerMap;
    }

    @Override
    public String getType() {
        return "drag.classify";
    }
}
