/*
 * Shows a horizontal carousel of promo items built from product details, with a header button and
 * a store label. The layout and recycler are set up in the constructor, and bind then supplies the
 * items, the navigation callback and, for five or more items, endless scrolling. That scrolling
 * runs as a coroutine in the caller's lifecycle scope, and a scroll listener rotates the adapter
 * list so the carousel wraps in both directions. Header clicks and item taps go to the detail
 * callback once bind has supplied items, or otherwise to the id-based callback if ids are present.
 */
package com.vellarix.crfmobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.PromoRepository
import com.vellarix.crfmobile.R
import app.coupon2.show
import customization.HyperCustomizationProduct
import customization.HyperCustomizationProductDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resources2.StyleableIds
import ui.customization.HyperCustomizationAdapter

class HyperCustomizationComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Set once in initView during construction, so every other method can read it.
     */
    private lateinit var binding: PromoRepository
    /**
     * Assigned by bind before detailItems, so it is set whenever the non-empty check in the click
     * handlers passes.
     */
    private lateinit var navigateToHyperCustomizationDetail: (List<HyperCustomizationProductDetail>, String?) -> Unit
    private lateinit var navigateToHyperCustomization: (List<String>, String?) -> Unit
    private var adapter = HyperCustomizationAdapter()
    /**
     * Holds the data from the last bind; being non-empty selects the detail callback on clicks,
     * and its size fills the titles.
     */
    private var detailItems: List<HyperCustomizationProductDetail> = emptyList()
    private var hyperCustomizationIds = arrayListOf<String>()
    /**
     * Kept so setupScrolling can cancel the old loop and detach the old listener before adding new
     * ones.
     */
    private var scrollJob: Job? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        // Index 0 of the styleable array is read as the border flag, defaulting to true, and the
        // array is recycled right after.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.HyperCustomizationComponent)
        initView(a.getBoolean(0, true))
        a.recycle()
    }

    // Scrolls the carousel endlessly; at the end, the items already passed are moved to the back of the list.
    private suspend fun autoScroll() {
        while (true) {
            // While more content lies to the right, it moves 5 px every 25 ms, about 200 px per
            // second.
            if (binding.recycler.canScrollHorizontally(1))
                binding.recycler.smoothScrollBy(5, 0)
            else {
                val firstVisible =
                    (binding.recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // A value of -1 means no item is laid out, so nothing is rotated on this pass.
                if (firstVisible != -1) {
                    val actualList = adapter.currentList
                    // With items A, B, C, D, E and firstVisible 2, the list becomes C, D, E, A, B,
                    // so the visible items lead and there is room to scroll again.
                    val firstSubList = actualList.subList(0, firstVisible)
                    val secondSubList = actualList.subList(firstVisible, actualList.size)
                    adapter.submitList(secondSubList + firstSubList)
                }
            }
            // The delay is also the suspension point where cancelling scrollJob stops the loop.
            delay(25L)
        }
    }

    private fun setupScrolling(lifecycleScope: LifecycleCoroutineScope) {
        // bind can run this more than once, and each call replaces the previous loop and
        // listener.
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch { autoScroll() }

        scrollListener?.let { binding.recycler.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisible =
                    (binding.recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // Scrolling back from the start moves the last item to the front.
                if ((firstVisible == 0 || firstVisible == -1) && dx < 0) {
                    val actualList = adapter.currentList
                    // With A, B, C, D, E the list becomes E, A, B, C, D, which gives one item to
                    // scroll into on the left.
                    val firstSubList = actualList.subList(0, actualList.size - 1)
                    val secondSubList = actualList.subList(actualList.size - 1, actualList.size)
                    adapter.submitList(secondSubList + firstSubList)
                }
            }
        }
        scrollListener = listener
        binding.recycler.addOnScrollListener(listener)
    }

    /**
     * Inflates the bordered or borderless layout into this view, then gives the recycler a
     * horizontal layout manager, the adapter and the tap listener.
     */
    private fun initView(withBorders: Boolean) {
        binding = PromoRepository.bind(
            if (withBorders) View.inflate(
                context,
                R.layout.component_hypercustomization,
                this
            )
            else
                View.inflate(
                    context,
                    R.layout.component_hypercustomization_noborder,
                    this
                )
        )

        binding.recycler.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.button.setOnClickListener { this.onHeaderClick(it) }
        binding.recycler.adapter = adapter
        binding.recycler.addOnItemTouchListener(
            RecyclerItemTouchListener(context,
                object : RecyclerItemTouchListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        if (detailItems.isNotEmpty())
                            // The position is a layout position, so it indexes adapter.currentList
                            // in its rotated order and yields the smsId of the item that was
                            // tapped.
                            navigateToHyperCustomizationDetail(detailItems, adapter.currentList[position].smsId)
                        else if (hyperCustomizationIds.isNotEmpty())
                            navigateToHyperCustomization(hyperCustomizationIds, adapter.currentList[position].smsId)

                    }

                })
        )
    }

    private fun onHeaderClick(v: View) {
        // The header passes the whole list with null in place of an item id.
        if (detailItems.isNotEmpty())
            navigateToHyperCustomizationDetail(detailItems, null)
        else if (hyperCustomizationIds.isNotEmpty())
            navigateToHyperCustomization(hyperCustomizationIds, null)
    }

    fun bind(
        lifecycleScope: LifecycleCoroutineScope,
        data: List<HyperCustomizationProductDetail>, navigateFun: (List<HyperCustomizationProductDetail>, String?) -> Unit
    ) {
        navigateToHyperCustomizationDetail = navigateFun
        // Missing fields become empty strings, so the adapter never receives nulls.
        val dataToList = data.map {
            HyperCustomizationProduct(
                it.sms ?: "",
                it.textPromo ?: "",
                it.imageUrl ?: "", it.type ?: ""
            )
        }
        adapter.submitList(dataToList)
        // With fewer than five items, neither the auto-scroll loop nor the wrap listener is
        // started.
        if (data.size >= 5) {
            setupScrolling(lifecycleScope)
        }
        detailItems = data
        // The title is list_base_title formatted with the item count.
        binding.title.text =
            resources.getString(R.string.list_base_title, data.size.toString())
    }

    fun setStore(storeName: String) {
        // Uses detailItems.size, so the count reflects the last bind; it also makes the store
        // label visible with show.
        binding.title.text =
            resources.getString(R.string.list_base_title_store, detailItems.size.toString())
        binding.storeHyperCustomization.text = storeName
        binding.storeHyperCustomization.show()
    }

    /**
     * Turns single taps on a recycler child into item clicks with that child's layout position.
     */
    class RecyclerItemTouchListener(
        context: Context?,
        private val clickListener: OnItemClickListener?
    ) :
        RecyclerView.OnItemTouchListener {

        private val gestureDetector: GestureDetector
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Events are fed to the detector only while over a child; returning false never
            // consumes them, so scrolling still works.
            val view = rv.findChildViewUnder(e.x, e.y)
            if (view != null && clickListener != null) {
                if (gestureDetector.onTouchEvent(e)) {
                    clickListener.onItemClick(view, rv.getChildLayoutPosition(view))
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        interface OnItemClickListener {
            fun onItemClick(view: View?, position: Int)
        }

        private class ClickGestureListener : GestureDetector.SimpleOnGestureListener() {
            /**
             * Returning true makes the detector report the lift of a single tap, which is when the
             * click fires; long presses report nothing.
             */
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                // Does nothing.
            }
        }

        init {
            gestureDetector = GestureDetector(context, ClickGestureListener())
        }
    }
}
