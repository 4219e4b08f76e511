package com.quanotec.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmemex.finance.databinding.WidgetChannelPlaylistRowBinding
import com.quanotec.model.YoutubeItem
import com.ralvolin.finance.util.HttpHelper

/**
 * Playlist rows (thumbnail, title, published time) in the widget_channel_playlist_row layout; a tap
 * hands the item to onClick.
 */
class YoutubeListAdapter(private val onClick: (YoutubeItem) -> Unit) :
    RecyclerView.Adapter<YoutubeListAdapter.ViewHolder>() {

    private val items: MutableList<YoutubeItem> = ArrayList()

    class ViewHolder(val binding: WidgetChannelPlaylistRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitData(list: List<YoutubeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(WidgetChannelPlaylistRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.title
        holder.binding.time.text = item.published_time
        // A recycled row may have had its thumbnail hidden, so visibility is set both ways.
        if (item.thumbnail.isEmpty()) {
            holder.binding.thumbnail.visibility = View.GONE
        } else {
            holder.binding.thumbnail.visibility = View.VISIBLE
            HttpHelper.getInstance().loadImage(holder.binding.thumbnail, item.thumbnail)
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
