/*
 * Binds the widget_promoslot layout, a LinearLayout root holding one CustomImageView, to a single
 * field. inflate creates the tree, then bind looks up promoslot_img and throws a
 * NullPointerException with its resource name when it is absent.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public final class WidgetPromoslotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomImageView promoslotImg;

    private WidgetPromoslotBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView promoslotImg) {
        this.rootView = rootView;
        this.promoslotImg = promoslotImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPromoslotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPromoslotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned. When attachToParent is true,
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_promoslot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPromoslotBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, reaching the error path means promoslot_img was missing.
        missingId: {
            id = R.id.promoslot_img;
            CustomImageView promoslotImg = rootView.findViewById(id);
            if (promoslotImg == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new WidgetPromoslotBinding((LinearLayout) rootView, promoslotImg);
        }
        // getResourceName builds the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
