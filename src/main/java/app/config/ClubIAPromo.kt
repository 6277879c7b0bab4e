/*
 * Mutable Club IA promo text, image and button label, each null until set.
 */
package app.config

class ClubIAPromo {

    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var buttonText: String? = null
}
