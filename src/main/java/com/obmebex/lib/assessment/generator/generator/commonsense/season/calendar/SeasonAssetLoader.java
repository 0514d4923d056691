/*
 * Parses each fixed month key as a year-month date when constructed, pairs it with an asset in the
 * season.shared atlas named by the same key, and indexes the pairs by key. Callers then take a
 * random pair or a random key, or look a pair up by a key stored earlier.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.StringUtil;
import com.obmebex.lib.assessment.resource.Asset;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeasonAssetLoader {
    private String[] monthKeys = new String[]{"2017-01", "2017-05", "2017-06", "2017-09", "2017-10", "2017-12"};
    private Asset[] assets;
    private Map<String, SeasonAsset> seasonMap = new HashMap<>();

    public SeasonAssetLoader() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        Date[] monthValues = new Date[monthKeys.length];

        for (int i = 0; i < monthValues.length; i++) {
            try {
                monthValues[i] = df.parse(monthKeys[i]);
            } catch (ParseException e) {
                // If parsing fails, that month's date stays null, but its asset is still built and
                // mapped below.
                e.printStackTrace();
            }
        }

        assets = new Asset[monthKeys.length];

        for (int i = 0; i < assets.length; i++) {
            assets[i] = new Asset("season.shared", monthKeys[i]);
            seasonMap.put(monthKeys[i], new SeasonAsset(monthValues[i], assets[i]));
        }
    }

    public String joinMonthKeys() {
        return StringUtil.join(monthKeys, ",");
    }

    public SeasonAsset randomSeason() {
        // HashMap order is unspecified, which does not matter here because only a random element
        // is taken.
        List<SeasonAsset> values = new ArrayList<>(seasonMap.values());
        return ArrayUtil.randomElement(values);
    }

    /**
     * One of monthKeys at random, the key that getSeason takes and a question's params store.
     */
    public String randomKey() {
        return monthKeys[ArrayUtil.randomInt(monthKeys.length)];
    }

    public SeasonAsset getSeason(String key) {
        return seasonMap.get(key);
    }
}
