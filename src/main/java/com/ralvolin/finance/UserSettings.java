/*
 * Keeps the app's user preferences in memory as one lazily created shared instance: the
 * constructor loads every value from the preference store once, and most setters change a field
 * and then call save(), which writes the whole set back. Because save() writes all keys together,
 * a change to one setting also persists every other in-memory value. Watch lists are held as raw
 * JSON array strings, while search history and read news IDs are held as lists and serialised on
 * write. On construction, transfer() rebuilds the watch list from two older keys, and the next
 * save() blanks those keys.
 */
package com.ralvolin.finance;

import android.content.SharedPreferences;
import android.util.Log;

import com.ralvolin.finance.data.StockInfo;
import com.ralvolin.finance.data.StockQuoteInfo;
import com.ralvolin.finance.util.MyStockHelper;
import com.ralvolin.finance.util.PreferenceHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.json.JSONArray;

public class UserSettings {
    private static final String TAG = "UserSettings";

    public static final String PREFS_NAME = "pccwNowFinanceSharedPreferences";

    private static final String PREFS_KEY_NeverShowAgain = "sp_key_NeverShowAgain200";
    private static final String PREFS_KEY_ReceiveImportantNewsAlert = "sp_key_ReceiveImportantNewsAlert";
    private static final String PREFS_KEY_ReceiveQuoteHistoryAlert = "sp_key_ReceiveQuoteHistoryAlert";
    private static final String PREFS_KEY_RECORDS = "sp_key_Records";
    private static final String PREFS_KEY_STOCKS = "sp_key_Stocks";
    private static final String PREFS_KEY_STATUS = "sp_key_Status";
    private static final String PREFS_KEY_NEWSIDS = "sp_key_NewsIds";

    private static final String PREFS_KEY_COACH_MARK_1 = "sp_key_coach_mark_1_4";
    private static final String PREFS_KEY_COACH_MARK_2 = "sp_key_coach_mark_2_4";
    private static final String PREFS_KEY_COACH_MARK_3 = "sp_key_coach_mark_3_4";
    private static final String PREFS_KEY_COACH_MARK_4 = "sp_key_coach_mark_4_4";
    private static final String PREFS_KEY_COACH_MARK_5 = "sp_key_coach_mark_5_4";

    private static final String PREFS_KEY_NewsFontSize = "sp_key_NewsFontSize";

    private static final String PREFS_KEY_STOCKS_UP_COLOR = "sp_key_StocksUpColor";
    private static final String PREFS_KEY_STOCKS_DOWN_COLOR = "sp_key_StocksDownColor";

    private static final String PREFS_KEY_MY_STOCK = "sp_key_mystock";
    private static final String PREFS_KEY_MY_A_STOCK = "sp_key_my_a_stock";

    private static final String PREFS_KEY_GUIDE_VERSION = "sp_key_guide_version";
    private static final String PREFS_KEY_ReceivePushPropertyAlert = "sp_key_ReceivePushPropertyAlert";
    private static final String PREFS_KEY_MY_ESTATE = "sp_key_myestate";

    /**
     * Shared instance handed out by newInstance(), created on its first call.
     */
    private static UserSettings mInstance;

    private SharedPreferences mSharedPrefs;
    private boolean mReceiveImportantNewsAlert;
    private boolean mReceiveQuoteHistoryAlert;
    private boolean mNeverShowAgain;

    private boolean mShowCoachMark1;
    private boolean mShowCoachMark2;
    private boolean mShowCoachMark3;
    private boolean mShowCoachMark4;
    private boolean mShowCoachMark5;

    private int mFontSize;
    private int mStocksUpColor;
    private int mStocksDownColor;

    /*
     * Record stock search history
     * */
    private List<StockInfo> mStockHistoryRecords;

    /*
     * Record IDs of read news in News Module.
     * */
    private List<String> mReadNewsIds = new ArrayList<>();

    /*
     * Global My Stock Records.
     * */
    private String mStockRecords;
    private String mAStockRecords;

