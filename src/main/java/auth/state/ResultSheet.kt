/*
 * Names the two outcome sheets a result can show: generic error or success.
 */
package auth.state

sealed interface ResultSheet {
    data object ShowGenericErrorSheet : ResultSheet
    data object ShowSuccessSheet : ResultSheet
}
