package shared

/** What a product info entry is. */
enum class ItemType { ARTICLE }
