/*
 * Shows foreign-exchange rates, one currency per row, with buy, sell and mid rates and the change
 * percentage. When an item carries a swapped counterpart, the row shows that counterpart instead.
 * The mid rate and change are coloured by the item's status. As in the other ad-aware adapters,
 * positions that the base adapter marks as non-zero view types are handed to getAdView.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.FxData;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.layout.AdView;

public class FxBestRateAdapter extends AdViewAdapter<FxData> {
  
  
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
    if(getItemViewType(position) == 0) {
        //define which view to use in type 0
        if (convertView == null || convertView instanceof AdView) {
            // An AdView left over from an ad position cannot serve as a rate row, so a new
            // fx_list_row is inflated in its place.
            LayoutInflater inflater = LayoutInflater.from(GlobalApp.getInstance());
            convertView = inflater.inflate(R.layout.fx_list_row, parent, false);
        }
        //New data source
        FxData item = getItem(position);
        if(item == null)
          return convertView;

        TextView tvCurrency = ViewHolder.get(convertView, R.id.currency);
    	TextView tvRateBuy = ViewHolder.get(convertView, R.id.rate_buy);
    	TextView tvRateSell = ViewHolder.get(convertView, R.id.rate_sell);
    	TextView tvMid = ViewHolder.get(convertView, R.id.mid);
    	TextView tvChange = ViewHolder.get(convertView, R.id.change_pct);
    	
    	// Every value below, and the status used for colouring, is read from the swapped item
    	// whenever one exists.
    	if(item.getSwap() != null)
    		item = item.getSwap();
    	
    	tvCurrency.setText(item.getCurrencyNameFormatted());
    	tvRateBuy.setText(item.getRateBuyFormatted());
    	tvRateSell.setText(item.getRateSellFormatted());
    	tvMid.setText(item.getMidFormatted());
    	tvChange.setText(item.getChangePctFormatted(true));
    	
    	// Status 1 uses the rise colour and status 0 gray; any other status value, negative or
    	// otherwise, uses the drop colour.
    	if(item.getStatus() == 1){
    		tvMid.setTextColor(Tools.getInstance().getColor(R.color.stock_rise));
    		tvChange.setTextColor(Tools.getInstance().getColor(R.color.stock_rise));
    	} else if(item.getStatus() == 0){
    		tvMid.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));
    		tvChange.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));
    	} else {
    		tvMid.setTextColor(Tools.getInstance().getColor(R.color.stock_drop));
    		tvChange.setTextColor(Tools.getInstance().getColor(R.color.stock_drop));
    	}
      
    } else {
        //define which view to use in type 1 (the ad view)
        convertView = getAdView(position, convertView, parent);
    }
    
    return convertView;
  }
}
