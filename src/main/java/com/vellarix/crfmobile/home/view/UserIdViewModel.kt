package com.vellarix.crfmobile.home.view

import androidx.lifecycle.ViewModel
import usecase2.SuspendUseCase

/**
 * ViewModel holding the use case that provides the current user's ID.
 */
class UserIdViewModel(private val getUserIdUseCase: SuspendUseCase<Unit, String>) : ViewModel() {

}
