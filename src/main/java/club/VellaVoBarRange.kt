package club

/**
 * Represents a milestone range segment within the progress bar.
 */
data class VellaVoBarRange(

    /** Ordering index. Default: 0 */
    val order: Int = 0,

    /** Start value. Default: 0 */
    val from: Double = 0.0,

    /** End value. Default: 0 */
    val to: Double = 0.0,

    /** Start position as a percentage. Default: 0 */
    val startPercent: Double = 0.0,

    /** End position as a percentage. Default: 0 */
    val endPercent: Double = 0.0,
)
