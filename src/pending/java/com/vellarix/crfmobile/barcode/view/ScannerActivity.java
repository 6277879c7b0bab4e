/*
 * Hosts the barcode scanner and configures it from the launching intent. onCreate reads a
 * scanner-type extra, defaulting to "product", and creates the ScannerFragment in price, product,
 * coupon or club mode. Price and coupon mode can also take a selected mall from the intent. The
 * toolbar title comes from the chosen mode. Back presses and permission results are passed on to
 * the fragment. Loading indicators are posted to the UI thread, and checkout completion navigates
 * up to the parent activity.
 */
package com.vellarix.crfmobile.barcode.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsTracker;
import analytics3.ClubScreen;
import app.barcode.BarcodeScanMode;
import app.checkout.CheckoutSummaryView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity;

import dialog.CartDialog;

import extras.ExtraKey;

public class ScannerActivity extends ScannerActivityBase {

  /**
   * Created in onCreate from the scanner type; onBackPressed and onRequestPermissionsResult both
   * use it.
   */
  ScannerFragment scannerFragment;

  Unbinder unbinder;

  @BindView(R.ViewIds.toolbar_title) TextView mToolbarTitle;

  /**
   * Runs the base implementation; posted to the UI thread by showLoading().
   * */
  private void invokeBaseShowLoading(){
    super.showLoading();
  }

  /**
   * Runs the base implementation; posted to the UI thread by hideLoading().
   * */
  private void invokeBaseHideLoading(){
    super.hideLoading();
  }

  /**
   * May be called from any thread; runOnUiThread runs the base implementation at once when already
   * on the UI thread and posts it otherwise.
   */
  @Override public void showLoading() {
    runOnUiThread(this::invokeBaseShowLoading);
  }

  @Override public void showMessage(String message) {
    super.showMessage(message);
  }

  /**
   * Returns to the parent activity declared for this one and passes the destination as an extra.
   * CLEAR_TOP with SINGLE_TOP drops activities above an existing parent instance and delivers the
   * intent to it. If no parent is declared, nothing happens.
   */
  @Override
  public void navigateToCheckoutEnd(FragmentActivity activity, CheckoutSummaryActivity.CheckoutEndDestination destination) {
    Intent parentActivityIntent = NavUtils.getParentActivityIntent(this);
    if (parentActivityIntent != null) {
      parentActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      parentActivityIntent.putExtra("CHECKOUT_END_NAVIGATION_DESTINATION", destination);
      NavUtils.navigateUpTo(this, parentActivityIntent);
    }
  }

  /**
   * The base back handling is not called, so the fragment decides whether the screen closes.
   */
  @Override public void onBackPressed() {
    scannerFragment.handleBackPress();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_barcode);
    // Bound after setContentView so the toolbar title view exists when it is looked up.
    unbinder = ButterKnife.bind(this);
    // Default used when the extra is absent, so the switch never receives a null string.
    String scannerType = "product";

    if (getIntent() != null) {
      if (getIntent().getStringExtra(ExtraKey.SCANNER_TYPE.value()) != null) {
        scannerType = getIntent().getStringExtra(ExtraKey.SCANNER_TYPE.value());
      }
    }
    switch (scannerType) {
      case "showPrice":
        scannerFragment = ScannerFragment.newInstance(BarcodeScanMode.PRICE);
        // Price mode takes the mall from SELECTED_MALL_ATICA, while coupon mode uses
        // SELECTED_MALL_ID; the mall is set only when that extra is present.
        if (getIntent() != null) {
          if (getIntent().getStringExtra(ExtraKey.SELECTED_MALL_ATICA.value()) != null) {
            String selectedShopping = getIntent().getStringExtra(ExtraKey.SELECTED_MALL_ATICA.value());
            scannerFragment.setSelectedMall(selectedShopping);
          }
        }
        mToolbarTitle.setText(BarcodeScanMode.PRICE.getToolbarTitle());
        break;
      case "product":
        scannerFragment = ScannerFragment.newInstance(BarcodeScanMode.PRODUCT);
        mToolbarTitle.setText(BarcodeScanMode.PRODUCT.getToolbarTitle());
        break;
      case "coupon":
        scannerFragment = ScannerFragment.newInstance(BarcodeScanMode.COUPON);
        if (getIntent() != null) {
          if (getIntent().getStringExtra(ExtraKey.SELECTED_MALL_ID.value()) != null) {
            String selectedShopping = getIntent().getStringExtra(ExtraKey.SELECTED_MALL_ID.value());
            scannerFragment.setSelectedMall(selectedShopping);
          }
        }
        mToolbarTitle.setText(BarcodeScanMode.COUPON.getToolbarTitle());
        AnalyticsTracker.Companion.trackScreen(this, ClubScreen.SCAN_COUPON);
        break;
      case "club":
        scannerFragment = ScannerFragment.newInstance(BarcodeScanMode.CLUB);
        mToolbarTitle.setText(BarcodeScanMode.CLUB.getToolbarTitle());
        break;
    }
    // Both go through the base class's injector, with the fragment manager passed before the
    // fragment.
    getInjector().injectFragmentManager(getSupportFragmentManager());
    getInjector().injectFragment(scannerFragment);
    // Only coupon and club scanners skip the cart sections; price and product scanners set them up
    // on the window's root view.
    if (!scannerType.equals("coupon") && !scannerType.equals("club")) {
      setupCartListAllSections(getWindow().getDecorView().getRootView());
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears the toolbar title binding after the base teardown has run.
    unbinder.unbind();
  }

  // Forwards the permission result to ScannerFragment.
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
    scannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * The activity itself acts as the checkout summary view for cart operations.
   */
  @Override @NonNull public CheckoutSummaryView getCartHost() {
    return this;
  }

  @Override public void showCartDialog() {
    new CartDialog(this, CartDialog.CartDialogType.CART).show();
  }

  /**
   * Same threading rule as showLoading.
   */
  @Override public void hideLoading() {
    runOnUiThread(this::invokeBaseHideLoading);
  }
}
