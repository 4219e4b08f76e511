/*
 * Singleton with two string utilities: superscripting part of a TextView's text and
 * percent-encoding a string as UTF-8.
 */
package com.ralvolin.finance.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringHelper {
    private static final String TAG = "StringHelper";

    private static StringHelper mInstance;

    public static StringHelper getInstance() {
        if (mInstance == null) {
            synchronized (StringHelper.class) {
                if (mInstance == null) { //Only for the first accessed thread
                    mInstance = new StringHelper();
                }
            }
        }
        return mInstance;
    }

    private StringHelper() {

    }

    /**
     * Superscripts only the first occurrence, e.g. "10m2" with "2" spans 3 to 4; an absent strSup
     * changes nothing. The text is rebuilt from its plain string, so earlier spans are lost.
     */
    public void setSup(TextView view, String strSup) {
        if (view == null || strSup == null) return;

        String str = view.getText().toString();
        int iIndex = str.indexOf(strSup);
        int iStart = iIndex;
        int iEnd = iStart + strSup.length();

        if (iStart >= 0 && iEnd >= 0) {
            try {
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new SuperscriptSpan(), iStart, iEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(style);
            } catch (Exception ex) {
                Log.e(TAG, "setSup: " + ex.getMessage());
            }
        }
    }

    /**
     * URLEncoder writes spaces as "+" and a literal "+" as "%2B", so the swap touches only spaces:
     * "a b+c" becomes "a%20b%2Bc".
     */
    public String urlEncode(String inputString){
        String result = "";

        try {
            result = URLEncoder.encode(inputString, "UTF-8");
            result = result.replace("+", "%20");
        } catch (UnsupportedEncodingException ex) {
            Log.e(TAG, "urlEncode: ", ex);
        }

        return result;
    }
}
