/*
 * Text view that, once its laid-out text runs past max_rows lines, rewrites its own text at draw
 * time into the part that fits, an ellipsis and a gray read-more label, then draws it. max_rows
 * starts at 2 and changes through setMaxLines or after a truncation.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自訂見更多
 */
public class MoreTextView extends TextView{

    private final String TAG = "MoreTextView";
    private final String ELLIPSIS = "... "; // the extra space creates a spacing between the texts
    private final String READMORE = "繼續閱讀";
    private int max_rows= 2;

    private String working_text = "";



    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Goes through the overridden setMaxLines below, which only stores the value in max_rows
        // and logs it.
        setMaxLines(max_rows);
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMaxLines(int maxLines) {
        Log.e(TAG, "maxlines:" + maxLines);
        this.max_rows = maxLines;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(getLineCount() > max_rows) {
            int lineEndIndex = getLayout().getLineEnd(max_rows -1);
            // Backs off READMORE.length()+1 = 5 characters from the end of the last allowed line
            // to make room for the suffix: with max_rows 2 and a second line ending at index 40,
            // characters 0 to 34 are kept, then "... " and the gray label. Math.max keeps the cut
            // at 0 when that line ends before index 5.
            String text = getText().subSequence(0, Math.max(0, lineEndIndex - (READMORE.length()+1))) + ELLIPSIS;
            SpannableString part1 = new SpannableString(text);
            SpannableString part2 = new SpannableString(READMORE);
            part2.setSpan(new ForegroundColorSpan(Color.GRAY), 0, part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(TextUtils.concat(part1, part2));
            // After a truncation, later draws allow three lines.
            max_rows = 3;

        }
        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

}
