/*
 * Shrinks its text size until the text, measured on one line, fits the view's width, and fits it
 * again whenever the text or the width changes.
 */
package general.layout;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoScaleTextView extends TextView
{
	private Paint textPaint = new Paint();
	private float minTextSize = 12.0f;
	/**
	 * Field initializers run after the TextView constructor, so this captures the size set from
	 * XML as the upper bound.
	 */
	private float preferredTextSize = getTextSize();

	public AutoScaleTextView(Context context) {
		this(context, null);
	}
	
	public AutoScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
	}
	private void refitText(String text, int textWidth) {
		if (textWidth <= 0 || text == null || text.length() == 0) {
			return;
		}
		// Padding is excluded; the search halves the gap between the preferred and minimum sizes
		// until it is at most 0.5 px, so bounds of 40 and 12 first try 26.
		textWidth -= (getPaddingLeft() + getPaddingRight());
		float hi = preferredTextSize;
		float lo = minTextSize;
		final float threshold = 0.5f;
		textPaint.set(this.getPaint());

		// Binary search for the largest size that fits the available width
		while ((hi - lo) > threshold) {
			float size = (hi + lo) / 2;
			textPaint.setTextSize(size);
			if (textPaint.measureText(text) >= textWidth) {
				hi = size; // too big
			} else {
				lo = size; // too small
			}
		}
		// lo only rises to sizes that measured narrower than the width, so if none did, the
		// minimum is used.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
	}
	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		refitText(text.toString(), this.getWidth());
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			refitText(this.getText().toString(), w);
		}
	}
}
