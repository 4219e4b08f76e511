/*
 * Builds stock list rows from SHSZHKStockItem with one view type, and hands other types to
 * AdViewAdapter's ad rows. Each row shows the Chinese name, code, change, percent change and
 * price. The row background is a shape tinted by direction, and the price text uses the same
 * colour. Codes longer than five characters take the "A" up/down colours from UserSettings, and
 * shorter codes take the other pair.
 */
package com.ralvolin.finance.adapter;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.SHSZHKStockItem;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.layout.AdView;

public class SHSZHKStockListAdapter extends AdViewAdapter<SHSZHKStockItem> {
	private String showType = "";

	public void setShowType(String value){
		showType = value;
	}
	@Override
	public int getViewType(int position) {
		return 0;
	}

	@Override
	public int getViewCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		int type = getItemViewType(position);
		switch (type) {
			case 0:
				// A recycled AdView has a different layout, so a stock row is inflated instead.
				if (convertView == null || convertView instanceof AdView) {
					convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.row_stock_list, parent, false);
				}

				SHSZHKStockItem stock = getItem(position);
				// A null item returns the inflated or recycled row without binding it.
				if (stock == null) return convertView;

				ViewGroup bg = ViewHolder.get(convertView, R.id.updown_bg);
				TextView priceText = ViewHolder.get(convertView, R.id.current_price);
				ViewGroup otherVal = ViewHolder.get(convertView, R.id.other_val);
				TextView priceHighest = ViewHolder.get(convertView, R.id.price_highest);
				TextView priceLowest = ViewHolder.get(convertView, R.id.price_lowest);
				TextView turnoverText = ViewHolder.get(convertView, R.id.turnover);

				TextView stockName = ViewHolder.get(convertView, R.id.stock_name);
				TextView stockCode = ViewHolder.get(convertView, R.id.stock_code);
				TextView priceChange = ViewHolder.get(convertView, R.id.price_up_amount);
				TextView priceChangePercent = ViewHolder.get(convertView, R.id.price_up_percent);
				TextView newsCount = ViewHolder.get(convertView, R.id.related_news_counter);


				stockName.setText(stock.getChiname());
				stockCode.setText(stock.getCode());
				priceChange.setText(stock.getChange());
				// The percent text is wrapped as "(" + value + "%)", e.g. "2.35" becomes
				// "(2.35%)".
				priceChangePercent.setText("(" + stock.getPercent() + "%)");

				priceText.setText(stock.getPrice());

				// The high, low and turnover block is always hidden in this list.
				otherVal.setVisibility(View.GONE);

				// mutate() gives this row its own drawable state, so tinting does not change the
				// shared resource drawable used by other rows. The cast requires price_up to be a
				// shape drawable.
				GradientDrawable newIcon = (GradientDrawable) Tools.getInstance().getDrawable(R.drawable.price_up).mutate();
				// Only the code's length picks the colour set: "600519" (6 characters) uses the A
				// colours, "00005" (5) the others.
				if(stock.getCode().length()>5){
					// The change string is parsed as a float, and zero counts as up; a non-numeric
					// change throws NumberFormatException.
					if(Float.parseFloat(stock.getChange())>=0){
						newIcon.setColor(UserSettings.newInstance().getStocksUpColorA());
						priceText.setTextColor(UserSettings.newInstance().getStocksUpColorA());
					} else {
						newIcon.setColor(UserSettings.newInstance().getStocksDownColorA());
						priceText.setTextColor(UserSettings.newInstance().getStocksDownColorA());
					}
				}else{
					if(Float.parseFloat(stock.getChange())>=0){
						newIcon.setColor(UserSettings.newInstance().getStocksUpColor());
						priceText.setTextColor(UserSettings.newInstance().getStocksUpColor());
					} else {
						newIcon.setColor(UserSettings.newInstance().getStocksDownColor());
						priceText.setTextColor(UserSettings.newInstance().getStocksDownColor());
					}
				}

				// setBackground exists from API 16; older devices use the deprecated
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					bg.setBackground(newIcon);
				} else {
					bg.setBackgroundDrawable(newIcon);
				}

				row = convertView;
				break;
			default:
				row = getAdView(position,convertView,parent);
		}

		return row;
	}

}
