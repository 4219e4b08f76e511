/*
 * Shows the user's stock list in two tabs, with pull-to-refresh, an edit mode for drag reordering,
 * and scroll-driven sliding of the host activity. onViewCreated binds the views, wires the
 * listeners, then builds the adapter and the observer. onResume and tab switches call loadData,
 * which asks the view model to load, and each liveData emission refills the adapter and updates
 * the surrounding views. When the user leaves edit mode, the adapter's current list is written
 * back through the view model.
 */
package com.quanotec.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvolin.finance.AdConfig
import com.ralvolin.finance.base.BaseActivity
import com.ralvolin.finance.services.NotificationService
import com.ralvolin.finance.ui.MainActivity2014
import com.ralvolin.finance.util.DateHelper
import com.ralvolin.finance.util.MyStockHelper
import com.ralvolin.finance.util.TrackerHelper
import com.obmemex.finance.R
import com.obmemex.finance.databinding.FragmentMyStock2Binding
import com.quanotec.interfaces.StartDragListener
import com.quanotec.utils.addOnScrollListener
import com.quanotec.utils.setColorFilter
import com.quanotec.viewmodel.MyStockViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class MyStockFragment : Fragment(R.layout.fragment_my_stock2), StartDragListener {

    private val viewModel: MyStockViewModel by viewModels()
    private lateinit var binding: FragmentMyStock2Binding
    private lateinit var adapter: MyStockViewAdapter
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * Holds the pending toggleSlide coroutine; each scroll event replaces it, so only the latest
     * one runs after its delay, and onDestroy cancels any that are left.
     */
    var job: Job? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyStock2Binding.bind(view)
        binding.progressBar.setColorFilter(Color.LTGRAY)
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }
        binding.editModeButton.setOnCheckedChangeListener{ button, isChecked ->
            val isPressed = button.isPressed
            adapter.editMode = isChecked
            // Pull-to-refresh is off while editing, because a reload would send a new emission
            // that replaces the list being reordered.
            binding.swipeRefreshLayout.isEnabled = !isChecked
            binding.editModeHeader.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.textModeHeader.visibility = if (isChecked) View.GONE else View.VISIBLE

            // Save only when the user leaves edit mode by tapping the button
            if (isPressed && !isChecked) {
                saveData()
            }

        }

        // setupAdapter must run before setupObserver, because the observer writes to the lateinit
        // adapter; the listeners above only touch it when they fire.
        setupTab()
        setupAdapter()
        setupObserver()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, which also resends the tracker view and reloads
        // the banner.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    private fun setupObserver() {
        // Bound to viewLifecycleOwner. Each emission replaces the adapter's contents, using the
        // footer of the current tab, and stops both loading indicators. The edit button becomes
        // INVISIBLE rather than GONE, so it keeps its layout space.
        viewModel.liveData.observe(viewLifecycleOwner) {
            val str = getString(viewModel.stockFooter)
            adapter.submitData(it, str)
            binding.swipeRefreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            binding.updateDesc.text = getString(R.string.time_updated)
            binding.updateTime.text = DateHelper.getInstance().getCurrentTime(false, 0)
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.editModeButton.visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Persists the adapter's current order, then refreshes MyStockHelper's record and tells
     * NotificationService that the data changed.
     */
    private fun saveData(){
        Timber.d("-68, onViewCreated:%s", adapter.getList())
        viewModel.saveData(adapter.getList())
        MyStockHelper.getInstance().refreshRecord()
        NotificationService.onChanged(context, false)
    }

    private fun loadData(){
        Timber.e("-109, loadData:%s", viewModel.stockFooter)
        viewModel.loadData()
        TrackerHelper.sendView("My Stock")
        (activity as? BaseActivity)?.let {
            Timber.e("-113, loadData:%s", 111)
            it.loadBanner(AdConfig.MyStockBottom, binding.recyclerView)
        }
    }



    private fun setupAdapter(){
        adapter = MyStockViewAdapter(this)
        val callBack = ItemMoveCallback(adapter)
        touchHelper = ItemTouchHelper(callBack)
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // Inside apply, a bare adapter means the RecyclerView's own property, so the fragment's
        // adapter is qualified explicitly.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyStockFragment.context, RecyclerView.VERTICAL, false)
            adapter = this@MyStockFragment.adapter
            addOnScrollListener {
                // Restart the pending slide toggle on every scroll event
                job?.cancel()
                job = lifecycleScope.launch {
                    toggleSlide(it)
                }
            }
        }
    }

    private fun setupTab(){
        val items = arrayOf(getString(R.string.h_stock), getString(R.string.a_stock))
        // Re-tapping the current tab (isSame) does nothing. A switch unchecks edit mode in code,
        // and isPressed is then false, so nothing is saved. It also clears the list and sets the
        // footer that the observer reads later.
        binding.tabmenu.setItems(items, 0) { position, isSame ->
            if (!isSame) {
                binding.editModeButton.isChecked = false
                adapter.clearData()
                binding.progressBar.visibility = View.VISIBLE
                when (position) {
                    0 -> {
                        viewModel.stockFooter = R.string.my_stock_footer
                        loadData()
                    }
                    1 -> {
                        viewModel.stockFooter = R.string.my_a_stock_footer
                        loadData()
                    }
                }
            }
        }
    }

    /**
     * Drag requests are ignored unless edit mode is checked.
     */
    override fun requestDrag(vh: RecyclerView.ViewHolder) {
        Timber.d("-36, requestDrag:%s", binding.editModeButton.isChecked)
        if (binding.editModeButton.isChecked)
            touchHelper.startDrag(vh)
    }

    /**
     * The 100 ms delay lets a newer scroll event cancel this call first. A value of 12 slides
     * down; 0 or -5 slides up; nothing happens if the host isn't a MainActivity2014.
     */
    private suspend fun toggleSlide(it: Int){
        delay(100)
        val main = activity as? MainActivity2014
        Timber.d("-66, toggleSlide:%s", it)
        if (it > 0) {
            main?.SlideDown()
        } else {
            main?.SlideUp()
        }
    }
}
