/*
 * Declares a class with an empty body, so all its behaviour comes from
 * ShopsSearchFragmentHiltBase.
 */
package com.vellarix.crfmobile.shops_search.view

class ShopSearchComposeHost : ShopsSearchFragmentHiltBase()
