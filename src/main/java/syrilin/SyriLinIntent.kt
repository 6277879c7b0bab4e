/*
 * Intent types: two stateless objects and a toggle carrying an index and a checked flag.
 */
package syrilin

interface SyriLinIntent {
    object LoadIntent : SyriLinIntent
    object ContinueIntent : SyriLinIntent
    class ToggleConditionIntent(val index: Int, val checked: Boolean) : SyriLinIntent
}
