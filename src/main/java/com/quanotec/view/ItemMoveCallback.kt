package com.quanotec.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for the watchlist. Only edit-mode stock rows move, up or down, and only over
 * other stock rows (never past the footer). Drags start from the row's handle through
 * ItemTouchHelper.startDrag, not by long press; there is no swipe.
 */
class ItemMoveCallback(private val contract: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    interface ItemTouchHelperContract {
        fun onRowMoved(from: Int, to: Int)
        fun onRowSelected(vh: MyStockViewAdapter.ViewHolder?)
        fun onRowClear(vh: MyStockViewAdapter.ViewHolder?)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (viewHolder is MyStockViewAdapter.EditViewHolder) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = target is MyStockViewAdapter.EditViewHolder

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        contract.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is disabled (isItemViewSwipeEnabled), so this is never called.
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? MyStockViewAdapter.ViewHolder)?.let { contract.onRowSelected(it) }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        contract.onRowClear(viewHolder as? MyStockViewAdapter.ViewHolder)
    }
}
