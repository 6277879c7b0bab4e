package types

/** The kind of a product chip; chips travel in parcels by this name. */
enum class ChipType
