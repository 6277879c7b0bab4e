/*
 * An IOException with a fixed message and no cause, for a missing messaging token.
 */
package com.evverel.core.data.datasource.remote.messaging

import java.io.IOException

class MessagingTokenUnavailableException : IOException("Messaging token unavailable")
