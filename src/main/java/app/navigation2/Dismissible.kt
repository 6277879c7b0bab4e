package app.navigation2

/**
 * Contract for dismissing something, either plainly or with an onFinished callback.
 */
interface Dismissible {
    fun dismiss()
    fun dismissWithCallback(onFinished: () -> Unit)
}
