/*
 * Pairs a nullable case id with its nullable value for a carousel action.
 */
package app.promotion

data class CarouselAction(val caseId: String?,
                          val caseIdValue: String?)
