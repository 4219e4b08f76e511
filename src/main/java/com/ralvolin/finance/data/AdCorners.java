/*
 * Groups four ad slots with a start and end date; the group counts as active only when
 * DateHelper.isInDateRange accepts those dates.
 */
package com.ralvolin.finance.data;

import com.ralvolin.finance.util.DateHelper;

public class AdCorners
{
    private String start_date, end_date;
    private AdItem top, right, middle, bottom;

    public AdCorners()
    {
    }

    public AdItem getTop()
    {
        return top;
    }

    public AdItem getRight()
    {
        return right;
    }

    public AdItem getMiddle()
    {
        return middle;
    }

    public AdItem getBottom()
    {
        return bottom;
    }

    /**
     * Both dates go in as raw strings; their parsing and null cases are left to DateHelper.
     */
    public boolean isActivited() {
        return DateHelper.isInDateRange(this.start_date, this.end_date);
    }
}
