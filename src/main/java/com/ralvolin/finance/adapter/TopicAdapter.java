/*
 * Shows topics in a grid where items whose topic id is "FIRST" or "LAST" are not topics but slots
 * for two DFPController banners created once in the constructor. Ordinary topics show a thumbnail
 * loaded through HttpHelper, a name and a count that is hidden when zero. Both banners are set to
 * keep themselves when detached, so the same two view instances are re-added to whichever cell
 * shows them.
 */
package com.ralvolin.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.TopicInfo;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.Locale;

public class TopicAdapter extends ListAdapter<TopicInfo> {
    /**
     * Sentinel ids. An item carrying one of these ids is rendered as the matching banner rather
     * than as a topic.
     */
    private final String FIRST_BANNER_ID = "FIRST";
    private final String LAST_BANNER_ID = "LAST";

    /**
     * A single instance serves every cell that displays this slot.
     */
    private DFPController mFirstBanner;
    private DFPController mLastBanner;
    private int mAdWidth;
    @SuppressWarnings("unused")
    private static final String TAG = "TopicAdapter";

    public TopicAdapter(Context context, int adWidth) {
        super(context);

        mFirstBanner = new DFPController(context);
        mFirstBanner.setKeepWhenDetached(true);
        mLastBanner = new DFPController(context);
        mLastBanner.setKeepWhenDetached(true);
        mAdWidth = adWidth;
    }

    /**
     * This returns 0 for the first banner, 1 for the last banner and 2 for a topic. All three are
     * below the getViewTypeCount of 4, as the list's view recycling requires.
     */
    @Override
    public int getItemViewType(int position) {
        // getItem(position) must not be null here.
        String id = getItem(position).getTopicId();
        if (FIRST_BANNER_ID.equals(id)) {
            return 0;
        } else if (LAST_BANNER_ID.equals(id)) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Deprecated
    public void setBanner(int position, AdConfig config) {
        DFPController.TODO();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.gridview_topic, parent, false);
        }

        ViewGroup banner = ViewHolder.get(convertView, R.id.news_banner);
        ViewGroup wrap = ViewHolder.get(convertView, R.id.news_wrap);
        int type = getItemViewType(position);
        if (type < 2) {
            // Banner
            View adView = type == 0 ? mFirstBanner : mLastBanner;
            banner.setVisibility(View.VISIBLE);
            wrap.setVisibility(View.GONE);
            // A View can have only one parent, and adding one that is already attached throws
            // IllegalStateException. So the banner is added only when it is free; while it sits in
            // another cell, this cell's container shows without it.
            if (adView != null && (ViewGroup) adView.getParent() == null) {
                banner.addView(adView);
            }
        } else {
            // Standard Topic
            banner.setVisibility(View.GONE);
            wrap.setVisibility(View.VISIBLE);
            TopicInfo item = getItem(position);
            if (item != null) {
                CustomImageView imgView = ViewHolder.get(convertView, R.id.news_poster);
                HttpHelper.getInstance().loadImage(imgView, item.getThumb());

                TextView nameText = ViewHolder.get(convertView, R.id.news_text);
                nameText.setText(item.getTopicName());

                TextView countText = ViewHolder.get(convertView, R.id.news_count);
                // A zero count hides the badge instead of showing "0".
                if (item.getCount() == 0) {
                    countText.setVisibility(View.GONE);
                } else {
                    countText.setText(String.format(Locale.US, "%d", item.getCount()));
                    countText.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

}
