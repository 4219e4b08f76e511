/*
 * Wraps one industry sector for display: a nested details object, a summary and a related-news
 * count. Most getters check details first and fall back to an empty string, zero, true, an empty
 * list or null. The rise-or-fall result of isRise decides which message, percentage and five-stock
 * list the other getters use. Parceling writes the whole object as one Gson JSON string and
 * rebuilds it from that string.
 */
package com.ralvolin.finance.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class IndustryData implements Parcelable {

    public SectorDetails details;
    public String summary;
    public String relatedNewsCount;

    public String getName() {
        if (details == null) {
            return "";
        }
        return details.name;
    }

    public String getSummary() {
        return summary;
    }

    public double getTotalTurnover() {
        if (details == null) {
            return 0d;
        }
        return details.totalTurnover;
    }

    public double getTotalFundFlow() {
        if (details == null) {
            return 0d;
        }
        return details.totalFundFlow;
    }

    /**
     * Picks the rise or drop message resource from isRise, so a sector without details shows the
     * rise text.
     */
    public String getInfo(Context context) {
        boolean isRiseOrFall = isRise();
        if (isRiseOrFall) {
            return context.getResources().getString(R.string.sector_shares_rise);
        } else {
            return context.getResources().getString(R.string.sector_shares_drop);
        }
    }

    /**
     * Reads the first stock of the list chosen by getCurrentList. It returns an empty string when
     * details are missing or that list is null or empty, and the three getters below follow the
     * same rule.
     */
    public String getStockName() {
        List<SectorStocks> list = getCurrentList();
        if (list != null && list.size() > 0) {
            return list.get(0).getStockName();
        }
        return "";
    }

    public String getStockPrice() {
        List<SectorStocks> list = getCurrentList();
        if (list != null && list.size() > 0) {
            return list.get(0).getPrice();
        }
        return "";
    }

    public String getStockNetchange() {
        List<SectorStocks> list = getCurrentList();
        if (list != null && list.size() > 0) {
            return list.get(0).getNetChange();
        }
        return "";
    }

    public String getStockPercent() {
        List<SectorStocks> list = getCurrentList();
        if (list != null && list.size() > 0) {
            return list.get(0).getPertChange();
        }
        return "";
    }

    /**
     * A tie counts as a rise: up 5 and down 5 gives 0, which is not below zero, so the result is
     * true.
     */
    public boolean isRise() {
        if (details == null) {
            return true;
        }
        double subUpDown = details.chartRanges.getUp() - details.chartRanges.getDown();
        if (subUpDown < 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the up or the down percent, chosen by isRise, with a percent sign appended.
     */
    public String getRatio() {
        if (details == null) {
            return "";
        }
        boolean isRiseOrFall = isRise();
        if (isRiseOrFall) {
            return details.chartRanges.getUpPercent() + "%";
        } else {
            return details.chartRanges.getDownPercent() + "%";
        }
    }

    public ChartRanges getChart() {
        if (details == null) {
            return null;
        }
        return details.chartRanges;
    }

    /**
     * Unlike getAllCode and getChart, this never returns null: missing details or a missing list
     * give a new empty list.
     */
    public List<SectorStocks> getStockList() {
        if (details == null || details.stockList == null) {
            return new ArrayList<>();
        }
        return details.stockList;
    }

    public List<String> getAllCode() {
        if (details == null) {
            return null;
        }

        return details.allCodes;
    }

    /**
     * Joins the codes with commas, so codes A and B become "A,B".
     */
    public String getRelatedNewsCodes() {
        if (details == null) {
            return "";
        } else {
            return TextUtils.join(",", details.allCodes);
        }
    }

    /**
     * Returns top5 for a rising sector and bottom5 otherwise, or null without details.
     */
    public List<SectorStocks> getCurrentList() {

        if (this.details == null) {
            return null;
        }

        boolean isRiseOrFall = isRise();
        if (isRiseOrFall) {
            return details.top5;
        } else {
            return details.bottom5;
        }
    }

    /**
     * Expects exactly the single JSON string written by writeToParcel.
     */
    public static final Creator<IndustryData> CREATOR = new Creator<IndustryData>() {
        public IndustryData createFromParcel(Parcel source) {
            String json = source.readString();
            IndustryData cc = new Gson().fromJson(json, IndustryData.class);
            return cc;
        }

        public IndustryData[] newArray(int size) {
            return null;
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Serializes every field, nested details included, to JSON and writes it as one string.
     */
    public void writeToParcel(Parcel dest, int flags) {
        String json = new Gson().toJson(this);
        dest.writeString(json);
    }
}
