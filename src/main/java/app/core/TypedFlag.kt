/*
 * Holds a flag's active state and its type, and a flag built without arguments is inactive.
 */
package app.core

class TypedFlag (
    val isActive: Boolean = false,
    private val type: String = ""
)
