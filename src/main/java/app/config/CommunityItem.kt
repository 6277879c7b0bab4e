/*
 * One mutable community entry with image, name, description and link, all null until set.
 */
package app.config

class CommunityItem {

    var imageUrl: String? = null
    var name: String? = null
    var description: String? = null
    var url: String? = null
}
