/*
 * Binds the widget_host_news_row layout, a RelativeLayout row with four text views and a
 * CustomImageView, to typed fields. inflate creates the row, then bind resolves host_name,
 * host_title, image, time and title in that order. The binding is built only once all five are
 * found; otherwise bind throws with the first missing id.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class WidgetHostNewsRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView hostName;

    @NonNull
    public final TextView hostTitle;

    /**
     * findViewById infers CustomImageView from the assignment, so a different view class under the
     * image id fails with ClassCastException in bind.
     */
    @NonNull
    public final CustomImageView image;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private WidgetHostNewsRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView hostName,
            @NonNull TextView hostTitle, @NonNull CustomImageView image, @NonNull TextView time,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.hostName = hostName;
        this.hostTitle = hostTitle;
        this.image = image;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetHostNewsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetHostNewsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, this returns the new root rather than parent. addView
        // attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.widget_host_news_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetHostNewsRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id naming that view. For example, if time is absent,
        // the three lookups before it succeeded and the message names the time id.
        missingId: {
            id = R.id.host_name;
            TextView hostName = rootView.findViewById(id);
            if (hostName == null) {
                break missingId;
            }

            id = R.id.host_title;
            TextView hostTitle = rootView.findViewById(id);
            if (hostTitle == null) {
                break missingId;
            }

            id = R.id.image;
            CustomImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs last, so a missing child is reported ahead of a wrong root type.
            return new WidgetHostNewsRowBinding((RelativeLayout) rootView, hostName, hostTitle, image, time, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
