/*
 * Binds the result screen layout, whose root is a DrawerLayout, into twenty-one typed fields.
 * inflate inflates the layout and hands its root to bind, which looks up each child by id in a
 * fixed order. Plain views are stored as found, while six included sections are wrapped in their
 * own binding classes as soon as they are located. If any lookup returns null, binding stops at
 * that id and a NullPointerException names it. The one-argument inflate is a shortcut for
 * inflating with no parent and no attachment.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.finder.view.ComponentProductCartMessage;

public final class EcommerceResultFragmentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the nested binding built from the child view, not the view itself. The same applies to
   * drawerContent, viewFilterBio, viewNoProductContainer, viewToolbarTittle and
   * viewToolbarTittleWithBack.
   */
  @NonNull
  public final BioWarningMessageBinding bioWarningMessage;

  @NonNull
  public final ConstraintLayout clFilters;

  @NonNull
  public final ConstraintLayout clMainContent;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FilterMenuBinding drawerContent;

  @NonNull
  public final FrameLayout flCounterTwo;

  @NonNull
  public final FrameLayout fyProgress;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ComponentProductCartMessage productCartMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerChildLinks;

  @NonNull
  public final RecyclerView recyclerParentLinks;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final TextView tvCounterTwo;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final FilterListBinding viewFilterBio;

  @NonNull
  public final InitScreenBinding viewNoProductContainer;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View viewSeparation;

  @NonNull
  public final ToolbarBinding viewToolbarTittle;

  @NonNull
  public final FilterToolbarBinding viewToolbarTittleWithBack;

  @NonNull
  public final CarrefourWebView webview;

  /**
   * Receives views that are already located and wrapped and does no checking of its own; bind is
   * responsible for passing only non-null arguments.
   */
  private EcommerceResultFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull BioWarningMessageBinding bioWarningMessage, @NonNull ConstraintLayout clFilters,
      @NonNull ConstraintLayout clMainContent, @NonNull DrawerLayout drawerLayout,
      @NonNull FilterMenuBinding drawerContent, @NonNull FrameLayout flCounterTwo,
      @NonNull FrameLayout fyProgress, @NonNull ImageView ivFilter,
      @NonNull ComponentProductCartMessage productCartMessage, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerChildLinks, @NonNull RecyclerView recyclerParentLinks,
      @NonNull RecyclerView recyclerResult, @NonNull TextView tvCounterTwo,
      @NonNull AppCompatTextView tvFilter, @NonNull FilterListBinding viewFilterBio,
      @NonNull InitScreenBinding viewNoProductContainer, @NonNull View viewSeparation,
      @NonNull ToolbarBinding viewToolbarTittle,
      @NonNull FilterToolbarBinding viewToolbarTittleWithBack, @NonNull CarrefourWebView webview) {
    this.rootView = rootView;
    this.bioWarningMessage = bioWarningMessage;
    this.clFilters = clFilters;
    this.clMainContent = clMainContent;
    this.drawerLayout = drawerLayout;
    this.drawerContent = drawerContent;
    this.flCounterTwo = flCounterTwo;
    this.fyProgress = fyProgress;
    this.ivFilter = ivFilter;
    this.productCartMessage = productCartMessage;
    this.progress = progress;
    this.recyclerChildLinks = recyclerChildLinks;
    this.recyclerParentLinks = recyclerParentLinks;
    this.recyclerResult = recyclerResult;
    this.tvCounterTwo = tvCounterTwo;
    this.tvFilter = tvFilter;
    this.viewFilterBio = viewFilterBio;
    this.viewNoProductContainer = viewNoProductContainer;
    this.viewSeparation = viewSeparation;
    this.viewToolbarTittle = viewToolbarTittle;
    this.viewToolbarTittleWithBack = viewToolbarTittleWithBack;
    this.webview = webview;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout type directly, so callers get DrawerLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static EcommerceResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the layout is inflated without
    // parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcommerceResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, while inflate still
    // returns the new root, which bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.ecommerce_result_fragment, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, since
    // addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcommerceResultFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bioWarningMessage;
      // Included sections are fetched as plain View and handed to their own binding's bind right
      // after the null check, before the next id is looked up.
      View bioWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (bioWarningMessage == null) {
        break missingId;
      }
      BioWarningMessageBinding bioWarningMessageBinding = BioWarningMessageBinding.bind(bioWarningMessage);

      id = R.id.clFilters;
      ConstraintLayout clFilters = ViewBindings.findChildViewById(rootView, id);
      if (clFilters == null) {
        break missingId;
      }

      id = R.id.clMainContent;
      ConstraintLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }

      // The root is cast to DrawerLayout only after the first three lookups. A root of another
      // class with bioWarningMessage missing therefore reports the missing id rather than a
      // ClassCastException.
      DrawerLayout drawerLayout2 = (DrawerLayout) rootView;

      // The child found under this id is the one wrapped as FilterMenuBinding and stored as
      // drawerContent. The drawerLayout field itself needs no lookup.
      id = R.id.drawerLayout;
      View drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }
      FilterMenuBinding drawerContentBinding = FilterMenuBinding.bind(drawerContent);

      id = R.id.flCounterTwo;
      FrameLayout flCounterTwo = ViewBindings.findChildViewById(rootView, id);
      if (flCounterTwo == null) {
        break missingId;
      }

      id = R.id.fyProgress;
      FrameLayout fyProgress = ViewBindings.findChildViewById(rootView, id);
      if (fyProgress == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.productCartMessage;
      // The generic lookup casts to the declared type on assignment. A view with this id but
      // another class throws ClassCastException instead of reaching the null check.
      ComponentProductCartMessage productCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (productCartMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerChildLinks;
      RecyclerView recyclerChildLinks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChildLinks == null) {
        break missingId;
      }

      id = R.id.recyclerParentLinks;
      RecyclerView recyclerParentLinks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerParentLinks == null) {
        break missingId;
      }

      id = R.id.recyclerResult;
      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResult == null) {
        break missingId;
      }

      id = R.id.tvCounterTwo;
      TextView tvCounterTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterTwo == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.viewFilterBio;
      View viewFilterBio = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterBio == null) {
        break missingId;
      }
      FilterListBinding viewFilterBioBinding = FilterListBinding.bind(viewFilterBio);

      id = R.id.viewNoProductContainer;
      View viewNoProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewNoProductContainer == null) {
        break missingId;
      }
      InitScreenBinding viewNoProductContainerBinding = InitScreenBinding.bind(viewNoProductContainer);

      id = R.id.viewSeparation;
      View viewSeparation = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparation == null) {
        break missingId;
      }

      id = R.id.viewToolbarTittle;
      View viewToolbarTittle = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarTittle == null) {
        break missingId;
      }
      ToolbarBinding viewToolbarTittleBinding = ToolbarBinding.bind(viewToolbarTittle);

      id = R.id.viewToolbarTittleWithBack;
      View viewToolbarTittleWithBack = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarTittleWithBack == null) {
        break missingId;
      }
      FilterToolbarBinding viewToolbarTittleWithBackBinding = FilterToolbarBinding.bind(viewToolbarTittleWithBack);

      id = R.id.webview;
      // This is the last lookup; getting past its check means all twenty lookups found a view.
      CarrefourWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument; both casts yield the same object as
      // drawerLayout2.
      return new EcommerceResultFragmentBinding((DrawerLayout) rootView, bioWarningMessageBinding,
          clFilters, clMainContent, drawerLayout2, drawerContentBinding, flCounterTwo, fyProgress,
          ivFilter, productCartMessage, progress, recyclerChildLinks, recyclerParentLinks,
          recyclerResult, tvCounterTwo, tvFilter, viewFilterBioBinding, viewNoProductContainerBinding,
          viewSeparation, viewToolbarTittleBinding, viewToolbarTittleWithBackBinding, webview);
    }
    // id holds whichever lookup failed first. With both clFilters and webview missing, the message
    // names clFilters, because the block exits at the second lookup and never tries webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
