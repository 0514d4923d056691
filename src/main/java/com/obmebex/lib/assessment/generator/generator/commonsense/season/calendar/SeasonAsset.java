/*
 * Holds one month's date next to its picture asset, as the season loader pairs them; both fields
 * can be replaced through setters.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar;

import com.obmebex.lib.assessment.resource.Asset;

import java.util.Date;

public class SeasonAsset {
    private Date date;
    private Asset asset;

    public SeasonAsset(Date date, Asset asset) {
        this.date = date;
        this.asset = asset;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public Asset getAsset() {
        return asset;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }
}
