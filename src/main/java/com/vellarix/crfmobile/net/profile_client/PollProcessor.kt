/*
 * An ApiCallback that parses responses as PollResponse. A body that arrives is passed to the
 * presenter. Both failure paths log and call showPollError.
 */
package com.vellarix.crfmobile.net.profile_client

import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.PollResponse
import logging.Logger2

/** Reads the poll a screen may show; a failed lookup is told to the presenter (showPollError). */
open class PollProcessor(private val presenter: Presenter) : ApiCallback<PollResponse>(PollResponse::class.java) {

    interface Presenter {
        fun showPollResult(response: PollResponse)
        fun showPollError()
    }

    override fun handleSuccess(responseData: PollResponse?) {
        // A null body calls neither presenter method, so the screen gets neither a result nor an
        // error.
        responseData?.let { presenter.showPollResult(it) }
    }

    override fun handleFailure(failureType: FailureType) {
        Logger2.log("poll not loaded: $failureType")
        presenter.showPollError()
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        Logger2.log("poll not loaded: $message")
        presenter.showPollError()
    }
}
