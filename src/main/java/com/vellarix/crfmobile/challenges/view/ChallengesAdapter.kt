/*
 * Shows Challenge items in a RecyclerView through the shared ChallengeAdapter base, passing the
 * list and all three callbacks to it unchanged.
 */
package com.vellarix.crfmobile.challenges.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import challenges.ChallengeAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.Challenge

class ChallengesAdapter(
    list: List<Challenge>,
    selectChallenge: (Challenge) -> Unit,
    trackAnalytics: (Challenge) -> Unit,
    navigateToDetail: (Challenge) -> Unit
) : ChallengeAdapter<Challenge>(list , selectChallenge, trackAnalytics, navigateToDetail) {

    override fun createViewHolder(view: View, currentViewType: Int): RecyclerView.ViewHolder {
        return ChallengeAdapter.ChallengeViewHolderFactory.createViewHolder(view)
    }

    override fun resolveItemType(
        position: Int,
        challenge: Challenge
    ): Int {
        // Every position returns this one layout, so createViewHolder never needs to look at
        // currentViewType.
        return R.layout.item_challenge
    }

}
