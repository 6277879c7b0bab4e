/*
 * Mutable splash screen content and user text colour string, each null until set.
 */
package app.config

class SplashScreenConfig {
    var imageUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var buttonText: String? = null
    var userTextColor: String? = null
}
