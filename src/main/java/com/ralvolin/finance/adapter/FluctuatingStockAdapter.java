/*
 * Shows one stock per row with its name, code, price, net and percent change, plus one extra value
 * picked by the category and subcategory given at construction. getView fills a row layout and
 * colours the price and the badge behind it with the user's rise or fall colour. The base adapter
 * decides through getItemViewType whether a position is a stock row or an ad row; ad rows are
 * built by getAdView.
 */
package com.ralvolin.finance.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.FluctuatingStock;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.layout.AdView;

public class FluctuatingStockAdapter extends AdViewAdapter<FluctuatingStock> {

	private int mCat;
	private int mSubCat;

	//mCat selects which extra value is shown in each row, mSubCat picks the variant within that category
	public FluctuatingStockAdapter(int cat, int subcat) {
		super();
		mCat = cat;
		mSubCat = subcat;
	}

	@Override
	public int getViewType(int position) {
		// Every data row uses the same layout, so 0 is returned for every position, and
		// getViewCount reports a single type to match.
		return 0;
	}

	@Override
	public int getViewCount() {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getItemViewType is implemented by the base adapter, not by getViewType here; any value
		// other than 0 is treated as an ad position.
		if(getItemViewType(position) == 0) {
			//define which view to use in type 0
			if (convertView == null || convertView instanceof AdView) {
				// A recycled ad view has a different layout from a stock row, so it is thrown away
				// and a fresh row is inflated, just as when there is nothing to recycle.
				LayoutInflater inflater = LayoutInflater.from(GlobalApp.getInstance());
				convertView = inflater.inflate(R.layout.row_fluctuating_stock_list, parent, false);
			}
			//New data source
			FluctuatingStock item = getItem(position);
			// With no item at this position, the row is returned without binding any text.
			if(item == null) {
				return convertView;
			}

			ViewGroup upDownBg = ViewHolder.get(convertView, R.id.updown_bg);
			TextView tvCurPrice = ViewHolder.get(convertView, R.id.current_price);
			TextView tvStockName = ViewHolder.get(convertView, R.id.stock_name);
			TextView tvStockCode = ViewHolder.get(convertView, R.id.stock_code);
			TextView tvPriceAmt = ViewHolder.get(convertView, R.id.price_up_amount);
			TextView tvPricePert = ViewHolder.get(convertView, R.id.price_up_percent);
			TextView tvOthers = ViewHolder.get(convertView, R.id.other_val);

			tvStockName.setText(item.getChiname());
			tvStockCode.setText(item.getStockID());
			tvPriceAmt.setText(item.getNetchange());
			// The percent change is wrapped in parentheses, so a value v is shown as "(v)" next to
			// the net change.
			tvPricePert.setText(String.format("(%s)",item.getPertchange()));
			tvCurPrice.setText(item.getPrice());

			// Category 0 shows the 52-week high for subcategory 0 and the 52-week low otherwise.
			// Category 1 shows the 10-day and 50-day averages, and category 2 the 50-day average,
			// whatever the subcategory. Category 3 shows the yield with "%" added. Each label is
			// joined with HTML so that fromHtml renders the number in bold.
			if(mCat == 0) {
				if(mSubCat == 0) {
					tvOthers.setText(Tools.getInstance().fromHtml(Tools.getInstance().getString(R.string.fluctuating_week_52_highest) + "  <strong>" + item.getYearhigh() + "</strong>"));
				} else {
					tvOthers.setText(Tools.getInstance().fromHtml(Tools.getInstance().getString(R.string.fluctuating_week_52_lowest) + "  <strong>" + item.getYearlow() + "</strong>"));
				}
			} else if(mCat == 1) {
				if(mSubCat == 0) {
					tvOthers.setText(Tools.getInstance().fromHtml(Tools.getInstance().getString(R.string.fluctuating_day_10_average) + "  <strong>" + item.getTodayMA10() + "</strong>&nbsp;&nbsp;&nbsp;&nbsp;" + Tools.getInstance().getString(R.string.fluctuating_day_50_average) + "  <strong>" + item.getTodayMA50() + "</strong>"));
				} else {
					tvOthers.setText(Tools.getInstance().fromHtml(Tools.getInstance().getString(R.string.fluctuating_day_10_average) + "  <strong>" + item.getTodayMA10() + "</strong>&nbsp;&nbsp;&nbsp;&nbsp;" + Tools.getInstance().getString(R.string.fluctuating_day_50_average) + "  <strong>" + item.getTodayMA50() + "</strong>"));
				}
			} else if(mCat == 2) {
				if(mSubCat == 0) {
					tvOthers.setText(Tools.getInstance().fromHtml(Tools.getInstance().getString(R.string.fluctuating_day_50_average) + "  <strong>" + item.getTodayMA50() + "</strong>"));
				} else {
					tvOthers.setText(Tools.getInstance().fromHtml(Tools.getInstance().getString(R.string.fluctuating_day_50_average) + "  <strong>" + item.getTodayMA50() + "</strong>"));
				}
			} else if(mCat == 3) {
				tvOthers.setText(Tools.getInstance().fromHtml(Tools.getInstance().getString(R.string.fluctuating_interest) + "  <strong>" + item.getYield() + "%</strong>"));
			}
			// The extra-value line is made visible on every bound row, whatever the category.
			tvOthers.setVisibility(View.VISIBLE);


			// mutate() gives this row its own drawable state, so setColor below does not recolour
			// the shared price_up resource that other rows also use.
			GradientDrawable gdUpDown = (GradientDrawable)Tools.getInstance().getDrawable(R.drawable.price_up).mutate();
			// An item not reported as rising takes the down colour; both colours are read from
			// UserSettings on each bind.
			if(item.isRise()) {
				gdUpDown.setColor(UserSettings.newInstance().getStocksUpColor());
				tvCurPrice.setTextColor(UserSettings.newInstance().getStocksUpColor());
			} else {
				gdUpDown.setColor(UserSettings.newInstance().getStocksDownColor());
				tvCurPrice.setTextColor(UserSettings.newInstance().getStocksDownColor());
			}

			// The badge behind the price gets the recoloured drawable, so badge and price text
			// always use the same colour.
			Tools.getInstance().setBackground(upDownBg, gdUpDown);
		} else {
			//define which view to use in type 1 (the ad view)
			convertView = getAdView(position, convertView, parent);
		}

		return convertView;
	}
}
