/*
 * Reports whether the device is rooted and emulated, and both default to true, so an instance
 * built without arguments flags both.
 */
package app.core

class RootStatus(
    val isRooted: Boolean = true,
    val isEmulated: Boolean = true
)
