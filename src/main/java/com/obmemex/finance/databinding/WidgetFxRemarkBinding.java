/*
 * Binds the widget_fx_remark layout, a LinearLayout root with an ImageButton and a TextView, to
 * two typed fields. The inflate overloads build the tree and pass its root to bind. bind looks up
 * fbpay_button, then fbpay_remark_text, and throws naming the first id it cannot find.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmemex.finance.R;

public final class WidgetFxRemarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton fbpayButton;

    @NonNull
    public final TextView fbpayRemarkText;

    private WidgetFxRemarkBinding(@NonNull LinearLayout rootView, @NonNull ImageButton fbpayButton,
            @NonNull TextView fbpayRemarkText) {
        this.rootView = rootView;
        this.fbpayButton = fbpayButton;
        this.fbpayRemarkText = fbpayRemarkText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFxRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFxRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so this returns the new root, and addView attaches it only when
        // asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_fx_remark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id before searching, so a failed lookup leaves id pointing at the
     * absent view for the message below.
     */
    @NonNull
    public static WidgetFxRemarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fbpay_button;
            ImageButton fbpayButton = rootView.findViewById(id);
            if (fbpayButton == null) {
                break missingId;
            }

            id = R.id.fbpay_remark_text;
            TextView fbpayRemarkText = rootView.findViewById(id);
            if (fbpayRemarkText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind is given a view
            // of another type.
            return new WidgetFxRemarkBinding((LinearLayout) rootView, fbpayButton, fbpayRemarkText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
