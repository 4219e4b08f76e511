/*
 * Backs a spinner with a fixed list of MySpinnerData options and shows each option's name. getView
 * and getDropDownView both go through bindView and differ only in the layout they pass, so the
 * closed spinner and its drop-down show the same text.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvolin.finance.data.MySpinnerData;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of MySpinnerData items. The closed spinner shows the name in
 * widget_my_spinner_option (a TextView, which MySpinner colours), the drop-down in the platform
 * row, as MySpinner.setOptions(int) does.
 */
public class MySpinnerAdapter extends BaseAdapter {
    private List<MySpinnerData> mData = new ArrayList<MySpinnerData>();

    /**
     * The list is copied once, so later changes to it are not seen; null gives an empty spinner.
     */
    public MySpinnerAdapter(List<MySpinnerData> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MySpinnerData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(R.layout.widget_my_spinner_option, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bindView(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
