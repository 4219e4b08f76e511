/*
 * Extensions and top-level values for views, colors and stock price indicators. Lazily created
 * user settings and the rise color feed isGreenUp, which decides whether the up and down arrow
 * drawables are swapped, while the stock colors are reread from settings on each access.
 */
package com.quanotec.utils

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralvolin.finance.UserSettings
import com.ralvolin.finance.util.Tools
import com.obmemex.finance.R

val userSettings by lazy {
    UserSettings.newInstance()
}

val greenColor by lazy {
    Tools.getInstance().getColor(R.color.stock_rise)
}

/**
 * The block receives only the vertical scroll delta; dx is dropped.
 */
fun RecyclerView.addOnScrollListener(block: (dy: Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            block(dy)
        }
    })
}

fun Fragment.getColor(resId: Int) = ContextCompat.getColor(requireContext(), resId)
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

fun String.Companion.format(resId: Int, vararg args: Any) =
    String.format(Tools.getInstance().getString(resId), *args)

fun ProgressBar.setColorFilter(color: Int) = indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)

/**
 * When the user's up color differs from stock_rise, stocksUpDrawable yields price_down and
 * stocksDownDrawable yields price_up.
 */
fun isGreenUp(): Boolean {
    return stocksUpColor == greenColor
}

val stocksUpColor
    get() = userSettings.stocksUpColorA
val stocksDownColor
    get() = userSettings.stocksDownColorA
val stocksUpDrawable
    get() = if (isGreenUp()) R.drawable.price_up else R.drawable.price_down
val stocksDownDrawable
    get() = if (isGreenUp()) R.drawable.price_down else R.drawable.price_up
/**
 * The getter returns R.color.black whatever the view shows; the setter expects a color resource
 * id, not a color int.
 */
var TextView.textColor: Int
    get() = R.color.black
    set(value) = setTextColor(ContextCompat.getColor(context, value))
