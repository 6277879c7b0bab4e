/*
 * Copies a ShoppingList into a CustomerList field by field. A null defaultList or lastSelected
 * becomes false, lastModifiedDate stays null, and the name of typeList becomes the type.
 */
package shopping

import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.model.ShoppingList

fun ShoppingList.toCustomerList(): CustomerList{
    return CustomerList(
        id = idList,
        defaultList = defaultList ?: false,
        itemsQuantity = numElements,
        lastModifiedDate = null,
        lastSelected = lastSelected ?: false,
        listType = listType,
        name = name,
        owner = clientId,
        site = site,
        type = typeList.name
    )
}
