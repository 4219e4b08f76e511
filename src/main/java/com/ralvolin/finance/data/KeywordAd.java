/*
 * Holds a keyword ad's start date, end date and keywords, filled by Gson from the config's
 * keyword_ad object.
 */
package com.ralvolin.finance.data;

public class KeywordAd {
    private String start_date;
    private String end_date;
    private String[] keywords;

    public String getStartDate() {
        return start_date;
    }

    public String getEndDate() {
        return end_date;
    }

    public String[] getKeywords() {
        return keywords;
    }
}
