/*
 * Pages chart images with captions in a ViewPager. addImageView appends a URL and its caption to
 * two parallel lists, and instantiateItem reads both lists by the same index. Each page inflates
 * its layout, starts an HttpHelper image load, sets the caption and forwards taps to the click
 * listener. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged from
 * clearAll or addImageView makes the pager rebuild all pages.
 */
package com.ralvolin.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class AHChartAdapter extends PagerAdapter {

    /**
     * imgs and texts are only changed together, so index i of one always matches index i of the
     * other.
     */
    private ArrayList<String>                  imgs                  = new ArrayList<String>();
    private ArrayList<String>                  texts                 = new ArrayList<String>();
    private HttpHelper.HttpHelperListener      listener;
    private ChartAdapter.OnItemClickListener   itemClickListener;

    public void clearAll() {
        imgs.clear();
        texts.clear();
        notifyDataSetChanged();
    }

    public void addImageView(String url, String text) {
        imgs.add(url);
        texts.add(text);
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

    /**
     * Takes ChartAdapter's listener type. The field is read when a tap happens, so it can be set
     * after the pages exist.
     */
    public void setItemClickListener(ChartAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onClick();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater mInflater = (LayoutInflater) GlobalApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myItemView = mInflater.inflate(R.layout.ah_chart_inpage, container, false);
        CustomImageView imageView = (CustomImageView) myItemView.findViewById(R.id.stock_chart_inner_image);

        // The load has no listener, so this page does not react to load success or failure.
        HttpHelper.getInstance().loadImage(imageView, imgs.get(position));

        TextView nameText = (TextView) myItemView.findViewById(R.id.stock_chart_inner_name);
        String[] chartNames = GlobalApp.getInstance().getResources().getStringArray(R.array.stock_chart_names);

        nameText.setText(texts.get(position));

        myItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }

            }
        });

        // The page is inserted at child index 0; destroyItem removes it by reference, so the
        // insertion index does not affect removal.
        container.addView(myItemView, 0);

        return myItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
