/*
 * Binds the club detail layout to typed references. `inflate` builds the tree from
 * R.layout.fragment_club_detail and hands its root to `bind`. `bind` looks up each required child
 * by id, wraps the included selnora_sent subtree in a ProductItemBinding, and passes everything to
 * the private constructor. The constructor is reached only from `bind`, after every lookup has
 * succeeded, so each public field is non-null for the life of the binding. Callers either inflate
 * a fresh tree or call `bind` on a tree that already exists, then read the fields directly.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentClubDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatTextView basesLegalesTv;

  @NonNull
  public final AppCompatButton btnHistory;

  @NonNull
  public final LinearLayout checkLimitCl;

  @NonNull
  public final ConstraintLayout selnoraLayout;

  @NonNull
  public final TextView selnoraSendText;

  /**
   * This is a nested binding over the included view found under R.id.selnora_sent, so its own
   * views are looked up inside that subtree only.
   */
  @NonNull
  public final ProductItemBinding selnoraSent;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView clubDetailAmount;

  @NonNull
  public final TextView clubDetailBreakdown;

  @NonNull
  public final TextView clubDetailCheckNumber;

  @NonNull
  public final RecyclerView clubDetailRaltaFenList;

  @NonNull
  public final ImageView clubDetailCopyIcon;

  @NonNull
  public final ConstraintLayout clubDetailCopyLayout;

  @NonNull
  public final TextView clubDetailCopyText;

  @NonNull
  public final TextView clubDetailDate;

  @NonNull
  public final Button clubDetailHistoryButton;

  @NonNull
  public final TextView clubDetailInfo;

  @NonNull
  public final TextView clubDetailLegalConditionsBody;

  @NonNull
  public final ConstraintLayout clubDetailLegalConditionsLayout;

  @NonNull
  public final TextView clubDetailLegalConditionsTitle;

  @NonNull
  public final ImageView clubDetailQr;

  @NonNull
  public final NestedScrollView clubDetailScroll;

  @NonNull
  public final TextView clubDetailStatus;

  @NonNull
  public final ImageView imageEmptyItems;

  @NonNull
  public final AppCompatButton recoverSelnoraButton;

  @NonNull
  public final AppCompatTextView recoverSelnoraTitle;

  @NonNull
  public final AppCompatButton sendSelnora;

  @NonNull
  public final TextView tvEmptyItemsTittle;

  @NonNull
  public final TextView txtLimit;

  @NonNull
  public final ConstraintLayout viewEmptyItems;

  /**
   * Private so that instances come only from bind, which passes a checked, non-null view for every
   * parameter. Adding a view to the layout means adding a field, a parameter here and a lookup in
   * bind, with the arguments in the same positional order.
   */
  private FragmentClubDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull AppCompatTextView basesLegalesTv,
      @NonNull AppCompatButton btnHistory, @NonNull LinearLayout checkLimitCl,
      @NonNull ConstraintLayout selnoraLayout, @NonNull TextView selnoraSendText,
      @NonNull ProductItemBinding selnoraSent, @NonNull ConstraintLayout clBottom,
      @NonNull TextView clubDetailAmount, @NonNull TextView clubDetailBreakdown,
      @NonNull TextView clubDetailCheckNumber, @NonNull RecyclerView clubDetailRaltaFenList,
      @NonNull ImageView clubDetailCopyIcon, @NonNull ConstraintLayout clubDetailCopyLayout,
      @NonNull TextView clubDetailCopyText, @NonNull TextView clubDetailDate,
      @NonNull Button clubDetailHistoryButton, @NonNull TextView clubDetailInfo,
      @NonNull TextView clubDetailLegalConditionsBody,
      @NonNull ConstraintLayout clubDetailLegalConditionsLayout,
      @NonNull TextView clubDetailLegalConditionsTitle, @NonNull ImageView clubDetailQr,
      @NonNull NestedScrollView clubDetailScroll, @NonNull TextView clubDetailStatus,
      @NonNull ImageView imageEmptyItems, @NonNull AppCompatButton recoverSelnoraButton,
      @NonNull AppCompatTextView recoverSelnoraTitle, @NonNull AppCompatButton sendSelnora,
      @NonNull TextView tvEmptyItemsTittle, @NonNull TextView txtLimit,
      @NonNull ConstraintLayout viewEmptyItems) {
    // Stores each reference as passed, with no checks here, because bind has already rejected
    // nulls before calling.
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.basesLegalesTv = basesLegalesTv;
    this.btnHistory = btnHistory;
    this.checkLimitCl = checkLimitCl;
    this.selnoraLayout = selnoraLayout;
    this.selnoraSendText = selnoraSendText;
    this.selnoraSent = selnoraSent;
    this.clBottom = clBottom;
    this.clubDetailAmount = clubDetailAmount;
    this.clubDetailBreakdown = clubDetailBreakdown;
    this.clubDetailCheckNumber = clubDetailCheckNumber;
    this.clubDetailRaltaFenList = clubDetailRaltaFenList;
    this.clubDetailCopyIcon = clubDetailCopyIcon;
    this.clubDetailCopyLayout = clubDetailCopyLayout;
    this.clubDetailCopyText = clubDetailCopyText;
    this.clubDetailDate = clubDetailDate;
    this.clubDetailHistoryButton = clubDetailHistoryButton;
    this.clubDetailInfo = clubDetailInfo;
    this.clubDetailLegalConditionsBody = clubDetailLegalConditionsBody;
    this.clubDetailLegalConditionsLayout = clubDetailLegalConditionsLayout;
    this.clubDetailLegalConditionsTitle = clubDetailLegalConditionsTitle;
    this.clubDetailQr = clubDetailQr;
    this.clubDetailScroll = clubDetailScroll;
    this.clubDetailStatus = clubDetailStatus;
    this.imageEmptyItems = imageEmptyItems;
    this.recoverSelnoraButton = recoverSelnoraButton;
    this.recoverSelnoraTitle = recoverSelnoraTitle;
    this.sendSelnora = sendSelnora;
    this.tvEmptyItemsTittle = tvEmptyItemsTittle;
    this.txtLimit = txtLimit;
    this.viewEmptyItems = viewEmptyItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout parameters. With true, inflate would return the parent and bind would
    // receive the wrong view; the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_club_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The
    // block's last statement returns, so the code below runs only after a break, with id still set
    // to the failed lookup.
    missingId: {
      // This id is read from a library's R class instead of the app's, unlike every other lookup
      // in this method, so it must match the id the layout actually declares for this barrier.
      id = com.appsflyer.R.id.barrier;
      // findChildViewById searches the root's descendants and returns null when none matches,
      // which triggers the break. The result type is inferred from the variable, so a view with
      // this id but of another class fails with ClassCastException rather than a missing-view
      // error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.bases_legales_tv;
      AppCompatTextView basesLegalesTv = ViewBindings.findChildViewById(rootView, id);
      if (basesLegalesTv == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      AppCompatButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.checkLimitCl;
      LinearLayout checkLimitCl = ViewBindings.findChildViewById(rootView, id);
      if (checkLimitCl == null) {
        break missingId;
      }

      id = R.id.selnora_layout;
      ConstraintLayout selnoraLayout = ViewBindings.findChildViewById(rootView, id);
      if (selnoraLayout == null) {
        break missingId;
      }

      id = R.id.selnora_send_text;
      TextView selnoraSendText = ViewBindings.findChildViewById(rootView, id);
      if (selnoraSendText == null) {
        break missingId;
      }

      id = R.id.selnora_sent;
      // Looked up as a plain View, because only the nested binding below needs the subtree's
      // concrete contents.
      View selnoraSent = ViewBindings.findChildViewById(rootView, id);
      if (selnoraSent == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so any exception thrown by ProductItemBinding.bind
      // propagates unchanged and the lookups after it never run.
      ProductItemBinding binding_selnoraSent = ProductItemBinding.bind(selnoraSent);

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.club_detail_amount;
      TextView clubDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailAmount == null) {
        break missingId;
      }

      id = R.id.club_detail_breakdown;
      TextView clubDetailBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailBreakdown == null) {
        break missingId;
      }

      id = R.id.club_detail_check_number;
      TextView clubDetailCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailCheckNumber == null) {
        break missingId;
      }

      // The field filled from this id is named clubDetailRaltaFenList, so search by this id, not
      // the field name, when tracing the list in the layout.
      id = R.id.club_detail_consumed_products_list;
      RecyclerView clubDetailRaltaFenList = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailRaltaFenList == null) {
        break missingId;
      }

      id = R.id.club_detail_copy_icon;
      ImageView clubDetailCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailCopyIcon == null) {
        break missingId;
      }

      id = R.id.club_detail_copy_layout;
      ConstraintLayout clubDetailCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailCopyLayout == null) {
        break missingId;
      }

      id = R.id.club_detail_copy_text;
      TextView clubDetailCopyText = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailCopyText == null) {
        break missingId;
      }

      id = R.id.club_detail_date;
      TextView clubDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailDate == null) {
        break missingId;
      }

      id = R.id.club_detail_history_button;
      Button clubDetailHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailHistoryButton == null) {
        break missingId;
      }

      id = R.id.clubDetailInfo;
      TextView clubDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailInfo == null) {
        break missingId;
      }

      id = R.id.club_detail_legal_conditions_body;
      TextView clubDetailLegalConditionsBody = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailLegalConditionsBody == null) {
        break missingId;
      }

      id = R.id.club_detail_legal_conditions_layout;
      ConstraintLayout clubDetailLegalConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailLegalConditionsLayout == null) {
        break missingId;
      }

      id = R.id.club_detail_legal_conditions_title;
      TextView clubDetailLegalConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailLegalConditionsTitle == null) {
        break missingId;
      }

      id = R.id.club_detail_qr;
      ImageView clubDetailQr = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailQr == null) {
        break missingId;
      }

      id = R.id.club_detail_scroll;
      NestedScrollView clubDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailScroll == null) {
        break missingId;
      }

      id = R.id.club_detail_status;
      TextView clubDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailStatus == null) {
        break missingId;
      }

      id = R.id.imageEmptyItems;
      ImageView imageEmptyItems = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyItems == null) {
        break missingId;
      }

      id = R.id.recover_selnora_button;
      AppCompatButton recoverSelnoraButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverSelnoraButton == null) {
        break missingId;
      }

      id = R.id.recover_selnora_title;
      AppCompatTextView recoverSelnoraTitle = ViewBindings.findChildViewById(rootView, id);
      if (recoverSelnoraTitle == null) {
        break missingId;
      }

      id = R.id.send_selnora;
      AppCompatButton sendSelnora = ViewBindings.findChildViewById(rootView, id);
      if (sendSelnora == null) {
        break missingId;
      }

      id = R.id.tvEmptyItemsTittle;
      TextView tvEmptyItemsTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyItemsTittle == null) {
        break missingId;
      }

      id = R.id.txtLimit;
      TextView txtLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtLimit == null) {
        break missingId;
      }

      id = R.id.viewEmptyItems;
      ConstraintLayout viewEmptyItems = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyItems == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. The
      // cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child lookup has passed.
      return new FragmentClubDetailBinding((ConstraintLayout) rootView, barrier, barrier2,
          basesLegalesTv, btnHistory, checkLimitCl, selnoraLayout, selnoraSendText,
          binding_selnoraSent, clBottom, clubDetailAmount, clubDetailBreakdown,
          clubDetailCheckNumber, clubDetailRaltaFenList, clubDetailCopyIcon,
          clubDetailCopyLayout, clubDetailCopyText, clubDetailDate, clubDetailHistoryButton,
          clubDetailInfo, clubDetailLegalConditionsBody, clubDetailLegalConditionsLayout,
          clubDetailLegalConditionsTitle, clubDetailQr, clubDetailScroll, clubDetailStatus,
          imageEmptyItems, recoverSelnoraButton, recoverSelnoraTitle, sendSelnora,
          tvEmptyItemsTittle, txtLimit, viewEmptyItems);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent required view surfaces as this same NullPointerException type, differing only
    // in the named id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
