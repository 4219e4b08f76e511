/*
 * Binds the widget_header_navigation_item layout, whose root is a RelativeLayout, to a text view,
 * a FrameLayout and a second text view. inflate builds the tree, then bind looks up the three
 * children in order. The binding is created only when all three exist; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

/**
 * The root type is RelativeLayout, so getRoot returns a RelativeLayout and bind rejects any other
 * root with ClassCastException.
 */
public final class WidgetHeaderNavigationItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView headerNavigationCountNum;

    @NonNull
    public final FrameLayout headerNavigationCountWrap;

    @NonNull
    public final TextView headerNavigationText;

    private WidgetHeaderNavigationItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView headerNavigationCountNum, @NonNull FrameLayout headerNavigationCountWrap,
            @NonNull TextView headerNavigationText) {
        this.rootView = rootView;
        this.headerNavigationCountNum = headerNavigationCountNum;
        this.headerNavigationCountWrap = headerNavigationCountWrap;
        this.headerNavigationText = headerNavigationText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetHeaderNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetHeaderNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the return value is the item root itself.
        // A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.widget_header_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetHeaderNavigationItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view. For example, if
        // header_navigation_count_wrap is absent, the count text lookup has already succeeded and
        // the message names the wrap id.
        missingId: {
            id = R.id.header_navigation_count_num;
            TextView headerNavigationCountNum = rootView.findViewById(id);
            if (headerNavigationCountNum == null) {
                break missingId;
            }

            id = R.id.header_navigation_count_wrap;
            FrameLayout headerNavigationCountWrap = rootView.findViewById(id);
            if (headerNavigationCountWrap == null) {
                break missingId;
            }

            id = R.id.header_navigation_text;
            TextView headerNavigationText = rootView.findViewById(id);
            if (headerNavigationText == null) {
                break missingId;
            }

            return new WidgetHeaderNavigationItemBinding((RelativeLayout) rootView, headerNavigationCountNum,
                    headerNavigationCountWrap, headerNavigationText);
        }
        // getResourceName formats the id as package:type/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
