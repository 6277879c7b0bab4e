/*
 * Empty marker class with no members or behaviour of its own.
 */
package app.mall2

class MallStabilityMarker
