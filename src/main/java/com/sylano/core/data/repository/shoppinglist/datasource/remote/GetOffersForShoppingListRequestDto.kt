package com.sylano.core.data.repository.shoppinglist.datasource.remote

/** One request of a batch that counts the offers for a product of a list (no code fills it). */
class GetOffersForShoppingListRequestDto
