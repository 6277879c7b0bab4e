package app.ui4

import com.vellarix.crfmobile.R

/**
 * The satisfaction scale's answers, worst to best (RatingBar lays them out in this order), with
 * the label, the colours of the rating item and the follow-up question each one asks.
 */
enum class CsatOption(
    val labelRes: Int,
    val activeColorRes: Int,
    val inactiveColorRes: Int,
    val feedbackTitleRes: Int,
    val feedbackPlaceholderRes: Int
) {
    VERY_BAD(R.string.csat_very_bad, R.color.csat_very_bad, R.color.csat_inactive, R.string.csat_feedback_title_negative, R.string.csat_feedback_placeholder),
    BAD(R.string.csat_bad, R.color.csat_bad, R.color.csat_inactive, R.string.csat_feedback_title_negative, R.string.csat_feedback_placeholder),
    REGULAR(R.string.csat_regular, R.color.csat_regular, R.color.csat_inactive, R.string.csat_feedback_title_negative, R.string.csat_feedback_placeholder),
    GOOD(R.string.csat_good, R.color.csat_good, R.color.csat_inactive, R.string.csat_feedback_title_positive, R.string.csat_feedback_placeholder),
    VERY_GOOD(R.string.csat_very_good, R.color.csat_very_good, R.color.csat_inactive, R.string.csat_feedback_title_positive, R.string.csat_feedback_placeholder);

    /** The score the survey sends: 1 (very bad) to 5 (very good), in the scale's order. */
    val score: Int get() = ordinal + 1
}

/** The name the chat's CSAT state and feedback section give the same answer. */
typealias FeedbackOption = CsatOption
