/*
 * Holds one news article that Gson builds from JSON, either singly or as an array, or that
 * parseNewsDetailItem builds from a NewsDetailItem. The article passes between Android components
 * as a Parcelable by writing the whole object as one Gson JSON string. Getters trim the raw fields
 * and substitute defaults when fields are missing. The article body is an array of typed Contents
 * blocks: getNewsContent groups them into display blocks, and getPureText flattens the text
 * blocks. getImageList sorts and caches the images lazily, and removeLastImage changes that cache
 * only after getImageList has built it.
 */
package com.ralvolin.finance.data;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.util.DateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class News implements Parcelable {

    private static final String TAG = "News";

    private String news_id;

    private String category;

    private String category_name;

    private String publish_date;

    private String title;

    private String leading;

    private String page_layout_type;

    private String image;

    /**
     * Raw image array from the JSON; getImageList sorts it in place by sequence.
     */
    private ImageList[] images;

    /**
     * Cache that stays null until getImageList builds it. Gson serializes it with the other
     * fields, so the cache, including any removals, survives a parcel round trip.
     */
    private List<ImageList> imageListData;

    private String pid;

    private String host_name;

    private String host_id;

    private String video_status;

    private String program_name;

    private String CP;

    private String url_captions;

    private String slug_id;

    private String tips_stockname;

    private String tips_stockid;

    private String buy_price;

    private String cutlost_price;

    private String sell_price;

    private String active;

    private String news_type;

    private String asso_stock_code;

    private String sub_category;

    private String[] asso_district_code;

    private String recomm_district_code;

    private String recomm_stock_code;

    private String related_article_id;

    private Contents[] contents;

    private String storytitle;

    private Highlight[] recomm_prop;

    private Highlight[] asso_prop;

    private String provider;

    private String provider_category_id;

    private String provider_category_name;

    private String provider_sub_category_id;

    private String provider_sub_category_name;

    /**
     * One body block. For type "image", value is the image filename and caption and sequence
     * apply. For other types, value is HTML text.
     */
    public class Contents {

        private String type;

        private String value;

        private String caption;

        private Integer sequence;

    }

    public class Highlight {

        private String id;

        private String name_tc;

        public String getId() {

            return id == null ? null : id.trim();
        }

        public String getNameTC() {

            return name_tc == null ? null : name_tc.trim();
        }
    }

    /**
     * A display block built by getNewsContent: one text block, or a run of consecutive images
     * gathered into the image list, which stays empty for text blocks.
     */
    public class FinalNewsContent {

        private String type;

        private List<ImageList> image;

        private String text;

        public FinalNewsContent() {

            this.image = new ArrayList<>();
        }

        public String getType() {

            return type == null ? null : type.trim();
        }

        public List<ImageList> getImage() {

            return image;
        }

        public String getText() {

            return text == null ? "" : text.trim();
        }
    }

    /**
     * Copies the list-item fields and builds a single text block from leading followed by summary,
     * with newlines removed. For example, leading "A\nB" and summary "C" give "ABC". Fields that
     * are not copied stay null, so the getters' defaults apply, such as "1" from
     * getPageLayoutType.
     */
    public static News parseNewsDetailItem(NewsDetailItem nItem) {

        News n = new News();

        n.news_id = nItem.newsID;
        n.pid = nItem.pid;
        n.image = nItem.image;
        n.category = nItem.category;
        n.title = nItem.title;
        n.leading = nItem.leading;
        Contents c = n.new Contents();
        c.type = "text";
        c.value = nItem.leading != null ? nItem.leading : "";
        c.value = c.value.replace("\n", "");
        c.value += nItem.summary != null ? nItem.summary.replace("\n", "") : "";
        c.sequence = 1;
        n.contents = new Contents[1];
        n.contents[0] = c;
        n.program_name = nItem.program_name;
        n.host_name = nItem.host_name;
        n.news_type = nItem.newsType;
        n.publish_date = nItem.publish_datetime;
        n.host_id = nItem.host_id;
        n.category_name = nItem.newsTypeName;

        return n;
    }

    /**
     * Returns null instead of throwing when Gson cannot parse the input.
     */
    public static News parseJsonSingle(String json) {

        News news;
        try {
            Gson gson = new Gson();
            news = gson.fromJson(json, News.class);
        } catch (Exception ex) {
            Log.e(TAG, "loadNewsList: " + ex.getMessage());
            news = null;
        }

        return news;
    }

    /**
     * On any parse failure this returns null rather than an empty list, so callers must check for
     * null.
     */
    public static ArrayList<News> parseJson(String json) {

        ArrayList<News> newsList;

        try {
            Gson gson = new Gson();
            News[] newsArray = gson.fromJson(json, News[].class);
            newsList = new ArrayList<News>(Arrays.asList(newsArray));
        } catch (Exception ex) {
            Log.e(TAG, "loadNewsList: " + ex.getMessage());
            newsList = null;
        }

        return newsList;
    }

    /**
     * Returns null when category or filename is null or the filename is blank. A size other than
     * "small", "middle" or "big" returns only the server base. For example, category "126", size
     * "small" and filename "a.jpg" give PropertyImageServerBase followed by
     * "CMS_images/NewsImageSmall/a.jpg". The filename is appended untrimmed.
     */
    public static String getNewsImagePathByFilename(String filename, String size, String category) {

        String fullPath = null;

        if (category != null && filename != null && !filename.trim().equals("")) {
            if (category.equals("126")) {
                fullPath = Config.PropertyImageServerBase;
            } else {
                fullPath = Config.FinanceImageServerBase;
            }

            if (size.equals("small")) {
                fullPath += "CMS_images/NewsImageSmall/" + filename;
            } else if (size.equals("middle")) {
                fullPath += "CMS_images/NewsImageBig/" + filename;
            } else if (size.equals("big")) {
                fullPath += "CMS_images/NewsImage/" + filename;
            }
        }

        return fullPath;
    }

    public String getNewsImagePath(String size) {

        return getNewsImagePathByFilename(image, size, category);
    }

    @Deprecated
    public String getVideoUrl() {

        if (pid != null && !pid.equals(""))
            return String.format("http://stream.example/getmedia?pid=%s", pid);
        else
            return null;
    }

    /**
     * Sorts numerically, so sequences "10" and "2" come out as 2 then 10, not in string order. A
     * sequence that does not parse as an integer throws NumberFormatException. Every call returns
     * the same mutable list, which is an empty ArrayList when there are no images.
     */
    public List<ImageList> getImageList() {

        if (imageListData == null) {
            imageListData = new ArrayList<>();

            if (images != null && images.length > 0) {
                Arrays.sort(images, new Comparator<ImageList>() {
                    @Override
                    public int compare(ImageList o1, ImageList o2) {
                        return Integer.compare(Integer.parseInt(o1.getSequence()), Integer.parseInt(o2.getSequence()));
                    }
                });
                imageListData = new LinkedList<>(Arrays.asList(images));
            }
        }

        return imageListData;
    }

    /**
     * Does nothing until getImageList has created the cache. After that it removes the last entry
     * of the sorted list.
     */
    public void removeLastImage() {

        if (imageListData != null && imageListData.size() > 0) {
            imageListData.remove(imageListData.size() - 1);
        }
    }

    /**
     * Starts a new block when the list is empty, when the content is not an image, or when the
     * previous block's type differs. As a result, consecutive images merge into one block and each
     * text gets its own block. For example, text, image, image, text, image gives four blocks:
     * text, image(2), text, image(1).
     */
    public List<FinalNewsContent> getNewsContent() {

        List<FinalNewsContent> finalContentArray = new ArrayList<>();

        if (contents != null && contents.length > 0) {
            for (Contents content : contents) {
                if (finalContentArray.size() == 0
                        || !content.type.equals("image")
                        || (finalContentArray.size() > 0
                        && !(finalContentArray.get(finalContentArray.size() - 1).type.equals(content.type)))) {
                    finalContentArray.add(new FinalNewsContent());
                }

                int finalContentArrayIndex = finalContentArray.size() - 1;
                // Setting the type again is harmless for merged image runs, because it is already
                // "image".
                finalContentArray.get(finalContentArrayIndex).type = content.type;
                if (content.type.equals("image")) {
                    ImageList im = new ImageList();
                    im.setCaption(content.caption);
                    im.setImageName(content.value);
                    // An image content must carry a non-null sequence, or toString fails here.
                    im.setSequence(content.sequence.toString());
                    finalContentArray.get(finalContentArrayIndex).image.add(im);
                } else {
                    // Converts HTML markup to plain display text.
                    finalContentArray.get(finalContentArrayIndex).text = Html.fromHtml(content.value).toString().trim();
                }
            }
        }

        return finalContentArray;
    }

    public String getCategoryName() {

        return category_name == null ? "" : category_name.trim();
    }

    public String getCategory() {

        return category == null ? "" : category.trim();
    }

    /**
     * Blank or missing dates give "". Otherwise the trimmed value is passed to
     * DateHelper.getDateDiff.
     */
    public String getDate() {

        String date = "";

        if (publish_date != null && !publish_date.trim().equals("")) {
            date = DateHelper.getDateDiff(publish_date.trim());
        }

        return date;
    }

    public String getTitle() {

        return title == null ? "" : title.trim();
    }

    public String getNewsId() {

        return news_id == null ? null : news_id.trim();
    }

    public String getLeading() {

        return leading == null ? "" : leading.trim();
    }

    public String getPageLayoutType() {

        // Falls back to layout "1" when the JSON has no layout type.
        return page_layout_type == null ? "1" : page_layout_type.trim();
    }

    public String getImage() {

        return image == null ? null : image.trim();
    }

    public String getPid() {

        // Tests emptiness before trimming, so a pid of only spaces returns "" rather than null,
        // unlike the host getters below.
        if (pid != null && !pid.equals(""))
            return pid.trim();
        else
            return null;
    }

    public String getHostName() {

        if (host_name != null && !host_name.trim().equals(""))
            return host_name.trim();
        else
            return null;
    }

    public String getHostId() {

        if (host_id != null && !host_id.trim().equals(""))
            return host_id.trim();
        else
            return null;
    }

    /**
     * Uses recomm_prop when it has entries. Otherwise it returns asso_prop, which may be null.
     */
    public Highlight[] getHighlight() {

        if (recomm_prop != null && recomm_prop.length > 0)
            return recomm_prop;
        else
            return asso_prop;
    }

    /**
     * Each text block is added with a leading space, so the result starts with a space whenever
     * any text exists and is "" when there is none. Devices on Android N or later use the legacy
     * flag overload.
     */
    public String getPureText() {

        String pureText = "";

        if (contents != null && contents.length > 0) {
            for (Contents content : contents) {
                if (content.type.equals("text")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pureText += " " + Html.fromHtml(content.value, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        pureText += " " + Html.fromHtml(content.value);
                    }
                }
            }
        }

        return pureText;
    }

    /* =============== Parcel =============== */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Writes the whole object as one JSON string. createFromParcel must read exactly that one
     * string back. On a serialization error nothing is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        try {
            Gson gson = new Gson();
            dest.writeString(gson.toJson(this));
        } catch (Exception ex) {
            Log.e(TAG, "writeToParcel: " + ex.getMessage());
        }
    }

    /**
     * Rebuilds the article by parsing the single JSON string that writeToParcel wrote.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {

        @Override
        public News createFromParcel(Parcel source) {

            Gson gson = new Gson();
            News news = gson.fromJson(source.readString(), News.class);
            return news;
        }

        @Override
        public News[] newArray(int size) {

            return null;
        }
    };

}
