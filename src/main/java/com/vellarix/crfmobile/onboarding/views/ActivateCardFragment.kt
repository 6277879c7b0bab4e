/*
 * OnBoardingActivity sets this fragment's presenter. The fragment sets up a horizontal card list
 * and hands itself to ActivateCardPresenter, which then drives it through the view callbacks.
 * setCardsVisible decides what the OK button does, showEnrollmentCard opens the enrollment screen
 * by class name, and showConsentDialog and navigateTo are forwarded to OnBoardingActivity. The
 * adapter's rows and the OK click share the index in selected.
 */
package com.vellarix.crfmobile.onboarding.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment2
import app.binding2.OnboardingActivationCardBinding
import app.onboarding.ActivateCardPresenter
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import contract.ActivateCardView
import navigation.OnboardingStep

/**
 * The onboarding's last step: the customer's cards still to activate ([ActivateCardPresenter]
 * lists them, a pending pass first). The chosen card goes to its activation; skipping, or having
 * none, finishes the onboarding.
 */
class ActivateCardFragment : OnBoardingSlideFragment(), ActivateCardView {

    lateinit var presenter: ActivateCardPresenter

    private lateinit var binding: OnboardingActivationCardBinding

    /**
     * This is the index into presenter.cards of the highlighted card. It starts at the first card,
     * so pressing OK without tapping a card picks index 0.
     */
    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingActivationCardBinding.inflate(inflater, container, false)
        binding.activationCardList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The skip button finishes the onboarding whether or not there are cards.
        binding.koButton.setOnClickListener { presenter.navigateToStep(OnboardingStep.FINISH) }
        presenter.attachActivateCardView(this)
        return binding.root
    }

    override fun setCardsVisible(visible: Boolean) {
        binding.activationCardList.isVisible = visible
        if (visible) {
            binding.activationCardList.adapter = CardsAdapter(presenter.cards)
            // OK is rebound on every call. With cards shown, tapping the third card makes selected
            // 2, so presenter.card becomes cards[2] before activation. With cards hidden, OK
            // finishes the onboarding.
            binding.okButton.setOnClickListener {
                presenter.card = presenter.cards[selected]
                presenter.activateCard()
            }
        } else {
            binding.okButton.setOnClickListener { presenter.navigateToStep(OnboardingStep.FINISH) }
        }
    }

    /**
     * Having no cards is handled like hidden cards, so OK finishes the onboarding.
     */
    override fun showEmptyState() = setCardsVisible(false)

    override fun showEnrollmentCard(data: EnrollmentData, card: Card) {
        startActivity(
            Intent().setClassName(requireContext(), ENROLLMENT_ACTIVITY)
                .putExtra(EXTRA_ENROLLMENT_DATA, data)
                .putExtra(EXTRA_CARD, card)
        )
    }

    override fun navigateTo(fragment: BaseFragment2) {
        (activity as? OnBoardingActivity)?.navigateTo(fragment)
    }

    /** The FINISH step: the onboarding activity ends the onboarding. */
    override fun showConsentDialog() {
        (activity as? OnBoardingActivity)?.showConsentDialog()
    }

    private inner class CardsAdapter(private val cards: List<Card>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).apply {
                text = cards[position].title
                // Only the row whose position equals selected is marked selected.
                isSelected = position == selected
                setOnClickListener {
                    // The position is read when the row is clicked, not when it was bound, so a
                    // recycled holder records its current row. notifyDataSetChanged then rebinds
                    // every row, clearing the old highlight.
                    selected = holder.bindingAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int = cards.size
    }

    private companion object {
        // The enrollment screen is written with the wallet's part; named until it is in the build.
        const val ENROLLMENT_ACTIVITY = "com.vellarix.crfmobile.enrollment.view.EnrollmentActivity"
        const val EXTRA_ENROLLMENT_DATA = "enrollmentData"
        const val EXTRA_CARD = "card"
    }
}
