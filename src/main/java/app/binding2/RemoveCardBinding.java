/*
 * Holds the views of the fragment_remove_card layout under a RelativeLayout root: an accept
 * button, a RecyclerView and a LinearLayout. inflate builds the tree detached and attaches it to
 * the parent only on request. It then hands the tree to bind, which looks up each child by its
 * snake_case id and throws NullPointerException naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class RemoveCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final RecyclerView removeCardList;

  @NonNull
  public final LinearLayout walletCardsPayLayout;

  private RemoveCardBinding(@NonNull RelativeLayout root, @NonNull Button acceptButton,
      @NonNull RecyclerView removeCardList, @NonNull LinearLayout walletCardsPayLayout) {
    this.root = root;
    this.acceptButton = acceptButton;
    this.removeCardList = removeCardList;
    this.walletCardsPayLayout = walletCardsPayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RemoveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView. A parent without attach is used only
   * to build the root's layout params.
   */
  @NonNull
  public static RemoveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remove_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set; if accept_button and remove_card_list exist
    // but wallet_cards_pay_layout does not, the message names wallet_cards_pay_layout.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.remove_card_list;
      RecyclerView removeCardList = ViewBindings.findChildViewById(rootView, id);
      if (removeCardList == null) {
        break missingId;
      }

      id = R.id.wallet_cards_pay_layout;
      LinearLayout walletCardsPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletCardsPayLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new RemoveCardBinding((RelativeLayout) rootView, acceptButton, removeCardList,
          walletCardsPayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
