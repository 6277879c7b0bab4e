/*
 * Holds composable lambdas for the home view: an error screen that uses the caller's retry
 * callback, and a row label with the generic retry text.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.vellarix.crfmobile.R
import app.ui.error.ErrorContent
import webview.WebViewEvent

/**
 * Lambdas composables compartidos de la vista de inicio.
 */
object HomeComposables {

    /**
     * Ignores the page error itself and only forwards the retry callback.
     */
    val retryContent:
        @Composable
        (WebViewEvent.PageError, () -> Unit) -> Unit =
        { _, retry -> ErrorContent(onRetry = retry) }

    val buttonTextContent: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.generic_retry)) }
}
