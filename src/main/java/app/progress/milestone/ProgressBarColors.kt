/*
 * Holds the eleven colors used by the progress bar, its badge and its milestones. Equality,
 * hashing and text form are written by hand so the class behaves like a value without being a data
 * class. @Immutable marks it stable for Compose, which can compare instances with equals when
 * deciding to skip recomposition.
 */
package app.progress.milestone

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class ProgressBarColors(
    val border: Color,
    val background: Color,
    val title: Color,
    val body: Color,
    val badgeBackground: Color,
    val badgeText: Color,
    val track: Color,
    val progress: Color,
    val milestonePending: Color,
    val milestoneCompleted: Color,
    val footer: Color,
) {
    /**
     * Checks identity, then type, then each color in declaration order, and returns false at the
     * first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ProgressBarColors -> return false

            border != other.border -> return false
            background != other.background -> return false
            title != other.title -> return false
            body != other.body -> return false
            badgeBackground != other.badgeBackground -> return false
            badgeText != other.badgeText -> return false
            track != other.track -> return false
            progress != other.progress -> return false
            milestonePending != other.milestonePending -> return false
            milestoneCompleted != other.milestoneCompleted -> return false
            footer != other.footer -> return false

            else -> return true
        }
    }

    override fun hashCode(): Int {
        // Folds all eleven fields with the 31 multiplier in the same order as equals, so equal
        // instances hash equally. With two fields a and b, the result is
        // 31*a.hashCode()+b.hashCode(). A new field must be added to equals, hashCode and toString
        // together.
        var result = border.hashCode()

        result = 31 * result + background.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + badgeBackground.hashCode()
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + track.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + milestonePending.hashCode()
        result = 31 * result + milestoneCompleted.hashCode()
        result = 31 * result + footer.hashCode()

        return result
    }

    /**
     * Prints every field as name=value in declaration order.
     */
    override fun toString(): String =
        "MarcelProgressBarColors(" +
            "border=$border, " +
            "background=$background, " +
            "title=$title, " +
            "body=$body, " +
            "badgeBackground=$badgeBackground, " +
            "badgeText=$badgeText, " +
            "track=$track, " +
            "progress=$progress, " +
            "milestonePending=$milestonePending, " +
            "milestoneCompleted=$milestoneCompleted, " +
            "footer=$footer" +
            ")"
}
