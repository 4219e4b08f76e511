/*
 * Renders NewsDetailItem rows with a single view type, and hands any other type to AdViewAdapter's
 * ad rows. Each row shows the title, a big thumbnail when available, a read-state icon and the
 * time since publication. When showType is true, a section label comes before that time. setHeight
 * resizes a ListView so every current row fits without scrolling.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

public class NewsListXmlAdapter extends AdViewAdapter<NewsDetailItem> {

    /**
     * Fixed by the constructor; decides whether the category label comes before the date text.
     */
    private boolean showType = false;

    public NewsListXmlAdapter(boolean showType) {
        this.showType = showType;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getViewCount(){
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        int type = getItemViewType(position);
        switch (type){
            case 0:
                // Only a null convertView causes inflation; any recycled view is rebound as it is.
                if (convertView == null) {
                    convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.news_row, parent, false);
                }

                //Get Current News
                NewsDetailItem news = getItem(position);

                if(news!=null){
                    //Row items
                    ImageView mIsRead = ViewHolder.get(convertView, R.id.news_list_is_read);
                    TextView mTitle = ViewHolder.get(convertView, R.id.news_list_title);
                    TextView mDuration = ViewHolder.get(convertView, R.id.news_list_duration);
                    CustomImageView mThumbnail = ViewHolder.get(convertView, R.id.news_list_thumbnail);

                    //SET TEXT
                    mTitle.setText(news.title);

                    String imagePath = news.getBigThumbUrl();

                    // Visibility is set both ways because rows are recycled; a null or empty path
                    // hides the thumbnail.
                    if (imagePath == null || imagePath.equals("")) {
                        mThumbnail.setVisibility(View.GONE);
                    } else {
                        mThumbnail.setVisibility(View.VISIBLE);
                        HttpHelper.getInstance().loadImage(mThumbnail, imagePath);
                    }

                    String mNewsID = news.newsID;
                    // The id is passed straight to isRead here, with no null check as in the
                    // News-based adapters.
                    if (UserSettings.newInstance().isRead(mNewsID)) {
                        mIsRead.setImageResource(R.drawable.icon_unread);
                    } else {
                        mIsRead.setImageResource(R.drawable.icon_read);
                    }

                    // With showType false the text is only getDateDiff(); with true it is the
                    // formatted type name, two spaces, then the difference.
                    String duration = showType?
                            String.format(Tools.getInstance().getString(R.string.sectionFormat), news.newsTypeName) + "  ":
                            "";
                    duration +=	news.getDateDiff();

                    mDuration.setText(duration);
                }

                row = convertView;
                break;
            default:
                row = getAdView(position,convertView,parent);
        }

        return row;
    }

    /**
     * The height is 50 plus one row height per item plus a divider between each pair of rows, so 3
     * rows of 100px with 2px dividers give 50+300+4=354. With no items, getCount()-1 is -1 and one
     * divider height is subtracted. It uses getCount() at call time, so call it after the data is
     * loaded.
     */
    public void setHeight(ListView listview){
        // getDimension returns pixels as a float; the cast truncates it.
        int itemHeight = (int) GlobalApp.getInstance().getResources().getDimension(R.dimen.newsrow_height);
        int listviewHeight = 50;
        for (int i = 0; i < getCount(); i++) {
            listviewHeight += itemHeight;
        }
        android.view.ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = (int) (listviewHeight+listview.getDividerHeight()*(getCount()-1));
        listview.setLayoutParams(params);
    }
}
