/*
 * Builds the navigation action from the challenges screen to the scanner challenge screen,
 * carrying one Challenge. toScannerChallenge wraps the challenge in a private NavDirections whose
 * actionId names the route. Its arguments bundle stores the challenge under "challenge", the same
 * key ScannerChallengeFragmentArgs.fromBundle reads.
 */
package com.vellarix.crfmobile.challenges.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.Challenge
import java.io.Serializable

class ChallengesFragmentDirections {
  private data class ActionChallengesFragmentToScannerChallengeFragment(
    public val challenge: Challenge
  ) : NavDirections {
    public override val actionId: Int = R.id.action_challengesFragment_to_scannerChallengeFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // Each read of arguments builds a fresh Bundle.
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. A type implementing neither makes this getter throw.
        if (Parcelable::class.java.isAssignableFrom(Challenge::class.java)) {
          result.putParcelable("challenge", this.challenge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Challenge::class.java)) {
          result.putSerializable("challenge", this.challenge as Serializable)
        } else {
          throw UnsupportedOperationException(Challenge::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun toScannerChallenge(challenge: Challenge): NavDirections =
        ActionChallengesFragmentToScannerChallengeFragment(challenge)
  }
}
