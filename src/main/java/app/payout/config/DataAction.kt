/*
 * Names the two data operations whose failure picks the error dialog title.
 */
package app.payout.config

enum class DataAction { GET_DATA, SAVE_DATA }
