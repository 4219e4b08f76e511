/*
 * Fills a topic grid in which three ad banners sit among the property topics. Placeholder items
 * whose topic id is FIRST, SECOND or LAST map to view types 0 to 2. Each type has its own
 * DFPController, created once and kept when detached, so the same ad view moves into whichever row
 * shows that slot. All other items are type 3 and show an image, the topic name and a recent-news
 * count. setBanner numbers the slots 1 to 3, one higher than their view types.
 */
package com.ralvolin.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.PropertyTopics;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.Locale;

public class PropertyTopicAdapter extends ListAdapter<PropertyTopics> {
    private static final String TAG = "PropertyTopicAdapter";

    /**
     * One ad view per slot for the adapter's lifetime; setKeepWhenDetached keeps it from being
     * discarded when its row scrolls off.
     */
    private DFPController mFirstBanner;
    private DFPController mSecondBanner;
    private DFPController mLastBanner;

    private int mAdWidth;

    /**
     * Topic ids that mark banner placeholders among the data items.
     */
    private final String FIRST_BANNER_ID = "FIRST";
    private final String SECOND_BANNER_ID = "SECOND";
    private final String LAST_BANNER_ID = "LAST";


    public PropertyTopicAdapter(Context context,int adWidth){
        super(context);

        mFirstBanner = new DFPController(context);
        mFirstBanner.setKeepWhenDetached(true);

        mSecondBanner = new DFPController(context);
        mSecondBanner.setKeepWhenDetached(true);

        mLastBanner = new DFPController(context);
        mLastBanner.setKeepWhenDetached(true);

        mAdWidth = adWidth;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem must not return null here; comparing the constant first lets a null topic id
        // fall through to type 3.
        String topicID = getItem(position).getTopicId();
        if(FIRST_BANNER_ID.equals(topicID)){
            return 0;
        }else if(SECOND_BANNER_ID.equals(topicID)){
            return 1;
        }else if(LAST_BANNER_ID.equals(topicID)){
            return 2;
        }
        return 3;
    }

    /**
     * Slot numbers 1, 2 and 3 choose the first, second and last banner; any other number leaves
     * chickenAd null and the call throws NullPointerException.
     */
    public void setBanner(int position, AdConfig config){
        DFPController chickenAd = null;

        switch (position){
            case 1:
                chickenAd = mFirstBanner;
                break;
            case 2:
                chickenAd = mSecondBanner;
                break;
            case 3:
                chickenAd = mLastBanner;
                break;
        }

        chickenAd.setADIDs(config);
    }

    @Override
    public int getViewTypeCount(){
        // Three banner types plus the topic type, matching getItemViewType's range of 0 to 3.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One layout holds both a banner container and a topic block, and the view type toggles
        // which one is visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.gridview_topic, parent, false);
        }

        ViewGroup banner= ViewHolder.get(convertView,R.id.news_banner);
        ViewGroup news = ViewHolder.get(convertView,R.id.news_wrap);

        int type = getItemViewType(position);
        if(type<3) {
            DFPController chickenAd = null;
            // The default branch covers type 2, the last banner.
            switch (type){
                case 0:
                    chickenAd = mFirstBanner;
                    break;
                case 1:
                    chickenAd = mSecondBanner;
                    break;
                default:
                    chickenAd = mLastBanner;
                    break;
            }

            banner.setVisibility(View.VISIBLE);
            news.setVisibility(View.GONE);
            // A view can have only one parent, so the ad is added only while detached; if it is
            // still attached to another row it stays there.
            if(chickenAd!=null && (ViewGroup)chickenAd.getParent() == null){
                banner.addView(chickenAd);
            }
        }else{
            banner.setVisibility(View.GONE);
            news.setVisibility(View.VISIBLE);

            PropertyTopics topicItem = getItem(position);
            if(topicItem!=null){
                CustomImageView newsImage = ViewHolder.get(convertView,R.id.news_poster);
                HttpHelper.getInstance().loadImage(newsImage,topicItem.getImage("small"));

                TextView newsName = ViewHolder.get(convertView, R.id.news_text);
                newsName.setText(topicItem.getTopicName());

                TextView newsCount = ViewHolder.get(convertView, R.id.news_count);
                // A zero count hides the badge; Locale.US keeps the digits Western regardless of
                // device locale.
                if(topicItem.getRecentCount()==0){
                    newsCount.setVisibility(View.GONE);
                }else{
                    newsCount.setText(String.format(Locale.US,"%d",topicItem.getRecentCount()));
                    newsCount.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }
}
