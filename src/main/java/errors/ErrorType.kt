package errors

/** Kinds of full-screen error; the name is the boolean extra that asks ErrorScreenActivity for one. */
enum class ErrorType {
    CONTINGENCY_ERROR,
}