    /*
     * record ID of shown guide version,
     * One screen for one version
     * */
    private int mLastGuideVersion;

    /**
     * Guide version that setNeverShowAgain() stores and getNeverShowAgain() compares against; a
     * stored flag only counts while the stored version equals this value.
     */
    private static final int LATEST_GUIDE_VERSION = 4;

    private List<String> mStockCodes;
    private List<String> mStockStatus;

    /**
     * Index removed when history grows past it; adding through addRecordStockList alone, the list
     * stops at 20 entries (indexes 0 to 19).
     */
    private static final int MAX_RECORD = 19;

    private String mEstateRecords;
    private boolean mReceivePushPropertyAlert;

    /**
     * Created on first call; later calls return the same object. Calling the public constructor
     * directly loads a separate copy from the same store.
     */
    public static UserSettings newInstance() {
        if (mInstance == null)
            mInstance = new UserSettings();
        return mInstance;
    }

    public UserSettings() {
        mSharedPrefs = PreferenceHelper.getInstance();
        // The "[]" default gives an empty list when the key has never been written.
        mReadNewsIds = fromJsonString(mSharedPrefs.getString(PREFS_KEY_NEWSIDS, "[]"));

        mStockHistoryRecords = StockInfo.fromJson(mSharedPrefs.getString(PREFS_KEY_RECORDS, "[]"), true);
        // Font size is stored as an index, defaulting to 1.
        mFontSize = mSharedPrefs.getInt(PREFS_KEY_NewsFontSize, 1);
        mReceiveImportantNewsAlert = mSharedPrefs.getBoolean(PREFS_KEY_ReceiveImportantNewsAlert, true);
        mReceiveQuoteHistoryAlert = mSharedPrefs.getBoolean(PREFS_KEY_ReceiveQuoteHistoryAlert, true);
        mNeverShowAgain = mSharedPrefs.getBoolean(PREFS_KEY_NeverShowAgain, false);

        // Only the first coach mark defaults to shown; marks 2 to 5 default to hidden.
        mShowCoachMark1 = mSharedPrefs.getBoolean(PREFS_KEY_COACH_MARK_1, true);
        mShowCoachMark2 = mSharedPrefs.getBoolean(PREFS_KEY_COACH_MARK_2, false);
        mShowCoachMark3 = mSharedPrefs.getBoolean(PREFS_KEY_COACH_MARK_3, false);
        mShowCoachMark4 = mSharedPrefs.getBoolean(PREFS_KEY_COACH_MARK_4, false);
        mShowCoachMark5 = mSharedPrefs.getBoolean(PREFS_KEY_COACH_MARK_5, false);

        // When no colour has been saved yet, the resource colours are used.
        mStocksUpColor = mSharedPrefs.getInt(PREFS_KEY_STOCKS_UP_COLOR, Tools.getInstance().getColor(R.color.stock_rise));
        mStocksDownColor = mSharedPrefs.getInt(PREFS_KEY_STOCKS_DOWN_COLOR, Tools.getInstance().getColor(R.color.stock_drop));

        // Defaults to 1, so a never-show flag only takes effect once setNeverShowAgain() has
        // stored the latest version.
        mLastGuideVersion = mSharedPrefs.getInt(PREFS_KEY_GUIDE_VERSION, 1);

        mStockCodes = fromJsonString(mSharedPrefs.getString(PREFS_KEY_STOCKS, "[]"));
        mStockStatus = fromJsonString(mSharedPrefs.getString(PREFS_KEY_STATUS, "[]"));
        mStockRecords = mSharedPrefs.getString(PREFS_KEY_MY_STOCK, "[]");
        mAStockRecords = mSharedPrefs.getString(PREFS_KEY_MY_A_STOCK, "[]");
        mEstateRecords = mSharedPrefs.getString(PREFS_KEY_MY_ESTATE, "[]");

        mReceivePushPropertyAlert = mSharedPrefs.getBoolean(PREFS_KEY_ReceivePushPropertyAlert, true);
        // Must run after the legacy lists and mStockRecords are read, since it may replace
        // mStockRecords.
        transfer();
        readFromServer();
    }

