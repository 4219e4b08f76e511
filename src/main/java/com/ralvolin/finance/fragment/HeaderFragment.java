/*
 * Shows a header bar with two market index readings and a scrolling news alert. onActivityCreated
 * binds the views and wires the PieCountDown: finishing the count reloads the index list, and
 * reaching halfway flips the bar to the market status. It then does a first load, and each later
 * load fills the HSI or HSCE views in turn. Between onResume and onPause a Timer polls the alert
 * feed and posts checkAlertStatus to the UI thread. The last index list and the enabled flag are
 * static, so every instance and the static getters share them.
 */
package com.ralvolin.finance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.AlertNews;
import com.ralvolin.finance.data.IndexInfo;
import com.ralvolin.finance.data.StockQuoteItem;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.obmemex.finance.R;
import com.norderex.countdowns.PieCountDown;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Header fragment showing the HSI / HSCE index bar and the running news alert.
 * The index data is reloaded whenever the count down finishes; the news alert
 * is polled by a timer between onResume and onPause.
 */
public class HeaderFragment extends Fragment {
    private static final String TAG = "HeaderFragment";

    /**
     * Alert polling period in milliseconds: 300000 ms is five minutes.
     */
    private static final int MIN_UPDATE_PERIOD = 300000;
    /**
     * Delay in milliseconds before the first alert poll after onResume.
     */
    private static final int TIME_ONE_SECOND = 1000;
    /**
     * Static, so turning alerts off through setEnabled hides them in every instance at its next
     * status check, not only in this one.
     */
    private static boolean enabled = true;
    
    private View _header_news_alert_section;
    private TextView _alertText;
    private AlertNews mAlertNews;
    
    private ViewFlipper hsiViewFlipperPageHeadIndex;
    private View _hsiViewFlipperMarketStatus;
    private TextView _hsiDisplayName;
    private TextView _hsiDisplayMarketStatus;
    private TextView _hsiNormalView;
    private TextView _hsiChangeView;
    private TextView _hsiPertView;
    private TextView _hsceNormalView;
    private TextView _hsceChangeView;
    private TextView _hscePertView;
    private PieCountDown _hsiCountDown;
    private boolean loading = false;
    /**
     * Picks which list entry the next successful load shows: true means entry 0, false means entry
     * 1.
     */
    private boolean _hsiFirst = true;
    /**
     * Stays false until the first index is shown, so the initial load does not flip the page.
     */
    private boolean _swapPage = false;
    
    private Timer mTimer;
    private ViewGroup topHsiBarWrapper;

    /**
     * Static so getStoredIndexQuote and getSysDate can read the last loaded list without an
     * instance; it is null before the first successful load.
     */
    private static List<IndexInfo> mIndexInfoList;
    
    /**
     * Runs on the UI thread after each alert fetch. It shows the section with its text only when
     * an alert with running text exists and alerts are enabled, and otherwise hides it.
     * setSelected(true) is what lets a single-line marquee TextView scroll.
     */
    private Runnable checkAlertStatus = new Runnable(){
        public void run() {
			if(_header_news_alert_section == null) {
				return;
			}
            if(mAlertNews == null || mAlertNews.getRunningText() == null || !HeaderFragment.enabled) { //hide
				_header_news_alert_section.setVisibility(View.GONE);
            }
            else {  //show
				_header_news_alert_section.setVisibility(View.VISIBLE);
				_alertText.setText(mAlertNews.getRunningText());
				_alertText.setSelected(true);
            }
        }
    };

