/*
 * A ProgressBar locked to indeterminate mode; both shorter constructors chain to the
 * three-argument one with the platform progressBarStyle, so every path sets indeterminate.
 */
package general.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate progress bar shown while a web page loads (widget_webview).
 */
public class CustomProgressBar extends ProgressBar
{
	public CustomProgressBar(Context context) {
		this(context, null);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyle);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setIndeterminate(true);
	}
}
