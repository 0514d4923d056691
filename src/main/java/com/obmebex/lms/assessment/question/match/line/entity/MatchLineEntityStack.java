/*
 * Keeps the drawn match lines in a stack and answers queries over them: which lines touch an
 * entity, bulk removal, and a key-to-partner id map built from every line.
 */
package com.obmebex.lms.assessment.question.match.line.entity;

import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class MatchLineEntityStack extends Stack<MatchLineEntity> {

    /**
     * 找到所有连线中相关的连线
     */
    public List<MatchLineEntity> findLinesFor(Entity entity) {
        List<MatchLineEntity> result = new ArrayList<>();
        // Scans from the bottom of the stack up, so results keep drawing order; an entity on no
        // line gives an empty list.
        for (MatchLineEntity matchLineEntity : this) {
            if (matchLineEntity.hasEntity(entity)) {
                result.add(matchLineEntity);
            }
        }
        return result;
    }

    /**
     * 移除相关的连线
     */
    public void removeLines(List<MatchLineEntity> lines) {
        this.removeAll(lines);
    }

    /**
     * 取出所有 Entity 的配对关系
     *
     * @param keys 关键字
     * @return key 模型名称 --> value 匹配模型名称 的配对关系
     */
    public HashMap<String, String> buildEntityMap(Set<String> keys) {
        HashMap<String, String> result = new HashMap<>();

        for (MatchLineEntity lineEntity : this) {
            // The end whose id is in keys becomes the map key, so with keys {a} a line from b to a
            // yields a mapped to b; when two lines share a key, the later line wins.
            if (keys.contains(lineEntity.srcEntity.getId())) {
                result.put(lineEntity.srcEntity.getId(), lineEntity.dstEntity.getId());
            } else {
                result.put(lineEntity.dstEntity.getId(), lineEntity.srcEntity.getId());
            }
        }

        return result;
    }
}
