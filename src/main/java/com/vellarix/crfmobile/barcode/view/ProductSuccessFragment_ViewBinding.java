/*
 * Connects a product-result fragment to the views of its layout and detaches it again. The
 * constructor looks up each view by id in the given root, casts it to the field's type and stores
 * it in the fragment. Two buttons also get click listeners that call back into the fragment. Their
 * views are kept in this object so that unbind can remove the listeners after the fragment fields
 * have been nulled. The constructor must run before the fragment touches any bound field, and
 * unbind may run only once.
 */
package com.vellarix.crfmobile.barcode.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public class ProductSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ProductSuccessFragment target;

  /**
   * Kept so unbind can remove the listener from the ecommerce button after
   * target.mShowEcommerceButton has already been nulled.
   */
  private View showEcommerceButtonView;

  private View showOthersView;

  /**
   * Runs on the UI thread; source is the root view searched for every id. Each lookup throws if
   * the id is absent or the view has the wrong class, and the quoted string names the field in
   * that error, so the layout must contain all of these ids.
   */
  @UiThread
  public ProductSuccessFragment_ViewBinding(final ProductSuccessFragment target, View source) {
    this.target = target;

    // Reused for the two views that also get click listeners; each is first looked up untyped so
    // the same view can be cast into the field and saved for unbind.
    View view;
    target.mProductAddedSuccess = Utils.findRequiredViewAsType(source, R.id.product_added_success_container, "field 'mProductAddedSuccess'", ConstraintLayout.class);
    target.mSuccessLayoutContainer = Utils.findRequiredViewAsType(source, R.id.success_layout_container, "field 'mSuccessLayoutContainer'", ConstraintLayout.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductPromo = Utils.findRequiredViewAsType(source, R.id.product_promotion, "field 'mProductPromo'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mAddListButton = Utils.findRequiredViewAsType(source, R.id.add_list_button, "field 'mAddListButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.show_product_ecommerce_button, "field 'mShowEcommerceButton' and method 'clickShowEcommerce'");
    target.mShowEcommerceButton = Utils.castView(view, R.id.show_product_ecommerce_button, "field 'mShowEcommerceButton'", Button.class);
    showEcommerceButtonView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap runs
    // clickShowEcommerce once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShowEcommerce();
      }
    });
    target.mAnonymousText = Utils.findRequiredViewAsType(source, R.id.anonymous_text, "field 'mAnonymousText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.show_product_ecommerce_web_view, "field 'mWebView'", CarrefourWebView.class);
    // Looked up without a type, so this field receives a plain View and no cast check is made.
    target.mFoodInformationContent = Utils.findRequiredView(source, R.id.product_success_food_information_content, "field 'mFoodInformationContent'");
    target.mNutritionContent = Utils.findRequiredViewAsType(source, R.id.product_food_information_nutrition_content, "field 'mNutritionContent'", LinearLayout.class);
    target.mNutritionalInformation = Utils.findRequiredViewAsType(source, R.id.product_food_information_nutritional_information, "field 'mNutritionalInformation'", TextView.class);
    target.mAverageValues = Utils.findRequiredViewAsType(source, R.id.product_food_information_average_values, "field 'mAverageValues'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.product_food_information_chart, "field 'mPieChart'", PieChart.class);
    target.mNutrientList = Utils.findRequiredViewAsType(source, R.id.product_food_information_nutrients_list, "field 'mNutrientList'", RecyclerView.class);
    target.mIngredientsContent = Utils.findRequiredViewAsType(source, R.id.product_food_information_ingredients_content, "field 'mIngredientsContent'", LinearLayout.class);
    target.mIngredients = Utils.findRequiredViewAsType(source, R.id.product_food_information_ingredients, "field 'mIngredients'", TextView.class);
    target.mIngredientsAllergensContent = Utils.findRequiredViewAsType(source, R.id.product_food_information_ingredients_allergens_content, "field 'mIngredientsAllergensContent'", LinearLayout.class);
    target.mIngredientsAllergens = Utils.findRequiredViewAsType(source, R.id.product_food_information_ingredients_allergens, "field 'mIngredientsAllergens'", TextView.class);
    target.mMoreInfoContent = Utils.findRequiredViewAsType(source, R.id.product_food_information_more_info_content, "field 'mMoreInfoContent'", LinearLayout.class);
    target.mMoreInfoList = Utils.findRequiredViewAsType(source, R.id.product_food_information_more_info_list, "field 'mMoreInfoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.product_food_information_show_others, "field 'mShowOthers' and method 'clickShowOthersButton'");
    target.mShowOthers = Utils.castView(view, R.id.product_food_information_show_others, "field 'mShowOthers'", Button.class);
    showOthersView = view;
    // Same pattern as the ecommerce button: a debounced tap calls clickShowOthersButton on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShowOthersButton();
      }
    });
    target.productInfoContainer = Utils.findRequiredViewAsType(source, R.id.product_info_container, "field 'productInfoContainer'", LinearLayout.class);
    target.productNotFound = Utils.findRequiredViewAsType(source, R.id.layout_img_not_found, "field 'productNotFound'", LinearLayout.class);
    target.contentPromotion = Utils.findRequiredViewAsType(source, R.id.content_promotion, "field 'contentPromotion'", LinearLayout.class);
    target.textPromotion = Utils.findRequiredViewAsType(source, R.id.text_promotion, "field 'textPromotion'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of running again.
   * It then nulls every bound field so the fragment keeps no references to views that are being
   * torn down. Finally it removes both click listeners, whose anonymous classes hold the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductAddedSuccess = null;
    target.mSuccessLayoutContainer = null;
    target.mProductImage = null;
    target.mProductName = null;
    target.mProductPromo = null;
    target.mProductPrice = null;
    target.mAddListButton = null;
    target.mShowEcommerceButton = null;
    target.mAnonymousText = null;
    target.mWebView = null;
    target.mFoodInformationContent = null;
    target.mNutritionContent = null;
    target.mNutritionalInformation = null;
    target.mAverageValues = null;
    target.mPieChart = null;
    target.mNutrientList = null;
    target.mIngredientsContent = null;
    target.mIngredients = null;
    target.mIngredientsAllergensContent = null;
    target.mIngredientsAllergens = null;
    target.mMoreInfoContent = null;
    target.mMoreInfoList = null;
    target.mShowOthers = null;
    target.productInfoContainer = null;
    target.productNotFound = null;
    target.contentPromotion = null;
    target.textPromotion = null;

    // Uses the views saved by the constructor because the matching target fields are already null
    // here.
    showEcommerceButtonView.setOnClickListener(null);
    showEcommerceButtonView = null;
    showOthersView.setOnClickListener(null);
    showOthersView = null;
  }
}
