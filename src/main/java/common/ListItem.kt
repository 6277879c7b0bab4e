package common

/** An item that a list can show next to related items. */
interface RelatableItem {
    val id: String
    val isRelated: Boolean
}

/** A row of a mixed list; its view type picks the row layout. */
abstract class ListItem : RelatableItem {
    abstract fun getViewType(): Int
}

/** The row layouts of the mixed lists. */
enum class ViewType { TAG_BOX }

/** The kind of a cashback coupon; coupons travel in parcels by this name. */
enum class CouponType
