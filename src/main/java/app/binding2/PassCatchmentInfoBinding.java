/*
 * Binds the fragment_pass_catchment_info layout to thirty typed fields for the view tree's root
 * and its children. inflate builds the view tree and passes its root to bind. bind then looks up
 * twenty-nine required children one by one, in a fixed order, and passes them to the private
 * constructor only after all of them are found. The first absent child stops binding with a
 * NullPointerException that names its id. A returned instance therefore holds a non-null view in
 * each field, and callers reach the screen's buttons, texts, images, containers and web view
 * directly through these fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

/**
 * Each view field is public and final, is set once in the constructor, and has been checked
 * non-null by bind before construction.
 */
public final class PassCatchmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout contentShopping;

  @NonNull
  public final TextView flexibleReturnDescription;

  /**
   * Declared as AppCompatTextView rather than TextView. The view under flexible_return_text must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView flexibleReturnText;

  @NonNull
  public final TextView homeServiceDescription;

  @NonNull
  public final TextView homeServiceText;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final LinearLayout lightBlueContainer;

  /**
   * Holds a custom web view subclass, so the layout must use that class under myWebView for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final CarrefourWebView myWebView;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView specialAttentionDescription;

  @NonNull
  public final TextView specialAttentionText;

  /**
   * Looked up with an id from another package's R class, not the app's own.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textCatchmetAdvantage;

  @NonNull
  public final TextView textFinanciation;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textNeedsNumber;

  @NonNull
  public final TextView textNoWait;

  /**
   * Typed as a LinearLayout, so the layout's view under textPass must be a LinearLayout container,
   * whatever its name suggests.
   */
  @NonNull
  public final LinearLayout textPass;

  @NonNull
  public final TextView textPassConditions;

  @NonNull
  public final TextView textPayLater;

  @NonNull
  public final TextView textPayNow;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView warrantyDescription;

  /**
   * Like flexibleReturnText, this field is typed AppCompatTextView, unlike the plain TextView
   * description fields.
   */
  @NonNull
  public final AppCompatTextView warrantyText;

  /**
   * The parameter order matches the argument order at the single call in bind. Reordering one
   * without the other would put views into the wrong fields wherever two adjacent parameters share
   * a type.
   */
  private PassCatchmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
      @NonNull LinearLayout contentShopping, @NonNull TextView flexibleReturnDescription,
      @NonNull AppCompatTextView flexibleReturnText, @NonNull TextView homeServiceDescription,
      @NonNull TextView homeServiceText, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ConstraintLayout infoContainer,
      @NonNull LinearLayout lightBlueContainer, @NonNull CarrefourWebView myWebView,
      @NonNull ScrollView scrollView3, @NonNull TextView specialAttentionDescription,
      @NonNull TextView specialAttentionText, @NonNull TextView text,
      @NonNull TextView textCatchmetAdvantage, @NonNull TextView textFinanciation,
      @NonNull TextView textFirst, @NonNull TextView textFourth, @NonNull TextView textNeedsNumber,
      @NonNull TextView textNoWait, @NonNull LinearLayout textPass,
      @NonNull TextView textPassConditions, @NonNull TextView textPayLater,
      @NonNull TextView textPayNow, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView warrantyDescription, @NonNull AppCompatTextView warrantyText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.contentShopping = contentShopping;
    this.flexibleReturnDescription = flexibleReturnDescription;
    this.flexibleReturnText = flexibleReturnText;
    this.homeServiceDescription = homeServiceDescription;
    this.homeServiceText = homeServiceText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.infoContainer = infoContainer;
    this.lightBlueContainer = lightBlueContainer;
    this.myWebView = myWebView;
    this.scrollView3 = scrollView3;
    this.specialAttentionDescription = specialAttentionDescription;
    this.specialAttentionText = specialAttentionText;
    this.text = text;
    this.textCatchmetAdvantage = textCatchmetAdvantage;
    this.textFinanciation = textFinanciation;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textNeedsNumber = textNeedsNumber;
    this.textNoWait = textNoWait;
    this.textPass = textPass;
    this.textPassConditions = textPassConditions;
    this.textPayLater = textPayLater;
    this.textPayNow = textPayNow;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.warrantyDescription = warrantyDescription;
    this.warrantyText = warrantyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassCatchmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassCatchmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below so that the inflated
    // root, not the parent, reaches bind. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pass_catchment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassCatchmentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still
    // holding the id that failed. For example, if both image_first and text_third are absent, the
    // break happens at image_first, and only that id is reported.
    missingId: {
      // The lookup order sets which missing id is reported first. It also sets the order of the
      // exceptions a maintainer meets one by one while fixing a layout.
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.content_shopping;
      LinearLayout contentShopping = ViewBindings.findChildViewById(rootView, id);
      if (contentShopping == null) {
        break missingId;
      }

      id = R.id.flexible_return_description;
      TextView flexibleReturnDescription = ViewBindings.findChildViewById(rootView, id);
      if (flexibleReturnDescription == null) {
        break missingId;
      }

      id = R.id.flexible_return_text;
      AppCompatTextView flexibleReturnText = ViewBindings.findChildViewById(rootView, id);
      if (flexibleReturnText == null) {
        break missingId;
      }

      id = R.id.home_service_description;
      TextView homeServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceDescription == null) {
        break missingId;
      }

      id = R.id.home_service_text;
      TextView homeServiceText = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceText == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.light_blue_container;
      LinearLayout lightBlueContainer = ViewBindings.findChildViewById(rootView, id);
      if (lightBlueContainer == null) {
        break missingId;
      }

      id = R.id.myWebView;
      CarrefourWebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.special_attention_description;
      TextView specialAttentionDescription = ViewBindings.findChildViewById(rootView, id);
      if (specialAttentionDescription == null) {
        break missingId;
      }

      id = R.id.special_attention_text;
      TextView specialAttentionText = ViewBindings.findChildViewById(rootView, id);
      if (specialAttentionText == null) {
        break missingId;
      }

      // Uses an id from another package's R class; the layout must give the text view that same
      // id.
      id = com.appsflyer.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_catchmet_advantage;
      TextView textCatchmetAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (textCatchmetAdvantage == null) {
        break missingId;
      }

      id = R.id.text_financiation;
      TextView textFinanciation = ViewBindings.findChildViewById(rootView, id);
      if (textFinanciation == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.text_needs_number;
      TextView textNeedsNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNeedsNumber == null) {
        break missingId;
      }

      id = R.id.text_no_wait;
      TextView textNoWait = ViewBindings.findChildViewById(rootView, id);
      if (textNoWait == null) {
        break missingId;
      }

      id = R.id.textPass;
      LinearLayout textPass = ViewBindings.findChildViewById(rootView, id);
      if (textPass == null) {
        break missingId;
      }

      id = R.id.text_pass_conditions;
      TextView textPassConditions = ViewBindings.findChildViewById(rootView, id);
      if (textPassConditions == null) {
        break missingId;
      }

      id = R.id.text_pay_later;
      TextView textPayLater = ViewBindings.findChildViewById(rootView, id);
      if (textPayLater == null) {
        break missingId;
      }

      id = R.id.text_pay_now;
      TextView textPayNow = ViewBindings.findChildViewById(rootView, id);
      if (textPayNow == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.warranty_description;
      TextView warrantyDescription = ViewBindings.findChildViewById(rootView, id);
      if (warrantyDescription == null) {
        break missingId;
      }

      id = R.id.warranty_text;
      AppCompatTextView warrantyText = ViewBindings.findChildViewById(rootView, id);
      if (warrantyText == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout, so a layout with a different root type
      // throws ClassCastException here even after all children are found.
      return new PassCatchmentInfoBinding((ConstraintLayout) rootView, acceptButton,
          contentShopping, flexibleReturnDescription, flexibleReturnText, homeServiceDescription,
          homeServiceText, imageFirst, imageSecond, infoContainer, lightBlueContainer, myWebView,
          scrollView3, specialAttentionDescription, specialAttentionText, text, textCatchmetAdvantage,
          textFinanciation, textFirst, textFourth, textNeedsNumber, textNoWait, textPass,
          textPassConditions, textPayLater, textPayNow, textSecond, textThird, warrantyDescription,
          warrantyText);
    }
    // getResourceName resolves the failing numeric id into its package:type/name form, such as the
    // one for warranty_text if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
