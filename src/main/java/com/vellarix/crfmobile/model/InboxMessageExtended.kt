/*
 * Wraps a Marketing Cloud InboxMessage with a selected flag, a separator flag and a date string.
 */
package com.vellarix.crfmobile.model

import com.salesforce.marketingcloud.messages.inbox.InboxMessage

class InboxMessageExtended {
    var message: InboxMessage? = null
    var selected: Boolean = false
    var isSeparator: Boolean = false
    var date: String = ""
}
