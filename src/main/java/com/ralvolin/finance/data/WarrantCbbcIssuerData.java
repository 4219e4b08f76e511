/*
 * Parses a JSON array of warrant and CBBC issuers with Gson and turns it into spinner entries.
 * getSpinnerData puts an "all" entry with code "-1" first, then adds one entry per issuer made of
 * its code and short name. Full Chinese and English names are parsed but have no getters.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WarrantCbbcIssuerData {
    private static final String TAG = "WarrantCbbcIssuerData";

    private String code;
    private String full_chi_name;
    private String full_eng_name;
    private String name;

    public static ArrayList<WarrantCbbcIssuerData> fromJson(String data) {
        Gson gson = new Gson();
        ArrayList<WarrantCbbcIssuerData> codeList = null;

        try {
            // Any failure returns null after logging. Null input also returns null, because
            // Arrays.asList throws on the null array Gson returns, and that exception is caught.
            WarrantCbbcIssuerData[] codeArr = gson.fromJson(data, WarrantCbbcIssuerData[].class);
            codeList = new ArrayList<>(Arrays.asList(codeArr));
        } catch (Exception e) {
            Log.e(TAG, "FxData - fromJson: " + e.getMessage());
            codeList = null;
        }
        return codeList;
    }

    public static List<MySpinnerData> getSpinnerData(String data) {
        ArrayList<WarrantCbbcIssuerData> codeList = fromJson(data);
        // A null or empty issuer list returns null, not a list holding only the "all" entry.
        if (codeList != null && codeList .size() > 0) {
            List<MySpinnerData> list = new ArrayList<>();
            list.add(new MySpinnerData("-1", Tools.getInstance().getString(R.string.warrants_all)));
            for (int i=0; i<codeList .size(); i++) {
                // Uses the getters, so a missing code or name becomes "" instead of null.
                list.add(new MySpinnerData(codeList .get(i).getCode(), codeList .get(i).getName()));
            }
            return list;
        }
        return null;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
