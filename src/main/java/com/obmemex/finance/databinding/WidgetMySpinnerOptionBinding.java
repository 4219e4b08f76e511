/*
 * Binds the widget_my_spinner_option layout, whose root is itself a TextView. The binding
 * therefore does no child lookups and never reports a missing id.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class WidgetMySpinnerOptionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView spinnerLabel;

    private WidgetMySpinnerOptionBinding(@NonNull TextView rootView, @NonNull TextView spinnerLabel) {
        this.rootView = rootView;
        this.spinnerLabel = spinnerLabel;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetMySpinnerOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetMySpinnerOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_my_spinner_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetMySpinnerOptionBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // spinnerLabel is the root itself, so both fields refer to the same TextView.
        TextView spinnerLabel = (TextView) rootView;

        // A root that is not a TextView fails with ClassCastException at the cast above.
        return new WidgetMySpinnerOptionBinding((TextView) rootView, spinnerLabel);
    }
}