    /**
     * Marks the alert closed and broadcasts ACTION_CLOSED, so every header fragment registered for
     * it, this one included, hides its alert section through mReceiver.
     */
    private View.OnClickListener onAlertClosed = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
			if(mAlertNews == null) {
				return;
			}
			mAlertNews.close();
			getLifecycleActivity().sendBroadcast(new Intent(ACTION_CLOSED));
        }
    };

	private static final String ACTION_CLOSED = "com.ralvolin.finance.fragment.closed";
    
    /**
     * Registered in onActivityCreated and unregistered in onDestroy; hiding is posted to the UI
     * thread because views may only change there.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
			getLifecycleActivity().runOnUiThread(new Runnable(){
				public void run() {
					_header_news_alert_section.setVisibility(View.GONE);
				}
			});
        }
    };
    
    public HeaderFragment() {
        super();
    }

    /**
     * get an instance of this fragment
     * @param isShowHsi whether the top HSI bar is shown
     * @return the new fragment
     */
    public static HeaderFragment newInstance(boolean isShowHsi) {
        HeaderFragment fragment = new HeaderFragment();
        Bundle args = new Bundle();
        // Read back in onActivityCreated to show or hide the top index bar.
        args.putBoolean("isShowHsi", isShowHsi);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Builds a new list on each call, so callers cannot change the stored list's membership
     * through it; before any load the result is empty.
     */
    public static List<StockQuoteItem> getStoredIndexQuote() {
        List<StockQuoteItem> result = new ArrayList<StockQuoteItem>();
        if(mIndexInfoList != null) {
            for(IndexInfo info : mIndexInfoList) {
                result.add(info.getStockQuoteItem());
            }
        }
        return result;
    }
        
    public static void setEnabled(boolean flag) {
    	enabled = flag;
    }
    
    public static Date getSysDate() {
        // The system date comes from the first index entry; null is returned and logged when
        // nothing has been loaded or the list is empty.
        if(mIndexInfoList != null && mIndexInfoList.size() > 0) {
            return mIndexInfoList.get(0).getSysDate();
        }
        else {
            Log.e(TAG, "-82, getSysDate:null" );
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_header, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// Must run first, as every step below uses the view fields it fills.
		findAllViewById();
		// getArguments() is null when the fragment was built without newInstance; the exception is
		// only logged and the bar keeps its layout visibility.
		try {
        	handleTopHSIBar(getArguments().getBoolean("isShowHsi"));
        }
        catch(Exception e) {
        	Log.e(TAG, "" + e.toString());
        }
		getLifecycleActivity().registerReceiver(mReceiver, new IntentFilter(ACTION_CLOSED));
		
		// When the countdown ends a reload starts unless the previous request is still pending, so
		// this path never starts overlapping requests.
		_hsiCountDown.setCallback(new Runnable(){
            public void run() {
            	if(!loading) {
                    loadData();
                }
            }
        });
        
        // Halfway through each countdown the bar switches from the index name to the market
        // status.
        _hsiCountDown.setHalfwayCallback(new Runnable(){
            public void run() {
                swapHsiMarketStatus(false);
            }
        });
        
        // Initial load, so the bar is filled before the first countdown ends.
        loadData();
    }
    
    public void findAllViewById() {
        // Returns without binding anything if the view is not yet created, leaving every field
        // null.
        if(getView() == null) {
            return;
        }
        getView().findViewById(R.id.closeAlert).setOnClickListener(onAlertClosed);
        _header_news_alert_section = getView().findViewById(R.id.header_news_alert_section);
        _alertText = (TextView) getView().findViewById(R.id.alertText);
		hsiViewFlipperPageHeadIndex = (ViewFlipper)getView().findViewById(R.id.hsiViewFlipperPageHeadIndex);
		// Pages are flipped only by swapHsiMarketStatus, never automatically.
		hsiViewFlipperPageHeadIndex.setAutoStart(false);
		hsiViewFlipperPageHeadIndex.setInAnimation(GlobalApp.getInstance(), R.anim.shrink_to_middle);
		hsiViewFlipperPageHeadIndex.setOutAnimation(GlobalApp.getInstance(), R.anim.grow_from_middle);
		_hsiViewFlipperMarketStatus = getView().findViewById(R.id.hsiViewFlipperMarketStatus);
		_hsiDisplayName = (TextView) getView().findViewById(R.id.hsiDisplayName);
		_hsiDisplayMarketStatus = (TextView) getView().findViewById(R.id.hsiDisplayMarketStatus);
		_hsiNormalView = (TextView) getView().findViewById(R.id.hsiNormalView);
		_hsiChangeView = (TextView) getView().findViewById(R.id.hsiChangeView);
		_hsiPertView = (TextView) getView().findViewById(R.id.hsiPertView);

		_hsceNormalView = (TextView) getView().findViewById(R.id.hsceNormalView);
		_hsceChangeView = (TextView) getView().findViewById(R.id.hsceChangeView);
		_hscePertView = (TextView) getView().findViewById(R.id.hscePertView);
        _hsiCountDown = (PieCountDown) getView().findViewById(R.id.hsiUpdateCountDown);
        topHsiBarWrapper = (ViewGroup) getView().findViewById(R.id.top_hsi_bar_wrapper);
    }

    
    
    @Override
    public void onResume() {
        super.onResume();
		// The countdown is null after onDestroy or when no view was bound.
		if(_hsiCountDown != null) {
            _hsiCountDown.startTimer();
        }
        startAlertNews();
    }
    
    public void onPause() {
        // Stops both the countdown and the alert timer, so nothing polls while the fragment is
        // paused.
        if(_hsiCountDown != null) {
            _hsiCountDown.stopTimer();
        }
        stopAlertNews();
    	super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, getSimpleName() + ", unregisterReceiver" );
		// unregisterReceiver throws when the receiver was never registered, for example if
		// onActivityCreated did not run; that case is only logged.
		try {
			getLifecycleActivity().unregisterReceiver(mReceiver);
		}
		catch(Exception e) {
			Log.e(TAG , "unregisterReceiver:" + e.getMessage());
		}
		// Clearing the callbacks drops the countdown's references to this fragment before the
		// field is released.
		_hsiCountDown.setCallback(null);
		_hsiCountDown.setHalfwayCallback(null);
        _hsiCountDown = null;
        super.onDestroy();
    }
    
    public void handleTopHSIBar(boolean isShow) {
        if(topHsiBarWrapper != null) {
            topHsiBarWrapper.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
    
    private String getSimpleName() {
        return getLifecycleActivity().getClass().getSimpleName();
    }
    
    /**
     * Loads all indices; each successful load shows the HSI and HSCE entries alternately.
     */
    private void loadData( ) {
        // Set before the request and cleared on both error and success, so the countdown callback
        // skips reloads while a request is in flight.
        loading = true;
        HttpHelper.HttpHelperListener listener = new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
            	loading = false;
                Log.e(TAG , "loadData - onError: " + message);
            }

            @Override
            public void onSuccess(String message, int code, String error) {
            	if(getLifecycleActivity() == null) {
                	return;
                }
                try {
                    // Replaces the shared list for all instances; a parse failure leaves the old
                    // list in place and is logged by the catch below.
                    mIndexInfoList = IndexInfo.fromJson(message).getList();
                    
    				// Alternates entries: with _hsiFirst true, entry 0 is shown and the flag turns
    				// false, so the next load shows entry 1, then entry 0 again. An exception
    				// here, such as a one-entry list on the entry-1 turn, is caught and logged.
    				if(mIndexInfoList.size() > 0) {
    					if(_hsiFirst) {
    					    dataLoaded(mIndexInfoList.get(0));
    					}
    					else {
    						dataLoaded(mIndexInfoList.get(1));
    					}
    					_hsiFirst = !_hsiFirst;
    			        // Stores the server time from entry 0 in epoch milliseconds.
    			        IndexInfo.SERVER_TIME = mIndexInfoList.get(0).getSysDate().getTime();
    			    }
                }
                catch(Exception e) {
                    Log.e(TAG , "loadData:" + e.getMessage());
                }
                // Reached after success or a caught exception, so a failed parse never leaves
                // loading stuck at true.
                loading = false;
            }
        };
        
        RequestParams httpParams = new RequestParams();
		httpParams.put("version", "2");
        httpParams.put("item", "allindex");

        HttpHelper.getInstance().getStringRequest(Config.getFinanceAPIPath(Config.API_GetAfeQuote, httpParams), listener, false);
    }

    /**
     * 
     * @param info the index to display
     */
    private void dataLoaded(IndexInfo info){
        // One colour is chosen from the user's up or down setting and applied to all three numbers
        // of the entry.
        int col = info.isUp() ? UserSettings.newInstance().getStocksUpColor() : UserSettings.newInstance().getStocksDownColor();
        _hsiDisplayName.setText(info.getChiName());
        // HSI entries also update the market status text; other entries fill only the HSCE views.
        if(info.isHSI()) {
			_hsiDisplayMarketStatus.setText(info.getStatus());
			_hsiNormalView.setText(info.getIndex());
			_hsiNormalView.setTextColor(col);
			_hsiChangeView.setText(info.getChange());
			_hsiChangeView.setTextColor(col);
			_hsiPertView.setText(info.getPercent());
			_hsiPertView.setTextColor(col);
        }
        else {
			_hsceNormalView.setText(info.getIndex());
			_hsceNormalView.setTextColor(col);
			_hsceChangeView.setText(info.getChange());
			_hsceChangeView.setTextColor(col);
			_hscePertView.setText(info.getPercent());
			_hscePertView.setTextColor(col);
        }

		// From the second displayed entry on, each load flips the page so the freshly filled index
		// comes into view.
		if(_swapPage) {
			swapHsiMarketStatus(true);
		}
		_swapPage = true;
    }

    /**
     * With isTimeUp true it toggles the flipper between child 0 and 1 and shows the index name;
     * with false it shows the market status instead. Either way the status area fades in, and it
     * returns early once the fragment is detached.
     */
    private void swapHsiMarketStatus(boolean isTimeUp) {
    	if(getLifecycleActivity() == null) {
        	return;
        }
        Animation anim = AnimationUtils.loadAnimation(GlobalApp.getInstance(), R.anim.fade_in);
        anim.setRepeatCount(0);
        anim.setFillEnabled(true);
        if(isTimeUp) {
            int next = hsiViewFlipperPageHeadIndex.getDisplayedChild() == 0 ? 1 : 0;
            hsiViewFlipperPageHeadIndex.setDisplayedChild(next);

            _hsiDisplayName.setVisibility(View.VISIBLE);
            _hsiDisplayMarketStatus.setVisibility(View.GONE);
        }
        else {
            _hsiDisplayName.setVisibility(View.GONE);
            _hsiDisplayMarketStatus.setVisibility(View.VISIBLE);			
        }
        _hsiViewFlipperMarketStatus.startAnimation(anim);
    }

    private void startAlertNews() {
		Log.i(TAG, "startAlertNews");
    	// A cancelled Timer cannot be scheduled again, so each resume creates a new one; the first
    	// fetch comes after one second, then one every five minutes.
    	mTimer = new Timer();
    	mTimer.schedule(new TimerTask() {
    		public void run() {
    			loadAlertNews();
    		}
    	}, TIME_ONE_SECOND, MIN_UPDATE_PERIOD );
    }

    private void stopAlertNews() {
		Log.i(TAG, "stopAlertNews");
		
		if(mTimer != null) {
			mTimer.cancel();
		}
    }

	/**
	 * Called from the Timer thread. On success it stores the parsed alert and posts
	 * checkAlertStatus to the UI thread, and it returns quietly once the fragment is detached.
	 */
	public void loadAlertNews( ) {
        HttpHelper.HttpHelperListener listener = new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
                Log.e(TAG , "loadAlertNews - onError: " + message);
            }

            @Override
            public void onSuccess(String message, int code, String error) {
            	if(getLifecycleActivity() == null) {
                	return;
                }
                try {
                    mAlertNews = AlertNews.fromJson(message);
					getLifecycleActivity().runOnUiThread(checkAlertStatus);
                } catch(Exception e) {
                    Log.e(TAG , "loadAlertNews: " + e.getMessage());
                }
            }
        };

        RequestParams httpParams = new RequestParams();
		httpParams.put("version", "2");

        HttpHelper.getInstance().getStringRequest(Config.getFinanceAPIPath(Config.API_EndPointNewsAlert, httpParams), listener, false);
    }

    /**
     * Returns null when the fragment is not attached, which is why the network callbacks check it
     * first.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
