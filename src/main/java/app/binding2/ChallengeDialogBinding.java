/*
 * Binds the views of the dialog_challenge layout to typed final fields, so callers reach a button,
 * a card, an image, two text views and a top view without doing their own lookups. The inflate
 * methods build the view tree and pass its root to bind. bind resolves each child by resource id
 * and fails on the first one that is absent. getRoot returns the same root that was bound, and no
 * field changes after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class ChallengeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView challengeImage;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ChallengeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull CardView card,
      @NonNull AppCompatImageView challengeImage, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView title, @NonNull View topView) {
    this.rootView = rootView;
    this.button = button;
    this.card = card;
    this.challengeImage = challengeImage;
    this.description = description;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is attached nowhere and gets no layout params
    // from a parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with attachToRoot true the inflater would
    // return the parent instead of the layout root, and bind needs the layout root, so attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.dialog_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Any failed lookup breaks to the throw below, so only the first missing id is reported and
    // the views after it are not looked up.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Field names need not match ids: the card field is bound from cardImage and challengeImage
      // from imageChallenge.
      id = R.id.cardImage;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imageChallenge;
      AppCompatImageView challengeImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ChallengeDialogBinding((ConstraintLayout) rootView, button, card, challengeImage,
          description, title, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
