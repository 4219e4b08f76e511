/*
 * Converts a JSON array of warrant, CBBC or inline-warrant records into the three lists a table
 * view needs: body cells, row headers and column headers. Gson fills one instance per record, and
 * the getters turn null strings into "" and derive strike-range and rate figures for display.
 * getCell and getRowHeader each parse the same JSON string on their own, so callers must pass both
 * the identical text for rows to line up. Column header ids "2" to "17" equal the suffix of each
 * cell id, and getCell must add cells in the same order that getColumnHeader adds headers. The
 * filter type picks one of three layouts, and any type other than WARRANT or INLINE_WARRANT gets
 * the CBBC layout.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvolin.finance.data.tableview.TableViewCell;
import com.ralvolin.finance.data.tableview.TableViewColumnHeader;
import com.ralvolin.finance.data.tableview.TableViewRowHeader;
import com.ralvolin.finance.fragment.WarrantsCBBCSearchFragment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * One parsed search record. Its fields are filled by Gson reflection from matching JSON keys, so
 * renaming a field stops that key from being read.
 */
@Deprecated
public class WarrantsCBBCSearchData {
    private final static String TAG = "WarrantsCBBCSearchData";

    /**
     * Shown as the row header text; getCode gives "" when the key is absent.
     */
    private String code;
    private String issuerName;
    private String issuerCode;
    /**
     * Holds "C" or "P"; getPutCallString maps only those two values to labels.
     */
    private String putCall;
    private String parentCode;
    private String parentName;

    private double exPrice;//行使价
    private double callPriceRemaining;//距离收回价
    private double callPrice;//回收價
    private double prevEffGear;//槓桿比率
    private double volatility;//引伸波幅
    private String expiredDate;//到期日
    private double inoutPrice;//内外价
    /**
     * The BigDecimal and BigInteger fields stay null when their key is missing, and the getters
     * pass that null straight into table cells, unlike the double fields, which default to 0.
     */
    private BigDecimal subRatio;//换股比率
    private double currentPrice;//現價
    private BigDecimal adjustedPrice;//調整後價格 (只有牛熊證)
    private double changePercent;//漲幅
    private BigDecimal prevPremium;//溢價
    private BigDecimal delta;//對沖值
    private BigInteger volume;//成交金額
    private BigInteger omv;//街貨量
    private double omvPercent;//街貨比率

    /**
     * Compared against lowerStrike and upperStrike in getInlineWarrant to place the price inside
     * or outside the range.
     */
    private double parentPrice;//相關資產價格
    private double lowerStrike;//行使價下限
    private double upperStrike;//行使價上限

