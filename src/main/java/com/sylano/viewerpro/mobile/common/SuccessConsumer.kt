/*
 * Adapts a Kotlin function to an RxJava Consumer that forwards each success value.
 */
package com.sylano.viewerpro.mobile.common

import io.reactivex.functions.Consumer

internal class SuccessConsumer<T>(private val onSuccess: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        onSuccess(value)
    }
}
