package com.quanotec.interfaces

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a row's view holder ask its owner to start dragging it.
 */
interface StartDragListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    fun requestDrag(viewHolder: RecyclerView.ViewHolder)
}
