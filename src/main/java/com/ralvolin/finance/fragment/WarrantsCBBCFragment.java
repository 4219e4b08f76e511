/*
 * Shows a header with three tabs and swaps one child fragment inside the content container to
 * match the chosen tab. After the activity is created, initSubMenu wires the tab listener and
 * changeSubmenu loads the market child. Each later tab change maps its index to a submenu key and
 * calls changeSubmenu again. mCurrentSubmenu holds the key last shown, so picking the same tab
 * again does no work.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.obmemex.finance.R;

public class WarrantsCBBCFragment extends BaseFragment
{

    private static final String                 TAG = "WarrantsCBBCFragment";

    public static final String                  SUBMENU_MARKET  = "MARKET";
    public static final String                  SUBMENU_ANALYSE = "ANALYSE";
    public static final String                  SUBMENU_SEARCH  = "SEARCH";

    /**
     * Key of the child now shown; it is null until the first successful changeSubmenu, so the
     * first call never matches it.
     */
    private String                              mCurrentSubmenu;

    private ViewGroup                           mFragmentContainer;


    public WarrantsCBBCFragment()
    {

    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.fragment_warrants_cbbc, container, false );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );

        initSubMenu();
        // The first child is loaded directly. mCurrentSubmenu is still null here, so this call
        // passes the duplicate check.
        changeSubmenu( SUBMENU_MARKET );
    }

    private void initSubMenu()
    {
        // Without a view there is no tab menu to find, so the wiring is skipped.
        if ( getView() == null )
            return;

        String[] items = { getString( R.string.warrants_submenu_1 ), getString( R.string.warrants_submenu_2 ),
                getString( R.string.warrants_submenu_3 ) };

        CustomHeaderNavigation menu = (CustomHeaderNavigation) getView().findViewById( R.id.tabmenu );
        // Index 0 is given as the starting tab, which matches the market child that
        // onActivityCreated loads.
        menu.setItems( items, 0, new CustomHeaderNavigation.OnChangeListener() {
            @Override
            public void onChange( int index, boolean fromUser )
            {
                // Indexes outside 0 to 2 change nothing.
                switch ( index )
                {
                    case 0:
                        changeSubmenu( SUBMENU_MARKET );
                        break;
                    case 1:
                        changeSubmenu( SUBMENU_ANALYSE );
                        break;
                    case 2:
                        changeSubmenu( SUBMENU_SEARCH );
                        break;
                }

            }
        } );
    }

    private void changeSubmenu( String submenu )
    {
        // Picking the tab already shown returns early, so the child is not rebuilt. submenu must
        // not be null, since equals is called on it.
        if ( submenu.equals( mCurrentSubmenu ) )
            return;

        // The key is recorded only once a view exists, so a call made without a view leaves the
        // next call free to try again.
        if ( getView() == null )
            return;
        else
            mCurrentSubmenu = submenu;

        if ( mFragmentContainer == null )
            mFragmentContainer = (ViewGroup) getView().findViewById( R.id.content_container );

        FragmentTransaction trans = getChildFragmentManager().beginTransaction();

        // Each switch builds a new child instance. Any key other than search or analyse, market
        // included, gets the HSI fragment.
        if ( submenu.equals( SUBMENU_SEARCH ) )
            trans.replace( R.id.content_container, new WarrantsCBBCSearchFragment() );
        else if ( submenu.equals( SUBMENU_ANALYSE ) )
            trans.replace( R.id.content_container, new WarrantCBBCNewsFragment() );
        else
            trans.replace( R.id.content_container, new HSIFragment() );

        // The swap is committed even if the state has already been saved; a swap made then may not
        // be restored.
        trans.commitAllowingStateLoss();

    }
}
