/*
 * Drives a RecyclerView of saved stock quotes that ends in one footer row. getItemViewType turns
 * each row's model type and editMode into a layout id, and onCreateViewHolder inflates that same
 * id and wraps it in the matching holder. Binding fills the shared code, name and news fields for
 * any Data row, then either the quote display or the edit controls. In edit mode the drag handle
 * asks startDragListener to begin a drag, the ItemTouchHelperContract callbacks swap entries in
 * items, and getList reads back the resulting order and push flags.
 */
package com.quanotec.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.ralvolin.finance.data.StockQuoteInfo
import com.ralvolin.finance.data.StockQuoteItem
import com.ralvolin.finance.ui.StockDetailActivity
import com.obmemex.finance.R
import com.quanotec.interfaces.StartDragListener
import com.quanotec.model.StockQuoteModel
import com.quanotec.utils.context
import com.quanotec.utils.format
import com.quanotec.utils.textColor
import com.quanotec.utils.stocksDownColor
import com.quanotec.utils.stocksDownDrawable
import com.quanotec.utils.stocksUpColor
import com.quanotec.utils.stocksUpDrawable
import timber.log.Timber

class MyStockViewAdapter(private val startDragListener: StartDragListener) :
    RecyclerView.Adapter<MyStockViewAdapter.ViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {

    /**
     * Holds the Data rows followed by a single Item footer once submitData has run. It is changed
     * in place by deletes and drags, so getList always reflects what the user sees.
     */
    val items: MutableList<StockQuoteModel> = ArrayList()

    /**
     * Rebinds every row because getItemViewType depends on this flag: switching it to true makes
     * each Data row inflate item_mystock_edit instead of item_mystock_item.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
            Timber.d("-11, :%s", value)
        }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    open class StockViewHolder(view: View) : ViewHolder(view) {
        val stockCode: TextView = view.findViewById(R.id.stock_code)
        val stockName: TextView = view.findViewById(R.id.stock_name)
        val newCount: TextView = view.findViewById(R.id.related_news_counter)
    }

    class ItemViewHolder(view: View) : StockViewHolder(view) {
        val priceUpAmount: TextView = view.findViewById(R.id.price_up_amount)
        val priceUpPercent: TextView = view.findViewById(R.id.price_up_percent)
        val currentPrice: TextView = view.findViewById(R.id.current_price)
        val stockStop: TextView = view.findViewById(R.id.stock_stop)
        val stockBackground: ViewGroup = view.findViewById(R.id.updown_bg)
        val progressBar: View = view.findViewById(R.id.progress_bar)
    }

    class EditViewHolder(view: View) : StockViewHolder(view) {
        val deleteButton: Button = view.findViewById(R.id.stock_history_delete)
        val toggleButton: ToggleButton = view.findViewById(R.id.stock_history_notice)
        val dragHandle = view.findViewById<View>(R.id.drag_handle)
    }

    class FooterViewHolder(view: View) : ViewHolder(view) {
        val remark: TextView = view.findViewById(R.id.remark_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is itself a layout id, so it is inflated directly. Any id other than the
        // two row layouts gets a FooterViewHolder.
        val rootView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_mystock_edit -> {
                EditViewHolder(rootView)
            }
            R.layout.item_mystock_item -> {
                ItemViewHolder(rootView)
            }
            else -> {
                FooterViewHolder(rootView)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val model = items[position]) {
            is StockQuoteModel.Data -> {
                // The shared fields are bound first, then the subtype-specific extension. The
                // extension is chosen by the holder's smart-cast static type, so both calls are
                // needed.
                if (holder is StockViewHolder) {
                    holder.onBindViewHolder(model)
                }
                when (holder) {
                    is ItemViewHolder -> {
                        holder.onBindViewHolder(model)
                    }
                    is EditViewHolder -> {
                        holder.onBindViewHolder(model)
                    }
                }
            }
            is StockQuoteModel.Item -> {
                (holder as? FooterViewHolder)?.let {
                    it.remark.text = model.title
                }
            }
        }

        Timber.d("-43, onBindViewHolder:%s", position)
    }

    private fun StockViewHolder.onBindViewHolder(data: StockQuoteModel.Data) {
        // Until the quote item has loaded, the row falls back to info.stockCode5 and shows "-" as
        // the name.
        stockCode.text = data.item?.stockCodeForDisplay ?: data.info.stockCode5
        stockName.text = data.item?.chineseName ?: "-"
        newCount.text = "${data.newsCount.value}"
        // The news counter is hidden whenever the count is not positive.
        newCount.visibility = if (data.newsCount.value > 0) View.VISIBLE else View.GONE
    }

    private fun ItemViewHolder.onBindViewHolder(data: StockQuoteModel.Data) {
        data.item?.let { item ->
            val isStop = item.isSuspended || item.status != "SUCCESS"
            // A row counts as halted when it is suspended or its status is anything but "SUCCESS".
            // A failing status is shown verbatim; otherwise the text depends on whether the item
            // is a stock type.
            stockStop.visibility = if (isStop) View.VISIBLE else View.GONE
            if (isStop) {
                priceUpAmount.text = ""
                priceUpPercent.text = ""
                currentPrice.text = "-"
                if (item.status != "SUCCESS") {
                    stockStop.text = item.status
                } else {
                    if (StockQuoteItem.StockType.StockTypeStock == item.Type)
                        stockStop.setText(R.string.stock_stop)
                    else
                        stockStop.setText(R.string.stock_killed)
                }
                stockBackground.setBackgroundResource(R.drawable.stock_stop)
            } else {
                priceUpAmount.text = item.netChange
                priceUpPercent.text = "(" + item.percentChange + ")"
                currentPrice.text = item.nominalPrice
                // Any price that is not rising, including an unchanged one, gets the down drawable
                // and colour.
                if (item.priceIsRised) {
                    stockBackground.setBackgroundResource(stocksUpDrawable)
                    currentPrice.setTextColor(stocksUpColor)
                } else {
                    stockBackground.setBackgroundResource(stocksDownDrawable)
                    currentPrice.setTextColor(stocksDownColor)
                }
            }
            itemView.setOnClickListener {
                // The detail screen gets at most the first six characters of the code; for example
                // "ABCDEFGH" becomes "ABCDEF", while a code of six characters or fewer passes
                // unchanged.
                val sCode = if (item.stockCode.length > 6) {
                    item.stockCode.substring(0, 6)
                } else {
                    item.stockCode
                }
                StockDetailActivity.start(context, sCode)
            }
        } ?: run {

            // Holders are recycled, so a click listener left by an earlier bind for a loaded stock
            // is cleared while this row's quote is still missing.
            itemView.setOnClickListener(null)
            stockStop.visibility = View.GONE
            priceUpAmount.text = "-"
            priceUpPercent.text = "-"
            currentPrice.text = "-"
            currentPrice.textColor = R.color.bg_color_gray
            stockBackground.setBackgroundResource(R.drawable.stock_stop)
        }

        // The progress bar marks rows whose quote item has not arrived yet.
        progressBar.visibility = if (data.item != null) View.GONE else View.VISIBLE
    }

    private fun EditViewHolder.onBindViewHolder(data: StockQuoteModel.Data) {
        // Returns false so the touch is not consumed; only ACTION_DOWN asks the listener to start
        // dragging this holder.
        dragHandle.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.requestDrag(this)
            }
            false
        }

        deleteButton.setOnClickListener {
            val stockCode = data.item?.stockCodeForDisplay ?: "-"
            // The row is looked up in items when the user confirms, not by the bound position,
            // because drags may have moved it since binding.
            deleteItem(context, stockCode) { _, _ ->
                val index = items.indexOf(data)
                items.removeAt(index)
                Timber.d("-126, onBindViewHolder:%s", index)
                notifyDataSetChanged()
            }
        }

        // The listener is replaced before isChecked is set, so on a recycled holder the assignment
        // below writes to this row's info rather than the previous row's.
        toggleButton.setOnCheckedChangeListener { compoundButton, push ->
            data.info.push = push
        }
        toggleButton.isChecked = data.info.push
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is StockQuoteModel.Data)
            // Data rows switch layouts with editMode; every other model uses the footer layout.
            if (editMode) R.layout.item_mystock_edit else R.layout.item_mystock_item
        else R.layout.my_stock_list_footer
    }

    override fun getItemCount(): Int = items.size

    fun submitData(items: List<StockQuoteModel>, title: String) {
        this.items.clear()
        // The footer is appended after the data, so it is always the last row and carries the
        // given title.
        this.items.addAll(0, items)
        this.items.add(StockQuoteModel.Item(title))
        this.notifyDataSetChanged()
    }

    fun clearData() {
        this.items.clear()
        this.notifyDataSetChanged()
    }

    internal fun deleteItem(
        context: Context,
        stockCode: String,
        listener: DialogInterface.OnClickListener?
    ) {
        // The confirmation text is built from the mode_remove_from_list resource with the stock
        // code. The listener runs only for the positive button; cancel just dismisses the dialog.
        val msg = String.format(R.string.mode_remove_from_list, stockCode)
        val dialog = android.app.AlertDialog.Builder(context)
        dialog.setTitle(R.string.simpleAlert)
        dialog.setMessage(msg)
        dialog.setPositiveButton(R.string.confirm, listener)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.show()
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        Timber.d("-34, onRowMoved:%s == %s", fromPosition, toPosition)
        // Swaps the two entries instead of removing and reinserting one; moving from 0 to 1 in [A,
        // B, C] gives [B, A, C].
        val temp: StockQuoteModel = items[fromPosition]
        items[fromPosition] = items[toPosition]
        items[toPosition] = temp
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(myViewHolder: ViewHolder?) {
        Timber.d("-38, onRowSelected:%s", 2)
        // Highlights the row while it is being dragged.
        myViewHolder?.itemView?.setBackgroundColor(Color.LTGRAY)
    }

    override fun onRowClear(myViewHolder: ViewHolder?) {
        Timber.d("-42, onRowClear:%s", 3)
        // Restores a white background when the drag or swipe ends.
        myViewHolder?.itemView?.setBackgroundColor(Color.WHITE)

    }

    fun getList(): List<StockQuoteInfo> {
        // Drops the footer and returns the info objects in their current display order, including
        // push flags set by the toggles.
        return items.filterIsInstance<StockQuoteModel.Data>().map { it.info }
    }
}
