/*
 * Shows the result of a product scan. It reads the scanned response, the scan mode and an error
 * flag from the fragment arguments, fills the price card itself in price mode, and passes the
 * product to a presenter that calls back through the ProductView methods to reveal the chart,
 * nutrient lists, ingredients, allergens and extra info. onCreateView sets the order: bind views,
 * read arguments, attach to the presenter, then load. The nutrient adapter is created by either
 * chart callback and reused by the two other-nutrient callbacks. Tapping the ecommerce button
 * replaces the card with an embedded product page whose URL carries an analytics campaign.
 */
package com.vellarix.crfmobile.barcode.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.barcode.adapter.MoreInfoListAdapter;
import com.vellarix.crfmobile.barcode.adapter.NutrientListAdapter;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.finder.view.FinderActivity;
import com.vellarix.crfmobile.model.ProductScannedResponse;
import com.vellarix.crfmobile.model.product.view.MoreInfoBean;
import com.vellarix.crfmobile.model.product.view.NutrientBean;
import com.vellarix.crfmobile.scanner.view.ScannerActivity;

import analytics2.AnalyticsTracker;

import app.network2.SessionConstants;

import analytics3.ClickType;
import analytics3.ScanScreen;
import analytics3.Screen;
import analytics3.ScreenTag;

import app.webview2.LoadUrlMode;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.location.LocationManager2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.BaseActivity;

import scanning.ProductPresenter;

import app.repository3.MyAccountManager;

import app.barcode.BarcodeScanMode;

public class ProductSuccessFragment extends ProductSuccessFragmentBase implements ProductPresenter.ProductView {
    ProductPresenter presenter;
    LocationManager2 helper;

    Unbinder unbinder;

    /**
     * Read from the "productData" argument in onCreateView; it may be null, as newInstance accepts
     * a null response.
     */
    ProductScannedResponse productResponse;
    /**
     * The scan mode chooses which blocks of onCreateView run and which analytics value is built
     * for the product page.
     */
    BarcodeScanMode scannerType;


    /**
     * True shows the not-found layout in price mode instead of the product card.
     */
    private Boolean productError = false;

    @BindView(R.id.layout_img_not_found) LinearLayout productNotFound;
    @BindView(R.id.product_info_container) LinearLayout productInfoContainer;
    @BindView(R.id.text_promotion) TextView textPromotion;
    @BindView(R.id.product_image) ImageView mProductImage;
    @BindView(R.id.product_name) TextView mProductName;
    @BindView(R.id.product_price) TextView mProductPrice;
    @BindView(R.id.product_promotion) TextView mProductPromo;
    @BindView(R.id.add_list_button) Button mAddListButton;
    @BindView(R.id.show_product_ecommerce_button) Button mShowEcommerceButton;
    @BindView(R.id.product_food_information_show_others) Button mShowOthers;
    @BindView(R.id.show_product_ecommerce_web_view) CarrefourWebView mWebView;
    @BindView(R.id.anonymous_text) TextView mAnonymousText;
    @BindView(R.id.content_promotion) LinearLayout contentPromotion;
    @BindView(R.id.success_layout_container) ConstraintLayout mSuccessLayoutContainer;
    @BindView(R.id.product_added_success_container) ConstraintLayout mProductAddedSuccess;
    @BindView(R.id.product_success_food_information_content) View mFoodInformationContent;
    @BindView(R.id.product_food_information_average_values) TextView mAverageValues;
    @BindView(R.id.product_food_information_nutritional_information) TextView mNutritionalInformation;
    @BindView(R.id.product_food_information_ingredients_allergens) TextView mIngredientsAllergens;
    @BindView(R.id.product_food_information_ingredients_allergens_content) LinearLayout mIngredientsAllergensContent;
    @BindView(R.id.product_food_information_ingredients_content) LinearLayout mIngredientsContent;
    @BindView(R.id.product_food_information_ingredients) TextView mIngredients;
    @BindView(R.id.product_food_information_chart) PieChart mPieChart;
    @BindView(R.id.product_food_information_nutrition_content) LinearLayout mNutritionContent;
    @BindView(R.id.product_food_information_nutrients_list) RecyclerView mNutrientList;
    @BindView(R.id.product_food_information_more_info_content) LinearLayout mMoreInfoContent;
    @BindView(R.id.product_food_information_more_info_list) RecyclerView mMoreInfoList;

