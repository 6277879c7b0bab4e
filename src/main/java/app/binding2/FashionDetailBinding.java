/*
 * Binds a product detail layout, giving typed access to its buy button, image pager, six lists,
 * two nested sections and the text views for name, prices, seller, colour, sizes and description.
 * Instances come only from bind, either directly or through inflate, which first creates the
 * layout from its resource. bind checks twenty-one child views by id in field order, stops at the
 * first absent one and throws a NullPointerException carrying its resource name. The root is
 * exposed twice, through getRoot and through the public layout field, because layout is taken from
 * the root itself rather than looked up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class FashionDetailBinding implements ViewBinding {
  /**
   * Same object as layout; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomButtonAddCart buttonBuy;

  /**
   * Not a child lookup: bind stores the root view itself here, so changes made through this field
   * apply to the whole layout's root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerAdvantages;

  @NonNull
  public final RecyclerView recyclerColors;

  @NonNull
  public final RecyclerView recyclerPromotions;

  @NonNull
  public final RecyclerView recyclerSaleInfo;

  @NonNull
  public final RecyclerView recyclerSizes;

  @NonNull
  public final RecyclerView recyclerTissueInfo;

  @NonNull
  public final AppCompatTextView textColor;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textNewPrice;

  @NonNull
  public final AppCompatTextView textOldPrice;

  @NonNull
  public final AppCompatTextView textSellerName;

  @NonNull
  public final AppCompatTextView textShare;

  @NonNull
  public final AppCompatTextView textSizesGuide;

  @NonNull
  public final AppCompatTextView textTitleColor;

  @NonNull
  public final AppCompatTextView textTitleDescription;

  @NonNull
  public final AppCompatTextView textTitleSizes;

  @NonNull
  public final ConstraintLayout viewBottom;

  /**
   * ViewPager2 shows its pages through an adapter, and bind only finds the pager without setting
   * one.
   */
  @NonNull
  public final ViewPager2 viewPagerImages;

  /**
   * Found by id as a nested ConstraintLayout, distinct from the root held in layout.
   */
  @NonNull
  public final ConstraintLayout viewSaleInfo;

  /**
   * Private. It is reached only from bind after all twenty-one lookups have passed their null
   * checks, so every field is non-null.
   */
  private FashionDetailBinding(@NonNull ConstraintLayout root,
      @NonNull CustomButtonAddCart buttonBuy, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView recyclerAdvantages, @NonNull RecyclerView recyclerColors,
      @NonNull RecyclerView recyclerPromotions, @NonNull RecyclerView recyclerSaleInfo,
      @NonNull RecyclerView recyclerSizes, @NonNull RecyclerView recyclerTissueInfo,
      @NonNull AppCompatTextView textColor, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textNewPrice,
      @NonNull AppCompatTextView textOldPrice, @NonNull AppCompatTextView textSellerName,
      @NonNull AppCompatTextView textShare, @NonNull AppCompatTextView textSizesGuide,
      @NonNull AppCompatTextView textTitleColor, @NonNull AppCompatTextView textTitleDescription,
      @NonNull AppCompatTextView textTitleSizes, @NonNull ConstraintLayout viewBottom,
      @NonNull ViewPager2 viewPagerImages, @NonNull ConstraintLayout viewSaleInfo) {
    this.root = root;
    this.buttonBuy = buttonBuy;
    this.layout = layout;
    this.recyclerAdvantages = recyclerAdvantages;
    this.recyclerColors = recyclerColors;
    this.recyclerPromotions = recyclerPromotions;
    this.recyclerSaleInfo = recyclerSaleInfo;
    this.recyclerSizes = recyclerSizes;
    this.recyclerTissueInfo = recyclerTissueInfo;
    this.textColor = textColor;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textNewPrice = textNewPrice;
    this.textOldPrice = textOldPrice;
    this.textSellerName = textSellerName;
    this.textShare = textShare;
    this.textSizesGuide = textSizesGuide;
    this.textTitleColor = textTitleColor;
    this.textTitleDescription = textTitleDescription;
    this.textTitleSizes = textTitleSizes;
    this.viewBottom = viewBottom;
    this.viewPagerImages = viewPagerImages;
    this.viewSaleInfo = viewSaleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FashionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. Attaching happens below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fashion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so an inflated layout goes through the same null checks as a view
    // bound directly.
    return bind(root);
  }

  @NonNull
  public static FashionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A failed null check breaks out of this block and skips the constructor call, leaving id set
    // to the view that was missing.
    missingId: {
      // Lookups run in field order, and the first missing id ends the block. If both buttonBuy and
      // viewSaleInfo were absent, only buttonBuy would be named in the error.
      id = R.id.buttonBuy;
      CustomButtonAddCart buttonBuy = (CustomButtonAddCart) ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      // The root needs no lookup or null check, since bind was handed it. This cast runs after the
      // buttonBuy check, so a missing buttonBuy is reported before a root of the wrong class would
      // cause a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.recyclerAdvantages;
      // Each lookup casts to the field's class, so a view with this id but another class fails
      // with a ClassCastException rather than the missing-view error.
      RecyclerView recyclerAdvantages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdvantages == null) {
        break missingId;
      }

      id = R.id.recyclerColors;
      RecyclerView recyclerColors = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerColors == null) {
        break missingId;
      }

      id = R.id.recyclerPromotions;
      RecyclerView recyclerPromotions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerPromotions == null) {
        break missingId;
      }

      id = R.id.recyclerSaleInfo;
      RecyclerView recyclerSaleInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSaleInfo == null) {
        break missingId;
      }

      id = R.id.recyclerSizes;
      RecyclerView recyclerSizes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerSizes == null) {
        break missingId;
      }

      id = R.id.recyclerTissueInfo;
      RecyclerView recyclerTissueInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerTissueInfo == null) {
        break missingId;
      }

      id = R.id.textColor;
      AppCompatTextView textColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNewPrice;
      AppCompatTextView textNewPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNewPrice == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      AppCompatTextView textOldPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textSellerName;
      AppCompatTextView textSellerName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSellerName == null) {
        break missingId;
      }

      id = R.id.textShare;
      AppCompatTextView textShare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.textSizesGuide;
      AppCompatTextView textSizesGuide = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSizesGuide == null) {
        break missingId;
      }

      id = R.id.textTitleColor;
      AppCompatTextView textTitleColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleColor == null) {
        break missingId;
      }

      id = R.id.textTitleDescription;
      AppCompatTextView textTitleDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleDescription == null) {
        break missingId;
      }

      id = R.id.textTitleSizes;
      AppCompatTextView textTitleSizes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleSizes == null) {
        break missingId;
      }

      // viewBottom is found by id, so it is a descendant of the root and never the root object
      // stored in layout.
      id = R.id.viewBottom;
      ConstraintLayout viewBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewPagerImages;
      ViewPager2 viewPagerImages = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = R.id.viewSaleInfo;
      ConstraintLayout viewSaleInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSaleInfo == null) {
        break missingId;
      }

      // The root is cast again for the root field; it is the same object already stored as layout.
      return new FashionDetailBinding((ConstraintLayout) rootView, buttonBuy, layout,
          recyclerAdvantages, recyclerColors, recyclerPromotions, recyclerSaleInfo, recyclerSizes,
          recyclerTissueInfo, textColor, textDescription, textName, textNewPrice, textOldPrice,
          textSellerName, textShare, textSizesGuide, textTitleColor, textTitleDescription,
          textTitleSizes, viewBottom, viewPagerImages, viewSaleInfo);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
