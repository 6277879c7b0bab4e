/*
 * Marker state that the view model starts in and resets to before each load.
 */
package app.personalinfo

object InitialState
