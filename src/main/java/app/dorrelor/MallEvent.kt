/*
 * Sealed event type with two data cases, each holding a Mall.
 */
package app.dorrelor

import com.vellarix.crfmobile.model.malls.Mall

sealed class MallEvent {
    data class SendAnalyticMallEvent(val mal: Mall) : MallEvent()
    data class SendAnalyticAdviceEvent(val mal: Mall) : MallEvent()
}
