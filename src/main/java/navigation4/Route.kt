/*
 * Defines three fixed navigation destinations, each holding a private route string.
 */
package navigation4

sealed class Route(private val route: String) {

    object CardsRoute : Route("cards")

    object PaperZeroRoute : Route("paper_zero")

    object LocationRoute : Route("location")
}
