/*
 * Customize layout that finds a match target through a name-to-name map. The dragged entity's name
 * is the key, and the mapped value is the entity name searched for in the layout.
 */
package com.obmebex.lib.assessment.widget;

import com.obmebex.gdx.entity.Entity;

import java.util.HashMap;
import java.util.Map;

public class MatchLineLayout extends CustomizeLayout {
    private Map<String, String> viewMap = new HashMap<>();

    public void setViewMap(Map<String, String> viewMap) {
        this.viewMap = viewMap;
    }

    public Entity getMatchedEntity(Entity dragEntity) {
        String key = dragEntity.getName();
        return findEntityByKey(key);
    }

    public Entity findEntityByKey(String key) {
        // A key missing from the map passes null to findEntity. setViewMap replaces the whole map,
        // and a null map makes every lookup throw.
        return findEntity(viewMap.get(key));
    }

    public MatchLineLayout() {
        super();
    }

    public MatchLineLayout(String contentPanelName, String customizePanelName) {
        super(contentPanelName, customizePanelName);
    }
}
