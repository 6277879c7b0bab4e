/*
 * Holds two independent boolean flags, each starting false. Each flag is exposed as a read-only
 * StateFlow, and only its setter can change it. update replaces the value outright, and a
 * StateFlow does not emit again when set to the value it already holds.
 */
package com.vellarix.crfmobile.home.view

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NavigationStateViewModel : ViewModel() {
    private val _navigatedOnline = MutableStateFlow<Boolean>(false)
    val navigatedOnline = _navigatedOnline.asStateFlow()
    fun setNavigatedOnline(isNavigated: Boolean) {
        _navigatedOnline.update { isNavigated }
    }

    private val _navigatedCart = MutableStateFlow<Boolean>(false)
    val navigatedCart = _navigatedCart.asStateFlow()
    fun setNavigatedCart(isNavigated: Boolean) {
        _navigatedCart.update { isNavigated }
    }
}
