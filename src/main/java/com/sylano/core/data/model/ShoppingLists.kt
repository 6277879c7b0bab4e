package com.sylano.core.data.model

/** The user's shopping lists as they are synchronised (no code fills it). */
class ShoppingListApp
