/*
 * Parses a JSON array of code/name pairs with Gson and turns it into spinner entries. Each entry
 * is labelled with the name followed by the code in brackets. Unlike the issuer list, no "all"
 * entry is added. Failures and empty input return null.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WarrantCbbcParrentData {
    private static final String TAG = "WarrantCbbcParrentData";
    private String code;
    private String name;

    public static ArrayList<WarrantCbbcParrentData> fromJson(String data) {
        Gson gson = new Gson();
        ArrayList<WarrantCbbcParrentData> codeList = null;

        try {
            WarrantCbbcParrentData[] codeArr = gson.fromJson(data, WarrantCbbcParrentData[].class);
            // Any failure, including the exception from null input reaching Arrays.asList, is
            // logged and turns into null.
            codeList = new ArrayList<>(Arrays.asList(codeArr));
        } catch (Exception e) {
            Log.e(TAG, "WarrantCbbcParrentData - fromJson: " + e.getMessage());
            codeList = null;
        }
        return codeList;
    }

    public static List<MySpinnerData> getSpinnerData(String data) {
        ArrayList<WarrantCbbcParrentData> codeList = fromJson(data);
        if (codeList != null && codeList .size() > 0) {
            List<MySpinnerData> list = new ArrayList<>();
            for (int i=0; i<codeList .size(); i++) {
                String code = codeList.get(i).getCode();
                // Codes made only of digits are zero-padded to five for the label, so "700" gives
                // "00700". Other codes are shown unchanged.
                if (code.matches("\\d+")) {
                    code = String.format(Locale.US, "%05d",Integer.parseInt(code));
                }
                // The entry keeps the raw unpadded code as its value, while the label shows the
                // padded form, for example "Name (00700)" with value "700".
                list.add(new MySpinnerData(codeList .get(i).getCode(), codeList .get(i).getName()+" ("+code+")"));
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
