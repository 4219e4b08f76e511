package com.ralvolin.finance.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.ralvolin.finance.util.PreferenceHelper;
import com.obmemex.finance.R;

import java.util.Calendar;
import java.util.Map;

public class PreferenceAboutUs extends PreferenceCategory {
    private Integer index = 0;

    public PreferenceAboutUs(@NonNull Context context) {
        super(context);
    }

    public PreferenceAboutUs(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceAboutUs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreferenceAboutUs(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // copyright
        TextView textView = (TextView)holder.findViewById(R.id.copyright);
        // The views come from whatever layout the holder supplies, so either may be absent and is
        // then skipped.
        if (textView != null){
            int year = Calendar.getInstance().get(Calendar.YEAR);
            textView.setText(String.format(getString(R.string.app_copyright), year));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index ++;
                }
            });
        }

        // build version
        TextView appVersion = (TextView)holder.findViewById(R.id.version);
        if (appVersion != null){
            String version = String.format(getString(R.string.app_version), "3.9.30", "21090916");
            appVersion.setText(version);
            appVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 3){
                        shareLog();
                    }
                    index = 0;
                }
            });
        }
    }

    private void shareLog(){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Each stored entry becomes one key=value line, for example a boolean stored under "a"
        // gives "a=true" followed by a newline.
        PreferenceHelper helper = new PreferenceHelper();
        Map<String, Object> map = helper.getAll();
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue());
            stringBuilder.append("\n");
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        getContext().startActivity(Intent.createChooser(sendIntent, getString(R.string.sharing)));
    }

    private String getString(int id){
        // Guards against a missing context instead of calling getString on null.
        if (getContext() == null)
            return "";
        return getContext().getString(id);
    }

}
