package store.information

import com.vellarix.crfmobile.model.malls.Mall

/**
 * Starts loading with no mall and Favourite selection. Only one pending effect fits at a time, so
 * a new one replaces any unconsumed one.
 */
data class StoreInformationUiState(
    val isLoading: Boolean = true,
    val mall: Mall? = null,
    val favouriteMall: Mall? = null,
    val nearestMall: Mall? = null,
    val selection: StoreSelection = StoreSelection.Favourite,
    val isSelectorVisible: Boolean = false,
    val isSavingFavourite: Boolean = false,
    val effect: StoreInformationEffect? = null
) {
    // True only when the shown mall has an id and it matches the favourite's id
    val isFavourite: Boolean
        get() = mall?.mallId != null && mall.mallId == favouriteMall?.mallId
}
