package com.vellarix.crfmobile.catalogs.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Runs [block] when the fragment is at least started and answers null; otherwise it does not run
 * and the fragment's lifecycle state is answered.
 */
fun Fragment.runWhenStarted(block: () -> Unit): Lifecycle.State? {
    val state = lifecycle.currentState
    if (!state.isAtLeast(Lifecycle.State.STARTED)) return state
    block()
    return null
}
