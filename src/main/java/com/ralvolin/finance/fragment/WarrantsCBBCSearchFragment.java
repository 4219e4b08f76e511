/*
 * Drives a search screen for warrants, CBBCs and inline warrants: three spinners (type, issuer,
 * underlying) and a slide-down panel of radio groups and text fields are turned into a query
 * string, fetched, and loaded into a sortable TableView. onActivityCreated wires views in a fixed
 * order, and the underlying-stock list response starts the first search. Each reload goes through
 * loadData, which shares the loading state with dataLoaded through mPendingLoad so that only one
 * request runs at a time and a request made meanwhile is replayed once. A RecyclerView scroll
 * listener moves the table's bottom padding and the remark footer's translationY together, and
 * asks the hosting activity to slide its chrome up or down.
 */
package com.ralvolin.finance.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.handmark.pulltorefresh.library.PullToRefreshTableView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.adapter.WarrantsCBBCSearchAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.MySpinnerData;
import com.ralvolin.finance.data.WarrantCbbcIssuerData;
import com.ralvolin.finance.data.WarrantCbbcParrentData;
import com.ralvolin.finance.data.WarrantsSearchFactory;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.MySpinner;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The refresh view behind this fragment is a PullToRefreshTableView; initTableView casts
 * getRefreshView() to it and takes its inner TableView.
 */
public class WarrantsCBBCSearchFragment extends BaseRefreshFragment<TableView> {
    /**
     * Type spinner; its selected id ("1" to "6") picks both the FilterType and the type/put_call
     * request parameters.
     */
    private MySpinner mFilterTypeView;
    private MySpinner mFilterPublisherView;
    private MySpinner mFilterRelatedPropertyView;

    /**
     * Groups 1 to 5 are the leverage, expiry, conversion ratio, premium and return radio groups
     * (see initFilter). Groups 6 to 10 are plain containers that updateMoreFilter shows or hides
     * for the current type.
     */
    private RadioGroup mFilterGroup1;
    private RadioGroup mFilterGroup2;
    private RadioGroup mFilterGroup3;
    private RadioGroup mFilterGroup4;
    private RadioGroup mFilterGroup5;
    private ViewGroup mFilterGroup6;
    private ViewGroup mFilterGroup7;
    private ViewGroup mFilterGroup8;
    private ViewGroup mFilterGroup9;
    private ViewGroup mFilterGroup10;
    /**
     * Filter panel; the more_filter toggle opens and closes it with the slide animations below.
     */
    private ScrollView mMoreFilterContainer;
    private TextView mMoreFilter;
    private TextView mLeverageLabel;

    private TableView mTableView;
    private WarrantsCBBCSearchAdapter mTableAdapter;
    /**
     * Footer under the table. While it is hidden its translationY equals its height, and the
     * table's bottom padding grows as the footer is pulled into view.
     */
    private TextView mRemark;
    private TextView mNoRecordFoundView;

    /**
     * When true, closing the filter panel triggers loadData. It starts true, so the first close
     * always reloads.
     */
    private boolean mMoreFilterChanged = true;
    /**
     * Set by loadData when a request arrives during a running load; dataLoaded consumes it and
     * reloads once.
     */
    private boolean mPendingLoad = false;
    private int mFilterPremium = 0;

    private final static String TAG = "WarrantsCBBCSearchFragment";

    /**
     * -1 means no sort has been chosen yet, and the first non-empty result then applies column 4
     * descending. A column header click stores its column here.
     */
    private int mLastSortColumn = -1;
    private View mContainer;
    /**
     * The dy of the last onScrolled call. onScrollStateChanged reads it when a fling starts
     * settling to pick the slide direction.
     */
    private int mCurrentScrollY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_warrants_cbbc_search, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every init step below looks views up from the root view, so nothing is wired until it
        // exists.
        if (getView() == null) {
            return;
        }

