/*
 * An appcompat SearchView restyled at construction: the close icon is swapped, the query text is
 * white at size 17 with a translucent white hint, and a close listener returns true. That return
 * marks close events as handled, so the default clearing and collapsing does not happen.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.obmemex.finance.R;

public class CustomSearchView extends SearchView {
	private SearchView.SearchAutoComplete autoComplete;
	public CustomSearchView(Context context) {
		super(context);
		init();
	}
	public CustomSearchView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	private void init(){
		this.setOnCloseListener( new OnCloseListener() {
			@Override
			public boolean onClose() {
				return true;
			}
		} );
		// If the close button cannot be found or set, the exception is only logged and the default
		// icon stays.
		ImageView searchCloseButton = (ImageView) this.findViewById(R.id.search_close_btn);
		try {
			searchCloseButton.setImageResource(R.drawable.icon_close3);
		}catch (Exception e){
			Log.e("CustomSearchView",""+e.getMessage());
		}

		// The cast needs appcompat's SearchAutoComplete; the size of 17 is in scaled pixels.
		autoComplete = (SearchView.SearchAutoComplete) this.findViewById(R.id.search_src_text);
		autoComplete.setTextColor(Color.WHITE);
		autoComplete.setHintTextColor(Color.parseColor("#66FFFFFF"));
		autoComplete.setTextSize(17);
	}
	public void setHitText(String hintText){
		// hintText is put into the markup unescaped, so any HTML characters in it are parsed as
		// tags.
		autoComplete.setHint(Html.fromHtml(String.format("<font size=grey>%s</font>",hintText)));
	}
	public SearchView.SearchAutoComplete getEditView(){
		return autoComplete;
	}

}
