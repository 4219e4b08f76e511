/*
 * A TextView that always reports itself focused and ignores focus changes, so focus-dependent
 * behaviour such as marquee scrolling stays active without real input focus.
 */
package general.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // do nothing
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
