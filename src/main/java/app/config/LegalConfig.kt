/*
 * Holds a single legal text, which is empty when none is given.
 */
package app.config

class LegalConfig(val legalText1: String = "")
