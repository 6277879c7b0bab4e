/*
 * Open or closed state that StoreOpening carries alongside the time of the next event.
 */
package store

enum class StoreState {
    Open,
    Closed
}
