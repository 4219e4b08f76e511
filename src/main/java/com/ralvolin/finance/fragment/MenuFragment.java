/*
 * Builds the slide-out navigation menu as a two-column grid of rows: configured categories, live
 * channels, a settings row and full-width client rows. onActivityCreated loads the menu
 * configuration through a callback, then requests the channel navigation. That request calls
 * initMenuList whether it succeeds or fails, so the menu is always built once the configuration
 * has loaded. initMenuList registers two listeners: one hides the "new" marker on a row when the
 * helper reports it saved, the other highlights the row for the category the activity switches to.
 * Drawer open/close events are passed on to the radio player row found inside the fragment's
 * layout.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.Category;
import com.ralvolin.finance.data.ChannelNavigation;
import com.ralvolin.finance.data.Menu;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.YoutubeActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.NewUpdatedHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.RadioPlayer;
import com.obmemex.finance.R;

import java.util.List;

public class MenuFragment extends Fragment {
    private static final String TAG = "MenuFragment";

    private GridLayout mMenuContainer;
    /**
     * Null until the channel request succeeds; while null, initMenuList adds no channel or client
     * rows.
     */
    private ChannelNavigation mChannelNavigation;
    /**
     * Set by the menu configuration callback; initMenuList does nothing while it is null.
     */
    private List<Menu> mMenuInfo;
    /**
     * Only looked up after the configuration loads, so drawer events before then are ignored.
     */
    private RadioPlayer mRadioPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the save listener so the helper no longer calls back into this fragment's
        // grid.
        NewUpdatedHelper.getInstance().setSlideMenuSaveListener(null);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() == null) {
            return;
        }

        MenuInfo.load(new MenuInfo.OnMenuListener() {
            @Override
            public void onComplete(MenuInfo menuInfo) {
                if(menuInfo != null) {
                    mMenuInfo = menuInfo.getMenu();
                    // The channel request starts only after mMenuInfo is set, because initMenuList
                    // needs it and returns early without it.
                    loadLiveChannelNav();
                    if (getView() != null) {
                        mRadioPlayer = (RadioPlayer) getView().findViewById(R.id.channel_333a_layout);
                    }
                }
                else {
                    Log.e(TAG, "MenuInfo is empty");
                }
            }
        });
    }

    public void onDrawerOpened() {
        if (mRadioPlayer != null) {
            mRadioPlayer.onDrawerOpened();
        }
    }

    public void onDrawerClosed() {
        if (mRadioPlayer != null) {
            mRadioPlayer.onDrawerClosed();
        }
    }



    /** Initial menu list */
    private void initMenuList() {
        if (getView() == null || mMenuInfo == null) {
            return;
        }

        ChannelNavigation.ChannelItem[] channels = null;
        ChannelNavigation.ChannelItem[] clients = null;
        if (mChannelNavigation != null) {
            channels = mChannelNavigation.getBnc();
            clients = mChannelNavigation.getClients();
        }

        // Every call rebuilds the grid from scratch, so removing the old rows keeps a second build
        // from duplicating them.
        mMenuContainer =
                ((GridLayout) getView().findViewById(R.id.menu_list));
        LayoutInflater inflater = LayoutInflater.from(GlobalApp.getInstance());

        mMenuContainer.removeAllViews();

        // create menu list
        for (int i = 0; i < mMenuInfo.size(); ++i) {
            // The icon URLs are stored on the Category so that setCustomIcon can read them back
            // later from Category.fromString when the selection changes.
            if (mMenuInfo.get(i).getCategory() != null) {
                // iconOff and iconOn are each copied when present.
                if(mMenuInfo.get(i).getIconOff() != null)
                    mMenuInfo.get(i).getCategory().setCustomIconOff(mMenuInfo.get(i).getIconOff());
                if(mMenuInfo.get(i).getIconOn() != null)
                    mMenuInfo.get(i).getCategory().setCustomIconOn(mMenuInfo.get(i).getIconOn());
            }

            final Category category = mMenuInfo.get(i).getCategory();
            if (category != null) {
                View row;
                // Custom entries use the configuration's icon URL and title, and copy the title
                // and URL onto the category that opens on click.
                if(mMenuInfo.get(i).isCustom()) {
                    row = getRow(inflater, mMenuContainer, true, mMenuInfo.get(i).getIconOff(), 0, mMenuInfo.get(i).getTitle());
                    category.setTitle(mMenuInfo.get(i).getTitle());
                    category.setURL(mMenuInfo.get(i).getURL());
                }
                else
                    row = getRow(inflater, mMenuContainer, true, null, category.getCatIcon(), category.getTitle());
                // The tag is the category name; the save listener and setCurrentTabById match rows
                // by this tag.
                row.setTag(category.getName());
                NewUpdatedHelper.getInstance().showPoint(category.getName(), row);
                mMenuContainer.addView(row);

                // set onclick listener
                row.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((MainActivity2014) getLifecycleActivity()).replaceFragment(category);
                    }
                });
            }
        }

        // create menu bnc
        if (channels != null) {
            for (ChannelNavigation.ChannelItem channel : channels) {
                View row = getRow(inflater, mMenuContainer, true, null, R.drawable.cat_channel, channel.getNavigationName());
                // The channel id kept as the tag is read back in the click handler to open the
                // video screen.
                row.setTag(channel.getId());
                mMenuContainer.addView(row);

                // set onclick listener
                row.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        YoutubeActivity.start(getLifecycleActivity(), (String) v.getTag());
                    }
                });
            }
        }

        // create menu setting
        View row = getRow(inflater, mMenuContainer, true, null, R.drawable.cat_setting, getResources().getString(R.string.setting));
        // Settings has no Category in the menu list, so its row is tagged and opened by the fixed
        // name "FIN_SETTING".
        row.setTag("FIN_SETTING");
        NewUpdatedHelper.getInstance().showPoint("FIN_SETTING", row);
        mMenuContainer.addView(row);

        // set onclick listener
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity2014) getLifecycleActivity()).replaceFragment(Category.fromString("FIN_SETTING"));
            }
        });

        // create menu clients
        if (clients != null) {
            for (ChannelNavigation.ChannelItem channel : clients) {
                View clientRow = getRow(inflater, mMenuContainer, true, null, R.drawable.cat_sponsor, channel.getNavigationName());

                // client rows span both columns, same height as the setting row
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // The spec starts at column 0 with size 2, so each client row fills a whole line
                // of the two-column grid.
                params.columnSpec = GridLayout.spec(0, 2);
                params.width = GridLayout.LayoutParams.MATCH_PARENT;
                // The height comes from the settings row's layout params, because these new params
                // would otherwise lose the inflated height.
                params.height = row.getLayoutParams().height;
                clientRow.setLayoutParams(params);
                clientRow.setTag(channel.getId());
                mMenuContainer.addView(clientRow);

                // set onclick listener
                clientRow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        YoutubeActivity.start(getLifecycleActivity(), (String) v.getTag());
                    }
                });
            }
        }

        // remove background of last row
        int totalCount = mMenuContainer.getChildCount();
        Tools.getInstance().setBackground(mMenuContainer.getChildAt(totalCount - 1), null);

        // item count is even: also remove background of the second last row
        if (clients == null && totalCount % 2 == 0) {
            Tools.getInstance().setBackground(mMenuContainer.getChildAt(totalCount - 2), null);
        }

        NewUpdatedHelper.getInstance().setSlideMenuSaveListener(new NewUpdatedHelper.SlideMenuSaveListener() {
            @Override
            public void onSave(String addr) {
                // The listener can fire before the grid has been built.
                if (mMenuContainer == null) {
                    return;
                }
                for (int i = 0; i < mMenuContainer.getChildCount(); i++) {
                    View childView = mMenuContainer.getChildAt(i);
                    String name = (String) childView.getTag();
                    // Every row whose tag equals the saved name has its marker hidden, so
                    // duplicate tags are all updated.
                    if (name != null && name.equals(addr)) {
                        NewUpdatedHelper.getInstance().hidePoint(addr, childView);
                    }
                }
            }
        });

        ((MainActivity2014) getLifecycleActivity()).setSlideMenuChangedFragmentListener(new MainActivity2014.ChangedFragmentListener() {
            @Override
            public void onChange(Category category) {
                if (category != null) {
                    setCurrentTabById(category.getName());
                }
            }
        });
    }

    /** Mark the matching menu row as selected and update custom icons */
    private void setCurrentTabById(String id) {
        // Rows without a tag are skipped. Every tagged row is set either selected or unselected,
        // so only the matching row stays highlighted.
        if (mMenuContainer == null) {
            return;
        }

        for (int i = 0; i < mMenuContainer.getChildCount(); i++) {
            View v = mMenuContainer.getChildAt(i);
            String tag = (String) v.getTag();
            if (tag != null) {
                if (tag.equals(id)) {
                    v.setSelected(true);
                    setCustomIcon(id, v, true);
                }
                else {
                    v.setSelected(false);
                    setCustomIcon(tag, v, false);
                }
            }
        }
    }

    private void setCustomIcon(String tag, View v, boolean selected) {
        Category category = null;
        // Only these two categories have server-provided icons that change with selection; other
        // rows keep their icon.
        if (tag.equals("FIN_CUSTOM")) {
            category = Category.fromString("FIN_CUSTOM");
        }
        else if (tag.equals("PROPERTY_CUSTOM")) {
            category = Category.fromString("PROPERTY_CUSTOM");
        }

        if (category != null) {
            CustomImageView view = (CustomImageView) v.findViewById(R.id.image);
            String url = selected ? category.getCustomIconOn() : category.getCustomIconOff();
            // When no URL exists for the selection state, the icon currently shown is kept.
            if (view != null && url != null) {
                HttpHelper.getInstance().loadImage(view, url);
            }
        }
    }

    /** Initial menu row */
    private View getRow(LayoutInflater inflater, GridLayout parent, boolean withBackground,
                        String customIcon, int icon, String title) {
        View row = inflater.inflate(R.layout.list_menu_row, parent, false);
        
        // All callers in this class pass true, so rows keep the background from the layout.
        if (!withBackground) {
            Tools.getInstance().setBackground(row, null);
        }

        CustomImageView iconView = (CustomImageView) row.findViewById(R.id.image);
        TextView textView = (TextView) row.findViewById(R.id.name);

        // A remote icon is loaded by URL; otherwise the drawable resource is set after switching
        // the view to normal image mode.
        if (customIcon != null) {
            HttpHelper.getInstance().loadImage(iconView, customIcon);
        }
        else {
            iconView.setNormalImageView(true);
            iconView.setImageResource(icon);
        }
        
        textView.setText(title);

        return row;
    }


    /**
     * Request api for bnc channel
     */
    public void loadLiveChannelNav() {
        // Both outcomes build the menu; on error mChannelNavigation keeps its previous value,
        // which is null on the first load.
        HttpHelper.getInstance().getStringRequest(Config.API_ChannelLiveNavigation, new HttpHelper.HttpHelperListener() {
            @Override
            public void onSuccess(String result, int status, String updateTime) {
                mChannelNavigation = ChannelNavigation.fromJson(result);
                initMenuList();
            }
            @Override
            public void onError(String error) {
                initMenuList();
            }
        }, false);
    }

    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
