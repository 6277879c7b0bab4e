/*
 * Lists the given cheques through SelnoraListPresenter. onCreate attaches this activity and asks
 * for the nearest or favourite store's data, and the presenter answers with
 * showReceivedChequeZums. A row opens ReceiveSelnoraDialog with that cheque's ids. Success in the
 * dialog reloads the list the same way, while an error is shown as a message.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SelnoraViewAllBinding
import app.selnora.SelnoraListPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.selnora.GivenSelnora

/**
 * Every cheque the customer was given (opened from the club's "view all"), for the nearest or
 * favourite store; one opens its detail, from which it can be taken, and the list loads again.
 */
class SelnoraViewAllActivity : SelnoraViewAllActivityBase(), SelnoraListPresenter.SelnoraListView {

    /**
     * Must be set before onCreate reaches attachView.
     */
    lateinit var listPresenter: SelnoraListPresenter

    private lateinit var binding: SelnoraViewAllBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnoraViewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Runs after the binding exists, since the override writes into binding.toolbarTitle.
        setToolbarTitle(getString(R.string.selnora_view_all_toolbar))
        binding.adapter.layoutManager = LinearLayoutManager(this)
        listPresenter.attachView(this)
        listPresenter.loadMallOrFavouriteShops()
    }

    override fun setToolbarTitle(title: String?) {
        super.setToolbarTitle(title)
        binding.toolbarTitle.text = title
    }

    override fun showReceivedChequeZums(receivedChequeZums: MutableList<GivenSelnora>) {
        // A new adapter is built on each answer, so a reload replaces the whole list.
        binding.adapter.adapter = object : GivenSelnoraListAdapter<GivenSelnora>(receivedChequeZums, ::openSelnoraDetail) {
            override fun resolveItemType(position: Int, item: GivenSelnora): Int = R.layout.row_given_selnora

            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
                GivenSelnoraViewHolderFactory.createViewHolder(view)
        }
    }

    private fun openSelnoraDetail(selnora: GivenSelnora) {
        // The ids go in the order giver id, receiver id, sub-cheque id, then giver name, the same
        // order the detail screen uses.
        ReceiveSelnoraDialog.newInstance(
            selnora.givenByUserIdClub,
            selnora.givenToUserIdClub,
            selnora.idSubcheck,
            selnora.givenByUserName,
            { listPresenter.loadMallOrFavouriteShops() },
            { showMessage(it) }
        ).show(supportFragmentManager, "")
    }
}
