/*
 * A RelativeLayout subclass adding no behaviour beyond its two constructors.
 */
package general.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdView(Context context) {
		super(context);
	}
}
