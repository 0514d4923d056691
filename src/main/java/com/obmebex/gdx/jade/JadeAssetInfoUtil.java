/*
 * Merges two asset lists by name, so that extra entries override base entries while each name
 * keeps its first position.
 */
package com.obmebex.gdx.jade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Operations on asset lists.
 */
public class JadeAssetInfoUtil {

    /**
     * The base entries with the extra ones added; an extra entry replaces the base entry of the
     * same name in its place.
     */
    public static List<JadeAssetInfo> merge(List<JadeAssetInfo> base, List<JadeAssetInfo> extra) {
        // LinkedHashMap keeps a key where it was first put, even when a later put replaces its
        // value, so base [a, b] with extra [b2, c] gives [a, b2, c]. Unnamed entries bypass the
        // map and follow all named ones. A null entry throws NullPointerException.
        Map<String, JadeAssetInfo> byName = new LinkedHashMap<String, JadeAssetInfo>();
        List<JadeAssetInfo> unnamed = new ArrayList<JadeAssetInfo>();
        for (List<JadeAssetInfo> list : java.util.Arrays.asList(base, extra)) {
            if (list == null) {
                continue;
            }
            for (JadeAssetInfo info : list) {
                if (info.getName() == null) {
                    unnamed.add(info);
                } else {
                    byName.put(info.getName(), info);
                }
            }
        }
        List<JadeAssetInfo> result = new ArrayList<JadeAssetInfo>(byName.values());
        result.addAll(unnamed);
        return result;
    }
}
