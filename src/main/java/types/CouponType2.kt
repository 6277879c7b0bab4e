package types

/** The kind of a catalogue's coupon; coupons travel in parcels by this name. */
enum class CouponType2
