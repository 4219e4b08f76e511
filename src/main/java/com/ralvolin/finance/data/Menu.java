package com.ralvolin.finance.data;

/**
 * One entry of the app config's menu. Filled by Gson, so the field names must match the JSON keys
 * as written, such as icon_off. An unknown category name leaves category null.
 */
public class Menu {
    private Category category;
    private boolean custom;
    private String title;
    private String icon_on;
    private String icon_off;
    private String url;

    public Category getCategory() {
        return category;
    }

    public boolean isCustom() {
        return custom;
    }

    public String getTitle() {
        return title;
    }

    public String getIconOn() {
        return icon_on;
    }

    public String getIconOff() {
        return icon_off;
    }

    public String getURL() {
        return url;
    }
}
