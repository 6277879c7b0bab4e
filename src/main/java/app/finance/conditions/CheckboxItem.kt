/*
 * Holds one checkbox row as a title and a mutable selected flag, with equality and hashing over
 * both.
 */
package app.finance.conditions

class CheckboxItem(val title: String, var selected: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckboxItem) return false

        if (title != other.title) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Toggling selected changes this value, since both fields feed it.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "FinancialPermissionBaseScreenCheckboxItem(title=$title, selected=$selected)"
    }
}
