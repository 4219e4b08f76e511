/*
 * Binds the widget_news_row layout, a RelativeLayout row with a text view, an ImageView, a
 * CustomImageView and a second text view, to typed fields. inflate builds the row and hands it to
 * bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first missing id, so the binding is built only once every child exists.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class WidgetNewsRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView newsListDuration;

    /**
     * Declared as ImageView, so any ImageView subclass under news_list_is_read satisfies bind.
     */
    @NonNull
    public final ImageView newsListIsRead;

    @NonNull
    public final CustomImageView newsListThumbnail;

    @NonNull
    public final TextView newsListTitle;

    private WidgetNewsRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView newsListDuration,
            @NonNull ImageView newsListIsRead, @NonNull CustomImageView newsListThumbnail,
            @NonNull TextView newsListTitle) {
        this.rootView = rootView;
        this.newsListDuration = newsListDuration;
        this.newsListIsRead = newsListIsRead;
        this.newsListThumbnail = newsListThumbnail;
        this.newsListTitle = newsListTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNewsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetNewsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the row root rather than parent, because attachToRoot is false. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_news_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetNewsRowBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out and skips the return. For example, if news_list_thumbnail is
        // absent, id still holds that value and the message names it.
        missingId: {
            id = R.id.news_list_duration;
            TextView newsListDuration = rootView.findViewById(id);
            if (newsListDuration == null) {
                break missingId;
            }

            id = R.id.news_list_is_read;
            ImageView newsListIsRead = rootView.findViewById(id);
            if (newsListIsRead == null) {
                break missingId;
            }

            id = R.id.news_list_thumbnail;
            CustomImageView newsListThumbnail = rootView.findViewById(id);
            if (newsListThumbnail == null) {
                break missingId;
            }

            id = R.id.news_list_title;
            TextView newsListTitle = rootView.findViewById(id);
            if (newsListTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after all lookups, so another root type throws
            // ClassCastException only once every child was found.
            return new WidgetNewsRowBinding((RelativeLayout) rootView, newsListDuration, newsListIsRead,
                    newsListThumbnail, newsListTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
