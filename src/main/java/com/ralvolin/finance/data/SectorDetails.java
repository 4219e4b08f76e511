/*
 * Public-field holder for one sector's summary: its up and down ranks and positions, totals, chart
 * ranges, every member code, the full stock list, and top and bottom five lists. It has no
 * behaviour, so callers fill and read the fields directly.
 */
package com.ralvolin.finance.data;

import java.util.List;

public class SectorDetails {

    public String name;
    public float upRank;
    public float upPosition;
    public String downRank;
    public String downPosition;
    public float totalTurnover;
    public float totalFundFlow;
    public float totalVolume;
    public ChartRanges chartRanges;
    public String chartRangesTotal;
    public List<String> allCodes;
    public List<SectorStocks> stockList;
    public List<SectorStocks> top5;
    public List<SectorStocks> bottom5;

}
