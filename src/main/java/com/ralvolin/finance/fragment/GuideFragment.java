/*
 * Shows one coach-mark overlay, chosen by a category id from 1 to 5, as a non-cancelable, dimmed
 * full-screen dialog. newInstance stores the id; onCreate reads it, disables HeaderFragment and
 * reloads the activity's alert. showItem reveals that category's text and layer views and makes
 * the text the only tap target. onClick closes the dialog, notifies the optional listener,
 * re-enables the header, reloads the alert again and calls the UserSettings method for the
 * category.
 */
package com.ralvolin.finance.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;
import com.obmemex.finance.R;

public class GuideFragment extends DialogFragment implements View.OnClickListener{
    private static final String TAG = "GuideFragment";
    private static final String ARG_CAT_ID = "ARG_CAT_ID";

    /**
     * Each constant selects a pair of views in showItem and a matching UserSettings call in
     * onClick.
     */
    public static final int CAT_1 = 1;
    public static final int CAT_2 = 2;
    public static final int CAT_3 = 3;
    public static final int CAT_4 = 4;
    public static final int CAT_5 = 5;
    private int mCatId;
    /**
     * This optional callback fires after the dialog is closed from the text tap. It is cleared in
     * onDestroy.
     */
    private PopupWindow.OnDismissListener mListener;

    public GuideFragment() {
    }
    /**
     * The dialog is made non-cancelable, so back and outside taps do not close it. Only the text
     * view's click handler does.
     */
    public static GuideFragment newInstance(int catId) {
        GuideFragment fragment = new GuideFragment();
        fragment.setCancelable(false);
        Bundle args = new Bundle();
        args.putInt(ARG_CAT_ID, catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout mRoot = new RelativeLayout(getLifecycleActivity());
        mRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getLifecycleActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mRoot);
        Window window = dialog.getWindow();
        // Without a window, the dialog is returned with default size and background.
        if(window == null) return dialog;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A strong dim over a transparent background darkens the screen behind the overlay views.
        window.setDimAmount(0.82f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the arguments or activity are missing, mCatId stays 0 and the header stays enabled.
        // showItem then shows nothing.
        if(getArguments() == null || getLifecycleActivity() == null) return;
        mCatId = getArguments().getInt(ARG_CAT_ID);
        HeaderFragment.setEnabled(false);
        ((BaseActivity)getLifecycleActivity()).reloadAlert();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showItem();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() != null && getDialog().getWindow() != null){
            // The enter and exit animations are set here, once the dialog's window exists.
            getDialog().getWindow().setWindowAnimations(R.style.GuideDialogAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog first, then undoes the header disabling done in onCreate.
        getDialog().dismiss();
        if(mListener != null)
            mListener.onDismiss();
        HeaderFragment.setEnabled(true);
        if(getLifecycleActivity() != null){
            ((BaseActivity)getLifecycleActivity()).reloadAlert();
        }
        if(mCatId == CAT_1){
            UserSettings.newInstance().showCoachMark1();
        } else if(mCatId == CAT_2){
            UserSettings.newInstance().showCoachMark2();
        } else if(mCatId == CAT_3){
            UserSettings.newInstance().showCoachMark3();
        } else if(mCatId == CAT_4){
            UserSettings.newInstance().showCoachMark4();
        } else if(mCatId == CAT_5){
            UserSettings.newInstance().showCoachMark5();
        }

    }

    @Override
    public void onDestroy() {
        mListener = null;
        super.onDestroy();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mListener = listener;
    }

    /**
     * For an id outside 1 to 5, or when a view is missing from the layout, nothing is made visible
     * and no click listener is set.
     */
    private void showItem() {
        View viewRoot = getView();
        if(viewRoot == null) return;
        View textView = null;
        View layerView = null;
        if(mCatId == CAT_1){
            textView = viewRoot.findViewById(R.id.coach_text1);
            layerView = viewRoot.findViewById(R.id.coach_layer1);
        } else if(mCatId == CAT_2){
            textView = viewRoot.findViewById(R.id.coach_text2);
            layerView = viewRoot.findViewById(R.id.coach_layer2);
        } else if(mCatId == CAT_3){
            textView = viewRoot.findViewById(R.id.coach_text3);
            layerView = viewRoot.findViewById(R.id.coach_layer3);
        } else if(mCatId == CAT_4){
            textView = viewRoot.findViewById(R.id.coach_text4);
            layerView = viewRoot.findViewById(R.id.coach_layer4);
        } else if(mCatId == CAT_5){
            textView = viewRoot.findViewById(R.id.coach_text5);
            layerView = viewRoot.findViewById(R.id.coach_layer5);
        }
        // Both views must be found. The text view becomes clickable and calls onClick to close the
        // guide.
        if(textView != null && layerView != null){
            textView.setVisibility(View.VISIBLE);
            layerView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(this);
        }
    }

    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
