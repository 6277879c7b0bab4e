/*
 * Declares an empty ViewModel that only keeps a UseCase<Unit, String> passed to its constructor.
 */
package com.vellarix.crfmobile.home.view

import androidx.lifecycle.ViewModel
import common.UseCase

class TestViewModel (private val getUserIdUseCase: UseCase<Unit, String>) :
    ViewModel() {
}
