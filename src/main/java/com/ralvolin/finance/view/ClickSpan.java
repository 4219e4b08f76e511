/*
 * Finds URLs in a string with a regex and makes each found URL in a TextView's text clickable,
 * opening it in a browser. The class is also the span: the listener constructor builds the span
 * instances, and the scanning constructor is used only for its side effects, through newInstance.
 */
package com.ralvolin.finance.view;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClickSpan extends ClickableSpan {
    private final String TAG = "ClickSpan";
    private OnClickListener mListener;

    /**
     * This scanning instance keeps no listener, so its own onClick does nothing. Null or blank
     * input returns at once.
     */
    public ClickSpan( TextView view, String matcher_url ){
        if( matcher_url == null || matcher_url.trim().equals( "" ) ){
            return;
        }

        String regex = "((https?:\\/\\/|www\\.)\\S+)";
        Pattern pattern = Pattern.compile( regex );
        Matcher matcher = pattern.matcher( matcher_url );

        while( matcher.find() ){
            final String findUrl = matcher.group(1);
            clickify(view, findUrl, new OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse( findUrl.startsWith( "www." ) ? "http://" + findUrl : findUrl ));
                    view.getContext().startActivity(intent);
                }
            });
        }
    }
    public ClickSpan( OnClickListener listener ){
        mListener = listener;
    }
    public static void newInstance( TextView view, String matcher_url ) {
        new ClickSpan( view, matcher_url );
    }
    @Override
    public void onClick(View widget) {
        if( mListener != null ){
            mListener.onClick();
        }
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // Opaque orange with no underline, applied to every span made by this class.
        ds.setColor( 0xFFFF9000 );
        ds.setUnderlineText( false );
    }


    public interface OnClickListener {
        void onClick();
    }

    private void clickify( TextView view , String clickableText, OnClickListener listener ) {
        CharSequence text = view.getText();
        String string = text.toString();
        ClickSpan span = new ClickSpan( listener );

        // Only the first occurrence in the text is spanned, so a repeated URL gets its spans at
        // that same first position.
        int start = string.indexOf( clickableText );
        int end = start + clickableText.length();
        if( start == -1 ) return;

        // Spannable text is changed in place; other text is copied into a SpannableString and set
        // back on the view.
        if( text instanceof Spannable ) {
            ( ( Spannable )text ).setSpan( span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }

        MovementMethod m = view.getMovementMethod();
        // A LinkMovementMethod is needed for ClickableSpan taps to be delivered.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
