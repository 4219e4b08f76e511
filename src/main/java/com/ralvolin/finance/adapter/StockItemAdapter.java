/*
 * Backs a reorderable, editable watchlist of StockQuoteInfo rows. getView shows each row in one of
 * three states: no data when cName is null, suspended, or trading with up/down colouring. It also
 * sets the push toggle and the related-news counter. setEditMode swaps the right-hand panel for
 * the left edit panel and redraws. DragSortListView calls drop to move an item, and each row's
 * delete button asks for confirmation before removing its item. setList replaces the contents, and
 * getList returns a snapshot in the current order.
 */
package com.ralvolin.finance.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mobeta.android.dslv.DragSortListView;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.StockQuoteInfo;
import com.ralvolin.finance.data.StockQuoteItem;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockItemAdapter extends ArrayAdapter<StockQuoteInfo> implements DragSortListView.DropListener {
    /**
     * getView reads this on every bind. Change it through setEditMode so that notifyDataSetChanged
     * redraws the visible rows.
     */
    private boolean isEditMode = false;

    public StockItemAdapter(Context context) {
        super(context, 0);
    }

    public void setEditMode(boolean isEdit) {
        this.isEditMode = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Every row uses the same layout, so any recycled view can be reused without checking its
        // type.
        if (convertView == null) {
            view = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.stock_history_row2014, parent, false);
        } else {
            view = convertView;
        }

        final StockQuoteInfo info = getItem(position);
        // A null item gets no binding. The view comes back exactly as it was inflated or recycled.
        if (info == null) {
            return view;
        }

        TextView cName = ViewHolder.get(view, R.id.stock_name);
        TextView eName = ViewHolder.get(view, R.id.stock_code);
        TextView currentPrice = ViewHolder.get(view, R.id.current_price);
        TextView netChange = ViewHolder.get(view, R.id.price_up_amount);
        TextView percentChange = ViewHolder.get(view, R.id.price_up_percent);
        ViewGroup updownBg = ViewHolder.get(view, R.id.updown_bg);
        TextView relatedNewsCounter = ViewHolder.get(view, R.id.related_news_counter);
        TextView stockStop = ViewHolder.get(view, R.id.stock_stop);
        View editViewLeft = ViewHolder.get(view, R.id.editViewLeft);
        Button deleteButton = ViewHolder.get(view, R.id.stock_history_delete);
        LinearLayout rightView = ViewHolder.get(view, R.id.right_view);

        // The listener is recreated on each bind. A recycled row therefore deletes the item it now
        // shows, not one captured on an earlier bind.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(info);
            }
        });

        if (info.getCount() > 0) {
            relatedNewsCounter.setText(String.format(Locale.US, "%d", info.getCount()));
            relatedNewsCounter.setVisibility(View.VISIBLE);
        } else {
            relatedNewsCounter.setVisibility(View.GONE);
        }

        final ToggleButton stockHistoryNotice = ViewHolder.get(view, R.id.stock_history_notice);
        // The checked state is reset from the item every time, because a recycled ToggleButton
        // keeps its previous state.
        if (info.receivePush()) {
            stockHistoryNotice.setChecked(true);
        } else {
            stockHistoryNotice.setChecked(false);
        }
        // A ToggleButton has already flipped by the time onClick runs, so isChecked is the new
        // state. That state is written straight back to the item.
        stockHistoryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stockHistoryNotice.isChecked()) {
                    info.setReceivePush(true);
                } else {
                    info.setReceivePush(false);
                }
            }
        });

        // A null cName means there is no quote data. The row shows "-" placeholders, grey text and
        // the stop background. The change fields are INVISIBLE, not GONE, so the layout keeps
        // their space.
        if (info.cName == null) {
            cName.setText("-");
            eName.setText(info.getStockCodeForDisplay());
            currentPrice.setText("-");
            stockStop.setText(Tools.getInstance().getString(R.string.noAvailableData2));
            stockStop.setVisibility(View.VISIBLE);
            // This hides the counter even if the count check above had shown it.
            relatedNewsCounter.setVisibility(View.GONE);
            netChange.setVisibility(View.INVISIBLE);
            percentChange.setVisibility(View.INVISIBLE);
            eName.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));
            currentPrice.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));
            cName.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));
            updownBg.setBackgroundResource(R.drawable.stock_stop);
        } else {
            cName.setText(info.getChineseName());
            eName.setText(info.getStockCodeForDisplay());
            currentPrice.setText(info.getNominalPrice());
            netChange.setText(info.getNetChange());
            percentChange.setText("(" + info.getPercentChange() + ")");
            eName.setTextColor(Tools.getInstance().getColor(R.color.text_black));
            cName.setTextColor(Tools.getInstance().getColor(R.color.text_black));
            // Both suspended branches use the same stop background; only the message differs.
            // StockTypeStock gets stock_stop, and every other type gets stock_killed.
            if (info.isSuspended) {
                stockStop.setVisibility(View.VISIBLE);
                netChange.setVisibility(View.INVISIBLE);
                percentChange.setVisibility(View.INVISIBLE);
                currentPrice.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));

                // equals is called on the constant, so a null Type falls through to the else
                // branch instead of throwing.
                if (StockQuoteItem.StockType.StockTypeStock.equals(info.Type)) {
                    updownBg.setBackgroundResource(R.drawable.stock_stop);
                    stockStop.setText(R.string.stock_stop);
                } else {
                    updownBg.setBackgroundResource(R.drawable.stock_stop);
                    stockStop.setText(R.string.stock_killed);
                }
            } else {
                stockStop.setVisibility(View.INVISIBLE);
                netChange.setVisibility(View.VISIBLE);
                percentChange.setVisibility(View.VISIBLE);
                // mutate() keeps this colour change private to the row; see the same step in the
                // other row adapters.
                GradientDrawable color = (GradientDrawable) Tools.getInstance().getDrawable(R.drawable.price_up).mutate();
                if (info.getPriceIsRised()) {
                    color.setColor(info.getUpColor());
                    currentPrice.setTextColor(info.getUpColor());
                } else {
                    color.setColor(info.getDownColor());
                    currentPrice.setTextColor(info.getDownColor());
                }
                Tools.getInstance().setBackground(updownBg, color);
            }
        }

        // Exactly one of the two side panels is visible. Edit mode shows the left panel with the
        // delete button and hides the right panel.
        if (isEditMode) {
            editViewLeft.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
        } else {
            editViewLeft.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }
        return view;
    }


    /**
     * Replaces the whole contents. An empty list leaves the adapter empty.
     */
    public void setList(List<StockQuoteInfo> new_objects) {
        clear();
        addAll(new_objects);
    }

    /**
     * Copies the items into a new ArrayList in their current displayed order, so it reflects drag
     * moves and deletions. Adding to or removing from the returned list does not change the
     * adapter, though the StockQuoteInfo objects themselves are shared.
     */
    public List<StockQuoteInfo> getList() {
        List<StockQuoteInfo> newsItems = new ArrayList<StockQuoteInfo>();
        for (int i = 0; i < getCount(); i++) {
            newsItems.add(getItem(i));
        }
        return newsItems;
    }


    @Override
    public void drop(int from, int to) {
        // Moves the item by removing it and then inserting it at the target index. For example,
        // from=2 and to=0 puts the third item first and shifts the old items 0 and 1 to positions
        // 1 and 2.
        StockQuoteInfo item = getItem(from);

        remove(item);
        insert(item, to);
    }


    /**
     * Shows a confirmation dialog. Only the positive button removes stockInfo. The negative button
     * has a null listener, so it just dismisses the dialog.
     */
    private void deleteItem(final StockQuoteInfo stockInfo) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        // The display code is substituted into the format placeholder of the mode_remove_from_list
        // string.
        String message = String.format(Tools.getInstance().getString(R.string.mode_remove_from_list), stockInfo.getStockCodeForDisplay());

        dialog.setTitle(R.string.simpleAlert).setMessage(message);

        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StockItemAdapter.this.remove(stockInfo);
            }
        });
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }
}
