package app.ui7

/**
 * Button variants.
 */
enum class ButtonVariant {
    /**
     * Declaration order fixes each ordinal, so inserting or reordering changes it.
     */
    PRIMARY,
    SECONDARY,
    LINK
}
