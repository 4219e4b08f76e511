/*
 * Shows a three-page swipeable guide, with a circle indicator kept in step with the pager. Every
 * exit (skip, close or back) goes through skipTutorial, which opens MainActivity2014 and finishes
 * this screen. Only the close button also records the never-show-again setting, so skipping or
 * going back leaves the guide able to show again.
 */
package com.ralvolin.finance.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.UserSettings;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

/**
 * Shows the user guide.
 * Can skip this at any time.
 */
public class GuideActivity extends Activity {

    private static final String TAG = "GuideActivity";

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, GuideActivity.class);
        // CLEAR_TOP reuses an existing guide instance in the task instead of stacking a new one on
        // top of it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter();
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);

        ImageView btnSkip = (ImageView) findViewById(R.id.btn_skip);
        ImageView btnClose = (ImageView) findViewById(R.id.btn_close);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipTutorial(false);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipTutorial(true);
            }
        });
    }

    /**
     * Opens the main screen before finishing, so leaving the guide always lands on
     * MainActivity2014.
     */
    private void skipTutorial(boolean doSetNeverShowAgain) {
        if (doSetNeverShowAgain) {
            UserSettings.newInstance().setNeverShowAgain();
        }
        MainActivity2014.start(GuideActivity.this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and skipTutorial still opens the main screen, so back
        // moves forward rather than returning to the previous screen.
        super.onBackPressed();
        skipTutorial(false);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Guide images, paired by index with desc; getCount uses this array's length, so both
         * arrays must stay the same length.
         */
        private int[] list = new int[]{
                R.drawable.fin_guide01,
                R.drawable.fin_guide02,
                R.drawable.fin_guide03,
        };

        private int[] desc = new int[]{
                R.drawable.fin_desc01,
                R.drawable.fin_desc02,
                R.drawable.fin_desc03
        };

        private LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.include_guide, view, false);
            ImageView mImageView = (ImageView) imageLayout.findViewById(R.id.tutorial1);
            ImageView mDescView = (ImageView) imageLayout.findViewById(R.id.tutorial2);
            mImageView.setImageResource(list[position]);
            mDescView.setImageResource(desc[position]);
            // The page view is returned as the key, which isViewFromObject compares against the
            // pager's children.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewGroup viewGroup = (ViewGroup) object;
            // Clear the images to release their memory.
            ImageView mImageView = (ImageView) viewGroup.findViewById(R.id.tutorial1);
            ImageView mDescView = (ImageView) viewGroup.findViewById(R.id.tutorial2);
            if (mImageView != null) {
                mImageView.setImageDrawable(null);
            }
            if (mDescView != null) {
                mDescView.setImageDrawable(null);
            }
            // The object is the view returned by instantiateItem, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * No pager state is kept: saveState returns null and restoreState ignores its input.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
