/*
 * Mutable holder of a title, a list of texts and an image string; as a plain class it is compared
 * by identity.
 */
package app.content

class InfoCard(var title: String, var texts: List<String>, var image: String)
