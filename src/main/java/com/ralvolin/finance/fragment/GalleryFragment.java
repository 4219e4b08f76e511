/*
 * Shows a full-screen dialog that pages through a list of images with a ViewPager, displaying a
 * counter such as "2/7" and the current image's caption. onCreate decodes the image list from a
 * JSON argument and finds the starting index. onActivityCreated wires the pager and close button.
 * onPageSelected updates the counter and caption through setMaxLines, and tapping the caption
 * toggles it between 2 and 20 lines. The screen follows the sensor orientation while shown and
 * returns to portrait on dismiss.
 */
package com.ralvolin.finance.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralvolin.finance.adapter.ImageListAdapter;
import com.ralvolin.finance.data.ImageList;
import com.ralvolin.finance.util.IncomingHandler;
import com.ralvolin.finance.view.MoreTextView;
import com.obmemex.finance.R;

import java.util.Arrays;
import java.util.List;

public class GalleryFragment extends DialogFragment implements ViewPager.OnPageChangeListener, IncomingHandler.MessageListener{
    private static final String TAG = "DialogFragment";
    private ViewPager pager;
    private MoreTextView description;
    private ImageListAdapter adapter;
    private List<ImageList> mList;
    private int mPosition;
    private TextView title;
    private String newsTitle;
    private String category;
    private boolean isFromSDCard;
    /**
     * This is the caption's current line limit, either 2 (collapsed) or 20 (expanded). The caption
     * click listener reads it to decide which way to toggle.
     */
    private int maxline;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty full-size root gives the dialog a content view. The fragment's own view comes
        // from onCreateView.
        RelativeLayout mRoot = new RelativeLayout(getLifecycleActivity());
        mRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getLifecycleActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mRoot);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Nearly transparent grey background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x114D4D4D));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if(getArguments() == null) return;

        String targetImage = getArguments().getString("GALLERY_TARGET_IMAGE");
        String imgsJson = getArguments().getString("GALLERY_IMAGE_LIST");
        Gson gson = new Gson();
        // Gson turns the JSON argument into an array, which Arrays.asList wraps as a fixed-size
        // list.
        ImageList[] imageListArray = gson.fromJson(imgsJson, ImageList[].class);
        mList = Arrays.asList(imageListArray);
        newsTitle = getArguments().getString("GALLERY_TITLE");
        isFromSDCard = getArguments().getBoolean("GALLERY_IS_FROM_SD_CARD");
        category = getArguments().getString("GALLERY_CATEGORY");
        // Defaults to the first image when no name matches. The first match wins; if the target
        // name sits at indexes 1 and 3, the pager starts at 1.
        mPosition = 0;
        for (int i = 0; i < mList.size(); i++) {
            if(mList.get(i).getImageName().equals(targetImage)){
                mPosition = i;
                break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null) return;

        getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        description = (MoreTextView) getView().findViewById(R.id.description);
        title = (TextView) getView().findViewById(R.id.title);
        adapter = new ImageListAdapter(mList, isFromSDCard, category);
        pager = (ViewPager)getView().findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // Passing false jumps straight to the start page without a scroll animation.
        pager.setCurrentItem(mPosition, false);
        // Selecting page 0 while it is already current does not notify listeners, so the caption
        // and counter are filled in by hand.
        if (mPosition == 0) {
            onPageSelected(mPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getLifecycleActivity() != null) {
            // Lets the gallery rotate with the device while it is shown. onDismiss sets portrait
            // again.
            getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(pager != null){
            pager.removeOnPageChangeListener(this);
        }
        if (getLifecycleActivity() != null) {
            getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        setMaxLines(2);
        // The listener is reinstalled on every page change after the caption collapses to 2 lines.
        // Each tap then switches between 2 and 20 lines.
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maxline == 2) {
                    setMaxLines(20);
                } else {
                    setMaxLines(2);
                }
            }
        });
        // The counter is 1-based; position 0 of 5 images shows "1/5".
        title.setText(String.format("%s/%s", position + 1, adapter.getCount()));
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void handleMessage(Message msg) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * Reads the caption of the pager's current item. If the adapter returns no item, it gives an
     * empty string.
     */
    private String getPhotoCaption() {
        int currentPage = pager.getCurrentItem();
        ImageList currentImage = adapter.getItem(currentPage);
        if (currentImage != null) {
            return currentImage.getCaption();
        } else {
            return "";
        }
    }
    private void setMaxLines(int line){
        // An empty caption hides the description view. maxline is still updated, so the toggle
        // state stays consistent across pages.
        if ("".equals(getPhotoCaption())) {
            description.setVisibility(View.GONE);
        } else {
            description.setMaxLines(line);
            description.setText(getPhotoCaption());
            description.setVisibility(View.VISIBLE);
        }
        maxline = line;
    }

    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
