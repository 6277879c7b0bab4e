/*
 * A zero-argument callable bound to one HomeActivity: invoking it casts the bound receiver back to
 * HomeActivity, calls openModularGasStation and returns Unit.
 */
package com.vellarix.crfmobile.home.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class HomeActivityGasStationReference(receiver: HomeActivity) :
    FunctionReferenceImpl(
        0,
        receiver,
        HomeActivity::class.java,
        "openModularGasStation",
        "openModularGasStation()V",
        0,
    ),
    Function0<Any?> {
    override fun invoke(): Any? {
        (this.receiver as HomeActivity).openModularGasStation()
        return Unit
    }
}
