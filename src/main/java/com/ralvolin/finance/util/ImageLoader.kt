/*
 * Loads an image URL into an ImageView with Glide, tying the request to the view's context. The
 * second overload also reports the outcome to an HttpHelperListener.
 */
package com.ralvolin.finance.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.JvmStatic

object ImageLoader {
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String) {
        Glide.with(imageView.context)
                .load(url)
                .into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String, httpHelperListener: HttpHelper.HttpHelperListener) {
        Glide.with(imageView.context)
                .load(url)
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Success carries no data, only empty values.
                        httpHelperListener.onSuccess("",0,"")
                        // Returning false lets Glide still set the drawable on the view.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        httpHelperListener.onError(e?.message)
                        // Returning false keeps Glide's normal failure handling, such as an error
                        // placeholder. A null exception yields a null message.
                        return false
                    }
                }).into(imageView)
    }
}
