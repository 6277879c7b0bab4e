package app.navigation2

/**
 * Exposes a settable, nullable dismissal callback that implementers hold.
 */
interface DismissListenerHolder {
    var onDismiss: (() -> Unit)?
}
