/*
 * An ImageView subclass whose constructors all chain to the three-argument platform constructor,
 * with null attributes and style 0 when these are not given; it adds no drawing or sizing
 * behaviour of its own.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		this(context, null);
	}
	public CustomImageView(Context context, int width, int height){
		this(context,null);
	}
	public CustomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setNormalImageView(Boolean normal) {
	}

	public void setDisableDetach(Boolean disable) {
	}
}