    /**
     * Returns an empty list instead of throwing when the text cannot be parsed. Callers still
     * check for null as well.
     */
    public static List<WarrantsCBBCSearchData> fromJSON(String JSON) {
        Gson gson = new Gson();
        List<WarrantsCBBCSearchData> dataList;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // WarrantsCBBCSearchData objects rather than maps.
            dataList = gson.fromJson(JSON, new TypeToken<ArrayList<WarrantsCBBCSearchData>>() {
            }.getType());
        } catch (Exception e) {
            Log.w(TAG, "fromJSON:" + e.getMessage());
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Returns one list of cells per record, or null when there are no records or building any cell
     * throws. filterType must be non-null, because it is dereferenced by the log call before the
     * try block.
     */
    public static List<List<TableViewCell>> getCell(String JSON, WarrantsCBBCSearchFragment.FilterType filterType) {
        Timber.d("-41 , loadData : %s", filterType.returnRate);
        try {
            List<WarrantsCBBCSearchData> list = WarrantsCBBCSearchData.fromJSON(JSON);
            // An empty or unparsable input returns null here, not an empty list, so the table gets
            // the same null that getRowHeader returns for the same input.
            if (list != null && list.size() > 0) {
                List<List<TableViewCell>> cellList = new ArrayList<>();
                // Each cell id is the row index, a dash and a column number, for example "3-5" for
                // row 3 in column 5. Numbering starts at 2 to match the ids from getColumnHeader.
                for (int i = 0; i < list.size(); i++) {
                    List<TableViewCell> datumList = new ArrayList<>();

                    // Warrant layout: 16 cells, ids 2 to 17, with implied volatility and delta
                    // that the other layouts lack.
                    if (filterType == WarrantsCBBCSearchFragment.FilterType.WARRANT) {
                        datumList.add(new TableViewCell(String.valueOf(i + "-2"), list.get(i).getIssuerName()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-3"), list.get(i).getPutCallString(filterType)));
                        datumList.add(new TableViewCell(String.valueOf(i + "-4"), list.get(i).getParentName()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-5"), list.get(i).getExPrice()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-6"), list.get(i).getPrevEffGear()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-7"), list.get(i).getVolatility()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-8"), list.get(i).getExpiredDate()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-9"), list.get(i).getInoutPrice()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-10"), list.get(i).getSubRatio()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-11"), list.get(i).getCurrentPrice()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-12"), list.get(i).getChangePercent()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-13"), list.get(i).getPrevPremium()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-14"), list.get(i).getDelta()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-15"), list.get(i).getVolume()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-16"), list.get(i).getOmv()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-17"), list.get(i).getOmvPercent()));
                    } else if (filterType == WarrantsCBBCSearchFragment.FilterType.INLINE_WARRANT) {//界內證
                        datumList.add(new TableViewCell(String.valueOf(i + "-2"), list.get(i).getIssuerName()));//發行商
                        datumList.add(new TableViewCell(String.valueOf(i + "-3"), list.get(i).getParentName()));//相關資產
                        datumList.add(new TableViewCell(String.valueOf(i + "-4"), list.get(i).getLowerStrike()));//下限價
                        datumList.add(new TableViewCell(String.valueOf(i + "-5"), list.get(i).getUpperStrike()));//上限價
                        datumList.add(new TableViewCell(String.valueOf(i + "-6"), list.get(i).getDiffStrike()));//區間寬度
                        datumList.add(new TableViewCell(String.valueOf(i + "-7"), list.get(i).getAveragePrice()));//中間價
                        datumList.add(new TableViewCell(String.valueOf(i + "-8"), list.get(i).getExpiredDate()));//到期日
                        datumList.add(new TableViewCell(String.valueOf(i + "-9"), list.get(i).getInlineWarrant()));//界內/界外
                        datumList.add(new TableViewCell(String.valueOf(i + "-10"), list.get(i).getExpectedReturnRate()));//預期回報率
                        datumList.add(new TableViewCell(String.valueOf(i + "-11"), list.get(i).getPotentialLossRate()));//潛在虧損率
                        datumList.add(new TableViewCell(String.valueOf(i + "-12"), list.get(i).getCurrentPrice()));//現價
                        datumList.add(new TableViewCell(String.valueOf(i + "-13"), list.get(i).getChangePercent()));//漲跌百分比
                        datumList.add(new TableViewCell(String.valueOf(i + "-14"), list.get(i).getVolume()));//成交金額
                        datumList.add(new TableViewCell(String.valueOf(i + "-15"), list.get(i).getOmv()));//街貨量
                        datumList.add(new TableViewCell(String.valueOf(i + "-16"), list.get(i).getOmvPercent()));//街貨比率
                    } else {
                        // CBBC layout, used for every other filter type: 16 cells, ids 2 to 17,
                        // with call price, distance to call price and adjusted price.
                        datumList.add(new TableViewCell(String.valueOf(i + "-2"), list.get(i).getIssuerName()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-3"), list.get(i).getPutCallString(filterType)));
                        datumList.add(new TableViewCell(String.valueOf(i + "-4"), list.get(i).getParentName()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-5"), list.get(i).getCallPrice()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-6"), list.get(i).getCallPriceRemaining()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-7"), list.get(i).getExPrice()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-8"), list.get(i).getExpiredDate()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-9"), list.get(i).getSubRatio()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-10"), list.get(i).getCurrentPrice()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-11"), list.get(i).getAdjustedPrice()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-12"), list.get(i).getChangePercent()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-13"), list.get(i).getPrevEffGear()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-14"), list.get(i).getPrevPremium()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-15"), list.get(i).getVolume()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-16"), list.get(i).getOmv()));
                        datumList.add(new TableViewCell(String.valueOf(i + "-17"), list.get(i).getOmvPercent()));
                    }

                    // Rows are added in input order, so row i here matches row header i from
                    // getRowHeader.
                    cellList.add(datumList);
                }
                return cellList;
            } else {
                return null;
            }
        } catch (Exception e) {
            Timber.e(e, "-118 , getCell : %s", e.getMessage());
            return null;
        }
    }

    /**
     * Row header ids are the plain row index ("0", "1", ...) and the text is the record code. Like
     * getCell, it returns null for no records.
     */
    public static List<TableViewRowHeader> getRowHeader(String JSON) {
        List<WarrantsCBBCSearchData> list = WarrantsCBBCSearchData.fromJSON(JSON);

        if (list != null && list.size() > 0) {
            List<TableViewRowHeader> rowHeaderList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++)
                rowHeaderList.add(new TableViewRowHeader(String.valueOf(i), list.get(i).getCode()));
            return rowHeaderList;
        } else
            return null;
    }

    /**
     * Always returns a filled list and never null. Each branch must keep the same count and order
     * as the matching branch in getCell, or headers and values will shift out of line.
     */
    public static List<TableViewColumnHeader> getColumnHeader(WarrantsCBBCSearchFragment.FilterType filterType) {
        List<TableViewColumnHeader> filterTypeList = new ArrayList<>();

        // 16 headers, ids "2" to "17".
        if (filterType == WarrantsCBBCSearchFragment.FilterType.WARRANT) {
            filterTypeList.add(new TableViewColumnHeader("2", "發行商"));
            filterTypeList.add(new TableViewColumnHeader("3", "購/沽"));
            filterTypeList.add(new TableViewColumnHeader("4", "相關資產"));
            filterTypeList.add(new TableViewColumnHeader("5", "行使價"));
            filterTypeList.add(new TableViewColumnHeader("6", "實際槓桿(倍)"));
            filterTypeList.add(new TableViewColumnHeader("7", "引伸波幅(%)"));
            filterTypeList.add(new TableViewColumnHeader("8", "到期日"));
            filterTypeList.add(new TableViewColumnHeader("9", "價內/價外(%)"));
            filterTypeList.add(new TableViewColumnHeader("10", "換股比率"));
            filterTypeList.add(new TableViewColumnHeader("11", "現價(元)"));
            filterTypeList.add(new TableViewColumnHeader("12", "升跌(%)"));
            filterTypeList.add(new TableViewColumnHeader("13", "溢價(%)"));
            filterTypeList.add(new TableViewColumnHeader("14", "對沖值(%)"));
            filterTypeList.add(new TableViewColumnHeader("15", "成交金額"));
            filterTypeList.add(new TableViewColumnHeader("16", "街貨量"));
            filterTypeList.add(new TableViewColumnHeader("17", "街貨比率(%)"));
        } else if (filterType == WarrantsCBBCSearchFragment.FilterType.INLINE_WARRANT) {//界內證
            filterTypeList.add(new TableViewColumnHeader("2", "發行商"));
            filterTypeList.add(new TableViewColumnHeader("3", "相關資產"));
            filterTypeList.add(new TableViewColumnHeader("4", "下限價"));
            filterTypeList.add(new TableViewColumnHeader("5", "上限價"));
            filterTypeList.add(new TableViewColumnHeader("6", "區間寬度"));
            filterTypeList.add(new TableViewColumnHeader("7", "中間價"));
            filterTypeList.add(new TableViewColumnHeader("8", "到期日"));
            filterTypeList.add(new TableViewColumnHeader("9", "界內/界外(%)"));
            filterTypeList.add(new TableViewColumnHeader("10", "預期回報率(%)"));
            filterTypeList.add(new TableViewColumnHeader("11", "潛在虧損率(%)"));
            filterTypeList.add(new TableViewColumnHeader("12", "現價"));
            filterTypeList.add(new TableViewColumnHeader("13", "升跌(%)"));
            filterTypeList.add(new TableViewColumnHeader("14", "成交金額"));
            filterTypeList.add(new TableViewColumnHeader("15", "街貨量"));
            filterTypeList.add(new TableViewColumnHeader("16", "街貨比率(%)"));
        } else {
            // 16 headers, ids "2" to "17"; this branch also serves any filter type that is not
            // listed.
            filterTypeList.add(new TableViewColumnHeader("2", "發行商"));
            filterTypeList.add(new TableViewColumnHeader("3", "牛/熊"));
            filterTypeList.add(new TableViewColumnHeader("4", "相關資產"));
            filterTypeList.add(new TableViewColumnHeader("5", "收回價"));
            filterTypeList.add(new TableViewColumnHeader("6", "距離收回價"));
            filterTypeList.add(new TableViewColumnHeader("7", "行使價"));
            filterTypeList.add(new TableViewColumnHeader("8", "到期日"));
            filterTypeList.add(new TableViewColumnHeader("9", "換股比率"));
            filterTypeList.add(new TableViewColumnHeader("10", "現價(元)"));
            filterTypeList.add(new TableViewColumnHeader("11", "調整後價格"));
            filterTypeList.add(new TableViewColumnHeader("12", "升跌(%)"));
            filterTypeList.add(new TableViewColumnHeader("13", "槓桿比率(倍)"));
            filterTypeList.add(new TableViewColumnHeader("14", "溢價(%)"));
            filterTypeList.add(new TableViewColumnHeader("15", "成交金額"));
            filterTypeList.add(new TableViewColumnHeader("16", "街貨量"));
            filterTypeList.add(new TableViewColumnHeader("17", "街貨比率(%)"));
        }

        return filterTypeList;
    }

    public String getCode() {
        return this.code == null ? "" : this.code;
    }

    public String getIssuerName() {
        return this.issuerName == null ? "" : this.issuerName;
    }

    public String getIssuerCode() {
        return this.issuerCode == null ? "" : this.issuerCode;
    }

    public String getPutCall() {
        return this.putCall == null ? "" : this.putCall;
    }

    /**
     * Maps "C" to 購 and "P" to 沽 only for WARRANT. Every other filter type gets 牛 or 熊. A null or
     * any other code gives "", and the comparison is case-sensitive, so "c" also gives "".
     */
    public String getPutCallString(WarrantsCBBCSearchFragment.FilterType filterType) {
        if (this.putCall == null) return "";
        if (putCall.equals("C")) return filterType == WarrantsCBBCSearchFragment.FilterType.WARRANT ? "購" : "牛";
        if (putCall.equals("P")) return filterType == WarrantsCBBCSearchFragment.FilterType.WARRANT ? "沽" : "熊";
        return "";
    }

    public String getParentCode() {
        return this.parentCode == null ? "" : this.parentCode;
    }

    public String getParentName() {
        return this.parentName == null ? "" : this.parentName;
    }

    //行使價
    public double getExPrice() {
        return exPrice;
    }

    //距離收回價
    public double getCallPriceRemaining() {
        return callPriceRemaining;
    }

    //回收價
    public double getCallPrice() {
        return callPrice;
    }

    //槓桿比率
    public double getPrevEffGear() {
        return prevEffGear;
    }

    //引伸波幅
    public double getVolatility() {
        return volatility;
    }

    //到期日
    public String getExpiredDate() {
        return this.expiredDate == null ? "" : this.expiredDate;
    }

    //價內/價外
    public double getInoutPrice() {
        return inoutPrice;
    }

    //調整後價格
    public BigDecimal getAdjustedPrice() {
        // May return null when the JSON has no adjustedPrice key.
        return this.adjustedPrice;
    }

    //換股比率
    public BigDecimal getSubRatio() {
        return this.subRatio;
    }

    //現價
    public double getCurrentPrice() {
        return currentPrice;
    }

    //升跌(%)
    public double getChangePercent() {
        return changePercent;
    }

    //溢價
    public BigDecimal getPrevPremium() {
        return this.prevPremium;
    }

    //對沖值
    public BigDecimal getDelta() {
        return this.delta;
    }

    //成交金額
    public BigInteger getVolume() {
        return this.volume;
    }

    //街貨量
    public BigInteger getOmv() {
        return this.omv;
    }

    //街貨比率
    public double getOmvPercent() {
        return omvPercent;
    }

    //行使價(上下限)
    public String getStrike() {
        // %s prints each double by its Java string form, so lower 20 and upper 25 give "20.0-" and
        // "25.0" on two lines.
        return String.format("%s-\n%s", lowerStrike, upperStrike);
    }

    //行使價 區間寬度
    public double getDiffStrike() {
        // With lower 20 and upper 30 this gives 10. It turns negative if the JSON has the bounds
        // reversed.
        return upperStrike - lowerStrike;
    }

    //中間價
    public double getAveragePrice() {
        // With lower 20 and upper 30 this gives 25, the point getInlineWarrant uses to pick the
        // nearer bound.
        return (upperStrike + lowerStrike) / 2D;
    }

    //行使價 下限
    public double getLowerStrike() {
        return lowerStrike;
    }

    //行使價 上限
    public double getUpperStrike() {
        return upperStrike;
    }

    //相關資產價格
    public double getParentPrice() {
        return parentPrice;
    }

    /**
     * A zero current price, including a missing one, gives "-" and avoids dividing by zero.
     */
    private String getPotentialLossRate() {
        if (this.currentPrice == 0) {
            return "-";
        }
        // The absolute value is always shown with a leading minus. For price 0.5: 0.25 / 0.5 =
        // 0.5, (0.5 − 1) × 100 = −50, shown as "-50.00". Locale.US fixes the dot decimal and comma
        // grouping, for example "-1,150.00" at price 0.02.
        return String.format(Locale.US, "-%,.2f", Math.abs(((((8D / 32D) / this.currentPrice) - 1) * 100)));
    }

    /**
     * Signed rate with no absolute value: price 0.5 gives 100.0 and price 2 gives −50.0. A zero
     * price returns 0.
     */
    private double getReturnRate() {
        if (this.currentPrice == 0) {
            return this.currentPrice;
        }
        return (((1D / this.currentPrice) - 1) * 100);
    }

    /**
     * A zero current price gives "-".
     */
    private String getExpectedReturnRate() {
        if (this.currentPrice == 0) {
            return "-";
        }
        // Math.abs makes the result always carry "+". Price 0.5 gives (2 − 1) × 100 = "+100.00",
        // and price 2 gives (0.5 − 1) × 100 = −50, shown as "+50.00".
        return String.format(Locale.US, "+%,.2f", Math.abs((((1D / this.currentPrice) - 1) * 100)));
    }

    /**
     * Returns a percentage and a label for where parentPrice sits against the strike range. Inside
     * the range it measures the distance to the nearer bound as a share of the asset price;
     * outside it measures the overshoot as a share of the bound crossed.
     */
    private String getInlineWarrant() {
        double strikeAverage = getAveragePrice();
        double dataResult = this.parentPrice;
        String inlineType = "";
        // Upper half, with lower 20 and upper 30 (average 25): parent 28 gives (30 − 28) / 28 ×
        // 100 = 7.14, shown as "7.14(離上限)". A parent exactly at the upper bound gives 0.
        if (dataResult > strikeAverage && dataResult <= upperStrike) {
            dataResult = (upperStrike - dataResult) / dataResult * 100.0;
            inlineType = "離上限";
        } else if (dataResult < strikeAverage && dataResult >= this.lowerStrike) {
            // Lower half: parent 22 gives (20 − 22) / 22 × 100 = −9.09. The abs at the end shows
            // it as "9.09(離下限)".
            dataResult = (this.lowerStrike - dataResult) / dataResult * 100.0;
            inlineType = "離下限";
        } else if (dataResult > this.upperStrike) {
            // Above the range, divided by the bound, not the price: parent 33 gives (33 − 30) / 30
            // × 100 = 10, shown as "10.00(上限外)".
            dataResult = (dataResult - this.upperStrike) / this.upperStrike * 100.0;
            inlineType = "上限外";
        } else if (dataResult < this.lowerStrike) {
            // Below the range: parent 18 gives (20 − 18) / 20 × 100 = 10, shown as "10.00(下限外)".
            dataResult = (this.lowerStrike - dataResult) / this.lowerStrike * 100.0;
            inlineType = "下限外";
        } else if (dataResult == strikeAverage) {
            // Exactly at the average gives "0.00(中間價)". This includes a record with no price and
            // no strikes, since all three default to 0.
            dataResult = 0;
            inlineType = "中間價";
        } else {
            // Reached only when no comparison above holds, for example a NaN value, and yields
            // "0.00()" with an empty label.
            dataResult = 0;
        }
        // Locale.US keeps the dot decimal and comma grouping whatever the device locale is.
        return String.format(Locale.US, "%,.2f(%s)", Math.abs(dataResult), inlineType);
    }
}
