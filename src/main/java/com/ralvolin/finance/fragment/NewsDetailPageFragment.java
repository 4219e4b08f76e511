/*
 * Shows one news article as a page inside a pager, rebuilt from a News object passed as JSON in
 * the fragment arguments. onActivityCreated binds the views and fills in the media, title, date
 * line and body once. onPageVisible runs each time the page is shown: it sets up the action bar's
 * font and share buttons, applies the stored font size, marks the article read, and starts the
 * network loads for the host card, related articles, keyword ad, tracking and banner. The video
 * player is paused whenever the page is hidden or paused, and released on destroy.
 */
package com.ralvolin.finance.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.adapter.NewsListXmlAdapter;
import com.ralvolin.finance.adapter.PropertyNewsListAdapter;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.base.BasePageFragment;
import com.ralvolin.finance.data.HostDetailItem;
import com.ralvolin.finance.data.ImageList;
import com.ralvolin.finance.data.KeywordAd;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.data.PropertyHostNews;
import com.ralvolin.finance.ui.NativeBrowserActivity;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.NewsContentView;
import com.ralvolin.finance.view.VideoPlayer;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailPageFragment extends BasePageFragment{

    private final static String TAG = "NewsDetailPageFragment";

    /**
     * Article being shown, decoded in onCreate; most lifecycle methods return early when it is
     * null.
     */
    private News newsDetail;
    /**
     * Index into the large and small font size arrays, refreshed from UserSettings by setFontSize
     * and advanced by the font button.
     */
    private Integer fontSize;
    /**
     * Tab identifier passed in by the caller; refreshBanner compares it with string resource ids
     * to pick the ad unit, and it is passed on when a related article is opened.
     */
    private Integer catId;

    private TextView goToWebUpper;
    private ScrollView mScrollView;
    private VideoPlayer mVideoPlayer;
    private ViewGroup contentWrap;
    private TextView titleTextView;
    private TextView pubDateTextView;
    private NewsContentView newsContentView;

    /**
     * Lazily cached copies of the font size resource arrays, filled on first use by their getters.
     */
    private int [] largeFontSize;
    private int [] smallFontSize;

    public NewsDetailPageFragment() {
    }

    /**
     * Serialises the article to JSON so that the Bundle can hold it and it is restored when the
     * system recreates the fragment; onCreate reads it back under the same key.
     */
    public static NewsDetailPageFragment newInstance(News news,int catId) {
        NewsDetailPageFragment fragment = new NewsDetailPageFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInViewPager",true);
        args.putString("com.ralvolin.finance.extra.NEWSDETAIL",new Gson().toJson(news));
        args.putInt("com.ralvolin.finance.extra.CATID",catId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments must exist, so instances need to come from newInstance; the plain constructor
     * alone leaves getArguments null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String newsJson = getArguments().getString("com.ralvolin.finance.extra.NEWSDETAIL");
        newsDetail = new Gson().fromJson(newsJson,News.class);
        catId = getArguments().getInt("com.ralvolin.finance.extra.CATID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_detail_page_type, container, false);
    }

    /**
     * Runs once the activity exists, because binding, colouring and loading all need the inflated
     * view and the host activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(newsDetail == null)
            return;

        getLifecycleActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findAllViewById();

        // Colours characters 10 to 16 of the link text; flag value 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the text must be at least 17 characters long or
        // setSpan throws.
        Spannable wordText = new SpannableString(goToWebUpper.getText());
        wordText.setSpan(new ForegroundColorSpan(Tools.getInstance().getColor(R.color.text_orange)),
                10,17, 33);

        goToWebUpper.setText(wordText);
        goToWebUpper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeBrowserActivity.start(getLifecycleActivity(),
                        "http://www.portal.example",
                        R.color.text_blue,null);
            }
        });

        // Fills the page now, so content is ready before the pager ever reports the page as
        // visible.
        reloadData();
    }

    @Override
    public void onPause() {
        if(mVideoPlayer!=null){
            mVideoPlayer.pause();
        }

        super.onPause();

    }

    /**
     * Releases the player and drops the click listener, whose anonymous class keeps a reference to
     * this fragment.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        if(mVideoPlayer!=null){
            mVideoPlayer.destroyPlayer();
            mVideoPlayer = null;
        }
        if(goToWebUpper != null){
            goToWebUpper.setOnClickListener(null);
        }
        super.onDestroy();
    }

    /**
     * Called on every return to this page, not just the first, so the action bar handlers are
     * rebound for this article and the host, ad and banner requests are sent again.
     */
    @Override
    public void onPageVisible() {

        if(newsDetail == null)
            return;

        setUpActionBar();
        setFontSize();

        if(mVideoPlayer!=null){
            mVideoPlayer.setForcePause(false);
        }

        String newsId = newsDetail.getNewsId();
        if(newsId != null){
            UserSettings.newInstance().AddNewsRead(newsId);
        }

        // Category "126" selects the property host source; any other category uses the finance
        // host list. getCategory must be non-null here.
        if(newsDetail.getCategory().equals("126")){
            loadPropertyHost();
        }else{
            loadFinanceHost();
        }

        loadKeywordAd();

        setPageGA();

        refreshBanner();

    }

    /**
     * setForcePause(true) comes before pause so the player stays stopped while off-screen;
     * onPageVisible clears the flag again.
     */
    @Override
    public void onPageInvisible() {
        super.onPageInvisible();

        if(mVideoPlayer!=null) {
            mVideoPlayer.setForcePause(true);
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("News",newsDetail.getTitle(), 8);
    }

    /**
     * catId holds a string resource id, so it is compared against the tab menu ids; the null
     * checks keep the Integer from being unboxed when no tab was given, which falls through to the
     * general news unit.
     */
    @Override
    protected void refreshBanner() {

        if(catId != null && catId == R.string.tabmenu_analyst){
            loadBanner(AdConfig.ExpertsROS,mScrollView);
        }else if(catId != null && catId == R.string.tabmenu_topic){
            loadBanner(AdConfig.TopicROS,mScrollView);
        }else if(catId != null && catId ==R.string.tabmenu_property_experts){
            loadBanner(AdConfig.PropertyExpertDetailBottom,mScrollView);
        }else if(catId != null && catId ==R.string.tabmenu_property_topic){
            loadBanner(AdConfig.PropertyTopicDetailBottom,mScrollView);
        }else{
            loadBanner(AdConfig.NewsROS,mScrollView);
        }
    }

    /**
     * In landscape the player takes the full screen height and the text, action bar and banner are
     * hidden; in portrait the player returns to a height from width times 0.5625 (9/16, a 16:9
     * frame) and the page scrolls back to the top.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // No support action bar means there is nothing to hide or restore, so the resize is
        // skipped too.
        if(((BaseActivity)getLifecycleActivity()).getSupportActionBar() == null)
            return;

        try {
            if (isLand()) {
                mVideoPlayer.getLayoutParams().height = ScreenHelper.getHeight(getLifecycleActivity());
                hideActionBar();
                contentWrap.setVisibility(View.GONE);
                hideBanner();

            } else {
                mVideoPlayer.getLayoutParams().height =
                        ScreenHelper.getWidth(getLifecycleActivity(),0.5625f);
                mScrollView.smoothScrollTo(0,0);
                showActionBar();
                contentWrap.setVisibility(View.VISIBLE);
                showBanner();
            }
        }catch (Exception e){
            Log.e(TAG, "onConfigurationChanged:" + e.getMessage());
        }

    }

    /**
     * Does nothing before the view exists; the title, date and body views are looked up inside
     * content_wrap, so that container must be in the layout.
     */
    private void findAllViewById(){

        View parent = getView();
        if(parent == null)
            return;

        goToWebUpper = parent.findViewById(R.id.go_to_web);
        mScrollView = parent.findViewById(R.id.scrollview);
        mVideoPlayer = parent.findViewById(R.id.news_player);
        contentWrap = parent.findViewById(R.id.content_wrap);
        titleTextView = contentWrap.findViewById(R.id.title);
        pubDateTextView = contentWrap.findViewById(R.id.publish_date);
        newsContentView = contentWrap.findViewById(R.id.news_content_view);
    }

    /**
     * Both buttons live in the activity's custom action bar view, shared by all pages, so their
     * listeners are replaced each time a page becomes visible to act on that page's article.
     */
    private void setUpActionBar() {

        View view = ((BaseActivity)getLifecycleActivity()).getCustomView();

        View action_text = view.findViewById(R.id.action_text);
        View action_share = view.findViewById(R.id.action_share);

        action_text.setVisibility(View.VISIBLE);

        action_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through the sizes: with four entries, index 3 becomes 4, which is out of
                // range and wraps to 0. The new index is saved before being applied.
                fontSize++;
                if (fontSize >= getLargeFontSize().length)
                    fontSize = 0;

                UserSettings.newInstance().setFontSize(fontSize);
                setFontSize();
            }
        });

        action_share.setVisibility(View.VISIBLE);

        action_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shared when the article has no id, since the link is built from it.
                String newsId = newsDetail.getNewsId();
                if (newsId == null)
                    return;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String postUrl = String.format("https://www.portal.example/news/post.php?id=%s&isapp=1", newsId);
                sendIntent.putExtra(Intent.EXTRA_TEXT, newsDetail.getTitle() + "\n"
                        + postUrl);
                sendIntent.setType("text/plain");
                getLifecycleActivity().startActivity(Intent.createChooser(sendIntent,
                        getLifecycleActivity().getResources().getString(R.string.sharing)));
            }
        });

    }

    /**
     * The index is bounded only against the large array, so the small array must have at least as
     * many entries. Only direct TextView children of the body view are resized; nested text inside
     * other containers keeps its size.
     */
    private void setFontSize() {
        // The stored setting is read each time: the pager builds the next pages before a change
        // made on this one.
        fontSize = UserSettings.newInstance().getFontSize();

        if (getLargeFontSize() == null)
            return;

        // A null title means findAllViewById has not run yet, so there is nothing to size.
        if (titleTextView == null)
            return;

        if (fontSize >= getLargeFontSize().length)
            fontSize = 0;

        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getLargeFontSize()[fontSize]);
        for (int i=0; i<newsContentView.getChildCount(); i ++){
            View view = newsContentView.getChildAt(i);
            if (view instanceof TextView)
                ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_SP, getSmallFontSize()[fontSize]);
        }
    }

    /**
     * Loads the resource array only on first call and returns the cached copy after that.
     */
    private int [] getLargeFontSize(){
        if (largeFontSize == null)
            largeFontSize = getResources().getIntArray(R.array.large_fontsize);
        return largeFontSize;
    }

    private  int [] getSmallFontSize(){
        if (smallFontSize == null)
            smallFontSize = getResources().getIntArray(R.array.small_fontsize);
        return smallFontSize;
    }

    /**
     * Order matters here: for layout type "4" the last gallery image is turned into the provider
     * logo and removed from the article before newsContentView.load, so it is not shown again in
     * the body; setFontSize runs last so the freshly built body views get the chosen size.
     */
    private void reloadData(){

        if(newsDetail == null)
            return;

        boolean isCarLifeType = newsDetail.getPageLayoutType().equals("4");
        CustomImageView cp_provider_img = contentWrap.findViewById(R.id.cp_provider);

        // The player is shown only when the article has a main image; it starts with the video id,
        // and when that id is empty it works as a still image that opens the gallery on tap.
        if(newsDetail.getImage()!=null
                && !newsDetail.getImage().equals("")){
            mVideoPlayer.setGa("News", 8);
            mVideoPlayer.setVisibility(View.VISIBLE);
            String newsImageUrl = newsDetail.getNewsImagePath("big");
            mVideoPlayer.getLayoutParams().height = ScreenHelper.getWidth(getLifecycleActivity(),0.5625f);
            mVideoPlayer.start(newsDetail.getTitle(), newsDetail.getPid(), newsImageUrl);
            if(newsDetail.getPid()==null || newsDetail.getPid().equals("")){
                mVideoPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<ImageList> list = newsDetail.getImageList();
                        if(list !=null && list.size()>0) {
                            // The cast requires the host to be a NewsDetailActivity; taps do
                            // nothing when the article has no gallery images.
                            NewsDetailActivity detailActivity = (NewsDetailActivity)getLifecycleActivity();
                            detailActivity.showGallery(newsDetail.getTitle(),
                                    newsDetail.getCategory(),
                                    newsDetail.getImage(),
                                    newsDetail.getImageList());
                        }
                    }
                });
            }
        }else{
            mVideoPlayer.setVisibility(View.GONE);
        }
        titleTextView.setText(newsDetail.getTitle());
        if(isCarLifeType){

            List<ImageList> list = newsDetail.getImageList();
            // Example: with three images, the third becomes the provider logo and the date line is
            // hidden; with no images the date line keeps whatever visibility the layout gave it.
            if(list != null && list.size()>0){
                pubDateTextView.setVisibility(View.GONE);
                cp_provider_img.setVisibility(View.VISIBLE);
                HttpHelper.getInstance().loadImage(cp_provider_img
                        ,News.getNewsImagePathByFilename(list.get(list.size()-1).getImageName(),
                                "big", newsDetail.getCategory()));
                newsDetail.removeLastImage();
            }

        }else{
            cp_provider_img.setVisibility(View.GONE);
            pubDateTextView.setVisibility(View.VISIBLE);
            // The date line is the section name filled into the sectionFormat string, two spaces,
            // then the article date.
            pubDateTextView.setText(String.format(Tools.getInstance().getString(R.string.sectionFormat), newsDetail.getCategoryName()) + "  "
                    + newsDetail.getDate());
        }
        newsContentView.load(newsDetail);

        setFontSize();

    }

    private boolean isLand(){
        boolean result;
        try {
            result = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }catch (Exception e){
            result  = false;
        }

        return result;
    }

    /**
     * Needs a host name to run, but matches the host by id. First fetches the full host list; for
     * the first entry whose id equals the article's host id, the host card is shown only for BIG
     * hosts, while the related article request is sent for any matched host type.
     */
    private void loadFinanceHost(){

        if(newsDetail.getHostName() == null)
            return;

        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetHostNewsList, null),
                new HttpHelper.HttpHelperListener() {
                    @Override
                    public void onError(String content) {

                    }

                    @Override
                    public void onSuccess(String content, final int resultCount, String message) {

                        // The fragment may have lost its view while the request was in flight, so
                        // the callback stops there.
                        if(getView() == null)
                            return;

                        ArrayList<HostDetailItem> list = HostDetailItem.fromXML(content);

                        if(list == null  || list.size() <= 0)
                            return;

                        for(HostDetailItem item : list){
                            // host_id must be non-null on every item checked before a match, since
                            // equals is called on it.
                            if(item.host_id.equals(newsDetail.getHostId())){

                                ViewGroup host_wrap = getView().findViewById(R.id.host_wrap);
                                CustomImageView host_img = (CustomImageView) getView().findViewById(R.id.host_img);
                                TextView host_name = (TextView)getView().findViewById(R.id.host_name);
                                TextView host_title = (TextView)getView().findViewById(R.id.host_title);

                                if(item.getHostType().equals(HostDetailItem.HostType.BIG)) {
                                    host_wrap.setVisibility(View.VISIBLE);
                                    HttpHelper.getInstance().loadImage(host_img, item.getHostSmallImageUrl());
                                    host_name.setText(item.host_name);
                                    host_title.setText(item.host_title);
                                }

                                // Asks for up to 20 analyst articles by the same host starting at
                                // offset 0, excluding the current article by id.
                                RequestParams params = new RequestParams();
                                params.put("type","analyst");
                                params.put("host",newsDetail.getHostId());
                                params.put("skip","0");
                                params.put("number","20");
                                params.put("skipNewsID",newsDetail.getNewsId());

                                createHttpConnection(Config.getFinanceAPIPath(Config.API_GetNewsList, params),
                                        new HttpHelper.HttpHelperListener() {
                                            @Override
                                            public void onError(String content) {
                                                Log.e(TAG, "loadFinanceHost: " + content );
                                            }

                                            @Override
                                            public void onSuccess(String content, final int resultCount, String message) {

                                                if(getView() == null)
                                                    return;

                                                 ArrayList<NewsDetailItem> list = NewsDetailItem.fromXML(content);
                                                if(list!=null && list.size()>0) {

                                                    ViewGroup more_news_wrap = getView().findViewById(R.id.more_news_wrap);
                                                    TextView more_news_title = getView().findViewById(R.id.more_news_title);
                                                    ListView more_news_list = getView().findViewById(R.id.more_news_list);
                                                    NewsListXmlAdapter newsListAdapter = new NewsListXmlAdapter(true);
                                                    newsListAdapter.addData(list);
                                                    // Sizes the list to its rows so it can sit inside
                                                    // the outer ScrollView without scrolling on its own.
                                                    newsListAdapter.setHeight(more_news_list);

                                                    more_news_wrap.setVisibility(View.VISIBLE);
                                                    // The section title takes the host name from the
                                                    // first returned article, not from the host list
                                                    // entry.
                                                    String hostName = list.get(0).host_name;
                                                    more_news_title.setText(Tools.getInstance().getString(R.string.more)
                                                            + hostName
                                                            + Tools.getInstance().getString(R.string.Analysis));

                                                    more_news_wrap.setVisibility(View.VISIBLE);
                                                    // Not focusable so the list does not take focus and
                                                    // make the ScrollView jump to it.
                                                    more_news_list.setFocusable(false);
                                                    more_news_list.setAdapter(newsListAdapter);

                                                    more_news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            // Reads the adapter's own data and index for the
                                                            // tapped row rather than the list captured here.
                                                            NewsListXmlAdapter adapter = (NewsListXmlAdapter)parent.getAdapter();

                                                            NewsDetailActivity.startOldFormat(getLifecycleActivity(),adapter.getData(),
                                                                    adapter.getItemIndex(position),false,catId);
                                                        }
                                                    });
                                                }
                                            }
                                        },false,null);
                                // Stops at the first matching host, so only one related article
                                // request is sent.
                                break;
                            }
                        }


                    }
                },false,null);
    }


    /**
     * Looks up the article's host in the property service by url-encoded name and a fixed
     * url-encoded category, with a limit of 20; only the first result is used.
     */
    private void loadPropertyHost(){

        String hostName = newsDetail.getHostName();
        if (hostName == null)
            return;

        RequestParams params = new RequestParams();
        params.put("names", StringHelper.getInstance().urlEncode(hostName));
        params.put("categories", StringHelper.getInstance().urlEncode("地產"));
        params.put("limit","20");

        createHttpConnection(Config.getPropertyAPIPath(Config.API_PROPERTY_GetHostNews, params),
                new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String content) {

            }

            @Override
            public void onSuccess(String content, final int resultCount, String message) {

                // This callback does not check the view itself; handlePropertyHost returns when
                // the view is gone.
                PropertyHostNews[] list = PropertyHostNews.fromJSON(content);
                if(list !=null && list.length >0) {
                    handlePropertyHost(list[0]);
                }

            }},true,null);

    }

    /**
     * Always shows the host card, then lists the host's other articles. The current article is
     * removed from the list by id, first match only: with 20 results and the current one at index
     * 3, 19 rows remain and later rows shift up by one.
     */
    private void handlePropertyHost(PropertyHostNews hostModel){

        View view = getView();
        if(hostModel == null || view == null)
            return;

        ViewGroup host_wrap = view.findViewById(R.id.host_wrap);
        CustomImageView host_img = (CustomImageView) view.findViewById(R.id.host_img);
        TextView host_name = (TextView)view.findViewById(R.id.host_name);
        TextView host_title = (TextView)view.findViewById(R.id.host_title);

        host_wrap.setVisibility(View.VISIBLE);
        HttpHelper.getInstance().loadImage(host_img, hostModel.getPortfolioPic("small"));
        host_name.setText(hostModel.getHostName());
        host_title.setText(hostModel.getHostTitle());

        ArrayList<News> newList = hostModel.getNewsList();
        // With no articles, only the host card is shown and the related list stays hidden.
        if(newList == null || newList.size() <=0)
            return;
        for(int i = 0 ; i < newList.size() ; i++){
            if(newList.get(i).getNewsId() != null && newList.get(i).getNewsId().equals(newsDetail.getNewsId())){
                newList.remove(i);
                break;
            }
        }
        ViewGroup more_news_wrap = view.findViewById(R.id.more_news_wrap);
        TextView more_news_title = view.findViewById(R.id.more_news_title);
        ListView more_news_list = view.findViewById(R.id.more_news_list);
        more_news_wrap.setVisibility(View.VISIBLE);
        more_news_title.setText(Tools.getInstance().getString(R.string.more)
                + hostModel.getHostName()
                + Tools.getInstance().getString(R.string.Analysis));

        PropertyNewsListAdapter propertyNewsListAdapter = new PropertyNewsListAdapter(false);
        more_news_list.setAdapter(propertyNewsListAdapter);
        // addData is called after setAdapter, and setHeight follows it so the list is measured
        // with its rows.
        propertyNewsListAdapter.addData(newList);
        propertyNewsListAdapter.setHeight(more_news_list);
        more_news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps beyond the list size are ignored; the position indexes directly into
                // newList, which the adapter was given.
                if(position>=newList.size())
                    return;

                NewsDetailActivity.start(getLifecycleActivity(),newList,position,false,catId);
            }
        });


    }

    /**
     * Shows a banner ad only when the menu configuration has a keyword ad in its date range and
     * the article's leading text plus body contains at least one keyword. The check is a plain
     * case-sensitive substring match and stops at the first keyword found. getKeywords must be
     * non-null, since its length is read.
     */
    private void loadKeywordAd(){

        MenuInfo.load(new MenuInfo.OnMenuListener() {
            @Override
            public void onComplete(MenuInfo menuInfo) {

                if(getView() == null || menuInfo == null)
                    return;

                KeywordAd info = menuInfo.getKeywordAd();
                if(info == null || !DateHelper.isInDateRange(info.getStartDate(),info.getEndDate()) || info.getKeywords().length<=0)
                    return;

                String newsContent = newsDetail.getLeading()+newsDetail.getPureText();
                boolean isMatch = false;

                for(String keyword : info.getKeywords()){
                    if(newsContent.contains(keyword)){
                        isMatch = true;
                        break;
                    }
                }

                if(!isMatch)
                    return;

                // The ad view is taken from this page's layout, so each page loads its own keyword
                // ad.
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                final PublisherAdView padView = getView().findViewById(R.id.keyword_ad);

                padView.setAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    // Scales the ad up to fill its grandparent's width. Example: frame 1080 px, ad
                    // 960 px wide and 150 px high gives scale 1.125 and a 1080 by 168 px slot; an
                    // ad as wide as the frame or wider is left as is.
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        // The page may have been torn down before the ad arrived.
                        if(getView() == null)
                            return;

                        int frameWidth = ((ViewGroup )padView.getParent()
                                .getParent()).getWidth();

                        int adWidth = (int) padView.getAdSize().getWidthInPixels(getContext());
                        int adHeight = (int) padView.getAdSize().getHeightInPixels(getContext());

                        float scaleVal = (float)frameWidth/(float)adWidth;

                        // stretch the ad to fill the container width when it is narrower
                        if(scaleVal>1){
                            padView.setScaleX(scaleVal);
                            padView.setScaleY(scaleVal);
                            // The layout params are replaced as well as the scale, because scaling
                            // alone does not change the space the layout reserves.
                            padView.setLayoutParams(new LinearLayout.LayoutParams(frameWidth
                                    , (int) (adHeight*scaleVal)));
                        }

                        // The wrapper is made visible only here, so this code reveals nothing when
                        // the ad fails to load.
                        getView().findViewById(R.id.keyword_ad_wrap).setVisibility(View.VISIBLE);

                    }
                });
                padView.loadAd(adRequest);

            }
        });

    }

}
