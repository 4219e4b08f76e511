/*
 * Binds the widget_my_spinner layout, a label TextView and a CustomSpinner, by inflating it
 * straight into a required parent. Unlike the other bindings here, the root is the caller's parent
 * view, so getRoot returns that container rather than a view created from the layout.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvolin.finance.view.CustomSpinner;
import com.obmemex.finance.R;

import java.util.Objects;

public final class WidgetMySpinnerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView spinnerLabel;

    @NonNull
    public final CustomSpinner spinnerOptions;

    private WidgetMySpinnerBinding(@NonNull View rootView, @NonNull TextView spinnerLabel,
            @NonNull CustomSpinner spinnerOptions) {
        this.rootView = rootView;
        this.spinnerLabel = spinnerLabel;
        this.spinnerOptions = spinnerOptions;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is only this two-argument inflate. inflate(resource, parent) adds the layout's views
     * to parent, so parent is required and is checked with requireNonNull first.
     */
    @NonNull
    public static WidgetMySpinnerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.widget_my_spinner, parent);
        // bind receives parent rather than the inflater's result and finds both children under it.
        // If parent already held views with the same ids, findViewById may return one of those.
        return bind(parent);
    }

    @NonNull
    public static WidgetMySpinnerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.spinner_label;
            TextView spinnerLabel = rootView.findViewById(id);
            if (spinnerLabel == null) {
                break missingId;
            }

            id = R.id.spinner_options;
            CustomSpinner spinnerOptions = rootView.findViewById(id);
            if (spinnerOptions == null) {
                break missingId;
            }

            return new WidgetMySpinnerBinding(rootView, spinnerLabel, spinnerOptions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
