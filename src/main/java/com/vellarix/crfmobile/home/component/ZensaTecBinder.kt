/*
 * Turns a ZensaTec state into the banner's content. bind maps the state to a MallLocationState,
 * picks the mall to show, and runs one branch per location state. That branch sets the top title,
 * the mall name, the switch button's visibility, title and icon, the set-favourite button and the
 * pin image. Branches do not all touch the same views, so whatever a branch leaves alone keeps the
 * value from an earlier bind or from the layout. Seven of the eleven states set favouriteEnabled
 * to false. The five favourite-mall states, handled by four branches, leave it alone.
 */
package com.vellarix.crfmobile.home.component

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.barcode.Constants.MallLocationState
import app.barcode.ShopPinType
import app.coupon2.logMessage
import app.coupon2.show
import com.vellarix.crfmobile.R
import zensatec.ZensaTecMapper
import zensatec.ZensaTecRepository

/**
 * Renders one ZensaTec onto the sheet's views; it writes the sheet's binding directly, so it must
 * only be used after onCreateView has inflated it.
 */
internal class ZensaTecBinder(
    private val sheet: MallBannerSheet,
    private val context: Context
) {
    /**
     * Called once per emission from the sheet's collector, with a new binder each time.
     */
    fun bind(state: ZensaTecRepository.ZensaTec) {
        // The mapped state alone chooses the branch. The mall is picked separately, so the two can
        // describe different malls.
        val locationState = ZensaTecMapper.map(state)
        // Shown mall falls back to the favourite, then to the nearest one
        val showedMall =
            state.mallShowed ?: state.favouriteMall ?: state.nearestMall
        logMessage("Mall selected StoreView: " + showedMall?.name)
        logMessage("State StoreView: " + locationState.name)
        // When all three malls are null, nothing is written and the sheet keeps its previous
        // content.
        showedMall?.let { mall ->
            when (locationState) {
                /* Header: Get out of favorite store */
                MallLocationState.GEO_OUT_FAVOURITE_SAME_LOCATED -> {
                    // The favourite-mall branches all hide the set-favourite button, since the
                    // mall shown is already the favourite.
                    sheet.binding.setFavourite.visibility = View.GONE
                    sheet.binding.bannerTopTitle.text =
                        context.getString(R.string.title_get_out_favourite_same_located)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.visibility = View.GONE
                    // Five branches use getStorePin: the two SAME_LOCATED ones,
                    // GEO_IN_LOCATED_FAV, GEO_OUT_LOCATED_FAV and GEO_IN_NO_FAVOURITE_LOCATED. The
                    // remaining branches that set a pin use getCircleStorePin.
                    sheet.setPinImage(ShopPinType.getStorePin(mall.mallType))
                }

                // This branch differs from the SAME_LOCATED ones only in its top title and its
                // circle pin.
                MallLocationState.FAVOUIRTE_NO_LOCATED -> {
                    sheet.binding.setFavourite.visibility = View.GONE
                    sheet.binding.bannerTopTitle.text =
                        context.getString(R.string.banner_top_title_favourite)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.visibility = View.GONE
                    sheet.setPinImage(ShopPinType.getCircleStorePin(mall.mallType))
                }

                /* Header: Entering favorite store */
                MallLocationState.GEO_IN_FAVOURITE_SAME_LOCATED -> {
                    sheet.binding.setFavourite.visibility = View.GONE
                    sheet.binding.bannerTopTitle.text =
                        context.getString(R.string.title_get_in_favourite_same_located)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.visibility = View.GONE
                    sheet.setPinImage(ShopPinType.getStorePin(mall.mallType))
                }

                // Both different-located states share one layout, whose switch button offers the
                // located mall with the not-located pin icon.
                MallLocationState.GEO_IN_FAVOURITE_DIFFERENT_LOCATED, MallLocationState.GEO_OUT_FAVOURITE_DIFFERENT_LOCATED -> {
                    sheet.binding.setFavourite.visibility = View.GONE
                    sheet.binding.bannerTopTitle.text =
                        context.getString(R.string.banner_top_title_favourite)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.visibility = View.VISIBLE
                    sheet.binding.switchMalls.setTitle(context.getString(R.string.swtich_to_located_mall))
                    sheet.binding.switchMalls.setImage(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_pin_no_located
                        )
                    )
                    sheet.binding.switchMalls.visibility = View.VISIBLE
                    sheet.setPinImage(ShopPinType.getCircleStorePin(mall.mallType))
                }
                // This branch and SELECTED_MALL_NO_FAVOURITE differ only in the switch button.
                // This one offers the favourite mall with a star icon, the other offers the
                // located mall with a pin.
                MallLocationState.SELECTED_MALL -> {
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.visibility = View.VISIBLE
                    sheet.setPinImage(ShopPinType.getCircleStorePin(mall.mallType))
                    // favouriteEnabled is never set back to true. After any non-favourite state
                    // has been bound once, it stays false for the sheet's life.
                    sheet.favouriteEnabled = false
                    sheet.binding.bannerTopTitle.text = context.getString(R.string.banner_top_title_favourite_shop)
                    sheet.binding.switchMalls.setTitle(context.getString(R.string.swtich_to_favourite_mall))
                    sheet.binding.switchMalls.setImage(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_star_switch_buttom
                        )
                    )
                    sheet.binding.setFavourite.show()
                }

                MallLocationState.SELECTED_MALL_NO_FAVOURITE -> {
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.visibility = View.VISIBLE
                    sheet.setPinImage(ShopPinType.getCircleStorePin(mall.mallType))
                    sheet.favouriteEnabled = false
                    sheet.binding.bannerTopTitle.text = context.getString(R.string.banner_top_title_favourite_shop)
                    sheet.binding.switchMalls.setTitle(context.getString(R.string.swtich_to_located_mall))
                    sheet.binding.switchMalls.setImage(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_pin_no_located
                        )
                    )
                    sheet.binding.setFavourite.show()
                }
                /* Favorite Store currently auto located */
                MallLocationState.GEO_IN_LOCATED_FAV -> {
                    // This branch and GEO_OUT_LOCATED_FAV write the same views with the same
                    // values, except for the top title.
                    sheet.binding.bannerTopTitle.text = context.getString(R.string.banner_top_title)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.setTitle(context.getString(R.string.swtich_to_favourite_mall))
                    // show() makes the favourite button visible; the favourite-mall branches hide
                    // it again.
                    sheet.binding.setFavourite.show()
                    sheet.binding.switchMalls.visibility = View.VISIBLE
                    sheet.binding.switchMalls.setImage(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_star_switch_buttom
                        )
                    )
                    sheet.setPinImage(ShopPinType.getStorePin(mall.mallType))
                    sheet.favouriteEnabled = false
                }
                /* Mall currently located and out of favourite */
                MallLocationState.GEO_OUT_LOCATED_FAV -> {
                    sheet.binding.bannerTopTitle.text =
                        context.getString(R.string.title_get_out_favourite_diff_located)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.setTitle(context.getString(R.string.swtich_to_favourite_mall))
                    sheet.binding.switchMalls.setImage(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_star_switch_buttom
                        )
                    )
                    sheet.binding.setFavourite.show()
                    sheet.binding.switchMalls.visibility = View.VISIBLE
                    sheet.setPinImage(ShopPinType.getStorePin(mall.mallType))
                    sheet.favouriteEnabled = false
                }

                // The mall is located and there is no favourite, so no switch is offered, but the
                // user may mark this mall as favourite.
                MallLocationState.GEO_IN_NO_FAVOURITE_LOCATED -> {
                    sheet.binding.bannerTopTitle.text = context.getString(R.string.banner_top_title)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.switchMalls.visibility = View.GONE
                    sheet.setPinImage(ShopPinType.getStorePin(mall.mallType))
                    sheet.favouriteEnabled = false
                    sheet.binding.setFavourite.show()
                }

                // This branch is like GEO_IN_NO_FAVOURITE_LOCATED, but with the near title and a
                // circle pin.
                MallLocationState.GEO_OUT_NO_FAVOURITE_LOCATED -> {
                    sheet.binding.bannerTopTitle.text =
                        context.getString(R.string.banner_top_title_near)
                    sheet.binding.bannerTitle.text = mall.name
                    sheet.binding.setFavourite.show()
                    sheet.binding.switchMalls.visibility = View.GONE
                    sheet.setPinImage(ShopPinType.getCircleStorePin(mall.mallType))
                    sheet.favouriteEnabled = false
                }

                /* Mall is neither located nor favourite: titles stay as they are */
                MallLocationState.NO_FAVOURITE_NO_LOCATED -> {
                    // Only the switch button is hidden. The mall name, pin and set-favourite
                    // button also keep their earlier state.
                    sheet.binding.switchMalls.visibility = View.GONE
                    sheet.favouriteEnabled = false
                }
            }
        }
    }
}
