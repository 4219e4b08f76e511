/*
 * Shows one industry sector, named by the industry_name intent extra, under three tabs: overview,
 * performance and news. Selecting a tab calls changeSection, which swaps the matching fragment
 * into R.id.container. getIndustryData and getIndustryName are public, so any code holding this
 * activity can read the sector. getIndustryData fetches the SectorInfo from the sector API on its
 * first successful call and returns the cached copy afterwards. The splash ad is shown on every
 * onStart.
 */
package com.ralvolin.finance.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.banner.SplashAd;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.SectorInfo;
import com.ralvolin.finance.fragment.SectorNewsFragment;
import com.ralvolin.finance.fragment.SectorOverviewFragment;
import com.ralvolin.finance.fragment.SectorTabsFragment;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

public class SectorActivity extends BaseActivity {
    
    private static final String TAG = "SectorActivity";
    
    private String mIndustryName;
    private SectorInfo mSectorInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sector);
        
        // The same name titles the action bar and is sent as the i parameter of the sector
        // request.
        mIndustryName = getIntent().getStringExtra("industry_name");
        setTemplate("FIN_SECTOR");
        setActionBarTitle(mIndustryName);
        
        findAllViewById();
        
        String[] menu = {
                getString(R.string.sector_overview), 
                getString(R.string.sector_performance), 
                getString(R.string.sector_news)
        };
        
        CustomHeaderNavigation mCategoryNavigation = (CustomHeaderNavigation) findViewById(R.id.tabmenu);
        // Tab positions 0, 1 and 2 match the cases in changeSection.
        mCategoryNavigation.setItems(menu, 0, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange(int index, boolean fromActivity) {
                changeSection(index);
            }
        });
    }
    
    @Override
    public void setUpActionBar() {
        super.setUpActionBar();
        setCustomViewVisibility(R.id.action_title);
        setCustomViewVisibility(R.id.action_back_simple);
    }
    
    private void findAllViewById() {
        /** Set dfp AD */
        DFPController.TODO();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Tools.getInstance().setBackFromActivity(false);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        com.ralvolin.finance.banner.SplashAd.getInstance().show(this);
    }
    
    private void changeSection(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace leaves a single fragment in the container. commitAllowingStateLoss lets the
        // switch go through even after the state has been saved, though such a change may not be
        // restored. Indexes outside 0 to 2 change nothing.
        switch (index) {
            case 0:
                fragmentManager.beginTransaction().replace(R.id.container, new SectorOverviewFragment()).commitAllowingStateLoss();
                break;
            case 1:
                fragmentManager.beginTransaction().replace(R.id.container, new SectorTabsFragment()).commitAllowingStateLoss();
                break;
            case 2:
                fragmentManager.beginTransaction().replace(R.id.container, new SectorNewsFragment()).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }
    
    public String getIndustryName() {
        return mIndustryName;
    }
    
    public interface OnIndustryListener {
        public void onSuccess(SectorInfo sectorInfo);
    }
    
    /**
     * The progress bar is shown first, then the listener receives the SectorInfo. On the first
     * call it is fetched and stored in mSectorInfo, and on later calls the stored one is returned
     * at once. Every path hides the progress bar again.
     */
    public void getIndustryData(final OnIndustryListener listener) {
        
        // Progress bar
        showProgressBar();
        
        // Only load data for first time
        if (mSectorInfo == null) {
            
            RequestParams params = new RequestParams();
            params.put("i", StringHelper.getInstance().urlEncode(mIndustryName));
            
            HttpHelper.getInstance().getStringRequest(Config.getFinanceAPIPath(Config.API_GetSector, params), new HttpHelper.HttpHelperListener() {
                
                @Override
                public void onSuccess(String response, int totalPage, String writeTimeInGMT8) {
                    
                    SectorInfo data = SectorInfo.fromJSON(response);
                    // A response that does not parse leaves mSectorInfo null and the listener
                    // uncalled, so the next call fetches again. The same holds after onError.
                    if (data == null) {
                        hideProgressBar();
                        return;
                    }
                    
                    mSectorInfo = data;
                    hideProgressBar();
                    if (listener != null) {
                        listener.onSuccess(mSectorInfo);
                    }
                }
                
                @Override
                public void onError(String errMsg) {
                    Log.e(TAG, "getIndustryData - onError: " + errMsg);
                    hideProgressBar();
                }
            }, false);
        } else {
            hideProgressBar();
            listener.onSuccess(mSectorInfo);
        }
    }
}
