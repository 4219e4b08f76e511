/*
 * Shows one page in a custom web view, taking the address and an analytics tag from the fragment
 * arguments that newInstance builds. onActivityCreated reads both values and loads the page only
 * when the address is non-empty. onStart hides the banner and reports the tag as a screen view.
 * doBack lets the page history take a back press before the parent is asked to leave.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomWebView;
import com.obmemex.finance.R;

public class WebViewFragment extends BaseFragment
{

    private static final String ARG_URL    = "ARG_URL";
    private static final String ARG_GA_TAG = "ARG_GA_TAG";

    private String              mGaTag;

    private CustomWebView       mWebView;

    private static final String TAG        = "WebViewFragment";


    public WebViewFragment()
    {

    }

    /**
     * Use this factory rather than the empty constructor, because onActivityCreated calls
     * getArguments without a null check.
     */
    public static WebViewFragment newInstance( String url, String gaTag )
    {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString( ARG_URL, url );
        args.putString( ARG_GA_TAG, gaTag );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.fragment_webview, container, false );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );
        if ( getView() == null )
            return;

        String url = getArguments().getString( ARG_URL );
        mGaTag = getArguments().getString( ARG_GA_TAG );
        // With a null or empty address mWebView stays null, and doBack then always returns true.
        if ( url != null && !url.equals( "" ) ) {
            mWebView = (CustomWebView) getView().findViewById( R.id.webview );
            mWebView.setWebViewContent( url );
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        hideBanner();

        TrackerHelper.sendView( mGaTag );
    }

    @Override
    public boolean doBack()
    {
        // Stepping back a page returns false so the caller stays on this view. Once the page has
        // no history left, the method returns true.
        if ( mWebView != null && mWebView.getWebView().canGoBack() ) {
            mWebView.getWebView().goBack();
            return false;
        }

        return true;
    }

}
