/*
 * Parses a JSON object whose alert array lists news alerts, each one itself an AlertNews with an
 * id and text. A static list of read ids, shared by every instance, filters alerts: getRunningText
 * joins the titles not yet read, and close marks all of this object's alerts as read, so later
 * getRunningText calls on any instance skip them.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <pre>
 * {
 *   "alert": [
 *      {
 *          "news_alert_id":"130",
 *          "news_alert_text":"訊號拉響！沙包國企股板塊資金大舉流入 出現一面倒瘋狂大買盤"
 *      },
 *      {
 *          "news_alert_id":"131",
 *          "news_alert_text":"初探50蚊內升值潛力股 六股19隻樓王　首10強平均折讓55%"
 *      }
 *   ]  
 * }
 * </pre>
 */
public class AlertNews
{
    public final static String TAG = "AlertNews";
    private String news_alert_id, news_alert_text;
    private List<AlertNews> alert;
    /**
     * Static, so ids marked by close on one instance also filter alerts parsed later; nothing here
     * ever removes an entry.
     */
    private static List<String> read = new ArrayList<String>();

    /**
     * Get the object with Json
     * 
     * @param json
     *            the json
     * @return AlertNews
     */
    public static AlertNews fromJson(String json)
    {
        AlertNews alertNews = null;
        Gson gson = new Gson();
        try
        {
            // A parse failure is logged and null is returned, so callers must check for null.
            alertNews = gson.fromJson(json, AlertNews.class);
        }
        catch (Exception e)
        {
            Log.e(TAG, "-14" + e.getMessage());
            alertNews = null;
        }
        return alertNews;
    }

    /**
     * Get the ALERT id
     * 
     * @return String
     */
    public String getALertId()
    {
        return news_alert_id;
    }

    /**
     * Get the ALERT title
     * 
     * @return String
     */
    public String getAlertTitle()
    {
        return news_alert_text;
    }

    /**
     * Get the ALERT news
     * 
     * @return List<AlertNews>
     */
    private List<AlertNews> getAlertNews()
    {
        List<AlertNews> newAlert = new ArrayList<AlertNews>();
        if (this.alert != null)
        {
            for (AlertNews news : this.alert)
            {
                if (!read.contains(news.news_alert_id))
                    newAlert.add(news);
            }
        }
        Log.v(TAG, "getAlertNews:" + newAlert);
        return newAlert;
    }

    /**
     * Get the ALERT running text
     * 
     * @return String: ALERT
     */
    public String getRunningText()
    {
        // The unread list is built twice, once for this check and once to loop over; null means
        // nothing is unread. Example: alerts 130 and 131 with 130 already read give the text of
        // 131 followed by one space.
        if (getAlertNews().size() == 0)
            return null;
        StringBuilder ret = new StringBuilder();
        for (AlertNews news : getAlertNews())
        {
            ret.append(news.getAlertTitle()).append(" ");
        }
        return ret.toString();
    }

    /**
     * Close
     * 
     */
    public void close()
    {
        // Ids already present are not added again; with a null or empty alert list nothing
        // happens.
        if (this.alert != null && this.alert.size() > 0)
        {
            for (AlertNews news : this.alert)
            {
                if (!read.contains(news.news_alert_id))
                    read.add(news.news_alert_id);
            }
        }
    }

    @Override
    public String toString()
    {
        Gson gson = new Gson();
        return gson.toJson( this ) ;
    }
}
