/*
 * Marker state held at first and while a fresh movements fetch runs.
 */
package app.extracts.ui

object IdleState
