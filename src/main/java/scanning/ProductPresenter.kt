package scanning

import app.barcode.BarcodeScanMode
import app.base.BaseView
import com.github.mikephil.charting.data.PieData
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ProductScannedResponse
import com.vellarix.crfmobile.model.product.view.FoodInformationBean
import com.vellarix.crfmobile.model.product.view.MoreInfoBean
import com.vellarix.crfmobile.model.product.view.NutrientBean
import presenter.BasePresenter2

/**
 * The food sections of a scanned product's page: the product's food information
 * ([FoodInformationBean]) is shown section by section, and the nutrients list switches between the
 * main nutrients and all of them.
 */
class ProductPresenter : BasePresenter2<ProductPresenter.ProductView>() {

    @JvmSuppressWildcards
    interface ProductView : BaseView {
        fun hideAllSections()
        fun showFoodInformation()
        fun showAverageValues(subtitle: String)
        fun showNutritionContent()
        fun showNutritionChart(pieData: PieData, subtitle: String, mainNutrients: List<NutrientBean>)
        fun showEnergyChart(pieData: PieData, subtitle: String, otherNutrients: List<NutrientBean>)
        fun showOtherNutrients(resId: Int, otherNutrients: List<NutrientBean>)
        fun showOtherNutrientsFocused(resId: Int, otherNutrients: List<NutrientBean>)
        fun showIngredients(ingredients: String)
        fun showAllergens(allergens: String)
        fun showMoreInfo(moreInfo: List<MoreInfoBean>)
    }

    private var foodInformation: FoodInformationBean? = null
    private var showingAllNutrients = false

    /** Every section is hidden first; a product without food information keeps them hidden. */
    fun loadProduct(scannerType: BarcodeScanMode?, response: ProductScannedResponse?) {
        view.hideAllSections()
        val info = response?.infoAlimentaria ?: return
        val food = FoodInformationBean(info)
        foodInformation = food
        showingAllNutrients = false
        view.showFoodInformation()
        if (food.isAverageValue) view.showAverageValues(food.averageValue)
        val pieData = food.pieData
        if (food.isNutrientItems && pieData != null) {
            view.showNutritionContent()
            // With nutrients beyond the main ones the list starts on the main ones and offers the
            // rest; otherwise the chart shows the energy value over the whole list.
            if (food.isOthersNutrients) {
                view.showNutritionChart(pieData, food.energeticValue, food.mainNutrientItems)
            } else {
                view.showEnergyChart(pieData, food.energeticValue, food.nutrientItems)
            }
        }
        if (food.isIngredients) view.showIngredients(food.ingredients)
        if (food.isAllergens) view.showAllergens(food.allergens)
        if (food.isMoreInfoItems) view.showMoreInfo(food.moreInfoItems)
    }

    /** The show-others button switches the list between all nutrients and the main ones. */
    fun onShowOthersClick(buttonText: String) {
        val food = foodInformation ?: return
        showingAllNutrients = !showingAllNutrients
        if (showingAllNutrients) {
            view.showOtherNutrients(R.string.product_food_information_hide_others, food.nutrientItems)
        } else {
            view.showOtherNutrientsFocused(R.string.product_food_information_show_others, food.mainNutrientItems)
        }
    }
}
