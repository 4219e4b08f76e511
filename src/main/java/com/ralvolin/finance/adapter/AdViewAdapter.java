/*
 * Base list adapter that merges a data list with banner ads placed at fixed adapter positions.
 * getCount, getItemIndex and getItemViewType all translate between adapter positions and data
 * indexes using the same banner list. Subclasses supply the content view types, starting at 0,
 * through getViewType and getViewCount. Banners take the types after those, one type per banner,
 * which lets getAdView find its banner from the type. A banner loads its ad on its next bind
 * whenever its refresh flag is set.
 */
package com.ralvolin.finance.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AdViewAdapter<T> extends BaseAdapter {
    private static final String     TAG     = "AdViewAdapter";
    /**
     * Data items in display order; addData keeps out duplicates as decided by equals.
     */
    private List<T>                 mData   = new ArrayList<T>();
    /**
     * Banners in registration order; a banner's index in this list decides its view type.
     */
    private List<Banner>            mAds    = new ArrayList<Banner>();

    public abstract int getViewType(int position);

    public abstract int getViewCount();

    /**
     * Registers a banner at an adapter position and marks it to load on its first bind. It does
     * not notify, so the list sees the banner only after the next notifyDataSetChanged.
     */
    public void addBanner(int position, AdConfig ids) {
        mAds.add(new Banner(position, ids, true));
    }

    public void addBanner(int position, AdConfig ids, boolean refresh) {
        mAds.add(new Banner(position, ids, refresh));
    }

    /**
     * Releases all banners and removes them from the adapter.
     * 
     * @param isPause
     *            If true, call destroyFullAd(). Otherwise, call destroyAd(true)
     */
    public void clearBanner(boolean isPause) {
        // Banners whose ad never loaded have no control, so they are only removed from the list.
        if (mAds.size() > 0) {
            for (Banner ad : mAds) {
                DFPController adControl = ad.getControl();
                if (adControl != null) {
                    if (isPause)
                        adControl.destroyFullAd();
                    else {
                        adControl.destroyAd(true);
                    }
                }
            }
            mAds.clear();
        }
    }

    /**
     * Appends each item not already present, checked with contains. It notifies whenever the list
     * is non-empty, even if every item was a duplicate.
     */
    public void addData(List<T> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                T position = list.get(i);
                if (!mData.contains(position)) {
                    mData.add(position);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying and then lets addData notify. A null or empty list therefore leaves
     * the adapter empty and sends no notification.
     */
    public void setData(List<T> list) {
        clearData(false);
        addData(list);
    }

    public ArrayList<T> getData() {
        // Returns a copy, so callers cannot change the adapter's own list through it.
        return new ArrayList<T>(mData);
    }

    public void clearData(boolean notify) {
        mData.clear();
        if (notify)
            notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Banners are counted only when there are at least two data items. Each banner adds a row
        // if its position is below the running count, which grows as banners are counted. With 5
        // items and banners at 2 and 5: 5>2 gives 6, then 6>5 gives 7.
        int count = mData.size();
        if (count > 1) {
            for (Banner ad : mAds) {
                if (count > ad.position)
                    count++;
            }

        }
        return count;
    }

    @Override
    public T getItem(int position) {
        // Maps the adapter position to a data index. An index out of range is logged and returns
        // null, so callers check for null.
        position = getItemIndex(position);
        try {
            return mData.get(position);
        } catch (Exception ex) {
            Log.e(TAG, "getItem: " + ex.getMessage());
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A banner position returns getViewCount() plus the banner's index in mAds. With one
        // content type and banners at 2 and 5, position 5 is type 2. All other positions fall
        // through to the subclass's getViewType.
        int viewType = getViewCount();
        for (Banner ad : mAds) {
            if (position == ad.position)
                return viewType;
            viewType++;
        }
        return getViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Each banner has its own type, so a recycled ad view is only reused for the same banner.
        return getViewCount() + mAds.size();
    }

    /**
     * Subtracts one for each banner placed before the position. With banners at 2 and 5, position
     * 4 maps to index 3 and position 7 to index 5. A banner at exactly the given position does not
     * lower the index.
     */
    public int getItemIndex(int position) {
        int index = position;
        for (Banner ad : mAds) {
            if (position > ad.position)
                index--;
        }
        return index;
    }

    /**
     * Marks every banner for reload and notifies, so banners on screen reload when they are
     * rebound.
     */
    public void refreshBanner() {
        if (mAds != null && mAds.size() > 0) {
            for (Banner ad : mAds) {
                ad.refresh = true;
            }
            notifyDataSetChanged();
        }
    }

    public View getAdView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dfp_controller, parent, false);
        }

        Banner b = getBanner(position);
        // The flag is cleared after any load attempt, even when the layout has no dfpBanner and
        // the control stays null. The banner is then not retried until refreshBanner runs.
        if (b != null && b.refresh) {
            b.setControl(loadBanner(convertView, b.ids));
            b.refresh = false;
        }

        return convertView;
    }

    private Banner getBanner(int position) {
        // Recovers the banner from the offset of its view type. Content types give a negative
        // index, so they return null.
        int idx = getItemViewType(position) - getViewCount();
        if (idx >= 0 && idx < mAds.size())
            return mAds.get(idx);
        else
            return null;
    }

    private DFPController loadBanner(View parent, AdConfig ids) {

        // Returns null when the view has no R.id.dfpBanner.
        DFPController adView = (DFPController) parent.findViewById(R.id.dfpBanner);
        if (adView == null)
            return null;

        adView.setADIDs(ids);
        adView.setKeepWhenDetached(true);
        adView.refreshDfp();

        return adView;
    }

    private class Banner {
        /**
         * Position in the combined adapter list, not a data index.
         */
        private int           position;
        private DFPController adControl;
        private AdConfig      ids;
        private boolean       refresh = true;

        private Banner(int position, AdConfig ids, boolean refresh) {
            this.position = position;
            this.ids = ids;
            this.refresh = refresh;
        }

        public void setControl(DFPController control) {
            adControl = control;
        }

        public DFPController getControl() {
            return adControl;
        }
    }
}
