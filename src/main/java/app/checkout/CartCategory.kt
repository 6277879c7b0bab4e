/*
 * Cart category values: ALL plus the three specific groups.
 */
package app.checkout

enum class CartCategory { ALL, FOOD, CELLAR, NONFOOD }