        mContainer = getView().findViewById(R.id.container);
        // Order matters: updateMoreFilter uses the filter groups from initFilter and the leverage
        // label from initSpinner, so it must run last. The spinner listeners use mTableAdapter,
        // which initTableView creates.
        initSpinner();
        initFilter();
        initTableView();
        updateMoreFilter();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen logs a page view and reloads the banner
        // again.
        setPageGA();
        refreshBanner();
    }

    @Override
    protected void refreshPage() {
        // Pull-to-refresh goes through loadData, so a refresh during a running load is queued
        // rather than started twice.
        loadData();
    }

    @Override
    public void onDestroy() {
        if (mTableView != null) {
            // The scroll listener is an inner-class field that refers back to this fragment, so it
            // is detached from the cell RecyclerView here.
            mTableView.getCellRecyclerView().removeOnScrollListener(mTableViewScrollListener);
        }
        super.onDestroy();
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("HSICBBC", "輪證搜尋", 8);
    }

    @Override
    protected void refreshBanner() {
        loadBanner(AdConfig.HSIBottom, mContainer);
    }

    /**
     * Per-kind table settings: default sort column and direction used when the type spinner
     * changes, and column widths in dp that loadData applies by index. Fields on enum constants
     * are shared by every instance of this fragment.
     */
    public enum FilterType {
        /**
         * WARRANT and CBBC each list 16 widths and INLINE_WARRANT lists 15. The count should match
         * the columns the search factory builds for that kind.
         */
        WARRANT(4, SortState.DESCENDING, new int[]{70, 70, 70, 100, 90, 90, 90, 90, 100, 90, 70, 70, 70, 100, 90, 90}),
        CBBC(11, SortState.DESCENDING, new int[]{70, 70, 70, 100, 100, 100, 90, 100, 90, 90, 70, 90, 70, 100, 100, 90}),
        INLINE_WARRANT(8, SortState.DESCENDING, new int[]{70, 70, 90, 90, 90, 90, 90, 120, 100, 100, 70, 70, 90, 90, 90});

        /**
         * These initial values are always overwritten by the constructor, because field
         * initializers run before the constructor body.
         */
        private int         sortColumn = 1;
        private SortState   sortState = SortState.ASCENDING;
        public  int         returnOption = 0;
        /**
         * Written by loadData from the return radio group just before the search factory is built
         * with this constant.
         */
        public  Pair<Double, Double>   returnRate = new Pair<>(0D, 0D);
        private int[]       columnWidth;

        FilterType(int sortColumn, SortState sortState, int[] columnWidth) {
            this.sortColumn = sortColumn;
            this.sortState = sortState;
            this.columnWidth = columnWidth;
        }
    }

    /**
     * Collapses the six spinner ids into three kinds: "3" and "4" give CBBC, "5" and "6" give
     * INLINE_WARRANT, and everything else, including "1" and "2", gives WARRANT. Before
     * initSpinner has run, the spinner is null and WARRANT is returned.
     */
    private FilterType getFilterType() {
        if (mFilterTypeView == null) {
            return FilterType.WARRANT;
        }

        MySpinnerData data = mFilterTypeView.getSelectedMySpinnerData();
        Timber.d("-177 , getFilterType : %s", data.getId());

        switch (data.getId()) {
            case "3":
            case "4":
                return FilterType.CBBC;
            case "5":
            case "6":
                return FilterType.INLINE_WARRANT;
            default:
                return FilterType.WARRANT;
        }
    }

    private void updateMoreFilter() {
        // First resets to the baseline shown for every type (expiry group 2 and group 8 visible,
        // the rest hidden), then reveals the type's own groups. For example, CBBC adds leverage,
        // conversion and group 7.
        mFilterGroup1.setVisibility(View.GONE);
        mFilterGroup2.setVisibility(View.VISIBLE);
        mFilterGroup3.setVisibility(View.GONE);
        mFilterGroup4.setVisibility(View.GONE);
        mFilterGroup5.setVisibility(View.GONE);
        mFilterGroup6.setVisibility(View.GONE);
        mFilterGroup7.setVisibility(View.GONE);
        mFilterGroup8.setVisibility(View.VISIBLE);
        mFilterGroup9.setVisibility(View.GONE);
        mFilterGroup10.setVisibility(View.GONE);

        if (getFilterType() == FilterType.WARRANT) {
            mFilterGroup1.setVisibility(View.VISIBLE);
            mFilterGroup3.setVisibility(View.VISIBLE);
            mFilterGroup4.setVisibility(View.VISIBLE);
            mFilterGroup6.setVisibility(View.VISIBLE);
            mLeverageLabel.setText(R.string.warrants_leverage_w);
        }
        else if (getFilterType() == FilterType.CBBC) {
            mFilterGroup1.setVisibility(View.VISIBLE);
            mFilterGroup3.setVisibility(View.VISIBLE);
            mFilterGroup7.setVisibility(View.VISIBLE);
            mLeverageLabel.setText(R.string.warrants_leverage_c);
        }
        else if (getFilterType() == FilterType.INLINE_WARRANT) {
            // Inline warrants show the return group instead of leverage and conversion, and reuse
            // the CBBC leverage label string.
            mFilterGroup5.setVisibility(View.VISIBLE);
            mFilterGroup9.setVisibility(View.VISIBLE);
            mFilterGroup10.setVisibility(View.VISIBLE);
            mLeverageLabel.setText(R.string.warrants_leverage_c);
        }
    }

    private void initSpinner() {
        if (getView() == null) {
            return;
        }

        mLeverageLabel = getView().findViewById(R.id.leverage_label);

        // type : 認購 - 認沽 - 牛證 - 熊證 - 界內證(界內) - 界內證(界外) : 1 - 2 - 3 - 4 - 5 - 6
        mFilterTypeView = getView().findViewById(R.id.spinner_type);
        mFilterTypeView.setLabel(Tools.getInstance().getString(R.string.warrants_type));

        List<MySpinnerData> optionsList = new ArrayList<>();
        optionsList.add(new MySpinnerData("1", "認購"));
        optionsList.add(new MySpinnerData("2", "認沽"));
        optionsList.add(new MySpinnerData("3", "牛證"));
        optionsList.add(new MySpinnerData("4", "熊證"));
        optionsList.add(new MySpinnerData("5", "界內證(界內)"));
        optionsList.add(new MySpinnerData("6", "界內證(界外)"));
        mFilterTypeView.setOptions(optionsList);
        mFilterTypeView.setSelection(0);
        mFilterTypeView.setOnSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                Timber.d("-225 , onItemSelected : %s, %s=%s", mLastSortColumn, getFilterTypeId(), getFilterType().sortColumn);
                // Resets the adapter to the new kind's default sort before the panel is rebuilt
                // and the data reloaded.
                mTableAdapter.changeSortColumn(getFilterType().sortColumn, getFilterType().sortState);

                updateMoreFilter();
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 發行商
        mFilterPublisherView = getView().findViewById(R.id.spinner_publisher);
        mFilterPublisherView.setLabel(Tools.getInstance().getString(R.string.warrants_publisher));
        // load http with publisher
        final String address = "https://api.finance-data.example/api/warrant_cbbc_issuer";
        // Fetches the issuer list. The selection listener is set only after setSelection(0), so
        // that first selection cannot reach loadData through it. A null or empty response leaves
        // the spinner without options.
        createHttpConnection(address, new HttpHelper.HttpHelperListener() {
            @Override
            public void onSuccess(String response, int statusCode, String statusDescription) {
                if (response == null || response.equals(""))
                    return;
                List<MySpinnerData> data = WarrantCbbcIssuerData.getSpinnerData(response);
                mFilterPublisherView.setOptions(data);
                mFilterPublisherView.setSelection(0);
                mFilterPublisherView.setOnSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                        loadData();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
            }
        }, false, null);


        // 相關正股
        mFilterRelatedPropertyView = getView().findViewById(R.id.spinner_related);
        mFilterRelatedPropertyView.setLabel(Tools.getInstance().getString(R.string.warrants_related));
        // load http with related property
        final String address2 = "https://api.finance-data.example/api/warrant_cbbc_parent";
        // Fetches the underlying-stock list. An empty response clears the options, while an
        // unparsable one (null list) leaves the spinner as it was.
        createHttpConnection(address2, new HttpHelper.HttpHelperListener() {
            @Override
            public void onSuccess(String response, int statusCode, String statusDescription) {
                if (response == null || response.equals("")) {
                    mFilterRelatedPropertyView.setOptions(new ArrayList<MySpinnerData>());
                    return;
                }
                List<MySpinnerData> data = WarrantCbbcParrentData.getSpinnerData(response);
                if (data == null) {
                    return;
                }
                mFilterRelatedPropertyView.setOptions(data);
                mFilterRelatedPropertyView.setSelection(0);
                mFilterRelatedPropertyView.setOnSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                        loadData();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The first search is started from here, once the underlying list exists, so its
                // query carries the first underlying's code. If this request fails or returns
                // nothing usable, no search starts from this path.
                loadData();
            }

            @Override
            public void onError(String errorMessage) {

            }
        }, false, null);
    }

    private void initFilter() {
        if (getView() == null) {
            return;
        }

        mFilterGroup1 = getView().findViewById(R.id.leverage_option_group);
        mFilterGroup2 = getView().findViewById(R.id.expiry_option_group);
        mFilterGroup3 = getView().findViewById(R.id.conversion_option_group);
        mFilterGroup4 = getView().findViewById(R.id.premium_option_group);
        mFilterGroup5 = getView().findViewById(R.id.return_option_group);
        mFilterGroup6 = getView().findViewById(R.id.filter_group_6);
        mFilterGroup7 = getView().findViewById(R.id.filter_group_7);
        mFilterGroup8 = getView().findViewById(R.id.filter_group_8);
        mFilterGroup9 = getView().findViewById(R.id.filter_group_9);
        mFilterGroup10 = getView().findViewById(R.id.filter_group_10);

        mMoreFilterContainer = getView().findViewById(R.id.more_filter_container);
        // Lets the scroll container itself take focus ahead of its EditTexts when it is touched.
        mMoreFilterContainer.setFocusableInTouchMode(true);
        mMoreFilterContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        mMoreFilter = getView().findViewById(R.id.more_filter);
        mMoreFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity2014 activity = (MainActivity2014) getLifecycleActivity();
                if (activity == null) {
                    return;
                }
                // Closing: deselect the toggle, slide the activity chrome up, fade the panel out,
                // and reload only if the filter was marked changed. Opening runs the panel
                // animation before the activity SlideDown.
                if (mMoreFilterContainer.isShown()) {
                    mMoreFilter.setSelected(false);
                    activity.SlideUp();
                    moreFilterSlideUp();
                    if (mMoreFilterChanged)
                        loadData();
                }
                else {
                    mMoreFilter.setSelected(true);
                    moreFilterSlideDown();
                    activity.SlideDown();
                }
            }
        });

        setFilterButtons();
    }

    /**
     * Fades the panel out while moving it from 0 to -100 px over 200 ms. A null interpolator on an
     * Android animator means linear timing.
     */
    private void moreFilterSlideUp() {
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationY", 0f, -100f);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(mMoreFilterContainer, propertyValuesHolder1);
        animator1.setDuration(200);
        animator1.setInterpolator(null);

        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mMoreFilterContainer, propertyValuesHolder2);
        animator2.setDuration(200);
        animator2.setInterpolator(null);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Visibility switches to GONE only after the animation ends, so the panel stays
                // laid out while it fades.
                mMoreFilterContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // do nothing
            }
        });
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
    }

    /**
     * Mirror of moreFilterSlideUp. The panel becomes VISIBLE at the start, so the fade-in from
     * alpha 0 and -100 px can be seen.
     */
    private void moreFilterSlideDown() {
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("translationY", -100f, 0f);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(mMoreFilterContainer, propertyValuesHolder1);
        animator1.setDuration(200);
        animator1.setInterpolator(null);

        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mMoreFilterContainer, propertyValuesHolder2);
        animator2.setDuration(200);
        animator2.setInterpolator(null);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mMoreFilterContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // do nothing
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // do nothing
            }
        });
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
    }

    private void initTableView() {
        if (getView() == null) {
            return;
        }

        mRemark = getView().findViewById(R.id.remark);
        mNoRecordFoundView = getView().findViewById(R.id.no_record_found);
        mTableAdapter = new WarrantsCBBCSearchAdapter(getContext());
        // The cast relies on the base class creating a PullToRefreshTableView as the refresh view.
        mTableView = ((PullToRefreshTableView)getRefreshView()).getRefreshableView();
        mTableView.setAdapter(mTableAdapter);

        mTableView.setIgnoreSelectionColors(true);

        // disable parent overscroll
        mTableView.getCellRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTableView.getColumnHeaderRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTableView.getRowHeaderRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mTableView.setTableViewListener(new ITableViewListener() {
            @Override
            public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
                Timber.d("-575 , onCellClicked : %s == %s", column, 1);
            }

            @Override
            public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

            }

            @Override
            public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {
                // Recording the column stops loadData from forcing its column-4 default sort on
                // later results. The adapter gets a null state here, unlike the explicit state
                // used when the type changes.
                mLastSortColumn = column;
                mTableAdapter.changeSortColumn(mLastSortColumn, null);
            }

            @Override
            public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {

            }

            @Override
            public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

                // The row header text is used as the stock symbol for the detail screen. Other
                // holder types are ignored.
                if (rowHeaderView instanceof WarrantsCBBCSearchAdapter.RowHeaderViewHolder) {
                    String symbol = ((WarrantsCBBCSearchAdapter.RowHeaderViewHolder)rowHeaderView).headerTextView.getText().toString();
                    StockDetailActivity.start(mTableView.getContext(), symbol);
                }
            }

            @Override
            public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

            }
        });

        mTableView.getCellRecyclerView().addOnScrollListener(mTableViewScrollListener);
    }

    /**
     * Handles two jobs: on a fling it asks the activity to slide its chrome, and near the bottom
     * of the list it trades table bottom padding for footer translation so the remark scrolls into
     * view.
     */
    private RecyclerView.OnScrollListener mTableViewScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            MainActivity2014 task = (MainActivity2014) getLifecycleActivity();
            if (task == null) {
                return;
            }

            // Direction comes from the last dy: zero or upward movement gives SlideUp, downward
            // gives SlideDown.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                // Handle scrolling direction
                if (mCurrentScrollY <= 0) {
                    task.SlideUp();
                } else {
                    task.SlideDown();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            mCurrentScrollY = dy;

            // When the content fits without scrolling there is nothing to reveal; the layout set
            // after loading already handles that case.
            if (recyclerView.computeVerticalScrollExtent() == recyclerView.computeVerticalScrollRange()) {
                return;
            }

            // Despite its name, this holds the largest possible scroll offset: range minus extent.
            // For example, a range of 3000 and an extent of 1000 give 2000.
            int computeVerticalScrollExtent = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            int currentScroll = recyclerView.computeVerticalScrollOffset();

            // 捲到最底
            if (dy >= 0 && currentScroll >= computeVerticalScrollExtent - dy) {
                if (mTableView.getPaddingBottom() != mRemark.getHeight()) {
                    // append tableview padding bottom
                    int paddingBottom = (mTableView.getPaddingBottom() + dy < mRemark.getHeight()) ?
                            mTableView.getPaddingBottom() + dy : mRemark.getHeight();
                    mTableView.setPadding(0, 0, 0, paddingBottom);
                    // update remark location
                    float remark = ((mRemark.getTranslationY() - dy) > 0) ?
                            mRemark.getTranslationY() - dy : 0;
                    mRemark.setTranslationY(remark);
                }
            } else if (dy <= 0 && currentScroll >= computeVerticalScrollExtent - mRemark.getHeight()) { // 捲到最底回捲
                int paddingBottom = (mTableView.getPaddingBottom() + dy) > 0 ?
                        mTableView.getPaddingBottom() + dy : 0;
                mTableView.setPadding(0, 0, 0, paddingBottom);
                // update remark location
                float remark = ((mRemark.getTranslationY() - dy) > mRemark.getHeight()) ?
                        mRemark.getHeight() : mRemark.getTranslationY() - dy;
                mRemark.setTranslationY(remark);
            } else {
                MainActivity2014 task = (MainActivity2014) getLifecycleActivity();
                if (task == null) {
                    return;
                }

                // Away from the bottom, each scroll step slides the chrome by direction. A dy of 0
                // does nothing.
                if (dy < 0) {
                    task.SlideUp();
                }
                else if (dy > 0) {
                    task.SlideDown();
                }
            }
        }
    };

    /**
     * Maps the checked return option to a (low, high) range; option 3, for example, gives (100,
     * 150). With nothing checked, getCheckedRadioButtonId returns -1 and the range is (0, 0).
     */
    private Pair<Double, Double> getReturnRate() {
        switch (mFilterGroup5.getCheckedRadioButtonId()) {
            case R.id.return_option_1:
                return new Pair<>(0D, 50D);
            case R.id.return_option_2:
                return new Pair<>(50D, 100D);
            case R.id.return_option_3:
                return new Pair<>(100D, 150D);
            case R.id.return_option_4:
                return new Pair<>(150D, 200D);
            case R.id.return_option_5:
                return new Pair<>(200D, 300D);
            case R.id.return_option_6:
                return new Pair<>(300D, 350D);
        }

        return new Pair<>(0D, 0D);
    }

    /**
     * Requests made while a load is running are queued as one pending load, which starts once
     * the running load finishes, so a filter change during that time is still fetched.
     */
    private void loadData() {
        if (isLoading()) {
            mPendingLoad = true;
            return;
        }
        // startLoadData and dataLoaded bracket each request. Both callbacks below end with
        // dataLoaded, so a queued load still runs after an error.
        startLoadData(true);
        String address = "https://api.finance-data.example/api/search_warrant_cbbc?" + getApiParams();
        Timber.d("-688 , loadData : %s", address);
        createHttpConnection(address, new HttpHelper.HttpHelperListener() {
            @Override
            public void onSuccess(String response, int statusCode, String statusDescription) {
                // A result arrived, so the activity chrome is slid up whether or not rows were
                // found.
                MainActivity2014 task = (MainActivity2014) getLifecycleActivity();
                if (task != null) {
                    task.SlideUp();
                }
                // The range is stored on the shared enum constant before the factory reads that
                // constant. Inline warrants also get it passed directly.
                getFilterType().returnRate = getReturnRate();
                final WarrantsSearchFactory adapter = new WarrantsSearchFactory(response, getFilterType());

                if (getFilterType() == FilterType.INLINE_WARRANT) {
                    adapter.setReturnRate(getReturnRate());
                }

                if (adapter.size() > 0) {
                    mTableAdapter.setType(getFilterType());
                    mTableAdapter.setTypeId(getFilterTypeId());
                    mTableAdapter.setAllItems(adapter.getColumnHeader(), adapter.getRowHeader(), adapter.getCellItems());

                    // Applied only while no sort has been chosen, so a header sort the user picked
                    // is kept across reloads.
                    if (mLastSortColumn == -1) {
                        mTableAdapter.changeSortColumn(4, SortState.DESCENDING);
                        mLastSortColumn = 4;
                    }

                    // Widths go in array order: entry i sets column i, converted from dp to
                    // pixels.
                    int idx = 0;
                    for (int width : getFilterType().columnWidth) {
                        mTableView.setColumnWidth(idx, Tools.getInstance().convertDpToPixel(width));
                        idx ++;
                    }

                    mNoRecordFoundView.setVisibility(View.GONE);
                    getRefreshView().setVisibility(View.VISIBLE);

                    // Measures 200 ms later, once the table has had time to lay out the new rows.
                    // If the rows scroll, the footer starts hidden (padding 0, translation equal
                    // to its height) for the scroll listener to reveal. If they fit, padding is
                    // reserved and the footer shown at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mTableView.getCellRecyclerView().computeVerticalScrollExtent() != mTableView.getCellRecyclerView().computeVerticalScrollRange()) {
                                mTableView.setPadding(0, 0, 0, 0);
                                mRemark.setTranslationY(mRemark.getHeight());
                            }
                            else {
                                mTableView.setPadding(0, 0, 0, mRemark.getHeight());
                                mRemark.setTranslationY(0);
                            }
                        }
                    }, 200);
                }
                else {
                    // No rows: the footer is reset to hidden and the table replaced by the
                    // no-record view.
                    mTableView.setPadding(0, 0, 0, 0);
                    mRemark.setTranslationY(mRemark.getHeight());
                    getRefreshView().setVisibility(View.GONE);
                    mNoRecordFoundView.setVisibility(View.VISIBLE);
                }
                dataLoaded();
            }

            @Override
            public void onError(String errorMessage) {
                showErrorMessage();
                dataLoaded();
            }
        }, false, null);
    }

    /**
     * Falls back to "1" (call warrants) when nothing is selected or the id is null.
     */
    private String getFilterTypeId() {
        MySpinnerData data = mFilterTypeView.getSelectedMySpinnerData();
        if (data != null && data.getId() != null) {
            return data.getId();
        }
        return "1";
    }

    /**
     * Builds the query from every filter view, so it needs all three init methods to have run. As
     * a side effect it tells the adapter which underlying code the results belong to.
     */
    private String getApiParams() {
        RequestParams params = new RequestParams();

        String  type = getFilterTypeId();

        // Each type id maps to a type and put_call pair. An unknown id adds neither parameter.
        switch (type) {
            case "1":
                params.put("type", "warrant");
                params.put("put_call", "C");
                break;
            case "2":
                params.put("type", "warrant");
                params.put("put_call", "P");
                break;
            case "3":
                params.put("type", "cbbc");
                params.put("put_call", "C");
                break;
            case "4":
                params.put("type", "cbbc");
                params.put("put_call", "P");
                break;
            case "5":
                params.put("type", "inline_warrant");
                params.put("put_call", "I");
                break;
            case "6":
                params.put("type", "inline_warrant");
                params.put("put_call", "O");
                break;
            default:
                break;
        }

        // spinner filter
        MySpinnerData data;
        data = mFilterPublisherView.getSelectedMySpinnerData();
        // An issuer id of "-1" means no issuer filter, so the parameter is left out.
        if (data != null && !data.getId().equals("-1")) {
            params.put("issuer_code", data.getId());
        }
        data = mFilterRelatedPropertyView.getSelectedMySpinnerData();
        // With no underlying selected (list not loaded or empty), the query and the adapter both
        // fall back to "HSI".
        if (data != null) {
            params.put("parent_code", data.getId());

            mTableAdapter.setStockCode(data.getId());
        } else {
            params.put("parent_code", "HSI");

            mTableAdapter.setStockCode("HSI");
        }

        /// filter
        // 引伸槓桿 1~4
        switch (mFilterGroup1.getCheckedRadioButtonId()) {
            case R.id.leverage_option_1:
                params.put("prev_eff_gear", "1");
                break;
            case R.id.leverage_option_2:
                params.put("prev_eff_gear", "2");
                break;
            case R.id.leverage_option_3:
                params.put("prev_eff_gear", "3");
                break;
            case R.id.leverage_option_4:
                params.put("prev_eff_gear", "4");
                break;
        }
        // 到期日
        switch (mFilterGroup2.getCheckedRadioButtonId()) {
            case R.id.expiry_option_1:
                params.put("expired_date", "1");
                break;
            case R.id.expiry_option_2:
                params.put("expired_date", "2");
                break;
            case R.id.expiry_option_3:
                params.put("expired_date", "3");
                break;
            case R.id.expiry_option_4:
                params.put("expired_date", "6");
                break;
        }
        // 兌換率
        switch (mFilterGroup3.getCheckedRadioButtonId()) {
            case R.id.conversion_option_1:
                params.put("sub_ratio", "1");
                break;
            case R.id.conversion_option_2:
                params.put("sub_ratio", "5");
                break;
            case R.id.conversion_option_3:
                params.put("sub_ratio", "10");
                break;
            case R.id.conversion_option_4:
                params.put("sub_ratio", "50");
                break;
            case R.id.conversion_option_5:
                params.put("sub_ratio", "100");
                break;
            case R.id.conversion_option_6:
                params.put("sub_ratio", "500");
                break;
        }
        // 價內程度
        String start = getTextView(R.id.out_percent_start);
        String end = getTextView(R.id.out_percent_end);
        if (!start.equals("") && !end.equals("")) {
            params.put("omv_percent1", start);
            params.put("omv_percent2", end);
        }

        // Premium and exercise-price bounds apply only to warrants. Each price bound is sent on
        // its own, so a single open end is allowed.
        if (getFilterType() == FilterType.WARRANT) {
            // 溢價 1~3
            switch (mFilterGroup4.getCheckedRadioButtonId()) {
                case R.id.premium_option_1:
                    params.put("prev_premium", "1");
                    break;
                case R.id.premium_option_2:
                    params.put("prev_premium", "2");
                    break;
                case R.id.premium_option_3:
                    params.put("prev_premium", "3");
                    break;
            }
            // 相關行使價 -start -end
            start = getTextView(R.id.exercise_price_start);
            if (!start.equals("")) {
                params.put("ex_price1", start);
            }
            end = getTextView(R.id.exercise_price_end);
            if (!end.equals("")) {
                params.put("ex_price2", end);
            }
        }
        else if (getFilterType() == FilterType.CBBC) {
            // 收回價 -start -end
            start = getTextView(R.id.call_price_start);
            if (!start.equals("")) {
                params.put("call_price1", start);
            }
            end = getTextView(R.id.call_price_end);
            if (!end.equals("")) {
                params.put("call_price2", end);
            }
        }
        else if (getFilterType() == FilterType.INLINE_WARRANT) {
            // Leverage and ratio groups are hidden for inline warrants but may still hold a button
            // checked under an earlier type, so their parameters are dropped. Expiry and moneyness
            // still apply.
            params.remove("prev_eff_gear");
            params.remove("sub_ratio");

            start = getTextView(R.id.upperStrike1);
            if (!start.equals("")) {
                params.put("upperStrike1", start);
            }

            end = getTextView(R.id.upperStrike2);
            if (!end.equals("")) {
                params.put("upperStrike2", end);
            }

            start = getTextView(R.id.lowerStrike1);
            if (!start.equals("")) {
                params.put("lowerStrike1", start);
            }

            end = getTextView(R.id.lowerStrike2);
            if (!end.equals("")) {
                params.put("lowerStrike2", end);
            }
        }

        // RequestParams serializes the collected pairs into the text that loadData appends after
        // '?'.
        return params.toString();
    }

    /**
     * Returns "" when the root view is gone. The id must belong to an EditText, and String.valueOf
     * turns its Editable into plain text.
     */
    private String getTextView(int viewId) {
        if (getView() == null) {
            return "";
        }
        EditText view = getView().findViewById(viewId);
        return String.valueOf(view.getText());
    }

    @Override
    public void dataLoaded() {
        super.dataLoaded();

        // Stamps the footer with the current update time each time a load ends, whether it
        // succeeded or failed.
        mRemark.setText(String.format("數據最後更新時間: %s\n資料由 N2N-AFE (Hong Kong) Limited 提供\n資料延遲15分鐘", DateHelper.getInstance().getCurrentTime(false, 0L)));

        // The flag is cleared before reloading, so only requests made during the new load queue
        // another one.
        if (mPendingLoad) {
            mPendingLoad = false;
            loadData();
        }
    }

    private void setFilterButtons() {
    }

    /**
     * afterTextChanged sets mMoreFilterChanged, which the more-filter toggle checks before it
     * reloads on close.
     */
    private TextWatcher mMoreFilterEditTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mMoreFilterChanged = true;
        }
    };
}
