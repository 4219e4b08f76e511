/*
 * Compound widget that inflates a label above a CustomSpinner and keeps the two in step: tapping
 * the label opens the spinner, and opening or closing it marks the label selected and recolors the
 * shown item. Options come either from a MySpinnerData list through MySpinnerAdapter or from a
 * string-array resource. Each setOptions call installs the adapter and then the listeners, so
 * label taps do nothing before options are set. The two getters match the two option sources.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvolin.finance.adapter.MySpinnerAdapter;
import com.ralvolin.finance.data.MySpinnerData;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.List;

public class MySpinner extends LinearLayout
{
    private TextView mLabelTextView;
    private CustomSpinner mSpinner;

    /**
     * Filled from the spinner's selected view on the first open or close event and reused
     * afterwards, so later recoloring targets that same view.
     */
    private TextView mSelectedTextView;

    public MySpinner(Context context) {
        super(context);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this view as root puts the layout's children inside it, so the lookups
        // below find the label and the spinner.
        View v = inflate(getContext(), R.layout.widget_my_spinner, this);
        mLabelTextView = (TextView) v.findViewById(R.id.spinner_label);
        mSpinner = (CustomSpinner) v.findViewById(R.id.spinner_options);

    }


    public void setLabel(String label){
        if(mLabelTextView != null){
            mLabelTextView.setText(label);
        }
    }

    public void setOptions(List<MySpinnerData> mylist){
        if(mSpinner != null){
            MySpinnerAdapter mMySpinnerAdapter = new MySpinnerAdapter(mylist);
            mSpinner.setAdapter(mMySpinnerAdapter);
            setListener();
        }
    }

    public void setOptions(int resourceId) {
        if (mSpinner != null) {
            // Each array entry is shown with widget_my_spinner_option, while the dropdown uses the
            // platform's simple dropdown row.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), resourceId, R.layout.widget_my_spinner_option);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner.setAdapter(adapter);
            setListener();
        }
    }

    private void setListener(){
        mLabelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the label a second tap target that opens the spinner's dropdown.
                mSpinner.performClick();
            }
        });

        mSpinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {
                if(mSelectedTextView==null) mSelectedTextView = (TextView)mSpinner.getSelectedView();
                if(mLabelTextView!=null) mLabelTextView.setSelected(true);
                if(mSelectedTextView!=null) mSelectedTextView.setTextColor(Tools.getInstance().getColor(R.color.lightblue));
            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                if(mSelectedTextView==null) mSelectedTextView = (TextView)mSpinner.getSelectedView();
                if(mLabelTextView!=null) mLabelTextView.setSelected(false);
                if(mSelectedTextView!=null) mSelectedTextView.setTextColor(Tools.getInstance().getColor(R.color.black));
            }
        });

    }

    public void setSelection(int position){
        if(mSpinner!=null){
            // Passing false turns off the selection animation.
            mSpinner.setSelection(position, false);
        }
    }

    public String getSelectedString(){
        // Returns null when there is no adapter or it is empty; otherwise the selected item is
        // cast to String, matching options set from a resource.
        if(mSpinner!=null && mSpinner.getAdapter() != null && mSpinner.getAdapter().getCount()>0){
            return (String)mSpinner.getSelectedItem();
        }
        return null;
    }


    public MySpinnerData getSelectedMySpinnerData(){
        if(mSpinner!=null && mSpinner.getAdapter() != null && mSpinner.getAdapter().getCount()>0){
            // Same guard as getSelectedString, but the cast fits options set from a MySpinnerData
            // list.
            return (MySpinnerData)mSpinner.getSelectedItem();
        }
        return null;
    }

    public void setOnSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener){
        if(mSpinner!=null){
            mSpinner.setOnItemSelectedListener(onItemSelectedListener);
        }
    }



}
