/*
 * Immutable snapshot of the phone verification screen; the view model replaces it with copy calls,
 * so any field left out of a copy keeps its previous value.
 */
package app.navigation

data class PhoneVerifyUiState(

    val isLoading: Boolean = false,
    val isShowNotValidError: Boolean = false,
    val isShowTriesError: Boolean = false,
    val isShowGenericError: Boolean = false,
    val phone: String = "",
    val textInput: String = "",
    val isShowCountDown: Boolean = false,
    val seconds: String = "",
) {
    /**
     * The labels drop the is prefix, so logged names differ from the property names.
     */
    override fun toString(): String {
        return "UiState(" +
                "loading=$isLoading, " +
                "showNotValidError=$isShowNotValidError, " +
                "showTriesError=$isShowTriesError, " +
                "showGenericError=$isShowGenericError, " +
                "phone=$phone, " +
                "textInput=$textInput, " +
                "showCountDown=$isShowCountDown, " +
                "seconds=$seconds" +
                ")"
    }
}
