/*
 * Holds one image entry's sequence, file name and caption, with getters that turn null name and
 * caption into empty strings.
 */
package com.ralvolin.finance.data;

import android.os.Build;
import android.text.Html;

public class ImageList {

    private String sequence;
    private String image_name;
    private String caption;

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * Trims on read and leaves the stored value as set.
     */
    public String getImageName() {
        if ((image_name == null) ) {
            return "";
        } else {
            return image_name.trim();
        }
    }

    public void setImageName(String image_name) {
        this.image_name = image_name;
    }


    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Converts the caption's HTML to plain text, using the flagged fromHtml on API 24 and later
     * and the one-argument form before that, then trims the result.
     */
    public String getCaption() {

        if ((caption == null) ) {
            return "";
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                return Html.fromHtml(caption,Html.FROM_HTML_MODE_LEGACY).toString().trim();
            }
            else {
                return Html.fromHtml(caption).toString().trim();
            }
        }
    }
}
