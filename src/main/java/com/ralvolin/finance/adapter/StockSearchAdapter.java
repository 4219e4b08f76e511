/*
 * Lists stock search results or recent-search history, each row showing a code, Chinese name and
 * bookmark toggle, grouped under sticky headers. setList replaces the items and chooses the mode.
 * In history mode every row shares the recent_search header. Otherwise each item's getStockType
 * resource decides its header. Clicking a row's wrap view follows the tags set in getView to its
 * toggle and StockInfo, then adds or removes that code in MyStockHelper.
 */
package com.ralvolin.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.StockInfo;
import com.ralvolin.finance.util.MyStockHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import timber.log.Timber;

public class StockSearchAdapter extends ArrayAdapter<StockInfo> implements StickyListHeadersAdapter, SectionIndexer,
        View.OnClickListener {
    /**
     * Applied to both text views on every bind. setFocus changes it, and setList resets it to
     * white only when leaving history mode.
     */
    private int textColor;
    /**
     * True from construction until setList says otherwise. It decides which header each row falls
     * under.
     */
    private boolean history;

    public StockSearchAdapter(Context context) {
        super(context, 0);

        history = true;
        textColor = Tools.getInstance().getColor(R.color.solid_white);
    }

    public void setList(List<StockInfo> stockInfo2s, boolean history) {
        clear();
        for (StockInfo stockInfo : stockInfo2s) {
            add(stockInfo);
        }
        this.history = history;
        // In history mode the colour last given to setFocus is kept.
        if (!history) {
            textColor = Tools.getInstance().getColor(R.color.solid_white);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.list_item_record, parent, false);
        } else {
            view = convertView;
        }

        ViewHolder.get(view, R.id.code);
        TextView cName = ViewHolder.get(view, R.id.code);
        TextView eName = ViewHolder.get(view, R.id.name);
        View wrap = ViewHolder.get(view, R.id.wrap);
        final ToggleButton bookmarkImg = ViewHolder.get(view, R.id.bookmark);

        StockInfo stockInfo = getItem(position);
        if (stockInfo == null) {
            return view;
        }

        // Focusable children inside a list row stop the row from receiving touch and focus, so the
        // toggle is made non-focusable.
        bookmarkImg.setFocusableInTouchMode(false);
        bookmarkImg.setFocusable(false);
        // The checked state is taken from MyStockHelper on every bind, so recycled rows show the
        // current bookmark status.
        if (MyStockHelper.getInstance().has(stockInfo.getCode())) {
            bookmarkImg.setChecked(true);
        } else {
            bookmarkImg.setChecked(false);
        }

        // This builds a tag chain, wrap → toggle → StockInfo, which onClick walks back to find
        // which stock was tapped.
        bookmarkImg.setTag(stockInfo);
        wrap.setTag(bookmarkImg);
        wrap.setOnClickListener(this);

        cName.setText(stockInfo.getCode());
        eName.setText(stockInfo.getChiName());

        cName.setTextColor(textColor);
        eName.setTextColor(textColor);
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.list_header, parent, false);
        } else {
            view = convertView;
        }

        TextView textView = ViewHolder.get(view, R.id.textview2);
        textView.setText(getHeaderTitle(position));

        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the string resource id itself. Adjacent rows with the same id are
        // grouped under one header.
        return getHeaderTitle(position);
    }

    private int getHeaderTitle(int position) {
        // When history is false, getItem(position) must not be null.
        return history ? R.string.recent_search : getItem(position).getStockType();
    }

    /**
     * Recolours all rows at the next redraw. setList may later reset the colour to white.
     */
    public void setFocus(int color) {
        textColor = color;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        final Animation bookmark = AnimationUtils.loadAnimation(GlobalApp.getInstance(), R.anim.bookmark);
        ToggleButton bookmarkImg = (ToggleButton) v.getTag();
        StockInfo stockInfo = (StockInfo) bookmarkImg.getTag();
        // A checked toggle is unchecked, animated and removed from MyStockHelper. Otherwise add
        // decides the outcome. If add refuses, the toggle stays unchecked and a bookmarkLimit
        // toast is shown instead of the animation.
        if (bookmarkImg.isChecked()) {
            bookmarkImg.setChecked(false);
            bookmarkImg.startAnimation(bookmark);
            MyStockHelper.getInstance().remove(stockInfo.getCode());
        } else {
            boolean isAdded = MyStockHelper.getInstance().add(stockInfo.getCode());
            bookmarkImg.setChecked(isAdded);
            if (isAdded) {
                bookmarkImg.startAnimation(bookmark);
            } else {
                Toast.makeText(GlobalApp.getInstance(), Tools.getInstance().getString(R.string.bookmarkLimit),
                        Toast.LENGTH_SHORT).show();
            }
        }
        Timber.d("-160 , NotificationService : %s", 1);
    }

    @Override
    public int getPositionForSection(int i) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
