/*
 * Gives typed access to the views of the non-food product detail layout, which has four lists, a
 * set of text fields, an image pager and several containers. inflate creates the layout root
 * without attaching it through the inflater and then delegates to bind. bind resolves each child
 * by ID and builds the binding only after every child is found. The single-argument inflate is a
 * shortcut for no parent and no attachment, so all creation paths end in bind and share its
 * checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vellarix.crfmobile.R;

public final class NonFoodDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the platform Button class. The view under buttonBuy in the layout must be a Button
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatImageView imageArrowCharacteristics;

  @NonNull
  public final RecyclerView recyclerAdvantages;

  @NonNull
  public final RecyclerView recyclerPromotions;

  @NonNull
  public final RecyclerView recyclerSaleInfo;

  @NonNull
  public final RecyclerView recyclerSellers;

  @NonNull
  public final AppCompatTextView textCharacteristics;

  @NonNull
  public final AppCompatTextView textMoreCharacteristics;

  @NonNull
  public final AppCompatTextView textMoreSeller;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textNewPrice;

  @NonNull
  public final AppCompatTextView textOldPrice;

  @NonNull
  public final AppCompatTextView textOnline;

  @NonNull
  public final AppCompatTextView textSellerName;

  @NonNull
  public final AppCompatTextView textShare;

  @NonNull
  public final AppCompatTextView textTitleCharacteristics;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewMoreCharacteristics;

  @NonNull
  public final ConstraintLayout viewMoreSellers;

  @NonNull
  public final ViewPager2 viewPagerImages;

  @NonNull
  public final ConstraintLayout viewSaleInfo;

  @NonNull
  public final ConstraintLayout viewSellers;

  /**
   * Private, so instances come only from bind, after each of its arguments has been checked
   * against null. The constructor copies references and does no work of its own.
   */
  private NonFoodDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBuy,
      @NonNull AppCompatImageView imageArrow, @NonNull AppCompatImageView imageArrowCharacteristics,
      @NonNull RecyclerView recyclerAdvantages, @NonNull RecyclerView recyclerPromotions,
      @NonNull RecyclerView recyclerSaleInfo, @NonNull RecyclerView recyclerSellers,
      @NonNull AppCompatTextView textCharacteristics,
      @NonNull AppCompatTextView textMoreCharacteristics, @NonNull AppCompatTextView textMoreSeller,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textNewPrice,
      @NonNull AppCompatTextView textOldPrice, @NonNull AppCompatTextView textOnline,
      @NonNull AppCompatTextView textSellerName, @NonNull AppCompatTextView textShare,
      @NonNull AppCompatTextView textTitleCharacteristics, @NonNull ConstraintLayout viewBottom,
      @NonNull ConstraintLayout viewMoreCharacteristics,
      @NonNull ConstraintLayout viewMoreSellers, @NonNull ViewPager2 viewPagerImages,
      @NonNull ConstraintLayout viewSaleInfo, @NonNull ConstraintLayout viewSellers) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.imageArrow = imageArrow;
    this.imageArrowCharacteristics = imageArrowCharacteristics;
    this.recyclerAdvantages = recyclerAdvantages;
    this.recyclerPromotions = recyclerPromotions;
    this.recyclerSaleInfo = recyclerSaleInfo;
    this.recyclerSellers = recyclerSellers;
    this.textCharacteristics = textCharacteristics;
    this.textMoreCharacteristics = textMoreCharacteristics;
    this.textMoreSeller = textMoreSeller;
    this.textName = textName;
    this.textNewPrice = textNewPrice;
    this.textOldPrice = textOldPrice;
    this.textOnline = textOnline;
    this.textSellerName = textSellerName;
    this.textShare = textShare;
    this.textTitleCharacteristics = textTitleCharacteristics;
    this.viewBottom = viewBottom;
    this.viewMoreCharacteristics = viewMoreCharacteristics;
    this.viewMoreSellers = viewMoreSellers;
    this.viewPagerImages = viewPagerImages;
    this.viewSaleInfo = viewSaleInfo;
    this.viewSellers = viewSellers;
  }

  /**
   * Returns the root passed to bind, already cast to ConstraintLayout. This is the view a caller
   * attaches or returns as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached. The caller must place it in a hierarchy.
   */
  @NonNull
  public static NonFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so the call returns the inflated root rather than parent,
   * and bind receives the layout root it expects. A non-null parent still supplies layout params.
   * When attachToParent is true the root is added by hand, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static NonFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_non_food_detail, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws, the root is left attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView and stops at the first one that is absent. Because id
   * is set before each lookup, it names the failing view when control leaves the block. For
   * example, if textName is missing, the ten lookups before it succeed, id is R.id.textName at the
   * break, and the message names that entry. The nine views after it are never searched.
   */
  @NonNull
  public static NonFoodDetailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives a break and reaches the error
    // path.
    int id;
    missingId: {
      id = R.id.buttonBuy;
      // findChildViewById looks among the descendants of rootView, not at rootView itself. It
      // returns null when the ID is absent. A view of another class under the ID fails the
      // inferred cast here instead.
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageArrowCharacteristics;
      AppCompatImageView imageArrowCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowCharacteristics == null) {
        break missingId;
      }

      id = R.id.recyclerAdvantages;
      RecyclerView recyclerAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdvantages == null) {
        break missingId;
      }

      id = R.id.recyclerPromotions;
      RecyclerView recyclerPromotions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPromotions == null) {
        break missingId;
      }

      id = R.id.recyclerSaleInfo;
      RecyclerView recyclerSaleInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSaleInfo == null) {
        break missingId;
      }

      id = R.id.recyclerSellers;
      RecyclerView recyclerSellers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSellers == null) {
        break missingId;
      }

      id = R.id.textCharacteristics;
      AppCompatTextView textCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (textCharacteristics == null) {
        break missingId;
      }

      id = R.id.textMoreCharacteristics;
      AppCompatTextView textMoreCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (textMoreCharacteristics == null) {
        break missingId;
      }

      id = R.id.textMoreSeller;
      AppCompatTextView textMoreSeller = ViewBindings.findChildViewById(rootView, id);
      if (textMoreSeller == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNewPrice;
      AppCompatTextView textNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textNewPrice == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      AppCompatTextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textOnline;
      AppCompatTextView textOnline = ViewBindings.findChildViewById(rootView, id);
      if (textOnline == null) {
        break missingId;
      }

      id = R.id.textSellerName;
      AppCompatTextView textSellerName = ViewBindings.findChildViewById(rootView, id);
      if (textSellerName == null) {
        break missingId;
      }

      id = R.id.textShare;
      AppCompatTextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.textTitleCharacteristics;
      AppCompatTextView textTitleCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCharacteristics == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewMoreCharacteristics;
      ConstraintLayout viewMoreCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCharacteristics == null) {
        break missingId;
      }

      id = R.id.viewMoreSellers;
      ConstraintLayout viewMoreSellers = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreSellers == null) {
        break missingId;
      }

      id = R.id.viewPagerImages;
      ViewPager2 viewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImages == null) {
        break missingId;
      }

      id = R.id.viewSaleInfo;
      ConstraintLayout viewSaleInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSaleInfo == null) {
        break missingId;
      }

      id = R.id.viewSellers;
      ConstraintLayout viewSellers = ViewBindings.findChildViewById(rootView, id);
      if (viewSellers == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view. The root is cast to
      // ConstraintLayout here, so a root of another class throws ClassCastException, not the
      // missing-view error.
      return new NonFoodDetailBinding((ConstraintLayout) rootView, buttonBuy, imageArrow,
          imageArrowCharacteristics, recyclerAdvantages, recyclerPromotions, recyclerSaleInfo,
          recyclerSellers, textCharacteristics, textMoreCharacteristics, textMoreSeller, textName,
          textNewPrice, textOldPrice, textOnline, textSellerName, textShare,
          textTitleCharacteristics, viewBottom, viewMoreCharacteristics, viewMoreSellers,
          viewPagerImages, viewSaleInfo, viewSellers);
    }
    // Control arrives here only through a break. getResourceName converts the stored ID into its
    // readable resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
