/*
 * Shows ChannelBanner items as ViewPager pages. Each page has an image loaded through HttpHelper,
 * a progress indicator hidden on success, and the banner title. Taps pass the page's item to an
 * OnClickListener. setData swaps the list, and because getItemPosition returns POSITION_NONE, all
 * pages are rebuilt. With more than one banner each page takes 90% of the width, so the edge of
 * the next page shows.
 */
package com.ralvolin.finance.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.ChannelBanner;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class ChannelBannerPagerAdapter extends PagerAdapter {
    private final static String   TAG    = "ChannelBannerPagerAdapter";
    private OnClickListener       mOnClickListener;
    /**
     * The constructor and setData replace this field with the caller's list without copying it, so
     * changes the caller makes appear on the next rebuild.
     */
    private ArrayList<ChannelBanner> mData = new ArrayList<ChannelBanner>();

    public ChannelBannerPagerAdapter(ArrayList<ChannelBanner> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ChannelBanner item = mData.get(position);
        View view = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_channel_banner_row, container, false);

        CustomImageView imageView = (CustomImageView) view.findViewById(R.id.image);
        TextView descriptionView = (TextView) view.findViewById(R.id.description);

        final View progressBar = view.findViewById(R.id.progress_bar);

        imageView.setDisableDetach(true);

        // On error the progress bar stays visible and only a log line is written.
        HttpHelper.getInstance().loadImage(imageView, item.getImage(), new HttpHelper.HttpHelperListener() {

            @Override
            public void onSuccess(String url, int status, String filePath) {
                progressBar.setVisibility(View.GONE);
                Log.d(TAG, "onSuccess: " + url);
            }

            @Override
            public void onError(String description) {
                Log.e(TAG, "onError: " + description);
            }
        });

        descriptionView.setText(item.getTitle());

        container.addView(view);

        // The listener is captured when the page is built. One set afterwards reaches only pages
        // built later, such as after setData.
        if (mOnClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onClick(v, item);
                }
            });
        }

        return view;
    }

    @Override
    public float getPageWidth(int position) {
        return mData.size() == 1 ? 1f : 0.9f;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setData(ArrayList<ChannelBanner> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(View view, ChannelBanner data);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
