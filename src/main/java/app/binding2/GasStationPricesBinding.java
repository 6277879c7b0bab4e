/*
 * Binds the views of a gas-station price table layout, either by inflating that layout with
 * inflate or by wrapping a root the caller already has with bind. inflate always routes through
 * bind, so both paths share the same checks. Eleven children are looked up by id, the root itself
 * is cast to ConstraintLayout partway through, and the first missing id aborts with an exception.
 * The root object ends up in two places: the private rootView returned by getRoot, and the public
 * tableLayoutRoot field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code table_gas_station_prices.xml} layout file.
 */
public final class GasStationPricesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstHeader;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageDiscountTableHeader;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView secondHeader;

  /**
   * Refers to the same object as the private root; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout tableLayoutRoot;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textDiscountBody;

  @NonNull
  public final TextView textDiscountTitle;

  @NonNull
  public final TextView textPvpDiscount;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleNumberOfPumps;

  private GasStationPricesBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView firstHeader, @NonNull final ImageView icon,
      @NonNull final ImageView imageDiscountTableHeader, @NonNull final ImageView imageHeader,
      @NonNull final TextView secondHeader, @NonNull final ConstraintLayout tableLayoutRoot,
      @NonNull final TableLayout tableLayout, @NonNull final TextView textDiscountBody,
      @NonNull final TextView textDiscountTitle, @NonNull final TextView textPvpDiscount,
      @NonNull final LinearLayout titleLayout, @NonNull final TextView titleNumberOfPumps) {
    this.rootView = rootView;
    this.firstHeader = firstHeader;
    this.icon = icon;
    this.imageDiscountTableHeader = imageDiscountTableHeader;
    this.imageHeader = imageHeader;
    this.secondHeader = secondHeader;
    this.tableLayoutRoot = tableLayoutRoot;
    this.tableLayout = tableLayout;
    this.textDiscountBody = textDiscountBody;
    this.textDiscountTitle = textDiscountTitle;
    this.textPvpDiscount = textPvpDiscount;
    this.titleLayout = titleLayout;
    this.titleNumberOfPumps = titleNumberOfPumps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasStationPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the parent supply layout params
    // for the root without adding it yet.
    View root = inflater.inflate(com.vellarix.crfmobile.R.layout.table_gas_station_prices, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException; with
      // false, parent may be null.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static GasStationPricesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = com.vellarix.crfmobile.R.id.first_header;
      TextView firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the rest, so the layout's icon view
      // has to carry that package's id for the lookup to succeed.
      id = com.appsflyer.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.image_discount_table_header;
      ImageView imageDiscountTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageDiscountTableHeader == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.second_header;
      TextView secondHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondHeader == null) {
        break missingId;
      }

      // The root cast sits after five lookups, so a missing header or image is reported before a
      // root of the wrong type fails with ClassCastException.
      ConstraintLayout tableLayoutRoot = (ConstraintLayout) rootView;

      id = com.vellarix.crfmobile.R.id.tableLayout;
      // The match is cast to TableLayout; a view with this id but of another class fails with
      // ClassCastException instead of the missing-view message.
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textDiscountBody;
      TextView textDiscountBody = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountBody == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textDiscountTitle;
      TextView textDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountTitle == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.text_pvp_discount;
      TextView textPvpDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textPvpDiscount == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.title_number_of_pumps;
      TextView titleNumberOfPumps = ViewBindings.findChildViewById(rootView, id);
      if (titleNumberOfPumps == null) {
        break missingId;
      }

      // tableLayoutRoot is passed twice, once as the private root and once for the public field of
      // the same name.
      return new GasStationPricesBinding(tableLayoutRoot, firstHeader, icon, imageDiscountTableHeader, imageHeader, secondHeader, tableLayoutRoot, tableLayout, textDiscountBody, textDiscountTitle, textPvpDiscount, titleLayout, titleNumberOfPumps);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
