/*
 * Display contract for an address form: street, number, city and zip code are read back from it,
 * its fields are filled or cleared, and it is given address, province and city lists plus selected
 * indexes.
 */
package account2

import app.base.BaseView

interface ProfileView : BaseView {

    val addressStreet: String

    val addressNumber: String

    val addressCity: String

    val addressZipCode: String

    fun clearForm()

    fun showAddresses(addresses: List<String>)

    fun showProvinces(provinces: Array<String>)

    fun showCities(cities: ArrayList<String>)

    fun setStreet(text: String)

    fun setNumber(text: String)

    fun setFloor(text: String)

    fun setCity(text: String)

    fun setReference(text: String)

    fun setZipCode(code: String)

    fun setProvince(state: Int)

    fun setProvinceIndex(state: Int)

    fun setCityIndex(state: Int)

    fun setCountry(state: Int)

    fun setCountryIndex(state: Int)

    fun selectAddress(position: Int)
}