    /*
     * from old version
     * */
    private void transfer() {
        // Conversion runs only when the legacy code list holds at least one entry; otherwise
        // mStockRecords keeps the value just read.
        if (mStockStatus != null && mStockCodes.size() > 0) {
            List<StockQuoteInfo> infoList = new ArrayList<>();
            for (String code : mStockCodes) {
                StockQuoteInfo info = new StockQuoteInfo(code);
                // A code gets push enabled when it also appears in the status list; for codes
                // ["00005","00700"] and status ["00700"], only the second entry has push set.
                info.push = mStockStatus != null && mStockStatus.contains(code);
                infoList.add(info);
            }
            // The string is the list's bracketed, comma-joined toString of each StockQuoteInfo; it
            // lives only in memory until save() writes it.
            mStockRecords = infoList.toString();
            // Emptying the lists means the in-memory state no longer holds legacy data once
            // converted.
            mStockCodes = new ArrayList<>();
            mStockStatus = new ArrayList<>();
        }
    }

    /**
     * Writes every field to its key in one editor and then calls saveToServer().
     */
    private void save() {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putBoolean(PREFS_KEY_ReceiveImportantNewsAlert, mReceiveImportantNewsAlert);
        editor.putBoolean(PREFS_KEY_ReceiveQuoteHistoryAlert, mReceiveQuoteHistoryAlert);
        editor.putBoolean(PREFS_KEY_NeverShowAgain, mNeverShowAgain);

        editor.putBoolean(PREFS_KEY_COACH_MARK_1, mShowCoachMark1);
        editor.putBoolean(PREFS_KEY_COACH_MARK_2, mShowCoachMark2);
        editor.putBoolean(PREFS_KEY_COACH_MARK_3, mShowCoachMark3);
        editor.putBoolean(PREFS_KEY_COACH_MARK_4, mShowCoachMark4);
        editor.putBoolean(PREFS_KEY_COACH_MARK_5, mShowCoachMark5);

        editor.putString(PREFS_KEY_NEWSIDS, toJsonString(mReadNewsIds));

        editor.putInt(PREFS_KEY_GUIDE_VERSION, mLastGuideVersion);
        editor.putInt(PREFS_KEY_NewsFontSize, mFontSize);

        // Blanking the legacy keys makes the next construction's transfer() find empty lists, so
        // it won't overwrite the watch list again.
        editor.putString(PREFS_KEY_STOCKS, "[]");
        editor.putString(PREFS_KEY_STATUS, "[]");
        editor.putString(PREFS_KEY_MY_STOCK, mStockRecords);
        editor.putString(PREFS_KEY_MY_A_STOCK, mAStockRecords);
        // History is written through List.toString and read back by StockInfo.fromJson in the
        // constructor, so the two formats must match.
        editor.putString(PREFS_KEY_RECORDS, mStockHistoryRecords.toString());
        editor.putString(PREFS_KEY_MY_ESTATE, mEstateRecords);
        editor.putBoolean(PREFS_KEY_ReceivePushPropertyAlert, mReceivePushPropertyAlert);
        editor.putInt(PREFS_KEY_STOCKS_UP_COLOR, mStocksUpColor);
        editor.putInt(PREFS_KEY_STOCKS_DOWN_COLOR, mStocksDownColor);
        // commit() writes synchronously, so the values are on disk when save() moves on.
        editor.commit();
        saveToServer();
    }

    private void readFromServer() {

    }

    public void saveToServer() {

    }

    public void setValuesByXML(String xml) {
        Log.v("UserSettings", "setValuesByXML:" + xml);
    }

    public void init() {

    }

    public String toXML() {
        String result = "";

        Log.w(TAG, "toXML()" + result);
        return result;
    }

    public String getPushAlertOnStr() {
        // "Y" when either the important-news or the quote-history alert is on, "N" only when both
        // are off.
        return (mReceiveImportantNewsAlert || mReceiveQuoteHistoryAlert) ? "Y" : "N";
    }

