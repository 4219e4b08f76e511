/*
 * Pages chart images in a ViewPager, with optional captions from a names array given at
 * construction. addImageView appends a URL and notifies. instantiateItem builds a page that loads
 * that URL, hides its progress bar and relays success to the HttpHelperListener. It labels the
 * page with names[position] when the array is long enough and forwards taps to the
 * OnItemClickListener. getItemPosition returns POSITION_NONE, so each notify rebuilds every page.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class ChartAdapter extends PagerAdapter {

    private ArrayList<String>                  imgs                  = new ArrayList<String>();
    /**
     * Captions indexed by page position; pages beyond the array's length keep the layout's default
     * text.
     */
    private String[]                           names;
    private HttpHelper.HttpHelperListener      listener;
    private OnItemClickListener                itemClickListener;

    public ChartAdapter(String[] names) {
        this.names = names;
    }

    /**
     * Empties the URL list without notifying, so the pager sees the change only on the next
     * addImageView.
     */
    public void clearAll() {
        imgs.clear();
    }

    public void addImageView(String url) {
        imgs.add(url);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (imgs == null)
            return 0;
        else
            return imgs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setListener(HttpHelper.HttpHelperListener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * AHChartAdapter uses this type too. onClick carries no position, so a listener cannot tell
     * which page was tapped.
     */
    public interface OnItemClickListener {
        public void onClick();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View myItemView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.chart_inpage, container, false);
        CustomImageView imageView = (CustomImageView) myItemView.findViewById(R.id.chart_inner_image);
        final ProgressBar pb = (ProgressBar) myItemView.findViewById(R.id.progress_bar);

        HttpHelper.getInstance().loadImage(imageView, imgs.get(position), new HttpHelper.HttpHelperListener() {

            @Override
            public void onSuccess(String downloadedUrl, int downloadStatus, String filePath) {
                // The listener field is read when the load succeeds, not when the page was built.
                pb.setVisibility(View.GONE);
                if (listener != null)
                    listener.onSuccess(downloadedUrl, downloadStatus, filePath);
            }

            // Errors are ignored, which leaves the progress bar visible.
            @Override
            public void onError(String errorMsg) {
            }
        });

        TextView nameText = (TextView) myItemView.findViewById(R.id.chart_inner_name);
        if (names.length > position) {
            nameText.setText(names[position]);
            // bringToFront keeps the caption drawn above the image in its parent.
            nameText.bringToFront();
        }

        myItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null)
                    itemClickListener.onClick();
            }
        });

        container.addView(myItemView, 0);

        return myItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
