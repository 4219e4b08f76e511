package com.ralvolin.finance.data;

/**
 * Promotion image of the news list, from the app config's promoslot_finance. Filled by Gson, so
 * the field names must match the JSON keys as written, such as start_date. Dates are
 * yyyy/MM/dd HH:mm; target is a Category name.
 */
public class Promoslot {
    private String start_date;
    private String end_date;
    private String image;
    private int width;
    private int height;
    private String target;

    public String getStartDate() {
        return start_date;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTarget() {
        return target;
    }
}
