/*
 * Error state holding the intent whose load failed, for retrying.
 */
package app.extracts.ui

class IntentWrapper(val currentIntent: MovementsIntent)
