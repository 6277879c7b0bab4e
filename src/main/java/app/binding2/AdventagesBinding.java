/*
 * Gives typed references to the views of one ConstraintLayout-rooted layout, so callers can reach
 * them without repeated lookups. The static bind method is the only way to get an instance. It
 * searches below the given root for twenty-five child ids in a fixed order, uses the root itself
 * as both rootView and contentLayout, and passes everything to the private constructor. If any id
 * is not found, it stops at that id and throws a NullPointerException naming it, so no binding is
 * ever built with a null field. There is no inflate method here, so the caller must inflate the
 * layout and hand its root to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AdventagesBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind casts the one root view for both; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four adventageN groups each hold an image, a message and a title, filled by bind from the
   * matching adventage_N_image, _message and _title ids.
   */
  @NonNull
  public final ImageView adventage1Image;

  @NonNull
  public final TextView adventage1Message;

  @NonNull
  public final TextView adventage1Title;

  @NonNull
  public final ImageView adventage2Image;

  @NonNull
  public final TextView adventage2Message;

  @NonNull
  public final TextView adventage2Title;

  @NonNull
  public final ImageView adventage3Image;

  @NonNull
  public final TextView adventage3Message;

  @NonNull
  public final TextView adventage3Title;

  @NonNull
  public final ImageView adventage4Image;

  @NonNull
  public final TextView adventage4Message;

  @NonNull
  public final TextView adventage4Title;

  @NonNull
  public final TextView adventageTitle;

  @NonNull
  public final Button askCard;

  @NonNull
  public final TextView firstPoint;

  @NonNull
  public final TextView fourthPoint;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() give the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView secondPoint;

  @NonNull
  public final View separationLine1;

  @NonNull
  public final View separationLine2;

  @NonNull
  public final View separationLine3;

  @NonNull
  public final View separationLine5;

  @NonNull
  public final TextView thirdPoint;

  /**
   * Only bind calls this private constructor. It stores each reference as given with no null
   * checks, relying on bind having checked every lookup first. The argument order must match
   * bind's call exactly, since many parameters share the TextView type and a swap would still
   * compile.
   */
  private AdventagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adventage1Image,
      @NonNull TextView adventage1Message, @NonNull TextView adventage1Title,
      @NonNull ImageView adventage2Image, @NonNull TextView adventage2Message,
      @NonNull TextView adventage2Title, @NonNull ImageView adventage3Image,
      @NonNull TextView adventage3Message, @NonNull TextView adventage3Title,
      @NonNull ImageView adventage4Image, @NonNull TextView adventage4Message,
      @NonNull TextView adventage4Title, @NonNull TextView adventageTitle, @NonNull Button askCard,
      @NonNull TextView firstPoint, @NonNull TextView fourthPoint, @NonNull TextView info1,
      @NonNull TextView info2, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView moreInfo, @NonNull TextView secondPoint, @NonNull View separationLine1,
      @NonNull View separationLine2, @NonNull View separationLine3, @NonNull View separationLine5,
      @NonNull TextView view) {
    this.rootView = rootView;
    this.adventage1Image = adventage1Image;
    this.adventage1Message = adventage1Message;
    this.adventage1Title = adventage1Title;
    this.adventage2Image = adventage2Image;
    this.adventage2Message = adventage2Message;
    this.adventage2Title = adventage2Title;
    this.adventage3Image = adventage3Image;
    this.adventage3Message = adventage3Message;
    this.adventage3Title = adventage3Title;
    this.adventage4Image = adventage4Image;
    this.adventage4Message = adventage4Message;
    this.adventage4Title = adventage4Title;
    this.adventageTitle = adventageTitle;
    this.askCard = askCard;
    this.firstPoint = firstPoint;
    this.fourthPoint = fourthPoint;
    this.info1 = info1;
    this.info2 = info2;
    this.contentLayout = contentLayout;
    this.moreInfo = moreInfo;
    this.secondPoint = secondPoint;
    this.separationLine1 = separationLine1;
    this.separationLine2 = separationLine2;
    this.separationLine3 = separationLine3;
    this.separationLine5 = separationLine5;
    // The last parameter is named view but holds the third_point TextView, which bind passes in
    // that position.
    this.thirdPoint = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first missing one, so when several ids are absent
   * only the earliest is reported; e.g. if both info_1 and more_info are missing, the exception
   * names info_1. findChildViewById is generic, so a view of the wrong class throws
   * ClassCastException at its assignment rather than returning null.
   */
  @NonNull
  public static AdventagesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    @SuppressWarnings("unused")
    int id;
    // Every failed lookup breaks out of this labelled block. That skips the return and falls
    // through to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.adventage_1_image;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      ImageView adventage1Image = ViewBindings.findChildViewById(rootView, id);
      if (adventage1Image == null) {
        break missingId;
      }

      id = R.id.adventage_1_message;
      TextView adventage1Message = ViewBindings.findChildViewById(rootView, id);
      if (adventage1Message == null) {
        break missingId;
      }

      id = R.id.adventage_1_title;
      TextView adventage1Title = ViewBindings.findChildViewById(rootView, id);
      if (adventage1Title == null) {
        break missingId;
      }

      id = R.id.adventage_2_image;
      ImageView adventage2Image = ViewBindings.findChildViewById(rootView, id);
      if (adventage2Image == null) {
        break missingId;
      }

      id = R.id.adventage_2_message;
      TextView adventage2Message = ViewBindings.findChildViewById(rootView, id);
      if (adventage2Message == null) {
        break missingId;
      }

      id = R.id.adventage_2_title;
      TextView adventage2Title = ViewBindings.findChildViewById(rootView, id);
      if (adventage2Title == null) {
        break missingId;
      }

      id = R.id.adventage_3_image;
      ImageView adventage3Image = ViewBindings.findChildViewById(rootView, id);
      if (adventage3Image == null) {
        break missingId;
      }

      id = R.id.adventage_3_message;
      TextView adventage3Message = ViewBindings.findChildViewById(rootView, id);
      if (adventage3Message == null) {
        break missingId;
      }

      id = R.id.adventage_3_title;
      TextView adventage3Title = ViewBindings.findChildViewById(rootView, id);
      if (adventage3Title == null) {
        break missingId;
      }

      id = R.id.adventage_4_image;
      ImageView adventage4Image = ViewBindings.findChildViewById(rootView, id);
      if (adventage4Image == null) {
        break missingId;
      }

      id = R.id.adventage_4_message;
      TextView adventage4Message = ViewBindings.findChildViewById(rootView, id);
      if (adventage4Message == null) {
        break missingId;
      }

      id = R.id.adventage_4_title;
      TextView adventage4Title = ViewBindings.findChildViewById(rootView, id);
      if (adventage4Title == null) {
        break missingId;
      }

      id = R.id.adventage_title;
      TextView adventageTitle = ViewBindings.findChildViewById(rootView, id);
      if (adventageTitle == null) {
        break missingId;
      }

      id = R.id.ask_card;
      Button askCard = ViewBindings.findChildViewById(rootView, id);
      if (askCard == null) {
        break missingId;
      }

      id = R.id.first_point;
      TextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.fourth_point;
      TextView fourthPoint = ViewBindings.findChildViewById(rootView, id);
      if (fourthPoint == null) {
        break missingId;
      }

      id = R.id.info_1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info_2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      // The root is cast only after eighteen lookups have succeeded; if rootView is not a
      // ConstraintLayout, this throws ClassCastException instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.second_point;
      TextView secondPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondPoint == null) {
        break missingId;
      }

      id = R.id.separation_line_1;
      View separationLine1 = ViewBindings.findChildViewById(rootView, id);
      if (separationLine1 == null) {
        break missingId;
      }

      id = R.id.separation_line_2;
      View separationLine2 = ViewBindings.findChildViewById(rootView, id);
      if (separationLine2 == null) {
        break missingId;
      }

      id = R.id.separation_line_3;
      View separationLine3 = ViewBindings.findChildViewById(rootView, id);
      if (separationLine3 == null) {
        break missingId;
      }

      id = R.id.separation_line_5;
      View separationLine5 = ViewBindings.findChildViewById(rootView, id);
      if (separationLine5 == null) {
        break missingId;
      }

      id = R.id.third_point;
      TextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view. The root is cast again for the
      // rootView argument, which is the same object as contentLayout.
      return new AdventagesBinding((ConstraintLayout) rootView, adventage1Image, adventage1Message,
          adventage1Title, adventage2Image, adventage2Message, adventage2Title, adventage3Image,
          adventage3Message, adventage3Title, adventage4Image, adventage4Message, adventage4Title,
          adventageTitle, askCard, firstPoint, fourthPoint, info1, info2, contentLayout, moreInfo,
          secondPoint, separationLine1, separationLine2, separationLine3, separationLine5,
          thirdPoint);
    }
    // id holds the last value assigned before the break, which is the id that was not found;
    // getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view ends here, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
