/*
 * Shows the savings history, with its titles set from resources in onCreate. The screen then
 * attaches itself to an AlsavikGraphPresenter from the app component, which calls back with the
 * balance, date text and bar data.
 */
package com.vellarix.crfmobile.club_graphs.view

import android.os.Bundle
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.binding2.ClubGraphsBinding
import app.cheque.AlsavikGraphPresenter
import app.di.AppComponent
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.vellarix.crfmobile.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.util.LinkedList

/**
 * The savings history (`activity_club_graphs`), opened from the cheque detail: the balance being
 * accumulated and a bar per past cheque, the current one and the balance.
 */
class ClubGraphsActivity : BaseActivity(), AlsavikGraphPresenter.View2 {

    private lateinit var binding: ClubGraphsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClubGraphsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar's own title is turned off, and the title goes in the toolbarTitle view
        // instead.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarTitle.setText(R.string.club_graphs_accumulated_title)
        binding.clubGraphsAccumulatedTitle.setText(R.string.club_graphs_accumulated_title)
        binding.clubGraphsHistoryTitle.setText(R.string.temporal_breakdown)
        ((application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
            .alsavikGraphPresenter().attachView(this)
    }

    override fun setProgressVisible(visible: Boolean) {
        // Visibility applies to the whole scroll content.
        binding.clubGraphsScroll.isVisible = visible
    }

    /**
     * The bar chart's text for no data is set before the data.
     */
    override fun showBarChart(xValues: LinkedList<String>, yValues: LinkedList<Float>, colors: ArrayList<Int>, textNotFound: String) {
        binding.clubGraphsVerticalBarsGraph.setNoDataText(textNotFound)
        // Each amount becomes a bar at its list index, labelled with the matching x value, or with
        // null when xValues is shorter. For example, yValues [10, 20] with xValues ["A"] gives
        // bars at 0 and 1, and the second bar has no label.
        val entries = yValues.mapIndexed { index, amount -> BarEntry(index.toFloat(), amount, xValues.getOrNull(index)) }
        // The colours go to the bars in order, and the data set's label is empty.
        binding.clubGraphsVerticalBarsGraph.data = BarData(BarDataSet(entries, "").apply { setColors(colors) })
    }

    override fun showFormattedMessage(resText: Int, vararg params: String) {
        binding.clubGraphsDate.text = getString(resText, *params)
    }

    override fun showLoading3() = showLoading()

    override fun showBalanceText(amount: String) {
        binding.clubGraphsAmount.text = amount
    }

    override fun showStringMessage(resText: Int, param: String?) = showMessage(getString(resText))
}
