/*
 * Gives typed access to thirty-three required children of an inflated wallet screen layout through
 * public final fields. These include a toolbar with its title, a content frame, a menu container
 * with numbered entries, entries named after club, default and gift cards, two submenu headers and
 * an image view. Both inflate overloads produce the view tree from the layout resource and pass
 * its root to bind. bind searches for every child in a fixed sequence, keeping the current id in a
 * shared local so the first absent view can be named in a NullPointerException. Only a complete
 * set reaches the private constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class WalletBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever widget class carries this id is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View backgroundAlphaView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout divider;

  /**
   * Items 8, 9 and 10 are bound by their text views only. Items 1 to 7 each have both a
   * RelativeLayout field and a TextView field.
   */
  @NonNull
  public final TextView menuItem10Text;

  /**
   * For items 1 to 7, the RelativeLayout and the TextView are separate fields, so a caller can
   * change the row and its label independently.
   */
  @NonNull
  public final RelativeLayout menuItem1Layout;

  @NonNull
  public final TextView menuItem1Text;

  @NonNull
  public final RelativeLayout menuItem2Layout;

  @NonNull
  public final TextView menuItem2Text;

  @NonNull
  public final RelativeLayout menuItem3Layout;

  @NonNull
  public final TextView menuItem3Text;

  @NonNull
  public final RelativeLayout menuItem4Layout;

  @NonNull
  public final TextView menuItem4Text;

  @NonNull
  public final RelativeLayout menuItem5Layout;

  @NonNull
  public final TextView menuItem5Text;

  @NonNull
  public final RelativeLayout menuItem6Layout;

  @NonNull
  public final TextView menuItem6Text;

  @NonNull
  public final RelativeLayout menuItem7Layout;

  @NonNull
  public final TextView menuItem7Text;

  @NonNull
  public final TextView menuItem8Text;

  @NonNull
  public final TextView menuItem9Text;

  /**
   * Club and default card entries follow the same layout-plus-text pairing as items 1 to 7.
   */
  @NonNull
  public final RelativeLayout menuItemClubCardLayout;

  @NonNull
  public final TextView menuItemClubCardText;

  @NonNull
  public final RelativeLayout menuItemDefaultCardLayout;

  @NonNull
  public final TextView menuItemDefaultCardText;

  /**
   * Three gift-card related RelativeLayouts are bound without any matching TextView field.
   */
  @NonNull
  public final RelativeLayout menuItemGiftCardLayout;

  @NonNull
  public final RelativeLayout menuItemGiftCardListLayout;

  @NonNull
  public final RelativeLayout menuItemRemoveGiftCardList;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView subMenuItemHeader2;

  @NonNull
  public final TextView subMenuItemHeader3;

  /**
   * Typed as the appcompat Toolbar, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatImageView walletConfigWheel;

  /**
   * Takes the root plus the thirty-three views in the order bind found them. Many parameters share
   * a type, so swapping two arguments would still compile but fill the wrong fields; the argument
   * order must match the assignments below.
   */
  private WalletBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundAlphaView,
      @NonNull FrameLayout contentFrame, @NonNull RelativeLayout divider,
      @NonNull TextView menuItem10Text, @NonNull RelativeLayout menuItem1Layout,
      @NonNull TextView menuItem1Text, @NonNull RelativeLayout menuItem2Layout,
      @NonNull TextView menuItem2Text, @NonNull RelativeLayout menuItem3Layout,
      @NonNull TextView menuItem3Text, @NonNull RelativeLayout menuItem4Layout,
      @NonNull TextView menuItem4Text, @NonNull RelativeLayout menuItem5Layout,
      @NonNull TextView menuItem5Text, @NonNull RelativeLayout menuItem6Layout,
      @NonNull TextView menuItem6Text, @NonNull RelativeLayout menuItem7Layout,
      @NonNull TextView menuItem7Text, @NonNull TextView menuItem8Text,
      @NonNull TextView menuItem9Text, @NonNull RelativeLayout menuItemClubCardLayout,
      @NonNull TextView menuItemClubCardText, @NonNull RelativeLayout menuItemDefaultCardLayout,
      @NonNull TextView menuItemDefaultCardText, @NonNull RelativeLayout menuItemGiftCardLayout,
      @NonNull RelativeLayout menuItemGiftCardListLayout,
      @NonNull RelativeLayout menuItemRemoveGiftCardList, @NonNull LinearLayout menuLayout,
      @NonNull TextView subMenuItemHeader2, @NonNull TextView subMenuItemHeader3,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatImageView walletConfigWheel) {
    this.rootView = rootView;
    this.backgroundAlphaView = backgroundAlphaView;
    this.contentFrame = contentFrame;
    this.divider = divider;
    this.menuItem10Text = menuItem10Text;
    this.menuItem1Layout = menuItem1Layout;
    this.menuItem1Text = menuItem1Text;
    this.menuItem2Layout = menuItem2Layout;
    this.menuItem2Text = menuItem2Text;
    this.menuItem3Layout = menuItem3Layout;
    this.menuItem3Text = menuItem3Text;
    this.menuItem4Layout = menuItem4Layout;
    this.menuItem4Text = menuItem4Text;
    this.menuItem5Layout = menuItem5Layout;
    this.menuItem5Text = menuItem5Text;
    this.menuItem6Layout = menuItem6Layout;
    this.menuItem6Text = menuItem6Text;
    this.menuItem7Layout = menuItem7Layout;
    this.menuItem7Text = menuItem7Text;
    this.menuItem8Text = menuItem8Text;
    this.menuItem9Text = menuItem9Text;
    this.menuItemClubCardLayout = menuItemClubCardLayout;
    this.menuItemClubCardText = menuItemClubCardText;
    this.menuItemDefaultCardLayout = menuItemDefaultCardLayout;
    this.menuItemDefaultCardText = menuItemDefaultCardText;
    this.menuItemGiftCardLayout = menuItemGiftCardLayout;
    this.menuItemGiftCardListLayout = menuItemGiftCardListLayout;
    this.menuItemRemoveGiftCardList = menuItemRemoveGiftCardList;
    this.menuLayout = menuLayout;
    this.subMenuItemHeader2 = subMenuItemHeader2;
    this.subMenuItemHeader3 = subMenuItemHeader3;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.walletConfigWheel = walletConfigWheel;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root element's layout_ attributes produce no
   * LayoutParams. The caller must attach the returned root itself.
   */
  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root, never the parent.
    // Passing parent still lets LayoutInflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true; a null parent then fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, and each break jumps past the return to the
    // code after this block. id therefore names the first absent child. If both menu_item_3_text
    // and toolbar are missing, only menu_item_3_text is reported, because it is checked first.
    missingId: {
      id = R.id.background_alpha_view;
      View backgroundAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.divider;
      RelativeLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Ids are searched in character order of their names. menu_item_10_text therefore comes
      // before menu_item_1_layout, since the digit '0' sorts before '_'.
      id = R.id.menu_item_10_text;
      TextView menuItem10Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem10Text == null) {
        break missingId;
      }

      id = R.id.menu_item_1_layout;
      RelativeLayout menuItem1Layout = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1Layout == null) {
        break missingId;
      }

      id = R.id.menu_item_1_text;
      TextView menuItem1Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1Text == null) {
        break missingId;
      }

      id = R.id.menu_item_2_layout;
      RelativeLayout menuItem2Layout = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2Layout == null) {
        break missingId;
      }

      id = R.id.menu_item_2_text;
      TextView menuItem2Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2Text == null) {
        break missingId;
      }

      id = R.id.menu_item_3_layout;
      RelativeLayout menuItem3Layout = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3Layout == null) {
        break missingId;
      }

      id = R.id.menu_item_3_text;
      TextView menuItem3Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3Text == null) {
        break missingId;
      }

      id = R.id.menu_item_4_layout;
      RelativeLayout menuItem4Layout = ViewBindings.findChildViewById(rootView, id);
      if (menuItem4Layout == null) {
        break missingId;
      }

      id = R.id.menu_item_4_text;
      TextView menuItem4Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem4Text == null) {
        break missingId;
      }

      id = R.id.menu_item_5_layout;
      RelativeLayout menuItem5Layout = ViewBindings.findChildViewById(rootView, id);
      if (menuItem5Layout == null) {
        break missingId;
      }

      id = R.id.menu_item_5_text;
      TextView menuItem5Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem5Text == null) {
        break missingId;
      }

      id = R.id.menu_item_6_layout;
      RelativeLayout menuItem6Layout = ViewBindings.findChildViewById(rootView, id);
      if (menuItem6Layout == null) {
        break missingId;
      }

      id = R.id.menu_item_6_text;
      TextView menuItem6Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem6Text == null) {
        break missingId;
      }

      id = R.id.menu_item_7_layout;
      RelativeLayout menuItem7Layout = ViewBindings.findChildViewById(rootView, id);
      if (menuItem7Layout == null) {
        break missingId;
      }

      id = R.id.menu_item_7_text;
      TextView menuItem7Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem7Text == null) {
        break missingId;
      }

      // Items 8 and 9 contribute only a text lookup, as item 10 did above.
      id = R.id.menu_item_8_text;
      TextView menuItem8Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem8Text == null) {
        break missingId;
      }

      id = R.id.menu_item_9_text;
      TextView menuItem9Text = ViewBindings.findChildViewById(rootView, id);
      if (menuItem9Text == null) {
        break missingId;
      }

      id = R.id.menu_item_club_card_layout;
      RelativeLayout menuItemClubCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemClubCardLayout == null) {
        break missingId;
      }

      id = R.id.menu_item_club_card_text;
      TextView menuItemClubCardText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemClubCardText == null) {
        break missingId;
      }

      id = R.id.menu_item_default_card_layout;
      RelativeLayout menuItemDefaultCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDefaultCardLayout == null) {
        break missingId;
      }

      id = R.id.menu_item_default_card_text;
      TextView menuItemDefaultCardText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDefaultCardText == null) {
        break missingId;
      }

      id = R.id.menu_item_gift_card_layout;
      RelativeLayout menuItemGiftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemGiftCardLayout == null) {
        break missingId;
      }

      id = R.id.menu_item_gift_card_list_layout;
      RelativeLayout menuItemGiftCardListLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemGiftCardListLayout == null) {
        break missingId;
      }

      id = R.id.menu_item_remove_gift_card_list;
      RelativeLayout menuItemRemoveGiftCardList = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRemoveGiftCardList == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.sub_menu_item_header_2;
      TextView subMenuItemHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuItemHeader2 == null) {
        break missingId;
      }

      id = R.id.sub_menu_item_header_3;
      TextView subMenuItemHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuItemHeader3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If the view under this id is not the appcompat Toolbar, the assignment fails with
      // ClassCastException rather than taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.wallet_config_wheel;
      AppCompatImageView walletConfigWheel = ViewBindings.findChildViewById(rootView, id);
      if (walletConfigWheel == null) {
        break missingId;
      }

      // All thirty-three lookups succeeded, and the root cast happens only now. A layout with
      // every child present but a different root class fails with ClassCastException instead of
      // the exception below.
      return new WalletBinding((ConstraintLayout) rootView, backgroundAlphaView, contentFrame,
          divider, menuItem10Text, menuItem1Layout, menuItem1Text, menuItem2Layout, menuItem2Text,
          menuItem3Layout, menuItem3Text, menuItem4Layout, menuItem4Text, menuItem5Layout,
          menuItem5Text, menuItem6Layout, menuItem6Text, menuItem7Layout, menuItem7Text,
          menuItem8Text, menuItem9Text, menuItemClubCardLayout, menuItemClubCardText,
          menuItemDefaultCardLayout, menuItemDefaultCardText, menuItemGiftCardLayout,
          menuItemGiftCardListLayout, menuItemRemoveGiftCardList, menuLayout, subMenuItemHeader2,
          subMenuItemHeader3, toolbar, toolbarTitle, walletConfigWheel);
    }
    // id still holds the value set just before the failed search. getResourceName converts it to
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
