/*
 * Splits a text of atlas file names, separated by commas or white space, into a new list of
 * JadeTextInfo, one per name, in their order.
 */
package com.obmebex.gdx.jade;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of asset files written as text.
 */
public final class JadeAssetFiles {

    private JadeAssetFiles() {
    }

    /**
     * The text atlases named in files, separated by commas or white space (e.g. "static.txt" or
     * "static.txt, dynamic.txt"), in that order. The list can be added to.
     */
    public static List<JadeTextInfo> parse(String files) {
        List<JadeTextInfo> list = new ArrayList<JadeTextInfo>();
        if (files == null) {
            return list;
        }
        for (String file : files.split("[,\\s]+")) {
            // A leading separator, as in " a.txt,b.txt", makes split return an empty first piece,
            // which this check drops.
            if (file.length() > 0) {
                list.add(new JadeTextInfo(file));
            }
        }
        return list;
    }
}
