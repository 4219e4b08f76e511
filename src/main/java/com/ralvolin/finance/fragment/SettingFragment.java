/*
 * Shows the settings screen from the pref_settings XML and routes changes to three of its
 * preferences through one listener. Each change is written into UserSettings, and the two switches
 * also notify NotificationService. onCreatePreferences must have loaded the XML before
 * onActivityCreated looks the preferences up by key, and a key missing from the XML would leave a
 * null that fails at setOnPreferenceChangeListener. On every resume it removes the activity's
 * bottom ad and sends a screen view.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.services.NotificationService;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import timber.log.Timber;

public class SettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    /**
     * Kept so onPreferenceChange can tell, using equals, which preference fired.
     */
    private ListPreference pref_up_down_color;

    private SwitchPreferenceCompat
            pref_news_alert,
            pref_stock_news;

    private DFPController mBottomBanner;


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_settings);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pref_news_alert = (SwitchPreferenceCompat) getPreferenceManager().findPreference("pref_news_alert");
        pref_stock_news = (SwitchPreferenceCompat) getPreferenceManager().findPreference("pref_stock_news");
        pref_up_down_color = (ListPreference) getPreferenceManager().findPreference("pref_up_down_color");

        pref_news_alert.setOnPreferenceChangeListener(this);
        pref_stock_news.setOnPreferenceChangeListener(this);
        pref_up_down_color.setOnPreferenceChangeListener(this);

        if (getListView() != null) {
            // setPadding works in pixels, so this 100 bottom gap is a different physical size on
            // screens of different densities.
            getListView().setPadding(0, 0, 0, 100);
        }
        setDivider(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner lives in the host activity's layout, so the activity must contain
        // bottom_dfp_banner or this line fails on null.
        mBottomBanner = getActivity().findViewById(R.id.bottom_dfp_banner);
        mBottomBanner.destroyAd();
        TrackerHelper.sendView("Setting");
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A ListPreference delivers its value as a String and the switches deliver a Boolean,
        // which is what the casts below depend on.
        if (preference.equals(pref_up_down_color)) {
            UserSettings.newInstance().setStocksUpDownColor((String) newValue);
            Timber.d("-66 , onPreferenceChange : %s=%s", preference, newValue);
        } else if (preference.equals(pref_news_alert)) {
            UserSettings.newInstance().setImportantNewsAlertOn((Boolean) newValue);
            // The news alert switch passes true here, while the stock news switch below passes
            // false.
            NotificationService.onChanged(getContext(), true);
            Timber.d("-68 , onPreferenceChange : %s=%s", preference, newValue);
        } else if (preference.equals(pref_stock_news)) {
            UserSettings.newInstance().setQuoteHistoryAlertOn((Boolean) newValue);
            NotificationService.onChanged(getContext(), false);
            Timber.d("-70 , onPreferenceChange : %s=%s", preference, newValue);
        }
        // Always returning true lets the library save every new value, including changes to
        // preferences that match no branch.
        return true;
    }
}
