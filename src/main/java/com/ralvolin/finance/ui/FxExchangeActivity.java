/*
 * Converts an amount from one currency to another using a rate fetched from the API. On start it
 * loads the currency list, and only after that succeeds does initLayout wire the views and
 * setDefaultValue choose the starting pair. Picking a currency or pressing swap calls loadData,
 * which replaces mRateData and refreshes the remark, provider and result. Each keystroke reruns
 * calculate against the current mRateData. The first spinner lists every currency and the second
 * only HKD and USD; mIsSwapped records which of the two is the base, and getSelected reads them in
 * that order.
 */
package com.ralvolin.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.ViewHolder;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.FxData;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.fragment.FxFragment;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A simple exchange rate calculator.
 */
public class FxExchangeActivity extends BaseActivity {

    /**
     * Tag for rate requests, so loadData can cancel an earlier one that is still pending before
     * sending a new one.
     */
    private static final String LOAD_DATA_TAG = "FxExchangeActivity_loadData";
    private static final String TAG = "FxExchangeActivity";

    /**
     * Items are "CODE - name" strings; loadCcyList fills this with HKD and USD only, and it backs
     * the second spinner.
     */
    private ArrayList<String> mSmallSpinnerList = new ArrayList<>();
    /**
     * Every currency from the list response, each "CODE - name" text stored once; it backs the
     * first spinner.
     */
    private ArrayList<String> mAllSpinnerList = new ArrayList<>();
    private CurrencyAdapter mSmallAdapter;
    private CurrencyAdapter mAllAdapter;
    private Spinner mSpinner1, mSpinner2;
    private TextView mRemarkLabel, mProviderView, mProviderLabelView, mToValView;
    private View mButtonGapView;
    private EditText mFromValView;
    private ImageButton mGoExchangeView;
    /**
     * Latest parsed rate response. It is null until a rate loads and is reset to null at the start
     * of each response, so a failed load leaves calculate showing 0.00.
     */
    private FxData mRateData;
    /**
     * When false the first spinner is the base and the second is the target; when true the roles
     * are reversed. It is toggled by the swap button and set by setDefaultValue.
     */
    private boolean mIsSwapped = false;
    /**
     * Becomes true only when MenuInfo enables the exchange button; handleExchangeButton also needs
     * a vendor in the rate before it shows the button.
     */
    private boolean mIsEnableExchangeButton = false;

    private static final String EXTRA_FX_EXCHANGE_BASE_CODE = "EXTRA_FX_EXCHANGE_BASE_CODE";
    private static final String EXTRA_FX_EXCHANGE_TARGET_CODE = "EXTRA_FX_EXCHANGE_TARGET_CODE";

    /**
     * Defaults to USD as the base and HKD as the target.
     */
    public static void start(Context ctx) {
        start(ctx, "USD", "HKD");
    }

    public static void start(Context ctx, String baseCode, String targetCode) {
        Bundle data = new Bundle();
        data.putString(EXTRA_FX_EXCHANGE_BASE_CODE, baseCode);
        data.putString(EXTRA_FX_EXCHANGE_TARGET_CODE, targetCode);

        Intent i = new Intent(ctx, FxExchangeActivity.class);
        // NEW_TASK is required when ctx is not an Activity, for example an application context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(data);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_fx_exchange);

        TrackerHelper.sendView("FX");

        ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Views are wired and the rate is fetched only after this request succeeds, inside
        // initLayout.
        loadCcyList();
    }

    private void loadCcyList() {
        RequestParams params = new RequestParams();
        params.put("action", "listccy");
        String url = Config.addParams(Config.API_FxList, params);

        HttpHelper.HttpHelperListener listener = new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String error) {
                Log.e(TAG, "onError: " + error);
                handleError();
            }

