/*
 * Mutable communities section with a title, a subtitle and an item list that stays null until
 * assigned.
 */
package app.config

class CommunitiesConfig {

    var title: String? = null
    var subtitle: String? = null
    var items: ArrayList<CommunityItem>? = null
}
