/*
 * Collects the twenty child views of a dialog layout whose root is a CardView into public final
 * fields, so callers reach them without repeated lookups. The only entry point, bind, takes a root
 * the caller has already inflated and looks each child up by id. It then either builds the binding
 * through the private constructor or throws, naming the first absent id. getRoot hands back the
 * same CardView the binding was built from.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * The class keeps no state beyond the views captured at bind time, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class ChallengeDialogBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonJoin;

  @NonNull
  public final AppCompatImageView imageChallenge;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final RecyclerView recyclerProgress;

  @NonNull
  public final RecyclerView recyclerProgressSaving;

  /**
   * The seek bar is held like any other view; bind sets no value or listener on it, so its range
   * and progress come from the layout or the caller.
   */
  @NonNull
  public final AppCompatSeekBar seekbarChallenge;

  @NonNull
  public final AppCompatTextView textAlert;

  @NonNull
  public final AppCompatTextView textBought;

  /**
   * Typed as a LinearLayoutCompat rather than a text view, so it offers layout methods, not
   * setText.
   */
  @NonNull
  public final LinearLayoutCompat textContentReward;

  @NonNull
  public final AppCompatTextView textFinishedChallenge;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textProgressSaving;

  @NonNull
  public final AppCompatTextView textSave;

  @NonNull
  public final AppCompatTextView textSaving;

  @NonNull
  public final AppCompatTextView textTitleSave;

  @NonNull
  public final AppCompatTextView textTitleSaving;

  /**
   * textTotal and textTotalSpent are plain TextView fields, while the other text fields are
   * AppCompatTextView; the assignment cast in bind checks only against the declared type.
   */
  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalSpent;

  @NonNull
  public final ConstraintLayout viewProgress;

  @NonNull
  public final ConstraintLayout viewSaving;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view,
   * which keeps the NonNull annotations on the fields true.
   */
  private ChallengeDialogBinding2(@NonNull final CardView rootView,
      @NonNull final MaterialButton buttonJoin, @NonNull final AppCompatImageView imageChallenge,
      @NonNull final AppCompatImageView imageClose, @NonNull final RecyclerView recyclerProgress,
      @NonNull final RecyclerView recyclerProgressSaving,
      @NonNull final AppCompatSeekBar seekbarChallenge, @NonNull final AppCompatTextView textAlert,
      @NonNull final AppCompatTextView textBought,
      @NonNull final LinearLayoutCompat textContentReward,
      @NonNull final AppCompatTextView textFinishedChallenge,
      @NonNull final AppCompatTextView textInfo,
      @NonNull final AppCompatTextView textProgressSaving,
      @NonNull final AppCompatTextView textSave, @NonNull final AppCompatTextView textSaving,
      @NonNull final AppCompatTextView textTitleSave,
      @NonNull final AppCompatTextView textTitleSaving, @NonNull final TextView textTotal,
      @NonNull final TextView textTotalSpent, @NonNull final ConstraintLayout viewProgress,
      @NonNull final ConstraintLayout viewSaving) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
    this.imageChallenge = imageChallenge;
    this.imageClose = imageClose;
    this.recyclerProgress = recyclerProgress;
    this.recyclerProgressSaving = recyclerProgressSaving;
    this.seekbarChallenge = seekbarChallenge;
    this.textAlert = textAlert;
    this.textBought = textBought;
    this.textContentReward = textContentReward;
    this.textFinishedChallenge = textFinishedChallenge;
    this.textInfo = textInfo;
    this.textProgressSaving = textProgressSaving;
    this.textSave = textSave;
    this.textSaving = textSaving;
    this.textTitleSave = textTitleSave;
    this.textTitleSaving = textTitleSaving;
    this.textTotal = textTotal;
    this.textTotalSpent = textTotalSpent;
    this.viewProgress = viewProgress;
    this.viewSaving = viewSaving;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same object bind received as rootView, now typed as CardView.
    return rootView;
  }

  @NonNull
  public static ChallengeDialogBinding2 bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets every failed lookup jump to a single error path below instead of
    // repeating the throw twenty times.
    missingId: {
      id = com.vellarix.crfmobile.R.id.buttonJoin;
      // The generic return of findChildViewById is cast to MaterialButton here, so a view with
      // this id but another class fails with ClassCastException rather than being reported as
      // missing.
      final MaterialButton buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        // break exits the labeled block with id still set to buttonJoin's id, which the code after
        // the block turns into the message.
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageChallenge;
      final AppCompatImageView imageChallenge = ViewBindings.findChildViewById(rootView, id);
      if (imageChallenge == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageClose;
      final AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recyclerProgress;
      // Both recycler views are required; a layout lacking either one fails bind even if the other
      // is present.
      final RecyclerView recyclerProgress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProgress == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recyclerProgressSaving;
      final RecyclerView recyclerProgressSaving = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProgressSaving == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.seekbarChallenge;
      // findChildViewById searches below the root but never matches the root itself, so none of
      // these ids can refer to the CardView root.
      final AppCompatSeekBar seekbarChallenge = ViewBindings.findChildViewById(rootView, id);
      if (seekbarChallenge == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textAlert;
      final AppCompatTextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textBought;
      final AppCompatTextView textBought = ViewBindings.findChildViewById(rootView, id);
      if (textBought == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textContentReward;
      final LinearLayoutCompat textContentReward = ViewBindings.findChildViewById(rootView, id);
      if (textContentReward == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textFinishedChallenge;
      final AppCompatTextView textFinishedChallenge = ViewBindings.findChildViewById(rootView, id);
      if (textFinishedChallenge == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textInfo;
      final AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textProgressSaving;
      final AppCompatTextView textProgressSaving = ViewBindings.findChildViewById(rootView, id);
      if (textProgressSaving == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textSave;
      final AppCompatTextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textSaving;
      final AppCompatTextView textSaving = ViewBindings.findChildViewById(rootView, id);
      if (textSaving == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textTitleSave;
      final AppCompatTextView textTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSave == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textTitleSaving;
      final AppCompatTextView textTitleSaving = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSaving == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textTotal;
      final TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textTotalSpent;
      final TextView textTotalSpent = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSpent == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewProgress;
      final ConstraintLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty children were found.
      id = com.vellarix.crfmobile.R.id.viewSaving;
      final ConstraintLayout viewSaving = ViewBindings.findChildViewById(rootView, id);
      if (viewSaving == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all lookups, so a root of another type
      // surfaces as ClassCastException only when every child is present; a missing child is
      // reported first.
      return new ChallengeDialogBinding2((CardView) rootView, buttonJoin, imageChallenge, imageClose, recyclerProgress, recyclerProgressSaving, seekbarChallenge, textAlert, textBought, textContentReward, textFinishedChallenge, textInfo, textProgressSaving, textSave, textSaving, textTitleSave, textTitleSaving, textTotal, textTotalSpent, viewProgress, viewSaving);
    }
    // Reached only by a break; getResourceName converts the saved numeric id into its resource
    // name, for example the id assigned for viewSaving when that view is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the message, and no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
