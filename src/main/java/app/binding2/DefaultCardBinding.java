/*
 * Binds the default-card screen: a title, a RecyclerView of cards, and an accept button inside its
 * own container. inflate creates the view tree and bind resolves the four children by id, in the
 * same order as the fields, before the private constructor stores them. If any child is missing,
 * bind throws a NullPointerException naming that child's resource entry.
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

/**
 * View binding for the 'fragment_default_card' layout file.
 */
public final class DefaultCardBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the acceptButton id and required by bind like every other field here.
   */
  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Button container.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * List of cards.
   */
  @NonNull
  public final RecyclerView cardList;

  /**
   * Title text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Called only from bind, after each of the four views has passed its null check.
   */
  private DefaultCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull ConstraintLayout buttonContainer,
      @NonNull RecyclerView cardList, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonContainer = buttonContainer;
    this.cardList = cardList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_default_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultCardBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each break skips the constructor call and jumps to the exception, with id holding whichever
    // lookup failed.
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The container field is filled from the clButton id, so the field name and the id name
      // differ.
      id = R.id.clButton;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.defaultCardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the title view
      // must carry that id for the lookup to succeed.
      id = com.appsflyer.R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DefaultCardBinding((ConstraintLayout) rootView, acceptButton, buttonContainer,
          cardList, titleText);
    }
    // getResourceName resolves the failed id to its full resource name, such as package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
