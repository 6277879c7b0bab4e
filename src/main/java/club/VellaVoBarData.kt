package club

/**
 * Data class representing the progress bar configuration
 * for loyalty club rewards.
 */
data class VellaVoBarData(

    /** Whether to show the progress bar. Default: false */
    val displayProgressBar: Boolean = false,

    /** Last update timestamp. Default: null */
    val updatedAt: String? = null,

    /** Progress percentage. Default: 0 */
    val currentPercentage: Double = 0.0,

    /** Current value. Default: 0 */
    val currentValue: Double = 0.0,

    /** Minimum value. Default: 0 */
    val minValue: Double = 0.0,

    /** Maximum value. Default: 0 */
    val maxValue: Double = 0.0,

    /** Unit of measurement. Default: empty string */
    val unit: String = "",

    /** List of range segments for milestone display. */
    val ranges: List<VellaVoBarRange> = emptyList(),
)
