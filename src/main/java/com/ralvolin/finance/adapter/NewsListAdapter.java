/*
 * Builds the rows of a news list on top of AdViewAdapter, which holds the items and supplies ad
 * rows. Each news row shows the title, a middle-size thumbnail when a path exists, a read-state
 * icon, and a section label followed by the date. Once a ChannelBannerPagerAdapter is set,
 * position 4 gets a second view type that hosts a ViewPager of channel banners. On the first load,
 * addData also inserts an empty News at index 3. The banner adapter must be set before the first
 * addData, because that insertion only happens while the adapter's own data is empty.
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
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import general.layout.AdView;

import java.util.List;

public class NewsListAdapter extends AdViewAdapter<News> {
    /**
     * Null until setChannelBannerPagerAdapter is called; while null there is one view type and no
     * banner row.
     */
    private ChannelBannerPagerAdapter mChannelBannerPagerAdapter;


    @Override
    public int getViewType(int position) {
        // Type 1 is only returned for position 4 and only when a banner adapter exists; every
        // other row, including position 4 without one, is type 0.
        return mChannelBannerPagerAdapter == null || position != 4?0:1;
    }

    @Override
    public int getViewCount(){
        // With a banner adapter the list needs two types, so banner rows and news rows are
        // recycled separately.
        return mChannelBannerPagerAdapter == null?1:2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        int type = getItemViewType(position);
        switch (type){
            case 0:
                // A recycled AdView has a different layout, so it is replaced by a fresh news row
                // instead of being rebound.
                if (convertView == null || convertView instanceof AdView) {
                    convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_news_row, parent, false);
                }

                //Get Current News
                News news = getItem(position);

                if(news!=null) {
                    //Row items
                    ImageView mIsRead = ViewHolder.get(convertView, R.id.news_list_is_read);
                    TextView mTitle = ViewHolder.get(convertView, R.id.news_list_title);
                    TextView mDuration = ViewHolder.get(convertView, R.id.news_list_duration);
                    CustomImageView mThumbnail = ViewHolder.get(convertView, R.id.news_list_thumbnail);

                    //SET TEXT
                    mTitle.setText(news.getTitle());

                    String imagePath = news.getNewsImagePath("middle");

                    // Rows are recycled, so visibility is set in both branches; otherwise a
                    // thumbnail hidden for one item would stay hidden for the next.
                    if (imagePath == null || imagePath.equals("")) {
                        mThumbnail.setVisibility(View.GONE);
                    } else {
                        mThumbnail.setVisibility(View.VISIBLE);
                        HttpHelper.getInstance().loadImage(mThumbnail, imagePath);
                    }

                    String mNewsID = news.getNewsId();
                    // A null id skips the lookup and falls to the else icon.
                    if (mNewsID != null && UserSettings.newInstance().isRead(mNewsID)) {
                        mIsRead.setImageResource(R.drawable.icon_unread);
                    } else {
                        mIsRead.setImageResource(R.drawable.icon_read);
                    }

                    // The sectionFormat string is filled with the category name, two spaces are
                    // appended, then the date; with a format of "%s |", category "Bonds" and date
                    // "09:15" the text is "Bonds |  09:15".
                    String duration = String.format("%s%s",
                            String.format(Tools.getInstance().getString(R.string.sectionFormat), news.getCategoryName()) + "  ",
                            news.getDate());
                    mDuration.setText(duration);
                }

                row = convertView;
                break;
            default:
                if(mChannelBannerPagerAdapter != null && type == 1){
                    // The pager is set up only when the row is inflated here, so a recycled banner
                    // row keeps its existing padding, size and adapter.
                    if (convertView == null || convertView instanceof AdView) {
                        convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_viewpager, parent, false);
                        ViewPager viewPager = ViewHolder.get(convertView,R.id.my_viewpager);
                        viewPager.setPadding(
                                Tools.getInstance().convertDpToPixel(15),
                                0,
                                Tools.getInstance().convertDpToPixel(15),
                                0
                        );

                        int mScrollViewWidth;
                        // With several pages the width is 90% of the parent minus 25dp, and
                        // clipToPadding off plus a 10dp margin lets neighbouring pages show; at
                        // density 2 and a 1000px parent that is 0.9*(1000-30-20)=855. A single
                        // page fills the parent minus the 15dp padding on each side.
                        if(mChannelBannerPagerAdapter.getCount()>1){
                            mScrollViewWidth = (int) (0.9*(parent.getWidth() -
                                    Tools.getInstance().convertDpToPixel(15) -
                                    Tools.getInstance().convertDpToPixel(10)));

                            viewPager.setClipToPadding(false);
                            viewPager.setPageMargin(Tools.getInstance().convertDpToPixel(10));
                        }else{
                            mScrollViewWidth = parent.getWidth() - Tools.getInstance().convertDpToPixel(30);
                        }
                        // The pager height is three quarters of the computed width, using integer
                        // math: 855*3/4 = 641.
                        viewPager.getLayoutParams().height = mScrollViewWidth*3/4;

                        viewPager.setAdapter(mChannelBannerPagerAdapter);
                    }
                    row = convertView;
                }else {
                    // Every type other than a configured banner row is handed to AdViewAdapter's
                    // ad row.
                    row = getAdView(position,convertView,parent);
                }
        }

        return row;
    }

    @Override
    public void addData(List<News> data){
        // The placeholder is inserted only on the first batch and only with a banner adapter. The
        // caller's list is modified in place, so it must be mutable and hold at least three items,
        // or add throws.
        if(getData().size()==0) {
            if(mChannelBannerPagerAdapter != null){
                data.add(3, new News());
            }
        }
        super.addData(data);
    }

    /**
     * Must be set before the first addData, because the placeholder row is inserted only while the
     * data is empty.
     */
    public void setChannelBannerPagerAdapter(ChannelBannerPagerAdapter adapter){
        mChannelBannerPagerAdapter = adapter;
    }
}
