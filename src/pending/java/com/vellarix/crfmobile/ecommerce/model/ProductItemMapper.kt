/*
 * Turns network response models for ecommerce products into app-side models, each through an
 * extension function that copies fields one by one and hands nested objects to their own
 * converter. asProductItemApp is the entry point and fans out to the smaller converters for cuts,
 * images, badges, tags, promotions, prices and tagging links. Product and category conversion call
 * each other: a product converts its productCategory and sponsoredProducts, and a category
 * converts its products. The walk therefore ends only where a category's products list is null or
 * empty and a product's sponsoredProducts list is empty. The functions keep no state and may be
 * called in any order.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion
import com.evverel.core.data.datasource.remote.network.response.ecommerce.PromoResponse
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Badge
import com.vellarix.crfmobile.model.OrderCategory

import app.ecommerce2.EbTagging

/**
 * Used for every entry of a product's cuts list. A null images object stays null through the safe
 * call; otherwise asImagesApp carries its thumbnail over.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.Cut.asCutApp() = Cut(
    displayName = displayName,
    id = id,
    images = images?.asImagesApp()
)

/**
 * asProductItemApp calls this only through a safe call, so a product with no badge never reaches
 * this function and its badge stays null.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.Badge.asBadgeApp() = Badge(
    description = description,
    name = name,
    url = url
)

/**
 * The thumbnail is the only field this conversion reads from the response images, so nothing else
 * in them reaches the result.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.ImagesData.asImagesApp() = ImagesData(
    thumbnail = thumbnail
)

/**
 * Applied to each element of a product's infoTags. A null infoTags list stays null rather than
 * becoming an empty list.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.InfoTag.asInfoTagApp() = InfoTag(
    name = name,
    image = image
)

/**
 * Shared by a product's promotions list and its single promotion field, so both are built the same
 * way. A null list or a null single promotion stays null.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion.asPromotionApp() = Promotion(
    name = name,
    description = description,
    url = url
)

/**
 * Applied to each element of a product's promos. A null promos list stays null, and every field is
 * copied as it stands.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.PromoResponse.asPromoResponseApp() = PromoResponse(
    id = id,
    amount = amount,
    description = description,
    promoType = promoType,
    type = type
)

/**
 * One converter serves both images and alternativeImages of a product. Each side is guarded by its
 * own safe call, so one can be null while the other is converted.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.ProductImage.asProductImageApp() = ProductImage(
    desktop = desktop,
    mobile = mobile
)

/**
 * Amounts, discounts and quantity are copied without recalculation. The units list keeps its
 * length and positions: a null list stays null, and a null entry stays null through it?. For
 * example, [u1, null] becomes [converted u1, null].
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.PriceInfo.asPriceInfoApp() = PriceInfo(
    amount = amount,
    amountWithoutDiscounts = amountWithoutDiscounts,
    clubDiscount = clubDiscount,
    deferredDiscount = deferredDiscount,
    directDiscount = directDiscount,
    quantity = quantity,
    units = units?.map { it?.asPriceInfoUnitsApp() }
)

/**
 * No amount is derived here. taxRefundAmount and both price amounts pass through exactly as
 * received, with no rounding or recalculation.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.PriceInfoUnits.asPriceInfoUnitsApp() = PriceInfoUnits(
    amount = amount,
    amountWithoutDiscounts = amountWithoutDiscounts,
    taxRefundAmount = taxRefundAmount
)

/**
 * The receiver is the imported response EbTagging and the result is the app-side model of the same
 * name, so both types must be fully qualified where they meet.
 */
fun EbTagging.asEbTaggingApp() = app.search.model.EbTagging(
    addToCartLink = addToCartLink,
    clickLink = clickLink
)

/**
 * Products inside a category are converted with asProductItemApp, which in turn converts that
 * product's category; conversion depth follows the nesting of the response.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.OrderCategory.asOrderCategoryApp() = OrderCategory(
    name = name,
    products = products?.map { it.asProductItemApp() },
    site = site,
    isSelected = isSelected,
    isAddedToList = isAddedToList,
)

/**
 * Every nested response object is converted to its app counterpart; scalar fields are copied as
 * they stand. Null nested objects stay null, except cuts, which becomes an empty ArrayList so
 * callers always get a mutable list.
 */
