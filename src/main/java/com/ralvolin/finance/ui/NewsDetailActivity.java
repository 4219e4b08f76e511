package com.ralvolin.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.NewsDetailPagerAdapter;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.ImageList;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.fragment.GalleryFragment;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomViewPager;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of articles, one NewsDetailPageFragment each. Opened either with the list
 * itself or, from a push, with one article id that is fetched first.
 */
public class NewsDetailActivity extends BaseActivity {
    private static final String TAG = "NewsDetailActivity";

    public static final String EXTRA_NEWS_ID = "com.ralvolin.finance.extra.NEWSID";

    private CustomViewPager mPager;
    private View mPrevBtn;
    private View mNextBtn;

    /**
     * Opens one article by id (push). The article is requested in onCreate.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(Config.EXTRA_FROM, getFrom(context));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * isTopLevel is true from the section lists: CLEAR_TOP then removes screens above an existing
     * detail screen. From the related list inside an article it is false, so the new screen is
     * stacked and back returns to the article. catId is the tab's string resource id.
     */
    public static void start(Context context, List<News> newsList, int position, boolean isTopLevel, int catId) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putParcelableArrayListExtra(Config.EXTRA_NEWSLIST, new ArrayList<News>(newsList));
        intent.putExtra(Config.EXTRA_POSITION, position);
        intent.putExtra(Config.EXTRA_CATID, catId);
        intent.putExtra(Config.EXTRA_FROM, getFrom(context));
        if (isTopLevel) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * The XML list items are converted to News before being passed on.
     */
    public static void startOldFormat(Context context, List<NewsDetailItem> itemList, int position, boolean isTopLevel, int catId) {
        ArrayList<News> newsList = new ArrayList<News>();
        for (NewsDetailItem item : itemList) {
            newsList.add(News.parseNewsDetailItem(item));
        }
        start(context, newsList, position, isTopLevel, catId);
    }

    private static String getFrom(Context context) {
        return context instanceof MessageReceiverActivity ? "PUSH" : "NEWS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setTemplate("FIN_NEWS_DETAIL");
        setCustomViewVisibility(R.id.action_back_simple);

        mBottomBanner = (DFPController) findViewById(R.id.bottom_dfp_banner);
        mPager = (CustomViewPager) findViewById(R.id.newDetailsHorizontalPager);
        mPrevBtn = findViewById(R.id.prev_news_btn);
        mNextBtn = findViewById(R.id.next_news_btn);
        mPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNavButtons();
            }
        });
        updateNavButtons();

        ArrayList<News> newsList = getIntent().getParcelableArrayListExtra(Config.EXTRA_NEWSLIST);
        if (newsList != null) {
            showNews(newsList, getIntent().getIntExtra(Config.EXTRA_POSITION, 0),
                    getIntent().getIntExtra(Config.EXTRA_CATID, R.string.tabmenu_news));
            return;
        }
        String newsId = getIntent().getStringExtra(EXTRA_NEWS_ID);
        if (newsId == null) {
            finish();
            return;
        }
        loadNews(newsId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tools.getInstance().setBackFromActivity(false);
    }

    /**
     * Fetches one article from the property API (body {"data": {...}}) and shows it alone.
     */
    private void loadNews(String newsId) {
        RequestParams params = new RequestParams();
        params.put("news_id", newsId);
        showProgressBar();
        createHttpConnection(Config.getPropertyAPIPath(Config.API_GetNews, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String error) {
                Log.d(TAG, "loadNews onError: " + error);
                if (isFinishing()) return;
                hideProgressBar();
                showErrorMessage();
            }

            @Override
            public void onSuccess(String response, int totalCount, String updateTime) {
                if (isFinishing()) return;
                hideProgressBar();
                News news = News.parseJsonSingle(response);
                if (news == null || news.getNewsId() == null) {
                    showErrorMessage();
                    return;
                }
                ArrayList<News> newsList = new ArrayList<News>();
                newsList.add(news);
                showNews(newsList, 0, R.string.tabmenu_news);
            }
        }, true, null);
    }

    private void showNews(List<News> newsList, int position, int catId) {
        // Nothing to page through: report it and close instead of showing an empty pager.
        if (newsList.isEmpty()) {
            showErrorMessage();
            finish();
            return;
        }
        NewsDetailPagerAdapter adapter = new NewsDetailPagerAdapter(getSupportFragmentManager(), newsList);
        // catId is read when pages are built, so it is set before the pager asks for any.
        adapter.setCatId(catId);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(Math.max(0, Math.min(position, newsList.size() - 1)), false);
        updateNavButtons();
    }

    /**
     * Hides prev on the first page and next on the last.
     */
    private void updateNavButtons() {
        int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
        int current = mPager.getCurrentItem();
        mPrevBtn.setVisibility(current > 0 ? View.VISIBLE : View.GONE);
        mNextBtn.setVisibility(current < count - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the full-screen gallery over the article at targetImageName.
     */
    public void showGallery(String title, String category, String targetImageName, List<ImageList> images) {
        Bundle args = new Bundle();
        args.putString("GALLERY_TITLE", title);
        args.putString("GALLERY_CATEGORY", category);
        args.putString("GALLERY_TARGET_IMAGE", targetImageName);
        args.putString("GALLERY_IMAGE_LIST", new Gson().toJson(images));
        args.putBoolean("GALLERY_IS_FROM_SD_CARD", false);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "gallery");
    }
}
