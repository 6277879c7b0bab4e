/*
 * Wraps any underlying messaging failure as an IOException, keeping the original as its cause.
 */
package com.evverel.core.data.datasource.remote.messaging

import java.io.IOException

class MessagingProviderException(
    cause: Throwable,
) : IOException("Messaging provider error", cause)
