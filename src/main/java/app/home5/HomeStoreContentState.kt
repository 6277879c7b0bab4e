/*
 * Holds everything the home store section renders and provides fixed sample states for it. The
 * constructor defaults describe a state still loading: coupons and catalogs start as Loading,
 * lists are empty, the location and savings are null, and both visibility flags are false. The
 * companion factories build sample data. Three of them start from preview() and copy only coupons,
 * promotion products and catalogs, so the store, shortcuts and savings stay filled while those
 * modules show Empty, Error or Loading.
 */
package app.home5

import app.balance.SelnoraStatus
import com.evverel.sfc.AppDrawables
import app.home5.MarcelHomeCatalogUiModel as HomeCatalogUiModel
import app.home5.SavingsStatus as CouponStatus

/**
 * Because showCoupons and isCatalogsModuleVisible default to false, a state built without naming
 * them hides those modules even when coupons or catalogs hold content.
 */
data class HomeStoreContentState(val storeLocation: HomeStoreLocationUiModel? = null, val storeShortcuts: List<HomeStoreShortcutUiModel> = emptyList(), val gasStationButton: HomeGasStationButtonUiModel = HomeGasStationButtonUiModel(), val savings: HomeSavingsUiModel? = null, val showCoupons: Boolean = false, val coupons: LoadState<HomeCoupon> = LoadState.Loading, val promotionProducts: List<PromotionProduct> = emptyList(), val catalogs: LoadState<HomeCatalogUiModel> = LoadState.Loading, val isCatalogsModuleVisible: Boolean = false) {
    companion object {
        /**
         * Keeps preview's showCoupons and isCatalogsModuleVisible as true, so both modules stay
         * visible but their loads report Empty and the promotion list is cleared.
         */
        fun withEmptyCoupons() = preview().copy(coupons = LoadState.Empty, promotionProducts = emptyList(), catalogs = LoadState.Empty)
        /**
         * Same as withEmptyCoupons except that coupons and catalogs report Error instead of Empty.
         */
        fun withNoCoupons() = preview().copy(coupons = LoadState.Error, promotionProducts = emptyList(), catalogs = LoadState.Error)
        fun withLoadingCoupons() = preview().copy(coupons = LoadState.Loading, promotionProducts = emptyList(), catalogs = LoadState.Loading)
        /**
         * Leaves storeLocation null, so isStoreLocationMissing is true for this state, and both
         * module flags stay false.
         */
        fun empty(): HomeStoreContentState = HomeStoreContentState(savings = HomeSavingsUiModel(SelnoraStatus.Empty), coupons = LoadState.Empty, catalogs = LoadState.Empty)
        fun preview(): HomeStoreContentState = HomeStoreContentState(storeLocation = HomeStoreLocationUiModel(
            storeName = "Tienda Plaza Norte",
            isInsideStore = false,
            isFavourite = true,
        ), storeShortcuts = previewStoreShortcuts(), savings = previewSavings(), showCoupons = true, coupons = previewCoupons(), promotionProducts = listOf(PromotionProduct(id = "promotion-preview:0", title = "2x1 en Che...", imageUrl = "https://picsum.photos/seed/promotion/300/300")), catalogs = previewCatalogs(), isCatalogsModuleVisible = true)
        /**
         * Unlike preview(), this does not set showCoupons or isCatalogsModuleVisible, so both stay
         * false, and promotionProducts stays empty.
         */
        fun previewInsideStore(): HomeStoreContentState = HomeStoreContentState(
            storeLocation = previewStoreLocation(isInsideStore = true),
            storeShortcuts = previewStoreShortcutsWithBadges(),
            savings = previewSavings(),
            coupons = previewCoupons(),
            catalogs = previewCatalogs(),
        )

        private fun previewStoreLocation(isInsideStore: Boolean) = HomeStoreLocationUiModel(
            storeName = "Tienda Plaza Norte",
            isInsideStore = isInsideStore,
            isFavourite = true,
        )

        private fun previewStoreShortcuts() = listOf(
            HomeStoreShortcutUiModel(type = StoreShortcutType.Directions, title = "Cómo llegar", iconRes = AppDrawables.ic_outline_gmaps_location),
            HomeStoreShortcutUiModel(type = StoreShortcutType.PriceReader, title = "Leer precios", iconRes = AppDrawables.price_reader_barcode)
        )

        /**
         * Covers each badge case in joinLabels. Coupons gets a quantity label and a notification
         * label for 15. Catalogs gets only a quantity label. StoreLists has no counts, so its
         * label is the title alone.
         */
        private fun previewStoreShortcutsWithBadges() = listOf(HomeStoreShortcutUiModel(type = StoreShortcutType.Coupons, title = "Cupones", iconRes = AppDrawables.cupones_home, itemCount = 17, notificationCount = 15), HomeStoreShortcutUiModel(type = StoreShortcutType.Catalogs, title = "Folletos", iconRes = AppDrawables.folletos_home, itemCount = 17), HomeStoreShortcutUiModel(type = StoreShortcutType.StoreLists, title = "Listas de tienda", iconRes = AppDrawables.lists))
        private fun previewSavings() = HomeSavingsUiModel(SelnoraStatus.Available, "42,86 €", "Válido hasta el 11-07-2026")
        /**
         * Content with a single coupon, so a coupon list renders with one entry.
         */
        private fun previewCoupons() = LoadState.Content(listOf(HomeCoupon(id = "coupon-preview", imageUrl = "https://picsum.photos/seed/coupon/300/300", validityText = "Válido del 10/10 hasta el 24/10", status = CouponStatus.ExpiringSoon, isActive = true)))
        private fun previewCatalogs() = LoadState.Content(listOf(HomeCatalogUiModel(id = "catalog-preview", title = "Promociones para llenar tu despensa a precios increíbles", validityText = "Del 3 al 14 de marzo", imageUrl = "https://picsum.photos/seed/catalog/300/420")))
    }
}
