/*
 * Gives a stock search screen. While the query is empty the list shows the user's recorded stocks.
 * As text changes, each change sends a request to the full stock list API, and the results are
 * regrouped by security type before they go to the StockSearchAdapter. Requests carry the
 * API_SEARCH_ACTIVITY tag, so a new keystroke or a cleared field cancels the pending one. Picking
 * a row records the stock in UserSettings and opens its detail screen. onPause then pushes those
 * settings to the server.
 */
package com.ralvolin.finance.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.adapter.StockSearchAdapter;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.StockInfo;
import com.ralvolin.finance.services.NotificationService;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomSearchView;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private static final String TAG = "SearchActivity";

    private StockSearchAdapter mAdapter;

    private CustomSearchView mSearchView;

    private List<StockInfo> mylist = new ArrayList<StockInfo>();

    private InputMethodManager mInputManager;
    private View mCloseButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_search);
        mSearchView = getSearchView();
        mCloseButton = mSearchView.findViewById(R.id.search_close_btn);
        findAllViewById();
        setupSearchView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        TrackerHelper.sendView("My Stock");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing in this class adds to mylist, so every resume reloads the recorded-stock
        // history. This replaces any results shown before leaving and picks up a stock just
        // recorded by onItemClick.
        if (mylist.size() == 0) {
            showHistory();
        }
    }

    @Override
    protected void onPause() {
        // The user settings are persisted, including stocks recorded by onItemClick, and
        // NotificationService is notified before the activity leaves the foreground.
        UserSettings.newInstance().saveToServer();
        NotificationService.onChanged(this, false);
        super.onPause();
    }

    @Override
    public void setUpActionBar() {
        super.setUpActionBar();
        setCustomViewVisibility(R.id.action_back_simple);
        setCustomViewVisibility(R.id.action_search);
    }

    private void findAllViewById() {

        ExpandableStickyListHeadersListView stickyList = (ExpandableStickyListHeadersListView) findViewById(R.id.sticky_listview);
        mAdapter = new StockSearchAdapter(this);

        // Rows are separated by a 1-pixel dark grey divider, and the empty view appears whenever
        // the adapter has no items.
        int dividerColor = Color.parseColor("#4d4d4d");
        ColorDrawable divider = new ColorDrawable(dividerColor);

        stickyList.setDivider(divider);
        stickyList.setDividerHeight(1);
        stickyList.setAdapter(mAdapter);
        stickyList.setOnItemClickListener(this);
        stickyList.setSelector(R.drawable.popup_selector);
        stickyList.setEmptyView(findViewById(R.id.empty_view));
    }

    private void setupSearchView() {
        if (mSearchView == null)
            return;
        // The search field is kept expanded but starts without focus.
        mSearchView.setIconified(false);
        mSearchView.clearFocus();

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setHitText(this.getString(R.string.search_hint));

        // set callback for edit view in CustomSearchView
        SearchView.SearchAutoComplete searchAutoComplete = mSearchView.getEditView();
        // Focus changes on the inner edit field drive the row highlight colour in onFocusChange,
        // and editor actions go to onEditorAction.
        searchAutoComplete.setOnFocusChangeListener(this);
        searchAutoComplete.setOnEditorActionListener(this);
        searchAutoComplete.setInputType(InputType.TYPE_CLASS_TEXT);

        // The close button stays hidden, and showHistory hides it again each time the history is
        // shown.
        mCloseButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text cancels any search still pending under the API_SEARCH_ACTIVITY tag,
        // restores the focused highlight colour and switches back to the history list.
        if (newText.equals("")) {
            HttpHelper.getInstance().cancelPendingRequests("API_SEARCH_ACTIVITY");
            mAdapter.setFocus(Color.parseColor("#66FFFFFF"));
            showHistory();
            return true;
        }

        // The query sends version 2, type * and the trimmed, URL-encoded text; for example, typing
        // " 700 " sends q=700.
        RequestParams params = new RequestParams();
        params.put("version", "2");
        params.put("type", "*");
        params.put("q", StringHelper.getInstance().urlEncode(newText.trim()));

        // Before each new request, the previous search still pending under the same tag is
        // cancelled. This keeps only the request for the latest text in flight.
        HttpHelper.getInstance().cancelPendingRequests("API_SEARCH_ACTIVITY");
        HttpHelper.getInstance().getStringRequest(Config.getFinanceAPIPath(Config.API_FullStockList, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onSuccess(String response, int totalPage, String writeTimeInGMT8) {
                StockInfo stockInfo = StockInfo.fromJson(response);
                if (stockInfo != null) {
                    List<StockInfo> cbbcList = new ArrayList<StockInfo>();
                    List<StockInfo> warrantList = new ArrayList<StockInfo>();
                    List<StockInfo> szStockList = new ArrayList<StockInfo>();
                    List<StockInfo> shStockList = new ArrayList<StockInfo>();
                    List<StockInfo> stockList = new ArrayList<StockInfo>();

                    // Results are regrouped in a fixed order: stocks, SH stocks, SZ stocks,
                    // warrants, then CBBCs. For example [warrant A, stock B, CBBC C, SZ D] becomes
                    // [B, D, A, C]. Items whose type matches none of the five are dropped.
                    for (StockInfo stock : stockInfo.getList()) {
                        if (stock.getStockType() == R.string.stock) {
                            stockList.add(stock);
                        } else if (stock.getStockType() == R.string.sh_stock) {
                            shStockList.add(stock);
                        } else if (stock.getStockType() == R.string.sz_stock) {
                            szStockList.add(stock);
                        } else if (stock.getStockType() == R.string.warrants) {
                            warrantList.add(stock);
                        } else if (stock.getStockType() == R.string.cbbc) {
                            cbbcList.add(stock);
                        }
                    }
                    // The same list object is cleared and refilled, then handed to the adapter.
                    // The false flag marks these as search results, where showHistory passes true.
                    stockInfo.getList().clear();
                    stockInfo.getList().addAll(stockList);
                    stockInfo.getList().addAll(shStockList);
                    stockInfo.getList().addAll(szStockList);
                    stockInfo.getList().addAll(warrantList);
                    stockInfo.getList().addAll(cbbcList);
                    mAdapter.setList(stockInfo.getList(), false);
                } else {
                    // A response that does not parse shows a short "no data" toast. onError below
                    // does nothing, so the list shown before stays in place.
                    Toast.makeText(GlobalApp.getInstance(), "沒有資料", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String errMsg) {

            }
        }, false, null, "API_SEARCH_ACTIVITY");

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only logs the query, because results already come from onQueryTextChange.
        Log.v(TAG, query);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked stock is recorded in the user's history before its detail screen opens, and
        // showHistory later lists it from there.
        StockInfo info = (StockInfo) parent.getAdapter().getItem(position);
        UserSettings.newInstance().addRecordStockList(info);
        StockDetailActivity.start(this, info.getCode());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void showHistory() {
        mCloseButton.setVisibility(View.GONE);
        mAdapter.setList(UserSettings.newInstance().getRecordStockList(), true);
    }

    protected void hideKeyBoard() {
        // The InputMethodManager is fetched on first use and cached for later calls.
        if (mInputManager == null) {
            mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        mInputManager.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The adapter highlight is translucent white (alpha 0x66) while the search field has
        // focus, and opaque white otherwise.
        if (hasFocus) {
            mAdapter.setFocus(Color.parseColor("#66FFFFFF"));
        } else {
            mAdapter.setFocus(Color.parseColor("#FFFFFFFF"));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true reports every editor action, including the keyboard search key, as
        // handled.
        return true;
    }
}
