/*
 * Adapts a Kotlin function to an RxJava error Consumer, forwarding each error to it.
 */
package com.sylano.viewerpro.mobile.common

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val callback: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback(error)
    }
}
