/*
 * Plain data holder: a string-keyed map of Entry records, each with an integer list BI and a
 * double list Perc. The getters and setters store and return the given references as they are,
 * with no checks.
 */
package com.adsdk.oxdiscoveryplugin;

import java.util.List;
import java.util.Map;

public class DataModel {
    private Map<String, Entry> entries;

    public Map<String, Entry> getEntries() {
        return entries;
    }

    public void setEntries(Map<String, Entry> entries) {
        this.entries = entries;
    }

    public static class Entry {
        private List<Integer> BI;
        private List<Double> Perc;

        // Getter和Setter
        public List<Integer> getBI() {
            return BI;
        }

        public void setBI(List<Integer> BI) {
            this.BI = BI;
        }

        public List<Double> getPerc() {
            return Perc;
        }

        public void setPerc(List<Double> Perc) {
            this.Perc = Perc;
        }
    }
}
