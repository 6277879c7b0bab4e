package app.ui7

/** Define button size. */
enum class ButtonSize {LARGE, MEDIUM}
