/*
 * Declares the single intent that asks the banner screen to load its content.
 */
package app.advantages

sealed interface BannerInfoIntent {
    data object GetInfoIntent : BannerInfoIntent
}
