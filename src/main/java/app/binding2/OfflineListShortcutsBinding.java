/*
 * Binds an already-inflated offline list and shortcuts layout to a holder of its ConstraintLayout
 * root and seventeen child views, among them a banner, three shortcut components, a
 * call-to-action, a list and a card. Only bind is offered, so the caller inflates the layout and
 * hands over its root. bind resolves every child by id in the order the fields are declared. It
 * either returns a complete binding or throws NullPointerException naming the first id it could
 * not find. Several fields are named differently from their ids, so search the layout by id, not
 * by field name.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;
import com.vellarix.crfmobile.custom.shortcut.NewShortcutComponent;

public final class OfflineListShortcutsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOfflineList;

  /**
   * Resolved from the id cl_shortcuts_buttons, not from a name matching the field.
   */
  @NonNull
  public final ConstraintLayout shortcutsButtons;

  /**
   * This and the next three banner fields come from ids prefixed component_banner_, such as
   * component_banner_icon for this icon.
   */
  @NonNull
  public final AppCompatImageView bannerIcon;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final AppCompatTextView bannerTitle;

  @NonNull
  public final AppCompatTextView bannerTopTitle;

  @NonNull
  public final LinearLayout containerTextUse;

  /**
   * Typed as the app's CTAComponent; the generic lookup result is cast to this type on assignment,
   * so a view of another class under cta_reach_button fails with ClassCastException at bind time
   * rather than returning null.
   */
  @NonNull
  public final CTAComponent ctaReachButton;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final CardView mainCardOfflineList;

  @NonNull
  public final RecyclerView recyclerLists;

  @NonNull
  public final NewShortcutComponent shortcutReaderPrice;

  @NonNull
  public final NewShortcutComponent shortcutTurn;

  @NonNull
  public final NewShortcutComponent shortcutWifi;

  /**
   * Found under the id switch_malls and typed as ActionCardComponent, so the same assignment cast
   * applies as for the other custom components.
   */
  @NonNull
  public final ActionCardComponent switchMalls;

  @NonNull
  public final AppCompatTextView textUse;

  @NonNull
  public final AppCompatTextView tvSearchOtherShop;

  /**
   * Private, so instances come only from bind, which passes an argument here only after its null
   * check has passed.
   */
  private OfflineListShortcutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOfflineList, @NonNull ConstraintLayout shortcutsButtons,
      @NonNull AppCompatImageView bannerIcon, @NonNull ConstraintLayout bannerLayout,
      @NonNull AppCompatTextView bannerTitle, @NonNull AppCompatTextView bannerTopTitle,
      @NonNull LinearLayout containerTextUse, @NonNull CTAComponent ctaReachButton,
      @NonNull AppCompatImageView imgArrow, @NonNull CardView mainCardOfflineList,
      @NonNull RecyclerView recyclerLists, @NonNull NewShortcutComponent shortcutReaderPrice,
      @NonNull NewShortcutComponent shortcutTurn, @NonNull NewShortcutComponent shortcutWifi,
      @NonNull ActionCardComponent switchMalls, @NonNull AppCompatTextView textUse,
      @NonNull AppCompatTextView tvSearchOtherShop) {
    this.rootView = rootView;
    this.clOfflineList = clOfflineList;
    this.shortcutsButtons = shortcutsButtons;
    this.bannerIcon = bannerIcon;
    this.bannerLayout = bannerLayout;
    this.bannerTitle = bannerTitle;
    this.bannerTopTitle = bannerTopTitle;
    this.containerTextUse = containerTextUse;
    this.ctaReachButton = ctaReachButton;
    this.imgArrow = imgArrow;
    this.mainCardOfflineList = mainCardOfflineList;
    this.recyclerLists = recyclerLists;
    this.shortcutReaderPrice = shortcutReaderPrice;
    this.shortcutTurn = shortcutTurn;
    this.shortcutWifi = shortcutWifi;
    this.switchMalls = switchMalls;
    this.textUse = textUse;
    this.tvSearchOtherShop = tvSearchOtherShop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineListShortcutsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null result leaves id at the failed value and jumps past the return to the throw below.
    // For example, if shortcut_turn is absent, clOfflineList through shortcutReaderPrice have been
    // found, shortcut_wifi onward are never searched, and the message names shortcut_turn.
    missingId: {
      id = R.id.clOfflineList;
      ConstraintLayout clOfflineList = ViewBindings.findChildViewById(rootView, id);
      if (clOfflineList == null) {
        break missingId;
      }

      id = R.id.cl_shortcuts_buttons;
      ConstraintLayout shortcutsButtons = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsButtons == null) {
        break missingId;
      }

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

      id = R.id.containerTextUse;
      LinearLayout containerTextUse = ViewBindings.findChildViewById(rootView, id);
      if (containerTextUse == null) {
        break missingId;
      }

      id = R.id.cta_reach_button;
      CTAComponent ctaReachButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaReachButton == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.mainCardOfflineList;
      CardView mainCardOfflineList = ViewBindings.findChildViewById(rootView, id);
      if (mainCardOfflineList == null) {
        break missingId;
      }

      // bind only finds the RecyclerView; it sets no adapter or layout manager on it.
      id = R.id.recyclerLists;
      RecyclerView recyclerLists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLists == null) {
        break missingId;
      }

      id = R.id.shortcut_reader_price;
      NewShortcutComponent shortcutReaderPrice = ViewBindings.findChildViewById(rootView, id);
      if (shortcutReaderPrice == null) {
        break missingId;
      }

      id = R.id.shortcut_turn;
      NewShortcutComponent shortcutTurn = ViewBindings.findChildViewById(rootView, id);
      if (shortcutTurn == null) {
        break missingId;
      }

      id = R.id.shortcut_wifi;
      NewShortcutComponent shortcutWifi = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWifi == null) {
        break missingId;
      }

      id = R.id.switch_malls;
      ActionCardComponent switchMalls = ViewBindings.findChildViewById(rootView, id);
      if (switchMalls == null) {
        break missingId;
      }

      id = R.id.textUse;
      AppCompatTextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      id = R.id.tv_search_other_shop;
      AppCompatTextView tvSearchOtherShop = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOtherShop == null) {
        break missingId;
      }

      // Reaching this point means all seventeen lookups succeeded; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new OfflineListShortcutsBinding((ConstraintLayout) rootView, clOfflineList,
          shortcutsButtons, bannerIcon, bannerLayout, bannerTitle, bannerTopTitle,
          containerTextUse, ctaReachButton, imgArrow, mainCardOfflineList, recyclerLists,
          shortcutReaderPrice, shortcutTurn, shortcutWifi, switchMalls, textUse, tvSearchOtherShop);
    }
    // Only reached after a break, so id is always one of the ids above, and the message joins the
    // fixed prefix with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
