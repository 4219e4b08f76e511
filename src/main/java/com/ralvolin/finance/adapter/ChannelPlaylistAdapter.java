/*
 * Binds ChannelPlaylist.Items into a single row type with a title, a thumbnail and the published
 * time behind a fixed prefix, and lets AdViewAdapter place banner rows between them.
 */
package com.ralvolin.finance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.data.ChannelPlaylist;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import general.layout.AdView;

public class ChannelPlaylistAdapter extends AdViewAdapter<ChannelPlaylist.Items> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // A recycled AdView is replaced by a fresh row layout.
            if (convertView == null || convertView instanceof AdView) {
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.widget_channel_playlist_row, parent, false);
            }
            ChannelPlaylist.Items item = getItem(position);
            if (item != null) {
                TextView titleText = (TextView) ViewHolder.get(convertView, R.id.title);
                TextView duration = (TextView) ViewHolder.get(convertView, R.id.time);
                CustomImageView thumbnail = (CustomImageView) ViewHolder.get(convertView, R.id.thumbnail);

                titleText.setText(item.getTitle());
                String url = item.getThumbnail();

                // A null or empty thumbnail URL hides the image. The else branch has to set
                // VISIBLE again because a recycled row may have been hidden.
                if (url == null || url.equals("")) {
                    thumbnail.setVisibility(View.GONE);
                } else {
                    thumbnail.setVisibility(View.VISIBLE);
                    HttpHelper.getInstance().loadImage(thumbnail, url);
                }

                // The literal prefix is joined to the published time with no separator.
                duration.setText(String.format("%s%s", "[本地]", item.getPublishedTime()));
            }
        } else {
            convertView = getAdView(position, convertView, parent);
        }
        return convertView;
    }

    /**
     * All data rows share type 0, so banner types begin at 1.
     */
    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getViewCount() {
        return 1;
    }
}
