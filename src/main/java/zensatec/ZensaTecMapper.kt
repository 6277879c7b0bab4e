package zensatec

import app.barcode.Constants.MallLocationState

/**
 * The store banner's location state for one [ZensaTecRepository.ZensaTec]: a mall the user chose
 * (neither the favourite nor the located one), else the favourite against the located mall (the
 * nearest one while geolocation is on), inside it or not.
 */
object ZensaTecMapper {
    fun map(state: ZensaTecRepository.ZensaTec): MallLocationState {
        val favourite = state.favouriteMall
        val located = state.nearestMall?.takeIf { state.isGeoLocationOn }
        val shown = state.mallShowed ?: favourite ?: located
        val selected = state.userSelectedMall
        val inside = state.isIntoMall
        return when {
            selected != null && shown?.mallId == selected.mallId &&
                selected.mallId != favourite?.mallId && selected.mallId != located?.mallId ->
                if (favourite != null) MallLocationState.SELECTED_MALL else MallLocationState.SELECTED_MALL_NO_FAVOURITE
            favourite == null && located == null -> MallLocationState.NO_FAVOURITE_NO_LOCATED
            located == null -> MallLocationState.FAVOUIRTE_NO_LOCATED
            favourite == null ->
                if (inside) MallLocationState.GEO_IN_NO_FAVOURITE_LOCATED else MallLocationState.GEO_OUT_NO_FAVOURITE_LOCATED
            favourite.mallId == located.mallId ->
                if (inside) MallLocationState.GEO_IN_FAVOURITE_SAME_LOCATED else MallLocationState.GEO_OUT_FAVOURITE_SAME_LOCATED
            shown?.mallId == located.mallId ->
                if (inside) MallLocationState.GEO_IN_LOCATED_FAV else MallLocationState.GEO_OUT_LOCATED_FAV
            else ->
                if (inside) MallLocationState.GEO_IN_FAVOURITE_DIFFERENT_LOCATED else MallLocationState.GEO_OUT_FAVOURITE_DIFFERENT_LOCATED
        }
    }
}
