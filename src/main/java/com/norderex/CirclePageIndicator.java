/*
 * Draws a row or column of circles, one per page, plus one filled circle that marks the current
 * page and slides between them as a ViewPager scrolls. Page count and position come either from
 * direct calls to initWithTotalPages and onPageScrolling, or from setViewPager, which hooks a
 * page-change listener and an adapter observer that feed the same fields. onDraw reads mMaxPage,
 * mCurrentPage, mPageOffset and mSnapPage and lays out circles spaced three radii plus 10 pixels
 * apart along the long axis. Colours, sizes and flags come from style attributes with resource
 * defaults, and each setter asks for a redraw.
 */
package com.norderex;

import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

/**
 * Draw a circle for each page. The current page
 * is filled in, the others are drawn with the page color.
 */
public class CirclePageIndicator extends View {
    /**
     * Paint for the circle behind every page; mPaintFill below paints the moving marker.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only this paint's stroke width is read in onDraw: above zero, the page circles are drawn; at
     * zero, only the filled marker shows.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Number of circles; while it is 0, onPageScrolling ignores scroll updates.
     */
    private int mMaxPage = 0;
    /**
     * mCurrentPage with mPageOffset (a fraction of a page) follows the scroll continuously, while
     * mSnapPage holds only the selected page; mSnap decides which one onDraw uses.
     */
    private int mCurrentPage;
    private int mSnapPage;
    private float mPageOffset;
    private int mOrientation;
    private boolean mCentered;
    private float mRadius;
    private boolean mSnap;
    private static final int INVALID_POINTER = -1;
    private ViewPager mViewPager;
    /**
     * Adapter read when setViewPager ran, kept so the observer is unregistered from that same
     * adapter later.
     */
    private PagerAdapter mPagerAdapter;

