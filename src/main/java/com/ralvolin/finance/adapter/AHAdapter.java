/*
 * Turns a JSON array into AHListItem rows and shows, for each pair, the stock name, the H and A
 * codes and prices, and a coloured premium badge. The rows sit in a sticky-header list, and
 * AdViewAdapter can place banners between them. The constructor parses the data first and then
 * creates the UserSettings that getView reads for the up and down colours. Every position reports
 * header id 0, so one header view covers the whole list, and the section methods return fixed
 * empty values.
 */
package com.ralvolin.finance.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.AHListItem;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.layout.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AHAdapter extends AdViewAdapter<AHListItem> implements StickyListHeadersAdapter, SectionIndexer {
    protected static final String TAG           = "AHAdapter";
    /**
     * Created once in the constructor and read on every bind for the badge colours.
     */
    private UserSettings          mUserSettings;

    public AHAdapter(JSONArray data) {
        addData(data);
        mUserSettings = UserSettings.newInstance();
    }

    /**
     * Content rows all use type 0; the base class gives banner positions the types from 1 upward.
     */
    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getViewCount() {
        return 1;
    }

    /**
     * Parses each JSON object into an AHListItem and logs and skips any that fail, so one bad
     * entry does not drop the rest. A null or empty array, or one where nothing parses, leaves the
     * data unchanged and sends no notification. The parsed items go through the base addData,
     * which also skips items already present.
     */
    public void addData(JSONArray data) {
        if (data == null) {
            return;
        }
        int count = data.length();
        if (count <= 0) {
            return;
        }
        List<AHListItem> list = new ArrayList<AHListItem>();
        for (int i = 0; i < count; i++) {
            try {
                list.add(new AHListItem(data.getJSONObject(i)));
            } catch (Exception e) {
                Log.e(TAG, "Add AHListItem:" + e.getMessage());
            }
        }
        if (list.size() > 0) {
            addData(list);
        }
    }

    /**
     * Returning the same id for every position groups all rows under a single header.
     */
    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header carries no per-position data, so a recycled header is returned as is.
        if (convertView == null) {
            convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.ah_list_row_header, parent, false);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // A recycled AdView cannot hold the row fields, so it is replaced by a freshly
            // inflated row.
            if (convertView == null || convertView instanceof AdView) {
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.ah_list_row, parent, false);
            }
            AHListItem item = getItem(position);
            if (item != null) {
                TextView stockNameText = ViewHolder.get(convertView, R.id.ah_row_stock_name);
                TextView hCodeText = ViewHolder.get(convertView, R.id.ah_row_h_code);
                TextView hPriceText = ViewHolder.get(convertView, R.id.ah_row_h_price);
                TextView aCodeText = ViewHolder.get(convertView, R.id.ah_row_a_code);
                TextView aPriceText = ViewHolder.get(convertView, R.id.ah_row_a_price);
                TextView premiumText = ViewHolder.get(convertView, R.id.ah_row_premium);

                stockNameText.setText(item.getStockName());
                hCodeText.setText(item.getHCode());
                hPriceText.setText(item.getHPrice());
                // The first digit of the A code picks the suffix: '6' appends the ah_connect_sh
                // label, '0' or '3' appends the ah_connect_sz label, and any other digit shows the
                // code alone. For example, a code starting with 6 is shown as the code followed by
                // the sh label in brackets.
                if (item.getACode().charAt(0) == '6') {
                    aCodeText.setText(item.getACode() + "(" + Tools.getInstance().getString(R.string.ah_connect_sh) + ")");
                } else if (item.getACode().charAt(0) == '0' || item.getACode().charAt(0) == '3') {
                    aCodeText.setText(item.getACode() + "(" + Tools.getInstance().getString(R.string.ah_connect_sz) + ")");
                } else {
                    aCodeText.setText(item.getACode());
                }
                aPriceText.setText(item.getAPrice());
                // mutate() gives this row its own drawable state, so setting the colour does not
                // recolour other views that share price_up.
                GradientDrawable gradientDrawable = (GradientDrawable) Tools.getInstance().getDrawable(R.drawable.price_up).mutate();
                // A premium of exactly 0 takes the up colour.
                if (item.getPremium() >= 0) {
                    gradientDrawable.setColor(mUserSettings.getStocksUpColor());
                } else {
                    gradientDrawable.setColor(mUserSettings.getStocksDownColor());
                }
                Tools.getInstance().setBackground(premiumText, gradientDrawable);
                premiumText.setText(item.getPremiumText());
            }
        } else {
            convertView = getAdView(position, convertView, parent);
        }
        return convertView;
    }

    /**
     * Returns no sections and maps every section and position to 0.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
