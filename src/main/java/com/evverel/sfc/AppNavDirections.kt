package com.evverel.sfc

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

/**
 * The financial graph's global action: the error dialog, with the name of its button (null: the
 * dialog's default button name).
 */
object AppNavDirections {
  private data class GlobalAction(val buttonName: String?) : NavDirections {
    override val actionId: Int = NavActionIds.globalAction

    override val arguments: Bundle
      get() = Bundle().apply { putString("buttonName", buttonName) }
  }

  @CheckResult
  fun globalAction(buttonName: String?): NavDirections = GlobalAction(buttonName)

  @CheckResult
  fun globalDefaultAction(): NavDirections = GlobalAction(null)
}
