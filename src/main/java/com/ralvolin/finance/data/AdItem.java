/*
 * Holds one ad's image, link and background colour and applies them to a CustomImageView. createAd
 * loads the image through HttpHelper, paints the background when getBgcolor yields a non-zero
 * colour, opens the link in a browser on tap, and shows the view; a null item hides the view
 * instead. toString dumps the fields as JSON through Gson.
 */
package com.ralvolin.finance.data;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.CustomImageView;

public class AdItem
{
    private final static String TAG = "AdItem";
    private boolean activited;
    private String image, url, bgcolor;

    public AdItem()
    {
    }

    public String getImage()
    {
        return image;
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * A null or unparsable colour string gives 0, and createAd treats 0 as no colour, so a fully
     * transparent black such as "#00000000" is also skipped.
     */
    public int getBgcolor()
    {
        if(bgcolor == null) return 0;
        try
        {
            return Color.parseColor(bgcolor);
        }
        catch (Exception e)
        {
            Log.e(TAG, "-32" + e.getMessage());
        }
        return 0;
    }

    public boolean isActivited()
    {
        return activited;
    }

    public static void createAd(CustomImageView adImage, AdItem adItem) {
        if(adItem != null) {
            if(adItem.getImage() != null)
            {
                Log.e("AdItem", "adItem.getImage():" + adItem.getImage());
                HttpHelper.getInstance().loadImage(adImage, adItem.getImage());
            }
            if (adItem.getBgcolor() != 0)
            {
                adImage.setBackgroundColor(adItem.getBgcolor());
            }
            if (adItem.getUrl() != null)
            {
                adImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The url is read from the item at tap time, not when the listener is set.
                        Tools.getInstance().openBrowser(v.getContext(), adItem.getUrl());
                    }
                });
            }
            adImage.setVisibility(View.VISIBLE);

        } else {
            adImage.setVisibility(View.GONE);
        }
    }

    public static void loadDFP(Context context){
    }

    @Override
    public String toString()
    {
        Gson gson = new Gson();
        return gson.toJson( this ) ;
    }
}
