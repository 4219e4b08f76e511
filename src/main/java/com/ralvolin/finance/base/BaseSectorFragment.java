/*
 * Keeps the host SectorActivity captured on attach, so sector fragments can ask it for industry
 * data through a listener and for the industry name; under another host, getIndustryData does
 * nothing.
 */
package com.ralvolin.finance.base;

import android.app.Activity;

import com.ralvolin.finance.ui.SectorActivity;

public abstract class BaseSectorFragment extends BaseFragment {
    private SectorActivity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof SectorActivity){
            mActivity = (SectorActivity) activity;
        }
    }

    public void getIndustryData(SectorActivity.OnIndustryListener onIndustryListener){
        if(mActivity != null){
            mActivity.getIndustryData(onIndustryListener);
        }
    }

    public String getIndustryName(){
        return mActivity.getIndustryName();
    }
}