    /**
     * Moves the filled circle with the pager's scrolling; snap mode follows the selected page.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pixel offset is not used; position and fraction are enough to place the marker.
            onPageScrolling(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Only snap mode draws from mSnapPage; mCurrentPage is moved by onPageScrolled.
            mSnapPage = position;
            invalidate();
        }
    };

    /**
     * The adapter may get its pages after setViewPager, so the circles are counted again on every
     * change.
     */
    private final DataSetObserver mPageCountObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Re-reads the page count and the pager's current item.
            followPager();
        }
    };


    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // Uses the theme attribute as default style, so a theme can style every indicator.
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Load defaults from resources
        if(isInEditMode()){
            return;
        }
        // Resource defaults, used for any attribute the XML or style leaves out.
        final int defaultPageColor = Tools.getInstance().getColor(R.color.default_circle_indicator_page_color);
        final int defaultFillColor = Tools.getInstance().getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = GlobalApp.getInstance().getResources().getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = Tools.getInstance().getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = GlobalApp.getInstance().getResources().getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = GlobalApp.getInstance().getResources().getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = GlobalApp.getInstance().getResources().getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = GlobalApp.getInstance().getResources().getBoolean(R.bool.default_circle_indicator_snap);

        //Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);

        mCentered = a.getBoolean(R.styleable.CirclePageIndicator_centered, defaultCentered);
        mOrientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, defaultOrientation);
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, defaultPageColor));
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, defaultStrokeColor));
        mPaintStroke.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, defaultStrokeWidth));
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, defaultFillColor));
        mRadius = a.getDimension(R.styleable.CirclePageIndicator_radius, defaultRadius);
        mSnap = a.getBoolean(R.styleable.CirclePageIndicator_snap, defaultSnap);

        // Must come after the last read from the TypedArray.
        a.recycle();

    }

    /**
     * Sets the count only and does not redraw; call it before onPageScrolling, which does nothing
     * while the count is 0.
     */
    public void initWithTotalPages(int pages){
        mMaxPage = pages;
    }

    /**
     * Stores the page and fraction that onDraw uses when snap is off.
     */
    public void onPageScrolling(int position, float positionOffset){
        if(mMaxPage == 0)
            return;

        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    /**
     * Draws one circle per page of the pager's adapter (set it first) and follows the pager from
     * now on. A later call, such as for a recycled list row, stops following the previous pager.
     */
    public void setViewPager(ViewPager view) {
        // Detaching from the old pager and adapter first stops them from still moving this
        // indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPageCountObserver);
        }
        mViewPager = view;
        // The view must not be null; the adapter is read once, so an adapter set on the pager
        // after this call is not observed.
        mPagerAdapter = view.getAdapter();
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mPageCountObserver);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        followPager();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        mViewPager.setCurrentItem(initialPosition);
        // Syncs again after the jump so the marker matches the new item at once.
        followPager();
    }

    /**
     * Needs mViewPager set, so it only runs after setViewPager; it resets the scroll fraction to
     * 0.
     */
    private void followPager() {
        initWithTotalPages(mPagerAdapter != null ? mPagerAdapter.getCount() : 0);
        mSnapPage = mViewPager.getCurrentItem();
        onPageScrolling(mSnapPage, 0);
        invalidate();
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    public boolean isCentered() {
        return mCentered;
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    public int getPageColor() {
        return mPaintPageFill.getColor();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public int getFillColor() {
        return mPaintFill.getColor();
    }

    /**
     * Accepts only LinearLayout's HORIZONTAL or VERTICAL; any other value throws and leaves the
     * orientation unchanged.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case HORIZONTAL:
            case VERTICAL:
                mOrientation = orientation;
                requestLayout();

                break;

            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");


        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    public int getStrokeColor() {
        return mPaintStroke.getColor();
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public float getStrokeWidth() {
        return mPaintStroke.getStrokeWidth();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public boolean isSnap() {
        return mSnap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When the current page is at or past the circle count, for example after the count
        // shrank, it is pulled back to the last page and this frame draws nothing.
        if(mCurrentPage >= mMaxPage){
            mCurrentPage = mMaxPage-1;
            return;
        }

        // The long axis is the one the circles run along; the short axis crosses it.
        final int longSize;
        final int longPaddingBefore;
        final int longPaddingAfter;
        final int shortPaddingBefore;
        if (mOrientation == HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        final float threeRadius = mRadius * 3;
        // Circle centres sit one radius inside the padding, so the circles touch the padded edge.
        final float shortOffset = shortPaddingBefore + mRadius;
        float longOffset = longPaddingBefore + mRadius;

        // Example: width 300, no padding, radius 5 and 4 pages give 5 + 150 - 50 = 105.
        if (mCentered) {
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((mMaxPage * (threeRadius+10)) / 2.0f);
        }

        // pageFillRadius is only compared with mRadius below; with radius 5 and stroke 2 it
        // becomes 4, so the page circles are drawn.
        float pageFillRadius = mRadius;

        if (mPaintStroke.getStrokeWidth() > 0) {
            pageFillRadius -= mPaintStroke.getStrokeWidth() / 2.0f;
        }

        //Draw the page circles
        for (int iLoop = 0; iLoop < mMaxPage; iLoop++) {
            // With radius 5 the spacing is 25, so the circle at index 2 is centred 50 past
            // longOffset.
            float drawLong = longOffset + (iLoop * (threeRadius+10));
            float drawShort = shortOffset;
            // For vertical layout the coordinates swap, so x takes the short offset and y runs
            // down the column.
            if (mOrientation != HORIZONTAL) {
                float dX = drawShort;
                float dY = drawLong;
                drawLong = dX;
                drawShort = dY;
            }
            // Only paint page circles when a stroke width is set
            if (pageFillRadius != mRadius) {
                canvas.drawCircle(drawLong, drawShort, mRadius, mPaintPageFill);
            }
        }

        //Draw the filled circle according to the current scroll
        float cx = 0;
        float cy = 0;
        // Snap mode jumps from circle to circle; otherwise the marker follows the scroll.
        int tmpPage = mSnap ? mSnapPage : mCurrentPage;
        cx = tmpPage * (threeRadius+10);
        if (!mSnap) {
            // With radius 5, page 1 and offset 0.4 this gives 25 + 10 = 35, between the second and
            // third circles.
            cx += mPageOffset * (threeRadius+10);
        }

        if (mOrientation == HORIZONTAL) {
            cx += longOffset;
            cy = shortOffset;
        } else {
            // Vertical layout moves the marker down y and keeps x at the short offset.
            cy = cx + longOffset;
            cx = shortOffset;
        }
        canvas.drawCircle(cx, cy, mRadius, mPaintFill);

    }


}
