/*
 * Formats times for the finance screens: a pull-to-refresh timestamp, a relative age for a time
 * stamp, and a check whether the device clock lies inside a date range. The first two measure
 * against IndexInfo.SERVER_TIME whenever it is positive and against the device clock otherwise.
 * They take patterns and suffix strings from resources through Tools.
 */
package com.ralvolin.finance.util;

import com.ralvolin.finance.data.IndexInfo;
import com.obmemex.finance.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateHelper {

    private static DateHelper mInstance;

    /**
     * Created lazily without locking; the instance holds no state of its own.
     */
    public static DateHelper getInstance(){
        if (null == mInstance){
            mInstance = new DateHelper();
        }
        return mInstance;
    }

    /**
     * Get current time format in pull-to-refresh.
     * @param isFullPattern true for the full pattern, false for the short one
     * @param offsetMinutes minutes to subtract from the current time
     * @return the current time string
     */
    public String getCurrentTime(boolean isFullPattern, long offsetMinutes) {
        try {
            String pattern = (isFullPattern) ? Tools.getInstance().getString(R.string.pull_to_refresh_timepattern) :
                                                Tools.getInstance().getString(R.string.pull_to_refresh_timepattern_short);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            Date now;
            // A positive server time replaces the device clock so the shown time follows the
            // server.
            if (IndexInfo.SERVER_TIME > 0){
                now = new Date(IndexInfo.SERVER_TIME);
            }else {
                now = new Date();
            }
            if (offsetMinutes > 0){
                // For example an offset of 5 moves the time back by 300000 ms; zero or negative
                // offsets leave it unchanged.
                now.setTime(now.getTime() - (offsetMinutes * 1000 * 60));
            }
            return dateFormat.format(now);
        } catch (Exception ex) {
            // Any failure, such as a bad pattern, yields this fixed string instead of throwing.
            return "1900-01-01 00:00";
        }
    }
    /***
     * @param date the date to be calculate from
     * @return days/hours/minutes ago string
     */
    public static String getDateDiff(String date){

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(date);
        } catch (Exception e) {
        }
        // The input must match yyyy-MM-dd HH:mm:ss; an unparseable or null string gives an empty
        // result.
        if (convertedDate == null)  return "";

        Date currentDate;
        
        // calculated based on server's date time
        if (IndexInfo.SERVER_TIME > 0){
            currentDate = new Date(IndexInfo.SERVER_TIME);
        }else{
            currentDate = new Date();
        }

        long duration  = currentDate.getTime() - convertedDate.getTime();
        long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);

        // Each quotient is computed in long arithmetic and only then widened, so fractions are
        // dropped: 5400 seconds gives 90 minutes and 1 hour.
        float diffInMinutes =  (diffInSeconds / 60);
        float diffInHours   = (diffInSeconds / 3600);
        float diffInDays    = (diffInSeconds / 96400);


        // A stamp in the future counts as one minute ago.
        if (diffInSeconds < 0) {
            return Tools.getInstance().getString(R.string.oneMinuteAgo);
        } else if(diffInDays > 1.0f || diffInHours > 24) {

            SimpleDateFormat sdf = new SimpleDateFormat(Tools.getInstance().getString(R.string.dateTimeFormat), Locale.US);

            return sdf.format(convertedDate);
        }else if (diffInHours > 6.0f){
            // For example 25200 seconds gives 7 hours, returned as 7 followed by the hoursAgo
            // string.
            int hours = (int) (diffInHours);
            return hours + Tools.getInstance().getString(R.string.hoursAgo);
        } else if (diffInHours > 1.0f || diffInMinutes > 60.0f) {
            // For 5400 seconds the hours test fails at exactly 1, but 90 minutes passes, giving 1
            // hour and 90 minus 60, that is 30, minutes.
            int value2 = (int) (diffInHours);
            int value  = (int) (diffInMinutes - value2 * 60);
            if (value > 0)
                return value2 + Tools.getInstance().getString(R.string.hours) +
                        value + Tools.getInstance().getString(R.string.minutesAgo);;
            // A whole number of hours, such as 7200 seconds giving 2 hours and 0 leftover minutes,
            // drops the minutes part.
            return value2 + Tools.getInstance().getString(R.string.hoursAgo);
        } else {
            // For example 3000 seconds gives 50 followed by the minutesAgo string.
            return (int) (diffInMinutes)   + Tools.getInstance().getString(R.string.minutesAgo);
        }

    }

    /***
     * Verify if current date inside a range. FORMAT: "yyyy/MM/dd HH:mm"
     * @param fromDate the starting date
     * @param toDate the ending date
     * @return boolean value to indicate if within range
     */
    public static boolean isInDateRange(String fromDate, String toDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.US);

            // Uses the device clock rather than the server time, and both bounds are exclusive.
            Date now = new Date(System.currentTimeMillis());
            Date mStartDate = sdf.parse(fromDate);
            Date mEndDate   = sdf.parse(toDate);

            return now.after(mStartDate) && now.before(mEndDate);
        } catch (Exception ex){
            // Malformed or null bounds make the check false.
            return false;
        }
    }
}
