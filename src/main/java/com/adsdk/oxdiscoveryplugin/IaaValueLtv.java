/*
 * Per-day record of which revenue tier events are still unsent, with one flag per tier from top10
 * to top60. OxAdValueUtils loads it from stored JSON, clears a flag right after sending that
 * tier's event, saves it back, and clears the stored copy when a new day starts.
 */
package com.adsdk.oxdiscoveryplugin;

import java.io.Serializable;

public class IaaValueLtv implements Serializable {
    /**
     * Every flag starts true, so a newly built object, such as the fallback used when the stored
     * JSON cannot be read, lets each tier fire once more.
     */
    private boolean top10 = true;
    private boolean top20 = true;
    private boolean top30 = true;
    private boolean top40 = true;
    private boolean top50 = true;
    private boolean top60 = true;

    public boolean isTop10() {
        return top10;
    }

    public void setTop10(boolean top10) {
        this.top10 = top10;
    }

    public boolean isTop20() {
        return top20;
    }

    public void setTop20(boolean top20) {
        this.top20 = top20;
    }

    public boolean isTop30() {
        return top30;
    }

    public void setTop30(boolean top30) {
        this.top30 = top30;
    }

    public boolean isTop40() {
        return top40;
    }

    public void setTop40(boolean top40) {
        this.top40 = top40;
    }

    public boolean isTop50() {
        return top50;
    }

    public void setTop50(boolean top50) {
        this.top50 = top50;
    }

    public boolean isTop60() {
        return top60;
    }

    public void setTop60(boolean top60) {
        this.top60 = top60;
    }

    @Override
    public String toString() {
        return "IaaValueLtv{" +
                "top10=" + top10 +
                ", top20=" + top20 +
                ", top30=" + top30 +
                ", top40=" + top40 +
                ", top50=" + top50 +
                ", top60=" + top60 +
                '}';
    }
}
