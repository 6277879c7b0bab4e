/*
 * Declares callbacks for location change requests and missing location; onLocationCleared defaults
 * to doing nothing.
 */
package location.callbacks

interface CatalogListener {
    fun onChangeLocationRequest(changeLocation: Any)
    fun onNoLocation(noLocated: Any)
    fun onLocationCleared() {}
}