            @Override
            public void onSuccess(String response, int statusCode, String message) {
                List<FxData> list = null;
                try {
                    Type type = new TypeToken<ArrayList<FxData>>() {
                    }.getType();
                    Gson gson = new Gson();
                    list = gson.fromJson(response, type);
                } catch (Exception e) {
                    Log.e(TAG, "loadCcyList:" + e.getMessage());
                }
                // A parse exception leaves list null, so a bad body, a null body and an empty
                // array all end as a network error, and the screen is never laid out.
                if (list == null || list.size() <= 0) {
                    handleError();
                    return;
                }
                for (FxData d : list) {
                    String ccyText = d.getCurrencyCode() + " - " + d.getCurrencyName();
                    // The combined code and name text is the key, so repeated entries in the
                    // response add one spinner item each.
                    if (!mAllSpinnerList.contains(ccyText)) {
                        mAllSpinnerList.add(ccyText);
                    }
                }
                // The second spinner only offers these two currencies, with names taken from
                // FxFragment.BASE_FX.
                mSmallSpinnerList.add("HKD - " + FxFragment.BASE_FX.get("HKD"));
                mSmallSpinnerList.add("USD - " + FxFragment.BASE_FX.get("USD"));
                initLayout();
            }
        };
        createHttpConnection(url, listener, false, null);
    }

    private void initLayout() {
        mRemarkLabel = (TextView) findViewById(R.id.remark_label);
        mProviderView = (TextView) findViewById(R.id.provider);
        mProviderLabelView = (TextView) findViewById(R.id.provider_label);
        mSpinner1 = (Spinner) findViewById(R.id.currency1);
        mSpinner2 = (Spinner) findViewById(R.id.currency2);
        ImageButton swapBtn = (ImageButton) findViewById(R.id.switch_currency);
        swapBtn.setOnClickListener(new View.OnClickListener() {
            private boolean isAnimating;

            @Override
            public void onClick(View v) {
                // Taps are ignored while a swap animation runs. The 210 ms timer outlasts the 200
                // ms animation slightly before it clears the flag.
                if (isAnimating) return;
                isAnimating = true;
                swapTwoView(mSpinner1, mSpinner2, 200);
                new CountDownTimer(210, 210) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        isAnimating = false;
                    }
                }.start();
                // The spinners keep their selections and only their roles flip, so getSelected
                // reads them the other way round and loadData fetches the reversed pair.
                mIsSwapped = !mIsSwapped;
                TrackerHelper.sendEvent("ui_action", "button_press", "fx_calculator_usage");
                loadData();
            }
        });
        mGoExchangeView = (ImageButton) findViewById(R.id.go_exchange);
        mButtonGapView = findViewById(R.id.button_gap);

        ImageButton goChartView = (ImageButton) findViewById(R.id.go_chart);
        goChartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRateData == null) {
                    return;
                }
                TrackerHelper.sendEvent("ui_action", "button_press", "fx_calculator_chart");
                FxChartActivity.start(FxExchangeActivity.this, mRateData);
            }
        });

        mFromValView = (EditText) findViewById(R.id.from_currency_val);
        mFromValView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The exchange button gets a click handler only when the menu config enables it; otherwise
        // it has no listener and handleExchangeButton keeps it hidden.
        MenuInfo.load(new MenuInfo.OnMenuListener() {
            @Override
            public void onComplete(MenuInfo info) {
                if (info.getEnableFxExchangeButton()) {
                    mIsEnableExchangeButton = true;
                    mGoExchangeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A hidden button can still receive a click, so the click is dropped
                            // unless the button is visible.
                            if (v.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            String base = getSelectedCode("base");
                            String target = getSelectedCode("target");
                            if (base == null || target == null) {
                                return;
                            }
                            TrackerHelper.sendEvent("ui_action", "button_press", "fx_calculator_exchange");
                            FxFragment.handleGoExchangeLink(FxExchangeActivity.this, base, target, mFromValView.getText().toString());
                        }
                    });
                }
            }
        });

        mToValView = (TextView) findViewById(R.id.to_currency_val);

        mSmallAdapter = new CurrencyAdapter(mSmallSpinnerList);
        mAllAdapter = new CurrencyAdapter(mAllSpinnerList);
        // setDefaultValue relies on this pairing, searching the all-currency list for the first
        // spinner and the small list for the second.
        mSpinner1.setAdapter(mAllAdapter);
        mSpinner2.setAdapter(mSmallAdapter);
        // This runs before the selection listeners are attached; setDefaultValue calls loadData
        // itself.
        setDefaultValue();


        mSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The currency chosen here is greyed and disabled in the other spinner's dropdown,
                // so both sides cannot hold the same currency. A currency missing from the other
                // list gives index -1, which disables nothing.
                mSmallAdapter.setDisable(mAllAdapter.getItem(position));
                loadData();
                TrackerHelper.sendEvent("ui_action", "button_press", "fx_calculator_usage");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mAllAdapter.setDisable(mSmallAdapter.getItem(position));
                loadData();
                TrackerHelper.sendEvent("ui_action", "button_press", "fx_calculator_usage");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final TextView fbpayRemark = (TextView) findViewById(R.id.fbpay_remark_text);
        fbpayRemark.setTextColor(Tools.getInstance().getColor(R.color.solid_white));

        ImageButton fbpayBtn = (ImageButton) findViewById(R.id.fbpay_button);
        fbpayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String base = getSelectedCode("base");
                String target = getSelectedCode("target");
                if (base == null || target == null) {
                    return;
                }
                FxFragment.handleGoExchangeLink(FxExchangeActivity.this, base, target, mFromValView.getText().toString());
            }
        });
    }

    /**
     * Selects the pair passed in the intent extras. The second spinner only holds HKD and USD, so
     * if the target is not there the base goes into the second spinner, the target into the first,
     * and the spinners swap. Returns early if the spinners or either code are missing.
     */
    private void setDefaultValue() {
        if (mSpinner1 == null || mSpinner2 == null) {
            return;
        }

        Bundle data = getIntent().getExtras();
        String baseCode = data.getString(EXTRA_FX_EXCHANGE_BASE_CODE);
        String targetCode = data.getString(EXTRA_FX_EXCHANGE_TARGET_CODE);

        if (baseCode == null || targetCode == null) {
            return;
        }

        boolean isFound = false;
        // Example: base USD and target HKD. HKD matches index 0 of the small list, so the second
        // spinner shows HKD and the else branch puts USD in the first spinner, with no swap.
        // Matching is by substring on "CODE - name", and the first hit wins.
        for (int i = 0; i < mSmallSpinnerList.size(); i++) {
            if (mSmallAdapter.getItem(i).contains(targetCode)) {
                isFound = true;
                mSpinner2.setSelection(i, false);
                break;
            }
        }

        // Example: base HKD and target EUR. EUR is not in the small list, so the second spinner
        // takes HKD and the first takes EUR. After the swap the second spinner is the base (HKD)
        // and the first is the target (EUR).
        if (!isFound) {
            for (int i = 0; i < mSmallSpinnerList.size(); i++) {
                if (mSmallAdapter.getItem(i).contains(baseCode)) {
                    mSpinner2.setSelection(i, false);
                    break;
                }
            }
            for (int i = 0; i < mAllSpinnerList.size(); i++) {
                if (mAllAdapter.getItem(i).contains(targetCode)) {
                    mSpinner1.setSelection(i, false);
                    break;
                }
            }
            // The spinners move on screen so the base appears in the base slot, and the flag makes
            // getSelected read the base from the second spinner.
            swapTwoView(mSpinner1, mSpinner2, 200);
            mIsSwapped = true;
        } else {
            for (int i = 0; i < mAllSpinnerList.size(); i++) {
                if (mAllAdapter.getItem(i).contains(baseCode)) {
                    mSpinner1.setSelection(i, false);
                    break;
                }
            }
        }

        loadData();
    }

    /**
     * Moves each spinner by the vertical gap between the two, in opposite directions, so they
     * trade places. yBy is relative, so a second swap moves them back. The animation always moves
     * mSpinner1 and mSpinner2, whatever views are passed in.
     */
    private void swapTwoView(View a, View b, long duration) {
        float aY = getRelativeY(a);
        float bY = getRelativeY(b);
        float deltaY = bY - aY;
        mSpinner1.animate().setDuration(duration).yBy(deltaY);
        mSpinner2.animate().setDuration(duration).yBy(-deltaY);
    }

    private float getRelativeY(View v) {
        // Recursion stops at a view whose parent is the root view; that view's own getY ends the
        // sum.
        if (v.getParent() == v.getRootView()) {
            return v.getY();
        }
        // Adds each ancestor's offset, giving a position relative to the root view. This lets two
        // spinners in different containers be compared in one coordinate space.
        return v.getY() + getRelativeY((View) v.getParent());
    }

    private void loadData() {
        // Cancelling by tag keeps a slower, older rate request from overwriting the newer pair's
        // result.
        HttpHelper.getInstance().cancelPendingRequests(LOAD_DATA_TAG);
        showProgressBar();
        RequestParams params = new RequestParams();
        params.put("action", "bestrateCustom");
        // The base code goes in ccy2 and the target code in ccy1.
        params.put("ccy2", getSelectedCode("base"));
        params.put("ccy1", getSelectedCode("target"));
        String url = Config.addParams(Config.API_FxList, params);
        HttpHelper.getInstance().getStringRequest(url, new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String error) {
                Log.e(TAG, "onError: " + error);
                mRateData = null;
                calculate();
                handleError();
            }

            @Override
            public void onSuccess(String response, int statusCode, String message) {
                // Cleared first so a failed parse leaves null rather than the previous pair's
                // rate.
                mRateData = null;
                try {
                    Gson gson = new Gson();
                    mRateData = gson.fromJson(response, FxData.class);
                } catch (Exception e) {
                    Log.e(TAG, "loadData:" + e.getMessage());
                }
                if (mRateData == null) {
                    handleError();
                    return;
                }

                handleRemark();
                handleProvider();
                calculate();
                hideProgressBar();
            }
        }, false, null, LOAD_DATA_TAG);
    }

    private void handleRemark() {
        if (mRateData == null) {
            return;
        }
        // When the response has no buy rate, the second remark is appended after a blank line.
        if (mRateData.getRateBuy().equals("")) {
            String fmt = "%s\n\n%s";
            String str = String.format(
                    fmt,
                    Tools.getInstance().getString(R.string.fx_exchange_remark),
                    Tools.getInstance().getString(R.string.fx_exchange_remark2)
            );
            mRemarkLabel.setText(str);
        } else {
            mRemarkLabel.setText(Tools.getInstance().getString(R.string.fx_exchange_remark));
        }
    }

    /**
     * Result = rate x amount, written with grouping and two decimals in US format. Example: a sell
     * rate of 7.8 and an input of 1000 give 7800, shown as "7,800.00".
     */
    private void calculate() {
        try {
            if (mRateData == null) {
                // This method runs on every keystroke, so typing before any rate has loaded only
                // shows zero; a failed request reports its own error.
                mToValView.setText("0.00");
                return;
            }
            double exRate;
            String rateSell = mRateData.getRateSell();
            // When the sell rate is empty, the mid rate is used instead.
            if (rateSell.equals("")) {
                exRate = Double.parseDouble(mRateData.getMid());
            } else {
                exRate = Double.parseDouble(rateSell);
            }
            // Empty or non-numeric input throws NumberFormatException, which the catch below turns
            // into "0.00".
            double fromVal = Double.parseDouble(mFromValView.getText().toString());
            double toVal = exRate * fromVal;
            mToValView.setText(String.format(Locale.US, "%,.2f", toVal));
        } catch (Exception e) {
            Log.e(TAG, "calculate: " + e.getMessage());
            mToValView.setText("0.00");
        }
    }

    /**
     * Called only after loadData has checked mRateData for null. An empty vendor shows the default
     * provider text and hides the exchange button.
     */
    private void handleProvider() {
        if (mRateData.getVendorSellZhHK().equals("")) {
            mProviderLabelView.setText(Tools.getInstance().getString(R.string.fx_provider3));
            mProviderView.setText(Tools.getInstance().getString(R.string.fx_default_provider));
            if (mGoExchangeView != null) {
                handleExchangeButton(false);
            }
        } else {
            mProviderLabelView.setText(Tools.getInstance().getString(R.string.fx_provider));
            mProviderView.setText(mRateData.getVendorSellZhHKFormatted());
            if (mGoExchangeView != null) {
                handleExchangeButton(true);
            }
        }
    }

    /**
     * The button and its spacer are shown only when the rate has a vendor and the menu enabled the
     * button. In every other case both are GONE, so no empty gap is left.
     */
    private void handleExchangeButton(boolean visible) {
        if (mButtonGapView == null || mGoExchangeView == null) {
            return;
        }
        if (visible && mIsEnableExchangeButton) {
            mButtonGapView.setVisibility(View.VISIBLE);
            mGoExchangeView.setVisibility(View.VISIBLE);
        } else {
            mButtonGapView.setVisibility(View.GONE);
            mGoExchangeView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the code part of the selected text: "USD - US Dollar" gives "USD". Returns null if
     * nothing is selected or reading fails.
     */
    private String getSelectedCode(String type) {
        try {
            String selected = getSelected(type);
            if (selected == null) {
                return null;
            }
            return selected.split(" - ")[0];
        } catch (Exception e) {
            Log.e(TAG, "getBaseData: " + e.getMessage());
            return null;
        }
    }

    /**
     * type "base" returns the base; any other value returns the target. Which spinner is which
     * depends on mIsSwapped.
     */
    private String getSelected(String type) {
        try {
            String base;
            String target;
            if (!mIsSwapped) {
                base = (String) mSpinner1.getSelectedItem();
                target = (String) mSpinner2.getSelectedItem();
            } else {
                base = (String) mSpinner2.getSelectedItem();
                target = (String) mSpinner1.getSelectedItem();
            }
            if (type.equals("base")) {
                return base;
            } else {
                return target;
            }
        } catch (Exception e) {
            Log.e(TAG, "getBaseData: " + e.getMessage());
            return null;
        }
    }

    /**
     * Also hides the progress bar, so failed loads don't leave the spinner running.
     */
    private void handleError() {
        Tools.getInstance().showMessage(FxExchangeActivity.this, R.string.network_error);
        hideProgressBar();
    }

    /**
     * Spinner adapter over the activity's own list, used by reference, so items added to that list
     * appear here. One position at a time can be disabled.
     */
    private class CurrencyAdapter extends BaseAdapter {

        private ArrayList<String> data = new ArrayList<>();
        /**
         * -1 means no position is disabled, since no real position equals it.
         */
        private int disablePosition = -1;

        CurrencyAdapter(ArrayList<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public String getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return !(disablePosition == position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_spinner, parent, false);
            }
            String text = data.get(position);
            TextView view = ViewHolder.get(convertView, R.id.spinner_text);
            view.setText(text);
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_spinner_dropdown, parent, false);
            }
            String text = data.get(position);
            TextView view = ViewHolder.get(convertView, R.id.spinner_text);
            view.setText(text);
            // Disabled rows are drawn grey; the other rows are reset to black because dropdown
            // views are reused.
            if (disablePosition == position) {
                view.setTextColor(Tools.getInstance().getColor(R.color.text_gray));
            } else {
                view.setTextColor(Tools.getInstance().getColor(R.color.text_black));
            }
            return convertView;
        }

        void setDisable(int position) {
            disablePosition = position;
            notifyDataSetChanged();
        }

        /**
         * A value missing from this list gives -1, which clears any disabled position.
         */
        void setDisable(String value) {
            int index = data.indexOf(value);
            setDisable(index);
        }
    }
}
