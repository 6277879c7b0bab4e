package com.vellarix.crfmobile.ecommerce.view

import app.base.BaseActivity

/**
 * Written small (lists area): the host of a product's detail, which the lists' product rows open
 * with productId, productType and productSite. The e-commerce area's full detail screen
 * (DetailProductActivityHilt's subclass) replaces it.
 */
class EcommerceDetailProductActivity : BaseActivity()
