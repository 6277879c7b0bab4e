/*
 * Seven private nullable menu labels that start null and have no accessors in this class.
 */
package com.vellarix.crfmobile.model

class TranslatesOfMenu {
    private var menu: String? = null
    private var orders: String? = null
    private var contact: String? = null
    private var stores: String? = null
    private var sections: String? = null
    private var viewAll: String? = null
    private var brochures: String? = null
}
