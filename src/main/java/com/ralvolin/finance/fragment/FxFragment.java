/*
 * Shows foreign-exchange content in a pull-to-refresh list that can switch between two best-rate
 * submenus (HKD and USD) and a paged news submenu. The field mCurrentSubmenu decides which
 * adapter, headers, footers and request are used. changeSubmenu sets the submenu, resetAdapter
 * swaps the adapter and header visibility, and loadData builds the request URL. The response goes
 * to handleResponseDataFX or handleResponseDataNews, and then dataLoaded stamps the update time.
 * Pull-to-refresh goes through refreshPage, and reaching the list end goes through onBottom, which
 * pages only the news list. The static handleGoExchangeLink helpers ask for confirmation before
 * opening a web page through ACTION_VIEW.
 */
package com.ralvolin.finance.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.FxBestRateAdapter;
import com.ralvolin.finance.adapter.NewsListXmlAdapter;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.FxData;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.ui.FxDetailActivity;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FxFragment extends BaseRefreshFragment<ListView> implements  AdapterView.OnItemClickListener{
	private static final String TAG = "FxFragment";

	public static final String SUBMENU_HKD = "HKD";
	public static final String SUBMENU_USD = "USD";
	public static final String SUBMENU_NEWS = "NEWS";
	
	/**
	 * Maps the two currency submenu codes to their display names. The map is public, static and
	 * mutable, so every instance shares it.
	 */
	public static HashMap<String, String> BASE_FX = new HashMap<>();
	static {
		BASE_FX.put(SUBMENU_HKD, "港元");
		BASE_FX.put(SUBMENU_USD, "美元");
	}
	/**
	 * Starts on HKD. Every load, response, click and banner path branches on this value, and
	 * loadData compares it against a captured copy to drop stale responses.
	 */
	private String mCurrentSubmenu = SUBMENU_HKD;
	/**
	 * This is the 1-based news page. Refresh and switching to news reset it to 1, and onBottom
	 * increments it. loadData derives the skip offset from it, and handleResponseDataNews uses it
	 * to choose between replacing and appending.
	 */
	private int mNewsPage = 1;

	private FxBestRateAdapter mFxBestRateAdapter;
	private TextView mFxRemarkView;
	private View mFBPayProvideView;
	private ViewGroup mFxHeader;
	private NewsListXmlAdapter mNewsListAdapter;
	private TextView mLastUpdated;
	private ListView mListView;
	public FxFragment() {
	}

	/**
	 * Asks for confirmation, then opens the rate-link URL with ACTION_VIEW. A null amount becomes
	 * "100". Note that the target currency is sent as ccy1 and the base currency as ccy2.
	 */
	public static void handleGoExchangeLink(final BaseActivity activity, final String baseCurrencyCode, final String targetCurrencyCode, final String amount) {
		new AlertDialog.Builder(activity)
		.setMessage("確定要前往YBPay網頁嗎？")
		.setPositiveButton("確定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				RequestParams params = new RequestParams();
				params.put("action", "getRatelink");
				params.put("amount", amount == null ? "100" : amount);
				params.put("ccy2", baseCurrencyCode);
				params.put("ccy1", targetCurrencyCode);
				String url = Config.addParams("https://fx.example/fxall.php", params);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);

			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();				
			}
		})
		.show();
	}

	/**
	 * Uses the same confirmation dialog as the overload above, but opens the given URL unchanged.
	 */
	public static void handleGoExchangeLink(final BaseActivity activity, final String url) {
		new AlertDialog.Builder(activity)
		.setMessage("確定要前往YBPay網頁嗎？")
		.setPositiveButton("確定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);

			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();				
			}
		})
		.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_fx, container, false);
	}

	@Override
	protected void refreshPage() {
		// A news refresh restarts from page 1, so the response replaces the list instead of being
		// appended to it. The paging footer is hidden first.
		if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
			hideFooterLoadingFromListView(mListView);
			mNewsPage = 1;
		}
		startLoadData(false);
		loadData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getView() == null){
			return;
		}
		// The refresh view is cast to PullToRefreshListView. Its inner ListView is what adapters,
		// footers and listeners attach to.
		mListView = ((PullToRefreshListView)getRefreshView()).getRefreshableView();
		mLastUpdated = (TextView) getView().findViewById(R.id.last_updated);
		mFxHeader = (ViewGroup)getView().findViewById(R.id.fx_header);
		// Scroll events go to this fragment through the listener interface it inherits from
		// BaseRefreshFragment.
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		initSubMenu();
		StringHelper.getInstance().setSup((TextView)getView().findViewById(R.id.buy_label), "*");
		StringHelper.getInstance().setSup((TextView)getView().findViewById(R.id.sell_label), "*");

		// The pay footer is inflated once here, with mListView supplying layout params but without
		// being attached. handleResponseDataFX adds it to the list and resetAdapter removes it.
		mFBPayProvideView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_fx_remark, mListView, false);
		mFBPayProvideView.setPadding(Tools.getInstance().convertDpToPixel(15), Tools.getInstance().convertDpToPixel(5), Tools.getInstance().convertDpToPixel(15), Tools.getInstance().convertDpToPixel(20));
		((ImageButton)mFBPayProvideView.findViewById(R.id.fbpay_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleGoExchangeLink((BaseActivity) getLifecycleActivity(), "https://www.ybex.io/zh-hk/ybpay");
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		setPageGA();
		refreshBanner();
	}

	@Override
	public void onBottom() {
		// Only news is paged. The rate lists arrive in a single request, so reaching the bottom
		// does nothing for them.
		if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
			mNewsPage++;
			startLoadData(false);
			loadData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(mCurrentSubmenu.equals(SUBMENU_HKD) || mCurrentSubmenu.equals(SUBMENU_USD)){

			// List positions count header views, so the header count is subtracted to index the
			// adapter; with one header, position 3 maps to item 2. A detail screen opens only when
			// the row has a swap value.
			FxData bestRate = mFxBestRateAdapter.getItem(position-mListView.getHeaderViewsCount());
			if(bestRate != null && bestRate.getSwap() != null){
				FxDetailActivity.start(getLifecycleActivity(), bestRate.getSwap());
			}
		} else if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
			// The adapter's getItemIndex converts the header-adjusted position into an index into
			// getData(). That index and the whole list are passed to the detail screen.
			NewsDetailActivity.startOldFormat(getLifecycleActivity(), mNewsListAdapter.getData(), mNewsListAdapter.getItemIndex(position-mListView.getHeaderViewsCount()), true, R.string.tabmenu_news);
		}
	}


	@Override
	public void onDestroy() {
		// Clears banners and drops both adapters, so nothing refers to them after destruction.
		if(mNewsListAdapter != null){
			mNewsListAdapter.clearBanner(true);
			mNewsListAdapter = null;
		}
		if(mFxBestRateAdapter != null){
			mFxBestRateAdapter.clearBanner(true);
			mFxBestRateAdapter = null;
		}
		super.onDestroy();
	}

	/**
	 * Empties both adapters and detaches the adapter and both FX footers, so the next load starts
	 * from a blank list. It then attaches the adapter for the current submenu, creating it on
	 * first use. Adapters are kept and reused across switches.
	 */
	private void resetAdapter() {
		if(mFxBestRateAdapter != null){
			mFxBestRateAdapter.clearData(false);
		}
		if(mNewsListAdapter != null){
			mNewsListAdapter.clearData(false);
		}
		mListView.setAdapter(null);
		mListView.removeFooterView(mFxRemarkView);
		mListView.removeFooterView(mFBPayProvideView);
		if(mCurrentSubmenu.equals(SUBMENU_HKD) || mCurrentSubmenu.equals(SUBMENU_USD)){
			mLastUpdated.setVisibility(View.VISIBLE);
			mFxHeader.setVisibility(View.VISIBLE);
			if(mFxBestRateAdapter == null){
				mFxBestRateAdapter = new FxBestRateAdapter();
			}
			mListView.setAdapter(mFxBestRateAdapter);

		} else if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
			mNewsPage = 1;
			mLastUpdated.setVisibility(View.GONE);
			mFxHeader.setVisibility(View.GONE);
			if(mNewsListAdapter == null){
				mNewsListAdapter = new NewsListXmlAdapter(false);
				// Banner slots at positions 2, 8, 16 and 22 are registered only when the adapter
				// is created, because the same adapter is reused afterwards.
				mNewsListAdapter.addBanner(2, AdConfig.FxNewsListing1st);
				mNewsListAdapter.addBanner(8, AdConfig.FxNewsListing2nd);
				mNewsListAdapter.addBanner(16, AdConfig.FxNewsListing3rd);
				mNewsListAdapter.addBanner(22, AdConfig.FxNewsListing4rd);
			}
			mListView.setAdapter(mNewsListAdapter);
		}
	}

	private void initSubMenu() {
		if (getView() == null) return;
		String[] items = new String[]{
				getString(R.string.fx_submenu_hkd),
				getString(R.string.fx_submenu_usd),
				getString(R.string.fx_submenu_news)
		};
		CustomHeaderNavigation tabMenu = (CustomHeaderNavigation) getView().findViewById(R.id.tabmenu);
		tabMenu.setItems(items, 0, new CustomHeaderNavigation.OnChangeListener() {
			@Override
			public void onChange(int index, boolean userEvent) {

				refreshBanner();

				// The tab menu is hidden; only the news submenu is shown
				changeSubmenu(SUBMENU_NEWS);
				// A page view is sent only for changes that were not made by the user.
				if(!userEvent)
					setPageGA();
			}
		});
		tabMenu.setVisibility(View.GONE);
	}

	/**
	 * The order matters. The submenu is set first so resetAdapter picks the matching adapter, and
	 * the reset comes before the load so the response lands in an emptied list.
	 */
	private void changeSubmenu(String submenu) {
		mCurrentSubmenu = submenu;
		resetAdapter();
		startLoadData(true);
		loadData();
	}
	/**
	 * Load data
	 */
	private void loadData() {

		if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
			showFooterLoadingFromListView(mNewsPage, mListView);
		}

		String url = null;
		RequestParams params = new RequestParams();

		if(mCurrentSubmenu.equals(SUBMENU_HKD) || mCurrentSubmenu.equals(SUBMENU_USD)){
			params.put("action", "bestrateCustom");
			params.put("ccy1", mCurrentSubmenu);
			url = Config.addParams(Config.API_FxList, params);

		} else if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
			params.put("type", "world");
			// Pages hold 20 items, so skip is (page - 1) * 20; page 3 gives skip 40 and number 20.
			params.put("skip", Integer.toString((mNewsPage-1) * 20));
			params.put("number", "20");
			url = Config.getFinanceAPIPath(Config.API_GetNewsList, params);

		}

		if (url == null) return;
		// The submenu is captured when the request starts. Both callbacks return early if it has
		// changed since then, so for example an FX response is never put into the news adapter.
		final String loadSection = mCurrentSubmenu;

		super.createHttpConnection(url, new HttpHelper.HttpHelperListener() {

			@Override
			public void onSuccess(String jsonRawResult, int pageNumber, String dummy) {
				if(!loadSection.equals(mCurrentSubmenu)) return;
				if(mCurrentSubmenu.equals(SUBMENU_HKD) || mCurrentSubmenu.equals(SUBMENU_USD)) {
					handleResponseDataFX(jsonRawResult);
				} else if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
					handleResponseDataNews(jsonRawResult);
				}
				dataLoaded();
			}

			@Override
			public void onError(String error) {
				if(!loadSection.equals(mCurrentSubmenu)) return;
				Log.e(TAG, "onError: " + error);
				showErrorMessage();
				dataLoaded();
			}

		}, false, null);
	}

	/**
	 * If parsing yields a null or empty list, an error is shown and the adapter keeps whatever it
	 * already holds.
	 */
	private void handleResponseDataFX(String jsonRawResult) {
		ArrayList<FxData> dataList = FxData.fromJson(jsonRawResult);
		if(dataList != null && dataList.size() > 0){
			mFxBestRateAdapter.setData(dataList);

			// The remark and pay footers are added only while at most one footer is attached. Once
			// both are added the count is at least 2, so later refreshes do not stack them again
			// until resetAdapter removes them.
			if(mListView.getFooterViewsCount() <= 1){
				// The remark view is built lazily once and reused on later loads.
				if(mFxRemarkView == null){
					mFxRemarkView = new TextView(getContext());
					mFxRemarkView.setText(Tools.getInstance().getString(R.string.fx_remark));
					mFxRemarkView.setTextSize(12);
					mFxRemarkView.setPadding(Tools.getInstance().convertDpToPixel(15), Tools.getInstance().convertDpToPixel(15), Tools.getInstance().convertDpToPixel(15), 0);
					StringHelper.getInstance().setSup(mFxRemarkView, "*");
				}
				mListView.addFooterView(mFxRemarkView);
				mListView.addFooterView(mFBPayProvideView);
			}

		} else {
			showErrorMessage();
		}
	}

	private void handleResponseDataNews(String xml) {
		ArrayList<NewsDetailItem> dataList = NewsDetailItem.fromXML(xml);
		// Page 1 replaces the list and later pages are appended. checkDataIsEnd judges from this
		// page whether more can be loaded.
		if(mNewsPage == 1){
			mNewsListAdapter.clearData(false);
		}
		mNewsListAdapter.addData(dataList);
		checkDataIsEnd(dataList, mListView);
	}

	@Override
	public void dataLoaded(){
		super.dataLoaded();

		if(mLastUpdated == null && getView() != null)
			mLastUpdated = (TextView) getView().findViewById(R.id.last_updated);
		mLastUpdated.setText(String.format(Tools.getInstance().getString(R.string.fx_last_updated), DateHelper.getInstance().getCurrentTime(false, 0L)));

	}


	@Override
	protected void setPageGA() {
		// The page view is always reported under the same fixed names, whichever submenu is
		// active.
		TrackerHelper.sendView("FX", "外幣國際新聞", 8);
	}

	@Override
	protected void refreshBanner() {
		// In-list news banners are refreshed only while news is active and its adapter exists. The
		// bottom banner is loaded every time.
		if(mCurrentSubmenu.equals(SUBMENU_NEWS)){
			if(mNewsListAdapter != null){
				mNewsListAdapter.refreshBanner();
			}
		}
		loadBanner(AdConfig.FxBottom, mListView);
	}

}
