/*
 * List preference for the rise and fall colour convention that shows the chosen entry in the
 * right_text view with each half tinted. When the entry matches the green_up_red_down string, the
 * first two characters get the stock_rise colour and the next two stock_drop; any other entry gets
 * the reverse. The private helpers fall back to black and an empty string when no context is
 * present.
 */
package com.ralvolin.finance.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.obmemex.finance.R;

public class PreferenceColors extends ListPreference  {

    public PreferenceColors(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PreferenceColors(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreferenceColors(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceColors(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TextView rightText = (TextView)holder.findViewById(R.id.right_text);
        // The entry text must be at least four characters long, because the spans cover the fixed
        // ranges 0 to 2 and 2 to 4, and setSpan rejects a range past the end.
        Spannable dialogMessage = new SpannableString(this.getEntry());
        // getEntry gives the label for the current value, so the check compares label text against
        // the resource string, not the stored value.
        if (getEntry().equals(getString(R.string.green_up_red_down) )) {
            dialogMessage.setSpan(
                    new ForegroundColorSpan(getColor(R.color.stock_rise)),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogMessage.setSpan(
                    new ForegroundColorSpan(getColor(R.color.stock_drop)),
                    2,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Any entry other than green_up_red_down gets the reversed colouring.
            dialogMessage.setSpan(
                    new ForegroundColorSpan(getColor(R.color.stock_drop)),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogMessage.setSpan(
                    new ForegroundColorSpan(getColor(R.color.stock_rise)),
                    2,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        rightText.setText(dialogMessage);
    }

    /**
     * Resolves a colour resource to an ARGB int, or black when there is no context.
     */
    private @ColorInt int getColor(@ColorRes int id){
        if (getContext() == null)
            return Color.BLACK;
        return ContextCompat.getColor(getContext(), id);
    }

    private String getString(@StringRes int id){
        if (getContext() == null)
            return "";
        return getContext().getString(id);
    }
}
