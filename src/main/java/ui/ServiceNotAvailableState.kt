/*
 * Stateless singleton marker with equality and toString from data object.
 */
package ui

data object ServiceNotAvailableState