    /**
     * Builds concatenated <string> elements holding five-digit codes: first the push-enabled
     * entries from the main list, then those from the A-share list.
     */
    private String getSearchStockCode() {
        StringBuilder builder = new StringBuilder();
        try {
            List<StockQuoteInfo> stockQuoteInfos = MyStockHelper.fromJson(mStockRecords);
            for (StockQuoteInfo info : stockQuoteInfos) {
                if (info.receivePush()) {
                    builder.append("<string>" + info.getStockCode5() + "</string>");
                }
            }

            stockQuoteInfos = MyStockHelper.fromJson(mAStockRecords);
            for (StockQuoteInfo info : stockQuoteInfos) {
                if (info.receivePush()) {
                    builder.append("<string>" + info.getStockCode5() + "</string>");
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "-538," + e.getMessage());
        }
        return builder.toString();
    }

    /*
     * string list to json array string
     * */
    private String toJsonString(List<String> stocks) {
        // Each list element becomes one array item in list order.
        JSONArray array = new JSONArray();
        for (int i = 0; i < stocks.size(); i++) {
            array.put(stocks.get(i));
        }
        return array.toString();
    }

    /*
     * json array string to string list
     * */
    private List<String> fromJsonString(String stocks) {
        // On malformed input the error is logged and the items read before the failure are
        // returned, so a bad string yields an empty or partial list instead of an exception.
        List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(stocks);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (Exception e) {
            Log.e(TAG, "fromJsonString:" + e.getMessage());
        }
        return ids;
    }

    private String getImportantNewsAlertOnStr() {
        return mReceiveImportantNewsAlert ? "Y" : "N";
    }

    private String getSearchHistoryAlertOnStr() {
        return mReceiveQuoteHistoryAlert ? "Y" : "N";
    }

    public boolean getImportantNewsAlertOn() {
        return mReceiveImportantNewsAlert;
    }

    public boolean getSearchHistoryAlertOn() {
        return mReceiveQuoteHistoryAlert;
    }

    public void setImportantNewsAlertOn(boolean result) {
        mReceiveImportantNewsAlert = result;
        save();
    }

    public void setQuoteHistoryAlertOn(boolean result) {
        mReceiveQuoteHistoryAlert = result;
        save();
    }

    /*
     * get stock history records
     * */
    public List<StockInfo> getRecordStockList() {
        return mStockHistoryRecords;
    }

    /*
     * add record to stocks history record list
     * */
    public void addRecordStockList(StockInfo info) {
        // contains() and remove() rely on StockInfo's equals(), so a repeated search moves the
        // entry to the front instead of duplicating it.
        if (mStockHistoryRecords.contains(info)) {
            mStockHistoryRecords.remove(info);
        }
        // With 20 entries, index 19 is removed (leaving 19) and the insert below brings it back to
        // 20.
        if (mStockHistoryRecords.size() > MAX_RECORD) {
            mStockHistoryRecords.remove(MAX_RECORD);
        }
        // Newest search goes first.
        mStockHistoryRecords.add(0, info);
        save();
    }

    public boolean isRead(String id) {
        return mReadNewsIds.contains(id);
    }

    /*
     * add read news
     * */
    public void AddNewsRead(String id) {
        // IDs already present are skipped, so the list holds no duplicates; it has no size cap.
        if (!isRead(id)) {
            mReadNewsIds.add(id);
            // Writes only the news ID key, and apply() saves it asynchronously rather than through
            // save().
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.putString(PREFS_KEY_NEWSIDS, toJsonString(mReadNewsIds));
            editor.apply();
        }
    }

    public int getFontSize() {
        return mFontSize;
    }

    public void setFontSize(int index) {
        mFontSize = index;
        save();
    }

    public void setNeverShowAgain() {
        mNeverShowAgain = true;
        // Records the current guide version alongside the flag so getNeverShowAgain() holds until
        // the version constant changes.
        mLastGuideVersion = LATEST_GUIDE_VERSION;
        save();
    }

    public boolean getNeverShowAgain() {
        // True only when the flag is set and the stored version equals the latest; with a stored
        // version of 3 and latest 4 it returns false.
        return mNeverShowAgain && (mLastGuideVersion == LATEST_GUIDE_VERSION);
    }

    /**
     * Reads the flag without changing it, unlike showCoachMark1().
     */
    public boolean checkCoachMark1() {
        return mShowCoachMark1;
    }

    public boolean showCoachMark1() {
        // One-shot: the first call while the flag is set clears and saves it and returns true;
        // later calls return false.
        if (mShowCoachMark1) {
            mShowCoachMark1 = false;
            save();
            return true;
        }
        return false;
    }

    public boolean checkCoachMark2() {
        return mShowCoachMark2;
    }

    public boolean showCoachMark2() {
        if (mShowCoachMark2) {
            mShowCoachMark2 = false;
            save();
            return true;
        }
        return false;
    }

    public boolean checkCoachMark3() {
        return mShowCoachMark3;
    }

    public boolean showCoachMark3() {
        if (mShowCoachMark3) {
            mShowCoachMark3 = false;
            save();
            return true;
        }
        return false;
    }

    public boolean checkCoachMark4() {
        return mShowCoachMark4;
    }

    public boolean showCoachMark4() {
        if (mShowCoachMark4) {
            mShowCoachMark4 = false;
            save();
            return true;
        }
        return false;
    }

    public boolean checkCoachMark5() {
        return mShowCoachMark5;
    }

    public boolean showCoachMark5() {
        if (mShowCoachMark5) {
            mShowCoachMark5 = false;
            save();
            return true;
        }
        return false;
    }

    /*
     * HK or US Market Stocks Up Color
     * */
    public int getStocksUpColor() {
        // Always the rise resource colour, whatever colour is stored.
        return Tools.getInstance().getColor(R.color.stock_rise);//user can't change Color Setting
    }

    /*
     * HK or US Market Stocks Down Color
     * */
    public int getStocksDownColor() {
        // Always the drop resource colour, whatever colour is stored.
        return Tools.getInstance().getColor(R.color.stock_drop);//user can't change Color Setting
    }

    /*
     * A Stocks Up Color
     * */
    public int getStocksUpColorA() {
        // Unlike the getters above, the A-share colours come from the stored, user-selectable
        // fields.
        return mStocksUpColor;
    }

    /*
     * A Stocks Down Color
     * */
    public int getStocksDownColorA() {
        return mStocksDownColor;
    }

    /*
     * User can change stocks up down color
     * */
    public void setStocksUpDownColor(String type) {
        // The argument is compared with localised string resources, so it must be the exact
        // displayed text; any other value leaves both colours unchanged but still saves.
        if (type.equals(Tools.getInstance().getString(R.string.green_up_red_down))) {
            mStocksUpColor = Tools.getInstance().getColor(R.color.stock_rise);
            mStocksDownColor = Tools.getInstance().getColor(R.color.stock_drop);
        } else if (type.equals(Tools.getInstance().getString(R.string.red_up_green_down))) {
            // Red-up mode swaps the two resource colours between up and down.
            mStocksUpColor = Tools.getInstance().getColor(R.color.stock_drop);
            mStocksDownColor = Tools.getInstance().getColor(R.color.stock_rise);
        }
        save();
    }

    /**
     * Returns the raw JSON array string, defaulting to "[]".
     */
    public String getStockRecords() {
        return mStockRecords;
    }

    public String getStockARecords() {
        return mAStockRecords;
    }

    /**
     * The string is stored as given with no parsing or checking, then every setting is saved.
     */
    public void setStockRecords(String records) {
        mStockRecords = records;
        save();
    }

    /**
     * Same as setStockRecords but for the A-share list.
     */
    public void setStockARecords(String records) {
        mAStockRecords = records;
        save();
    }

    /**
     * Fixed value; nothing stored affects it.
     */
    public String getAppId() {
        return "2";
    }

    /**
     * Fixed version string returned as is.
     */
    public String getAppVersion() {
        return "3.9.30";
    }
}
