/*
 * Three lifecycle outcomes: resume, pause, or no action.
 */
package webview

internal enum class LifecycleAction { RESUME, PAUSE, NONE }
