/*
 * Dialog built on the shared custom_dialog layout with its own title text and close button, into
 * which init inflates a caller's layout. Callers set options with setTitle, displayTitle,
 * displayCloseBtn and setWrapContentSize, call init, and then call showDialog, which applies the
 * size and visibility flags before showing. showDialog does nothing until init has run.
 */
package com.ralvolin.finance.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obmemex.finance.R;

public class CustomDialog extends Dialog {

    private String mTitle = "";
    private Context context;
    /**
     * The display and wrap flags are read only in showDialog, so they may still change after init;
     * isInited gates showDialog.
     */
    private boolean includeCloseBtn = true, includeTitle = true, isInited=false, widthWrapContent = true, heightWrapContent = true;
    /**
     * Both sizes are computed once in init from the screen metrics and used only when the matching
     * wrap flag is false.
     */
    private double windowWidth = 0, windowHeight = 0; // width unit in pixels

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // hide the default title bar
        setContentView(R.layout.custom_dialog); // this is the base layout
    }

    /***
     * SHOULD call init() right after creating this object
     * @param id the layout resource inflated into the dialog
     */
    public void init(int id){

        setCanceledOnTouchOutside(true);

        Button closeBtn = (Button) findViewById(R.id.custom_dialog_close_btn);
        TextView titleView = (TextView) findViewById(R.id.custom_dialog_title);
        // The title text is copied into the view only here, so setTitle must come before init for
        // the title to appear.
        titleView.setText(mTitle);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ViewGroup layout = (ViewGroup) findViewById(R.id.custom_dialog_wrapper);
        // The wrapper is passed as parent so the inflated view gets its layout params, but the
        // view is attached only by the explicit addView.
        View view = getLayoutInflater().inflate(id, layout, false);
        layout.addView(view);

        setWindowSize();

        isInited = true;
    }

    /**
     * The constructor's context must be an Activity, or the cast throws. On a 1080 by 1920 screen
     * this stores about 1069.2 and 1536.0, which showDialog truncates to 1069 and 1536 pixels.
     */
    private void setWindowSize(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        //get screen width
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        windowWidth = displaymetrics.widthPixels * 0.99f;

        // get screen height
        windowHeight = displaymetrics.heightPixels * 0.8f;
    }

    public void displayCloseBtn(boolean bool){
        includeCloseBtn = bool;
    }

    public void displayTitle(boolean bool){
        includeTitle = bool;
    }

    public void setTitle(String str){
        mTitle = str;
    }

    public void showDialog(){
        // Returns without showing anything if init was never called or there is no window.
        if (!isInited || getWindow() == null)   return;

        int width  = (widthWrapContent) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (windowWidth);
        int height = (heightWrapContent) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (windowHeight);
        getWindow().setLayout(width, height);
        findViewById(R.id.custom_dialog_close_btn).setVisibility(includeCloseBtn ? View.VISIBLE : View.GONE);
        findViewById(R.id.custom_dialog_title).setVisibility(includeTitle ? View.VISIBLE : View.GONE);
        show();
    }

    public void setWrapContentSize(boolean widthWrap, boolean heightWrap){
        widthWrapContent = widthWrap;
        heightWrapContent = heightWrap;
    }
}