fun com.evverel.core.data.datasource.remote.network.response.ecommerce.ProductItem.asProductItemApp() = ProductItem(
    productId = productId,
    skuId = skuId,
    cuts = ArrayList(cuts?.map { it.asCutApp() }.orEmpty()),
    images = images?.asProductImageApp(),
    alternativeImages = alternativeImages?.asProductImageApp(),
    multiColor = multiColor,
    onlineOnly = onlineOnly,
    multipointDelivery = multipointDelivery,
    sellerName = sellerName,
    badge = badge?.asBadgeApp(),
    infoTags = infoTags?.map { it.asInfoTagApp() },
    measureUnit = measureUnit,
    name = name,
    appPrice = appPrice,
    pricePerUnit = pricePerUnit,
    multiSku = multiSku,
    bundle = bundle,
    productDetails = productDetails,
    unitsInStock = unitsInStock,
    quantity = quantity,
    url = url,
    selectedCut = selectedCut,
    strikethroughPrice = strikethroughPrice,
    strikethroughPricePerUnit = strikethroughPricePerUnit,
    promotions = promotions?.map { it.asPromotionApp() },
    catalog = catalog,
    documentType = documentType,
    unitsInCart = unitsInCart,
    units = units,
    activePrice = activePrice,
    catalogRefId = catalogRefId,
    displayName = displayName,
    ean13 = ean13,
    ean = ean,
    imagePath = imagePath,
    pricePerUnitText = pricePerUnitText,
    appEbTagging = appEbTagging?.asEbTaggingApp(),
    clickAndCollect = clickAndCollect,
    clickAndCollectOnly = clickAndCollectOnly,
    offerId = offerId,
    bestOfferId = bestOfferId,
    hasOffers = hasOffers,
    promotion = promotion?.asPromotionApp(),
    rentingAvailable = rentingAvailable,
    clickAndExpress = clickAndExpress,
    sellPackUnit = sellPackUnit,
    productImage = productImage,
    variableWeight = variableWeight,
    promos = promos?.map { it.asPromoResponseApp() },
    brand = brand,
    cutType = cutType,
    description = description,
    saleType = saleType,
    priceInfo = priceInfo?.asPriceInfoApp(),
    citrusAdId = citrusAdId,
    typeOfCut = typeOfCut,
    typeOfCutToUpdate = typeOfCutToUpdate,
    productStateUpdate = productStateUpdate,
    loadingView = loadingView,
    limitExceeded = limitExceeded,
    volumeExceeded = volumeExceeded,
    valueLimitExceeded = valueLimitExceeded,
    messageVolumeExceeded = messageVolumeExceeded,
    messageAvailableProduct = messageAvailableProduct,
    available = available,
    showPackAddedAlert = showPackAddedAlert,
    maxStock = maxStock,
    quantityToBuy = quantityToBuy,
    restricted = restricted,
    volumeErrorMsg = volumeErrorMsg,
    quantityValue = quantityValue,
    deleted = deleted,
    processing = processing,
    updating = updating,
    productCategory = productCategory.asOrderCategoryApp(),
    temporalyDeleted = temporalyDeleted,
    sponsoredProducts = sponsoredProducts.map { it.asProductItemApp() },
    sponsoredProduct = sponsoredProduct,
    citrusBannerBackground = citrusBannerBackground,
    citrusCtaBannerUrl = citrusCtaBannerUrl,
    innerAdapterPosition = innerAdapterPosition,
    mainAdapterPosition = mainAdapterPosition,
    citrusImpressionSend = citrusImpressionSend,
    sponsoredFlagship = sponsoredFlagship,
    markedOfflineList = markedOfflineList,
    addedToOfflineList = addedToOfflineList,
    index = index
)
