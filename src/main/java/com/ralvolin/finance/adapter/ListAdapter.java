package com.ralvolin.finance.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the simple list and grid adapters: holds the items, subclasses make the views.
 */
public abstract class ListAdapter<T> extends BaseAdapter {
    protected Context   mContext;
    private List<T>     mData   = new ArrayList<T>();

    public ListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the items with a copy of the list; null clears them.
     */
    public void setData(List<T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Gives null for a position outside the items.
     */
    @Override
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