    /**
     * Replaced by each chart callback and then reused by showOtherNutrients and
     * showOtherNutrientsFocused, so one of the chart callbacks has to run before either of those.
     */
    private NutrientListAdapter nutrientAdapter;

    /**
     * All three values go into the argument bundle under fixed keys that readArguments reads back
     * by the same names, so the fragment can rebuild its state after being re-created.
     */
    public static ProductSuccessFragment newInstance(@Nullable ProductScannedResponse response, BarcodeScanMode source, Boolean productError) {
        Bundle args = new Bundle();
        args.putSerializable("productData", response);
        args.putSerializable("scannerType", source);
        args.putBoolean("productError", productError);

        ProductSuccessFragment fragment = new ProductSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no bundle the fields keep their defaults: a null response and mode, and productError
     * false.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            this.productResponse = (ProductScannedResponse) args.get("productData");
            this.scannerType = (BarcodeScanMode) args.get("scannerType");
            this.productError = (Boolean) args.get("productError");
        }
    }

    /**
     * Back from the product: an open product page goes back in its history, else the scanner
     * screen closes.
     */
    public void handleBackPressed() {
        // The web view is only consulted when it is showing and has history; otherwise, including
        // when the field is null, back closes the activity.
        if (mWebView != null && mWebView.getVisibility() == View.VISIBLE && mWebView.getMWebView().canGoBack()) {
            mWebView.getMWebView().goBack();
        } else {
            closeActivity();
        }
    }

    /**
     * The close flag is set on the hosting BaseActivity before finish; the cast assumes the
     * fragment is always hosted by a BaseActivity.
     */
    public void closeActivity() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setCloseFlag(true);
            getActivity().finish();
        }
    }

    @Override
    public void showAverageValues(String subtitle) {
        // The subtitle fills the format placeholder of the average-values string resource.
        mAverageValues.setText(String.format(getString(R.string.product_food_information_average_values), subtitle));
    }

    /**
     * The chart is fixed for display: description and legend off and touch disabled, and
     * invalidate redraws it with the new data. The centre text is the energetic-value label with
     * the subtitle appended directly, with no separator added here.
     */
    @Override
    public void showEnergyChart(PieData pieData, String subtitle, List<NutrientBean> otherNutrients) {
        mPieChart.getDescription().setEnabled(false);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setData(pieData);
        mPieChart.setTouchEnabled(false);
        mPieChart.invalidate();
        mPieChart.setCenterText(getResources().getString(R.string.product_food_information_energetic_value) + subtitle);


        // A new adapter is created on each call, so any list set earlier through setNutrients is
        // dropped.
        nutrientAdapter = new NutrientListAdapter(otherNutrients);
        mNutrientList.setAdapter(nutrientAdapter);
        mNutrientList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mNutrientList.setHasFixedSize(true);
    }

    /**
     * The resId becomes the button label, and it is this label text that clickShowOthersButton
     * later sends to the presenter.
     */
    @Override
    public void showOtherNutrients(int resId, List<NutrientBean> otherNutrients) {
        mShowOthers.setText(resId);

        nutrientAdapter.setNutrients(otherNutrients);

        // Unlike showOtherNutrientsFocused, this drops focus from the nutrition heading instead of
        // moving to it.
        mNutritionalInformation.clearFocus();
    }

    /**
     * Each call makes a new adapter for the list it is given, and the section becomes visible even
     * if that list is empty.
     */
    @Override
    public void showMoreInfo(List<MoreInfoBean> moreInfo) {
        mMoreInfoContent.setVisibility(View.VISIBLE);

        MoreInfoListAdapter adapter = new MoreInfoListAdapter(moreInfo);
        mMoreInfoList.setAdapter(adapter);
        mMoreInfoList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mMoreInfoList.setHasFixedSize(true);
    }

    @Override
    public void showNutritionContent() {
        mNutritionContent.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the product card and shows the web view first, so the page area appears even when the
     * response has no page to load.
     */
    @OnClick(R.id.show_product_ecommerce_button)
    @SuppressLint("NonConstantResourceId")
    public void clickShowEcommerce() {
        mSuccessLayoutContainer.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);

        // Stays empty unless one of the branches below builds a value, for example in price mode
        // when the scanner has no presenter or mall.
        String campaignName = "";
        AnalyticsTracker.Companion.sendChannelEvent(ScreenTag.APP.getTag());

        if (productResponse.getPage() != null) {
            String campaignAction = productResponse.getPage();
            // Both search and product-scan modes build the same search-scan value from short
            // description and EAN; requireNonNull throws if either is null, which stops the page
            // from loading.
            if (getActivity() instanceof FinderActivity) {
                campaignName = Screen.getAnalyticsValue(
                        Screen.SEARCH_SCAN_PRODUCT,
                        Objects.requireNonNull(productResponse.getShortDescription()),
                        Objects.requireNonNull(productResponse.getEanCode()));

                campaignName = AnalyticsTracker.Companion.sanitizeScreenName(campaignName);
            } else if (getActivity() instanceof ScannerActivity) {
                if (scannerType == BarcodeScanMode.PRODUCT) {
                    campaignName = Screen.getAnalyticsValue(
                            Screen.SEARCH_SCAN_PRODUCT,
                            Objects.requireNonNull(productResponse.getShortDescription()),
                            Objects.requireNonNull(productResponse.getEanCode()));

                    campaignName = AnalyticsTracker.Companion.sanitizeScreenName(campaignName);
                } else if (scannerType == BarcodeScanMode.PRICE) {
                    // In price mode the value also carries the mall from the scanner's presenter,
                    // so it is only built when both presenter and mall exist.
                    if (((ScannerActivity) getActivity()).getScannerPresenter() != null && ((ScannerActivity) getActivity()).getScannerPresenter().getMall() != null) {
                        campaignName = ScanScreen.getAnalyticsValue(
                                ScanScreen.SCAN_ITEM,
                                ((ScannerActivity) getActivity()).getScannerPresenter().getMall(),
                                "",
                                productResponse.getShortDescription(),
                                productResponse.getEanCode());
                        // Each built value goes through sanitizeScreenName before it is used in
                        // the campaign URL.
                        campaignName = AnalyticsTracker.Companion.sanitizeScreenName(campaignName);
                    }
                }
            }

            // The page URL gets the mobile-app query parameter, and the campaign URL pairs the
            // campaign name with the product click type and the EAN.
            mWebView.loadUrl(
                    campaignAction + SessionConstants.QueryBuilder.fromMobileAppParam(true),
                    AnalyticsTracker.Companion.buildCampaignUrl(campaignName, ClickType.PRODUCT, Objects.requireNonNull(productResponse.getEanCode())),
                    false,
                    LoadUrlMode.LOAD_URL);

            // The bridge is added only inside ScannerActivity, because the callback casts the
            // activity to ScannerActivity.
            if (getActivity() instanceof ScannerActivity) {
                // Lets the loaded page tell the scanner that the shopping cart changed
                mWebView.getMWebView().addJavascriptInterface(new Object() {
                    // The page can call Android.updateShoppingCart(value); the value is ignored
                    // and only triggers the scanner's cart refresh.
                    @JavascriptInterface
                    public void updateShoppingCart(String value) {
                        ((ScannerActivity) getActivity()).updateShoppingCart();
                    }
                }, "Android");
            }
        }
    }

    /**
     * Sends the current button label, so the presenter sees whichever label the last
     * other-nutrient callback set.
     */
    @OnClick(R.id.product_food_information_show_others)
    @SuppressLint("NonConstantResourceId")
    public void clickShowOthersButton() {
        presenter.onShowOthersClick(mShowOthers.getText().toString());
    }

    /**
     * The allergen text is parsed as HTML, so markup in it is shown as styled text rather than raw
     * tags.
     */
    @Override
    public void showAllergens(String allergens) {
        mIngredientsAllergensContent.setVisibility(View.VISIBLE);
        mIngredientsAllergens.setText(Html.fromHtml(allergens));
    }

    /**
     * Same list swap as showOtherNutrients, but focus moves to the nutrition heading;
     * requestFocusFromTouch also takes focus while the device is in touch mode.
     */
    @Override
    public void showOtherNutrientsFocused(int resId, List<NutrientBean> otherNutrients) {
        mShowOthers.setText(resId);

        nutrientAdapter.setNutrients(otherNutrients);
        mNutritionalInformation.requestFocus();
        mNutritionalInformation.requestFocusFromTouch();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_scan_product_success,
                container, false);

        // Views must be bound before anything below touches them. The unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // Arguments are read after binding and before any use of productResponse or scannerType
        // below.
        readArguments(getArguments());

        // The view is attached before loadProduct, so the presenter's callbacks can reach the
        // bound views.
        presenter.attachView(this);

        // Only price mode fills the card here; other modes leave the card as the layout defines it
        // until the presenter calls back.
        if (scannerType == BarcodeScanMode.PRICE) {
            if (!productError) {
                String longDescription = productResponse.getLongDescription();
                String price = productResponse.getPrice();
                // The fixed description string and the price "0" mark a result with no product;
                // for example a null description with price "0" gives no result, while a null
                // description with price "150" still shows the card.
                boolean noDescription = "Sin descripci\u00f3n".equals(longDescription);
                boolean equalsToZero = "0".equals(price);

                boolean isNoResult = noDescription || (longDescription == null && equalsToZero);

                productNotFound.setVisibility(isNoResult ? View.VISIBLE : View.GONE);
                productInfoContainer.setVisibility(isNoResult ? View.GONE : View.VISIBLE);

                if (productResponse.getPromotion() != null) {
                    contentPromotion.setVisibility(View.VISIBLE);
                    textPromotion.setText(productResponse.getPromotion());
                }

                // A null or empty URL loads the empty image directly; a URL that fails to load
                // also falls back to it through error.
                String urlImage = productResponse.getUrlImage();
                if (urlImage != null && !urlImage.isEmpty()) {
                    Glide.with(requireActivity()).asBitmap().load(urlImage)
                            .placeholder(R.drawable.image_empty)
                            .error(R.drawable.image_empty)
                            .into(mProductImage);
                } else {
                    Glide.with(requireActivity()).asBitmap().load(R.drawable.image_empty).into(mProductImage);
                }

                mProductName.setText(productResponse.getLongDescription());

                // Prices come in cents, with a comma or a dot as decimal separator: "1299" becomes
                // 12.99, formatted in the French currency style as about "12,99 €", followed by
                // one space.
                NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.FRANCE);
                String productPrice = productResponse.getPrice();

                if (productPrice != null && !productPrice.isEmpty()) {
                    productPrice = currencyFormatter.format(Double.parseDouble(productResponse.getPrice().replace(",", ".")) / 100) + " ";

                    // A promoted product gets its price in red; without a promotion the text
                    // colour from the layout is kept.
                    if (productResponse.getPromotion() != null) {
                        mProductPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.carrefourRed));
                    }
                }
                // A null or empty price is set as it is, with no formatting or colour change.
                mProductPrice.setText(productPrice);

                // Any exception while sending analytics, including requireNonNull on a null short
                // description, is dropped so the card stays filled.
                try {
                    if (productResponse.getEanCode() != null) {

                        if (getActivity() instanceof FinderActivity) {

                            AnalyticsTracker.Companion.sendNavigationEvent(getActivity(), Screen.SEARCH_SCAN_PRODUCT, Objects.requireNonNull(productResponse.getShortDescription()), productResponse.getEanCode(), "");

                        } else if (getActivity() instanceof ScannerActivity) {

                            if (scannerType == BarcodeScanMode.PRODUCT) {
                                AnalyticsTracker.Companion.sendNavigationEvent(getActivity(), Screen.SEARCH_SCAN_PRODUCT, Objects.requireNonNull(productResponse.getShortDescription()), productResponse.getEanCode(), "");
                            } else if (scannerType == BarcodeScanMode.PRICE) {

                                if (((ScannerActivity) getActivity()).getScannerPresenter() != null && ((ScannerActivity) getActivity()).getScannerPresenter().getMall() != null)
                                    AnalyticsTracker.Companion.sendStoreScanEvent(getActivity(), ScanScreen.SCAN_ITEM, ((ScannerActivity) getActivity()).getScannerPresenter().getMall(), "", productResponse.getShortDescription(), productResponse.getEanCode());
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                // Price mode never shows the add-to-list button.
                mAddListButton.setVisibility(View.GONE);
            } else {
                // With an error, the whole success layout is hidden along with the product info,
                // leaving the not-found layout.
                productNotFound.setVisibility(View.VISIBLE);
                productInfoContainer.setVisibility(View.GONE);
                mSuccessLayoutContainer.setVisibility(View.GONE);
            }
        }

        // Anonymous users get the notice instead of the ecommerce button, and no product load is
        // requested from the presenter.
        if (MyAccountManager.Companion.isAnonymous()) {
            mShowEcommerceButton.setVisibility(View.GONE);
            mAnonymousText.setVisibility(View.VISIBLE);
        } else {
            // Every listed mode hides the ecommerce button; CATALOG_PRODUCT is the one that leaves
            // the anonymous text as the layout sets it, where the other modes make it INVISIBLE,
            // keeping its space.
            switch (scannerType) {
                case PRODUCT:
                case LIST:
                    mShowEcommerceButton.setVisibility(View.GONE);
                    mAnonymousText.setVisibility(View.INVISIBLE);
                    break;
                case CATALOG_PRODUCT:
                    mShowEcommerceButton.setVisibility(View.GONE);
                    break;
                case PRICE:
                    mShowEcommerceButton.setVisibility(View.GONE);
                    mAnonymousText.setVisibility(View.INVISIBLE);
                    break;
            }
            // Only signed-in users reach this call, which starts the presenter callbacks that fill
            // the food sections.
            presenter.loadProduct(scannerType, productResponse);
        }

        return rootView;
    }

    /**
     * The unbinder is nulled after use, and unbind throws on a second call, so onDestroy must find
     * null here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * This only unbinds when onDestroyView has not already done so and nulled the field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * The same channel event sent when the product page is opened is sent again each time the
     * fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();

        AnalyticsTracker.Companion.sendChannelEvent(ScreenTag.APP.getTag());
    }

    /**
     * The ingredients are parsed as HTML, like the allergens, and the section is made visible
     * first.
     */
    @Override
    public void showIngredients(String ingredients) {
        mIngredientsContent.setVisibility(View.VISIBLE);
        mIngredients.setText(Html.fromHtml(ingredients));
    }

    /**
     * Same chart setup as showEnergyChart except that the subtitle alone becomes the centre text
     * and the show-others button becomes visible, since only this path offers the switch to other
     * nutrients.
     */
    @Override
    public void showNutritionChart(PieData pieData, String subtitle, List<NutrientBean> mainNutrients) {
        mPieChart.getDescription().setEnabled(false);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setData(pieData);
        mPieChart.setTouchEnabled(false);
        mPieChart.invalidate();
        mPieChart.setCenterText(subtitle);


        nutrientAdapter = new NutrientListAdapter(mainNutrients);
        mNutrientList.setAdapter(nutrientAdapter);
        mNutrientList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mNutrientList.setHasFixedSize(true);
        mShowOthers.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFoodInformation() {
        mFoodInformationContent.setVisibility(View.VISIBLE);
    }

    /**
     * This resets every food section and the show-others button to GONE, so the later show
     * callbacks reveal only the sections that have data.
     */
    @Override
    public void hideAllSections() {
        mFoodInformationContent.setVisibility(View.GONE);
        mNutritionContent.setVisibility(View.GONE);
        mShowOthers.setVisibility(View.GONE);
        mIngredientsContent.setVisibility(View.GONE);
        mIngredientsAllergensContent.setVisibility(View.GONE);
        mMoreInfoContent.setVisibility(View.GONE);
    }
}
