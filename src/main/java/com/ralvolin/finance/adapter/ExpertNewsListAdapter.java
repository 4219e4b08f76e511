/*
 * Lists HostDetailItem entries in two row styles, plus banner rows from AdViewAdapter. Items whose
 * host type is BIG get view type 0: a pager of that host's news through HostNewsAdapter, with a
 * circle indicator. All other items get type 1: a news row built from the host's first news item,
 * with the host's middle image, a read marker from UserSettings and a line giving section, host
 * and age. Positions that getItemViewType gives to banners, types 2 and up, go to getAdView.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.HostDetailItem;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

public class ExpertNewsListAdapter extends AdViewAdapter<HostDetailItem> {
    @Override
    public int getViewType(int position) {
        // The base getItemViewType calls this only for positions that are not banners, so getItem
        // resolves to a data item here.
        if (getItem(position).getHostType() == HostDetailItem.HostType.BIG) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HostDetailItem hostItem = getItem(position);
        // Type 1 rows use only the host's first news item.
        NewsDetailItem item = hostItem.news.get(0);
        int type = getItemViewType(position);
        if (type == 0) {
            // The background is set only when the row is first inflated; recycled views of this
            // type keep it.
            if (convertView == null) {
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.host_news2014, parent, false);
                View container = convertView.findViewById(R.id.container);
                container.setBackgroundResource(R.drawable.bg_host_news);
            }

            ViewPager viewPager = (ViewPager) ViewHolder.get(convertView, R.id.hostNewsHorizontalPager);
            CirclePageIndicator mIndicator = (CirclePageIndicator) ViewHolder.get(convertView, R.id.indicator);
            // A new HostNewsAdapter is built on every bind and the indicator is reset to page 0,
            // so a recycled pager always starts at its first page.
            viewPager.setAdapter(new HostNewsAdapter(parent.getContext(), getItem(position)));
            mIndicator.setViewPager(viewPager, 0);

        } else if (type == 1) {
            if (convertView == null)
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.news_row, parent, false);

            ImageView isReadIconImg = (ImageView) ViewHolder.get(convertView, R.id.news_list_is_read);
            TextView titleText = (TextView) ViewHolder.get(convertView, R.id.news_list_title);
            TextView durationText = (TextView) ViewHolder.get(convertView, R.id.news_list_duration);
            CustomImageView thumbnailImg = (CustomImageView) ViewHolder.get(convertView, R.id.news_list_thumbnail);

            titleText.setText(item.title);

            String url = hostItem.getHostMiddleImageUrl();

            if (url == null || url.equals("")) {
                thumbnailImg.setVisibility(View.GONE);
            } else {
                thumbnailImg.setVisibility(View.VISIBLE);
                HttpHelper.getInstance().loadImage(thumbnailImg, url);
            }

            if (UserSettings.newInstance().isRead(item.newsID))
                isReadIconImg.setImageResource(R.drawable.icon_unread);
            else
                isReadIconImg.setImageResource(R.drawable.icon_read);

            // Joins the sectionFormat text for the news type name, the host name and the item's
            // date difference, separated by two spaces.
            durationText.setText(String.format(Tools.getInstance().getString(R.string.sectionFormat), item.newsTypeName) + "  "
                    + hostItem.host_name + "  " + item.getDateDiff());
        } else {
            convertView = getAdView(position, convertView, parent);
        }
        return convertView;
    }

    /**
     * Two content types, 0 and 1, so banner types start at 2.
     */
    @Override
    public int getViewCount() {
        return 2;
    }
}
