/*
 * Binds R.layout.fragment_my_gift_cards to typed references. inflate creates the tree and bind
 * requires the button, its container, the RecyclerView and the title by id before the private
 * constructor stores them. Instances come only from bind, so all four fields are non-null.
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

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class FragmentMyGiftCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final ConstraintLayout clButton;

  /**
   * Only the RecyclerView reference is bound. No adapter or layout manager is set by this binding,
   * so the caller must attach them.
   */
  @NonNull
  public final RecyclerView defaultCardList;

  @NonNull
  public final AppCompatTextView title;

  private FragmentMyGiftCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull ConstraintLayout clButton,
      @NonNull RecyclerView defaultCardList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.clButton = clButton;
    this.defaultCardList = defaultCardList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGiftCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's root, then adds it to parent only when
    // asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_gift_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGiftCardsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is named in the error.
    int id;
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.defaultCardList;
      RecyclerView defaultCardList = ViewBindings.findChildViewById(rootView, id);
      if (defaultCardList == null) {
        break missingId;
      }

      // The title id is taken from a library's R class rather than the app's, unlike the three
      // lookups before it.
      id = com.appsflyer.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentMyGiftCardsBinding((ConstraintLayout) rootView, acceptButton, clButton,
          defaultCardList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
