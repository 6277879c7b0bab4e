package shopping

import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.model.ShoppingList

fun ShoppingList.toCustomerList(): CustomerList{
    return CustomerList(
        idList = idList,
        defaultLists = defaultList ?: false,
        itemsQuantity = numElements,
        null,
        lastSelected = lastSelected ?: false,
        listType = listType,
        name = name,
        owner = clientId,
        website = site,
        typeList = typeList.name
    )
}
