/*
 * Singleton error marker that the OTP screen maps to SERVICE_NOT_AVAILABLE.
 */
package ui

data object ServiceNotAvailableErrorState {
    override fun toString(): String = "ServiceNotAvailableState"
}
