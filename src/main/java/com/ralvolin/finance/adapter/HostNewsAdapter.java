/*
 * Pages through analyst news in one of two modes, chosen by the constructor used. With a single
 * host, each page is one of that host's news items. With a list of hosts, each page is one host,
 * showing its first news item. Every page loads the host's large image. A tap opens
 * NewsDetailActivity on the tapped host's news list at the shown index.
 */
package com.ralvolin.finance.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.HostDetailItem;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;

/**
 * Adapter class for the Host News
 */
public class HostNewsAdapter extends PagerAdapter {
  private Context act;
  private ArrayList<HostDetailItem> multiHostList = new ArrayList<HostDetailItem>();
  private HostDetailItem singleHostList = new HostDetailItem();
  /**
   * Fixed by the constructor used; getCount and instantiateItem both branch on it.
   */
  private boolean isSingleHost = false;

  public HostNewsAdapter(Context act, HostDetailItem singleHostList) {
    this.act = act;
    this.isSingleHost = true;
    this.singleHostList = singleHostList;
  }

  /**
   * Only hosts of type BIG with a non-empty news list are kept, so page indexes follow the
   * filtered list. For example, three hosts where the second has no news give two pages, the first
   * and third host.
   */
  public HostNewsAdapter(Context act, ArrayList<HostDetailItem> multiHostList) {
    this.act = act;
    this.isSingleHost = false;

    for (HostDetailItem h : multiHostList) {
      if (h.news != null && h.news.size() > 0 && HostDetailItem.HostType.BIG.equals(h.getHostType())) {
        this.multiHostList.add(h);
      }
    }
  }

  @Override
  public int getCount() {
    // Single-host mode has one page per news item, and multi-host mode one page per kept host.
    if (isSingleHost) {
      return singleHostList.news.size();
    } else {
      return multiHostList.size();
    }

  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater inflater = LayoutInflater.from(GlobalApp.getInstance());
    View v;

    v = inflater.inflate(R.layout.host_news_row2014, container, false);

    HostDetailItem theHost;
    ArrayList<NewsDetailItem> theNewses;
    if (isSingleHost) {
      theHost = singleHostList;
      theNewses = theHost.news;
    } else {
      theHost = multiHostList.get(position);

      theNewses = theHost.news;
      // each page of the multi host list shows the first news of its host
      position = 0;
    }

    // specify UI
    CustomImageView image = (CustomImageView) v.findViewById(R.id.host_news_row_image);

    // load image
    HttpHelper.getInstance().loadImage(image, theHost.getHostLargeImageUrl());

    // Set the data
    try {
      // If filling the text throws, the stack trace is printed and the page is still added,
      // showing only the image.
      TextView title = (TextView) v.findViewById(R.id.host_news_row_title);
      TextView host_name = (TextView) v.findViewById(R.id.host_name);
      TextView host_title = (TextView) v.findViewById(R.id.host_title);
      TextView time = (TextView) v.findViewById(R.id.host_news_row_time);

      if (!isSingleHost) {
        // In multi-host mode the news type name is passed through the sectionFormat string and
        // followed by the host name, and the title line is cleared. In single-host mode the host
        // name and title are shown as they are.
        host_name.setText(
          String.format(act.getResources().getString(R.string.sectionFormat), theNewses.get(position).newsTypeName) + "  "
              + theHost.host_name);
        host_title.setText("");
      } else {
        host_name.setText(theHost.host_name);
        host_title.setText(theHost.host_title);
      }

      time.setText(theNewses.get(position).getDateDiff());
      title.setText(theNewses.get(position).title);

      // Copied into a final local for the click listener; in multi-host mode it is always 0.
      final int newsNum = position;

      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The whole news list of this host is passed, with the index of the shown item, so the
          // detail screen opens on that item.
          NewsDetailActivity.startOldFormat(act, theNewses, newsNum, true, R.string.tabmenu_analyst);
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }

    // The page is inserted as the first child of the container rather than appended.
    container.addView(v, 0);
    return v;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view.equals(object);
  }

  @Override
  public Parcelable saveState() {
    // Returning null means the pager keeps no adapter state across a save and restore.
    return null;
  }
}
