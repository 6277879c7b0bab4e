/*
 * Binds the onboarding activation card layout, rooted at a ScrollView, to nineteen required child
 * views. These are a horizontal recycler list, three constraint containers, six images, two
 * buttons and seven text views. bind resolves them one by one in a fixed order and constructs the
 * binding only after all of them are found. The first absent id aborts the whole bind with a
 * NullPointerException that names it. Both inflate overloads inflate the layout resource without
 * attaching it and then run the same bind, so inflated and existing views are checked the same
 * way.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.recicleview.HorizontalRecyclerView;

/**
 * All nineteen public fields are final and set only by the private constructor, which bind calls
 * once every lookup has succeeded.
 */
public final class OnboardingActivationCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HorizontalRecyclerView activationCardList;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final Button koButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCheck1;

  @NonNull
  public final TextView tvCheck2;

  @NonNull
  public final TextView tvCheck3;

  @NonNull
  public final TextView tvCheck4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the field order and the argument order in bind. Many parameters share
   * a type, so swapping two of the same type would still compile but wire the wrong view.
   */
  private OnboardingActivationCardBinding(@NonNull ScrollView rootView,
      @NonNull HorizontalRecyclerView activationCardList, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout containerView,
      @NonNull ImageView ivImage, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2,
      @NonNull ImageView ivImage3, @NonNull ImageView ivImage4, @NonNull ImageView ivInfoIcon,
      @NonNull Button koButton, @NonNull Button okButton, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView tvCheck1, @NonNull TextView tvCheck2,
      @NonNull TextView tvCheck3, @NonNull TextView tvCheck4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activationCardList = activationCardList;
    this.clContainer = clContainer;
    this.clTitle = clTitle;
    this.containerView = containerView;
    this.ivImage = ivImage;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivInfoIcon = ivInfoIcon;
    this.koButton = koButton;
    this.okButton = okButton;
    this.subtitle = subtitle;
    this.title = title;
    this.tvCheck1 = tvCheck1;
    this.tvCheck2 = tvCheck2;
    this.tvCheck3 = tvCheck3;
    this.tvCheck4 = tvCheck4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivationCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // Each step overwrites id before its lookup, so on failure id is the one that was not found.
    // Example: if ivImage2 is absent, activationCardList through ivImage1 have already been found
    // and ivImage2 triggers the break. The message names ivImage2, and later ids such as ko_button
    // are never looked up.
    missingId: {
      id = R.id.activation_card_list;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none of them carries the id.
      HorizontalRecyclerView activationCardList = ViewBindings.findChildViewById(rootView, id);
      if (activationCardList == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.container_view;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.ivInfoIcon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.ko_button;
      Button koButton = ViewBindings.findChildViewById(rootView, id);
      if (koButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's own; the lookup uses only its
      // integer value.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCheck1;
      TextView tvCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck1 == null) {
        break missingId;
      }

      id = R.id.tvCheck2;
      TextView tvCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck2 == null) {
        break missingId;
      }

      id = R.id.tvCheck3;
      TextView tvCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck3 == null) {
        break missingId;
      }

      id = R.id.tvCheck4;
      TextView tvCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups. A wrongly typed root
      // therefore throws ClassCastException rather than the missing-view exception.
      return new OnboardingActivationCardBinding((ScrollView) rootView, activationCardList,
          clContainer, clTitle, containerView, ivImage, ivImage1, ivImage2, ivImage3, ivImage4,
          ivInfoIcon, koButton, okButton, subtitle, title, tvCheck1, tvCheck2, tvCheck3, tvCheck4,
          tvTitle);
    }
    // Reached only through a break, so the resource name is resolved only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingActivationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflater ignores the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards hands bind the same root object whether
    // or not it is attached. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_activation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
