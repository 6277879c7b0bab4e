/*
 * Single event type carrying a member check result, which may be null.
 */
package app.consent.ui2

sealed interface MemberStateEvent {
    data class SendMemberState(val memberState: MemberCheckResult?) : MemberStateEvent
}
