/*
 * Binds the fragment_news_detail_page_type layout, rooted in a ScrollView, to seventeen typed
 * fields. These include the host, keyword-ad and more-news views, a PublisherAdView, a ListView, a
 * NewsContentView and a VideoPlayer. inflate creates the tree and hands it to bind, which resolves
 * sixteen IDs in order and throws on the first miss, naming it. The scrollview field is not looked
 * up: it is the root itself, so scrollview and getRoot return the same object.
 */
package com.obmemex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.ralvolin.finance.view.CustomImageView;
import com.ralvolin.finance.view.NewsContentView;
import com.ralvolin.finance.view.VideoPlayer;
import com.obmemex.finance.R;

public final class FragmentNewsDetailPageTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentWrap;

  @NonNull
  public final CustomImageView cpProvider;

  @NonNull
  public final TextView goToWeb;

  @NonNull
  public final CustomImageView hostImg;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final TextView hostTitle;

  @NonNull
  public final LinearLayout hostWrap;

  @NonNull
  public final PublisherAdView keywordAd;

  @NonNull
  public final LinearLayout keywordAdWrap;

  @NonNull
  public final ListView moreNewsList;

  @NonNull
  public final TextView moreNewsTitle;

  @NonNull
  public final LinearLayout moreNewsWrap;

  @NonNull
  public final NewsContentView newsContentView;

  @NonNull
  public final VideoPlayer newsPlayer;

  @NonNull
  public final TextView publishDate;

  /**
   * Holds the same ScrollView object as rootView, not a separate child view.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView title;

  private FragmentNewsDetailPageTypeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentWrap, @NonNull CustomImageView cpProvider,
      @NonNull TextView goToWeb, @NonNull CustomImageView hostImg, @NonNull TextView hostName,
      @NonNull TextView hostTitle, @NonNull LinearLayout hostWrap,
      @NonNull PublisherAdView keywordAd, @NonNull LinearLayout keywordAdWrap,
      @NonNull ListView moreNewsList, @NonNull TextView moreNewsTitle,
      @NonNull LinearLayout moreNewsWrap, @NonNull NewsContentView newsContentView,
      @NonNull VideoPlayer newsPlayer, @NonNull TextView publishDate,
      @NonNull ScrollView scrollview, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
    this.cpProvider = cpProvider;
    this.goToWeb = goToWeb;
    this.hostImg = hostImg;
    this.hostName = hostName;
    this.hostTitle = hostTitle;
    this.hostWrap = hostWrap;
    this.keywordAd = keywordAd;
    this.keywordAdWrap = keywordAdWrap;
    this.moreNewsList = moreNewsList;
    this.moreNewsTitle = moreNewsTitle;
    this.moreNewsWrap = moreNewsWrap;
    this.newsContentView = newsContentView;
    this.newsPlayer = newsPlayer;
    this.publishDate = publishDate;
    this.scrollview = scrollview;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailPageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailPageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout params from the parent and returns the
    // layout root itself. Attaching is done by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_detail_page_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailPageTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If, say, keyword_ad is missing, the seven lookups before it have succeeded and id becomes
    // R.id.keyword_ad. The break then skips the remaining eight lookups and the root cast, and the
    // message names keyword_ad.
    missingId: {
      id = R.id.content_wrap;
      LinearLayout contentWrap = rootView.findViewById(id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.cp_provider;
      CustomImageView cpProvider = rootView.findViewById(id);
      if (cpProvider == null) {
        break missingId;
      }

      id = R.id.go_to_web;
      TextView goToWeb = rootView.findViewById(id);
      if (goToWeb == null) {
        break missingId;
      }

      id = R.id.host_img;
      CustomImageView hostImg = rootView.findViewById(id);
      if (hostImg == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = rootView.findViewById(id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.host_title;
      TextView hostTitle = rootView.findViewById(id);
      if (hostTitle == null) {
        break missingId;
      }

      id = R.id.host_wrap;
      LinearLayout hostWrap = rootView.findViewById(id);
      if (hostWrap == null) {
        break missingId;
      }

      id = R.id.keyword_ad;
      PublisherAdView keywordAd = rootView.findViewById(id);
      if (keywordAd == null) {
        break missingId;
      }

      id = R.id.keyword_ad_wrap;
      LinearLayout keywordAdWrap = rootView.findViewById(id);
      if (keywordAdWrap == null) {
        break missingId;
      }

      id = R.id.more_news_list;
      ListView moreNewsList = rootView.findViewById(id);
      if (moreNewsList == null) {
        break missingId;
      }

      id = R.id.more_news_title;
      TextView moreNewsTitle = rootView.findViewById(id);
      if (moreNewsTitle == null) {
        break missingId;
      }

      id = R.id.more_news_wrap;
      LinearLayout moreNewsWrap = rootView.findViewById(id);
      if (moreNewsWrap == null) {
        break missingId;
      }

      id = R.id.news_content_view;
      NewsContentView newsContentView = rootView.findViewById(id);
      if (newsContentView == null) {
        break missingId;
      }

      id = R.id.news_player;
      VideoPlayer newsPlayer = rootView.findViewById(id);
      if (newsPlayer == null) {
        break missingId;
      }

      id = R.id.publish_date;
      TextView publishDate = rootView.findViewById(id);
      if (publishDate == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and id is left untouched. If the root is not a
      // ScrollView, this throws ClassCastException before title is checked, instead of the
      // missing-view exception.
      ScrollView scrollview = (ScrollView) rootView;

      // title is the last required lookup; a miss here leaves id as R.id.title for the message
      // below.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView and scrollview are the same object, cast twice. The argument order must match the
      // constructor's parameters exactly, since many arguments share a type and a swap would still
      // compile.
      return new FragmentNewsDetailPageTypeBinding((ScrollView) rootView, contentWrap, cpProvider,
          goToWeb, hostImg, hostName, hostTitle, hostWrap, keywordAd, keywordAdWrap, moreNewsList,
          moreNewsTitle, moreNewsWrap, newsContentView, newsPlayer, publishDate, scrollview, title);
    }
    // Reached only by a break, so id names one of the sixteen looked-up views, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
