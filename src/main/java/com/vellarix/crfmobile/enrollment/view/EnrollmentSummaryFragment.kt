/*
 * Displays the closing enrollment screen: a two-part message, the enrolled card's number and logo,
 * and two controls that report to a CardEnrollmentPresenter. Both the presenter and the
 * orchestrator must be set before onViewCreated for the presenter to attach. After that, the
 * presenter drives the screen through the CardEnrollmentView callbacks, and refresh asks it to
 * reload.
 */
package com.vellarix.crfmobile.enrollment.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment.BackPressListener
import app.binding2.EnrollmentStepErrorEndBinding
import app.enrollment.CardEnrollmentPresenter
import app.enrollment.CardEnrollmentPresenter.CardEnrollmentView
import app.enrollment.EnrollmentStepPresenter.EnrollmentOrchestrator

class EnrollmentSummaryFragment : ProfileFragmentBase(), CardEnrollmentView, BackPressListener {

    lateinit var mPresenter: CardEnrollmentPresenter
    lateinit var mListener: EnrollmentOrchestrator
    lateinit var binding: EnrollmentStepErrorEndBinding

    /**
     * Delegates to the presenter; calling it before mPresenter is set throws, as with any unset
     * lateinit property.
     */
    fun refresh() = mPresenter.reload()

    fun attachListener(listener: EnrollmentOrchestrator) {
        this.mListener = listener
    }

    override fun setErrorTexts(fist: String?, next: String?) {

        // The string template writes a null part as the text null, but in that case no span is
        // applied below.
        val key = "$fist $next"
        binding.errorTextView.setText(key,  TextView.BufferType.SPANNABLE)

        // The cast holds because the text was set with BufferType.SPANNABLE just above.
        val content = binding.errorTextView.text as Spannable
        var startIndex: Int? = null
        var endIndex: Int? = null

        // Bold everything after the first part of the text
        fist?.let { startIndex = it.length + 1 }
        // endIndex is computed only when both parts exist. Example: fist "Card" and next "added"
        // give the text "Card added", start 5 and end 10, so exactly "added" is bold.
        next?.let { length -> startIndex?.let { start -> endIndex = start + length.length } }
        startIndex?. let { start ->
            endIndex?.let { end ->
                content.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun setCardNumber(cardNumber: String?) {
        binding.cardNumberText.text = cardNumber
    }

    override fun showEmptyState() {
        // Hides only the showCard control; the card number and logo views are left as they are.
        binding.showCard.visibility = View.GONE
    }

    override fun setCardLogo(value: Int) {
        binding.card.setImageResource(value)
    }

    /**
     * Both controls report their clicks to the presenter, which acts as their listener.
     */
    override fun initViews() {
        binding.showCard.listener = mPresenter
        binding.addCard.listener = mPresenter
    }

    override fun onBackPressed() {
        mPresenter.onRetry()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EnrollmentStepErrorEndBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This also checks mPresenter, so a fragment that is missing either dependency stays
        // unattached instead of throwing.
        if (::mPresenter.isInitialized && ::mListener.isInitialized) {
            mPresenter.attachView(this)
            mPresenter.attach(mListener)
        }
    }
}
