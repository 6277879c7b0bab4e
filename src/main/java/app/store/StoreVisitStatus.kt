/*
 * Lists five status values for a store visit.
 */
package app.store

enum class StoreVisitStatus {
    SUCESS_INIT,
    SUCESS_FINISH,
    NOT_IN_CARREFOUR,
    ERROR_INIT,
    ERROR_FINISH
}
