/*
 * Gives typed access to a bottom sheet layout: a banner with icon, title and top title, a close
 * icon, a favourite icon, a call-to-action component, an action card component, a search text and
 * a top view, under a ConstraintLayout root. The inflate overloads create the view tree and pass
 * its root to bind. bind looks up ten children by id in a fixed order and either builds the
 * binding or throws naming the first absent id. Two of the fields use app-defined view classes, so
 * the layout must declare those exact types for their ids.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;

/**
 * Fields are final and set only through the private constructor that bind calls after all ten
 * views were found.
 */
public final class FragmentHomeLocationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerIcon;

  /**
   * The banner views are found from the root, not from this nested layout; the search reaches any
   * depth, so moving them within the tree does not break bind.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final AppCompatTextView bannerTitle;

  @NonNull
  public final AppCompatTextView bannerTopTitle;

  /**
   * Typed as an app-defined view class; if the view with this id is another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CTAComponent ctaReachButton;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView setFavourite;

  @NonNull
  public final ActionCardComponent switchMalls;

  @NonNull
  public final AppCompatTextView searchOtherShop;

  @NonNull
  public final View viewTop;

  private FragmentHomeLocationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bannerIcon, @NonNull ConstraintLayout bannerLayout,
      @NonNull AppCompatTextView bannerTitle, @NonNull AppCompatTextView bannerTopTitle,
      @NonNull CTAComponent ctaReachButton, @NonNull AppCompatImageView icClose,
      @NonNull AppCompatImageView setFavourite, @NonNull ActionCardComponent switchMalls,
      @NonNull AppCompatTextView searchOtherShop, @NonNull View viewTop) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.bannerLayout = bannerLayout;
    this.bannerTitle = bannerTitle;
    this.bannerTopTitle = bannerTopTitle;
    this.ctaReachButton = ctaReachButton;
    this.icClose = icClose;
    this.setFavourite = setFavourite;
    this.switchMalls = switchMalls;
    this.searchOtherShop = searchOtherShop;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_home_location_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLocationBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookups go in this order; if ic_close and viewTop are both absent, only ic_close is
      // reported.
      id = R.id.component_banner_icon;
      AppCompatImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.component_banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.component_banner_title;
      AppCompatTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.component_banner_top_title;
      AppCompatTextView bannerTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopTitle == null) {
        break missingId;
      }

      id = R.id.cta_reach_button;
      CTAComponent ctaReachButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaReachButton == null) {
        break missingId;
      }

      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.set_favourite;
      AppCompatImageView setFavourite = ViewBindings.findChildViewById(rootView, id);
      if (setFavourite == null) {
        break missingId;
      }

      id = R.id.switch_malls;
      // Same type requirement as ctaReachButton: the view with this id must be an
      // ActionCardComponent.
      ActionCardComponent switchMalls = ViewBindings.findChildViewById(rootView, id);
      if (switchMalls == null) {
        break missingId;
      }

      id = R.id.tv_search_other_shop;
      AppCompatTextView searchOtherShop = ViewBindings.findChildViewById(rootView, id);
      if (searchOtherShop == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even after all ten
      // lookups succeeded.
      return new FragmentHomeLocationBottomSheetBinding((ConstraintLayout) rootView, bannerIcon,
          bannerLayout, bannerTitle, bannerTopTitle, ctaReachButton, icClose, setFavourite,
          switchMalls, searchOtherShop, viewTop);
    }
    // Reached only by a break; the id kept from the failed lookup becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
