/*
 * Base presenter that keeps a view between attach and detach and ties async work to that span.
 * RxJava subscriptions are collected in a CompositeDisposable, and coroutines run on the given
 * dispatcher under one Job. detach disposes and cancels both and then clears the view. A disposed
 * CompositeDisposable disposes anything added later, so a presenter is not reusable after detach.
 */
package com.sylano.viewerpro.mobile.common

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class Presenter<V : Presenter.View>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    interface View

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    private val job = Job()
    private var view: V? = null
    private val disposables = CompositeDisposable()

    fun attach(view: V) {
        this.view = view
        onViewAttached()
    }

    /**
     * Turns the NullPointerException that getView throws when no view is attached into null.
     */
    fun viewOrNull(): V? {
        return try {
            return getView()
        } catch (exception: Exception) {
            null
        }
    }

    fun getView(): V {
        return view!!
    }

    protected abstract fun onViewAttached()

    open fun detach() {
        disposables.dispose()
        job.cancel()
        view = null
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun <T> subscribe(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable {
        val disposable = single.subscribe(
                SuccessConsumer(onSuccess),
                ErrorConsumer(onError)
        )
        disposables.add(disposable)
        return disposable
    }
}
