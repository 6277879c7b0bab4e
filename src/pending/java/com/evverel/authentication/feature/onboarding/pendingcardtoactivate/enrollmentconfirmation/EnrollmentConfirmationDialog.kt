/*
 * Sets up a confirmation dialog for enrolling a card passed in through navigation arguments. The
 * card is decoded from an encoded string, and its type decides the texts, whether the secondary
 * button shows, and how the proceed button is wired. Tapping proceed starts an enrollment activity
 * for a result. On RESULT_OK the dialog starts the activity from AppRouter.route() and finishes
 * the host activity. Any other result only dismisses the dialog. The enrollment type "OGONE" exits
 * before any of this wiring happens.
 */
package com.evverel.authentication.feature.onboarding.pendingcardtoactivate.enrollmentconfirmation

import cards.CardItem
import cards.CardItemType
import dialogs.BindingDialogFragment
import routing.AppRouter
import encoding.NavArgsEncoder
import app.resources.AppStrings
import databinding.DialogEnrollmentConfirmationBinding
import navargs.EnrollmentConfirmationArgs
import android.app.Activity
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs

class EnrollmentConfirmationDialog : BindingDialogFragment<DialogEnrollmentConfirmationBinding>() {

    /**
     * Read lazily from the fragment's arguments bundle on first access, which is inside
     * setupContent.
     */
    private val args: EnrollmentConfirmationArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater): DialogEnrollmentConfirmationBinding =
        DialogEnrollmentConfirmationBinding.inflate(inflater)

    override fun setupContent() {

        // encodedCard arrives as a string and is turned back into a CardItem here, before the type
        // checks below rely on card.cardType.
        val card: CardItem = NavArgsEncoder.decode(args.encodedCard)
        val enrollmentType = args.enrollmentType

        // The callback decides what happens after enrollment: a RESULT_OK result leaves the flow,
        // and anything else only closes this dialog.
        val enrollmentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                startActivity(AppRouter.route())
                // activity can be null if the dialog is already detached, and the safe call then
                // skips the finish.
                activity?.finish()
            } else {
                // Covers cancellation and every result code other than RESULT_OK.
                dismiss()
            }
        }

        // For "OGONE" setupContent returns at once. No listener, visibility change or text is
        // applied, so the layout shows its inflated defaults. Every other value falls through to
        // the card-type branches.
        when (enrollmentType) {
            "OGONE" -> return

        }

        // All four branches wire the same proceed action with card and enrollmentType. They differ
        // only in secondary button visibility and in which strings they show.
        when (card.cardType) {
            CardItemType.SingleActionStatus -> {
                binding.proceedButton.setOnClickListener {
                    enrollmentLauncher.launch(
                        AppRouter.route(card, enrollmentType)
                    )
                }

                // isGone = true sets the view to GONE, so it takes no layout space.
                binding.secondaryActionButton.isGone = true

                // No secondaryButtonTitle is passed, so the hidden button's text is set to the
                // default empty string.
                setTexts(
                    title = getString(AppStrings.PENDING_CONFIRMATION_TITLE),
                    body = getString(AppStrings.PENDING_CONFIRMATION_MESSAGE),
                    subBody = getString(AppStrings.PENDING_CONFIRMATION_RISK),
                    primaryButtonTitle = getString(AppStrings.CONTINUE_BUTTON)
                )
            }

            CardItemType.DualActionStatus -> {
                binding.proceedButton.setOnClickListener {
                    enrollmentLauncher.launch(
                        AppRouter.route(card, enrollmentType)
                    )
                }
                // Set to VISIBLE explicitly, because this branch shows a secondary title and must
                // not rely on the layout's default visibility.
                binding.secondaryActionButton.isVisible = true

                setTexts(
                    title = getString(AppStrings.DUAL_ACTION_TITLE),
                    body = getString(AppStrings.DUAL_ACTION_MESSAGE),
                    subBody = getString(AppStrings.PENDING_CONFIRMATION_RISK),
                    primaryButtonTitle = getString(AppStrings.DUAL_ACTION_PRIMARY_BUTTON),
                    secondaryButtonTitle = getString(AppStrings.DUAL_ACTION_SECONDARY_BUTTON)
                )
            }

            // Read-only cards get exactly the same layout and texts as single-action cards.
            CardItemType.ReadOnlyStatus -> {
                binding.proceedButton.setOnClickListener {
                    enrollmentLauncher.launch(
                        AppRouter.route(card, enrollmentType)
                    )
                }
                binding.secondaryActionButton.isGone = true

                setTexts(
                    title = getString(AppStrings.PENDING_CONFIRMATION_TITLE),
                    body = getString(AppStrings.PENDING_CONFIRMATION_MESSAGE),
                    subBody = getString(AppStrings.PENDING_CONFIRMATION_RISK),
                    primaryButtonTitle = getString(AppStrings.CONTINUE_BUTTON)
                )
            }

            else -> {
                binding.proceedButton.setOnClickListener {
                    enrollmentLauncher.launch(
                        AppRouter.route(
                            card,
                            enrollmentType
                        )
                    )
                }
                // Any card type not listed above is treated like DualActionStatus, with the
                // secondary button visible and the dual-action strings.
                binding.secondaryActionButton.isVisible = true

                setTexts(
                    title = getString(AppStrings.DUAL_ACTION_TITLE),
                    body = getString(AppStrings.DUAL_ACTION_MESSAGE),
                    subBody = getString(AppStrings.PENDING_CONFIRMATION_RISK),
                    primaryButtonTitle = getString(AppStrings.DUAL_ACTION_PRIMARY_BUTTON),
                    secondaryButtonTitle = getString(AppStrings.DUAL_ACTION_SECONDARY_BUTTON)
                )
            }
        }
    }

    /**
     * Writes all five text views on every call. An omitted button title becomes an empty string,
     * so no text from the layout or an earlier call remains.
     */
    private fun setTexts(
        title: String,
        body: String,
        subBody: String,
        primaryButtonTitle: String = "",
        secondaryButtonTitle: String = ""
    ) {
        binding.title.text = title
        binding.body.text = body
        binding.subBody.text = subBody
        binding.proceedButton.text = primaryButtonTitle
        binding.secondaryActionButton.text = secondaryButtonTitle
    }
}
