/*
 * Pairs each modal action with the value reported for it.
 */
package analytics3

enum class ModalAction(val value: String) {
    CLOSE(value = "close"),
    DEEPLINK(value = "deeplink"),
    DECLINE_CONSENT(value = "decline-consent")
}
