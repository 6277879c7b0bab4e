/*
 * Binds the fast-accept bottom sheet: two custom floating buttons, a close icon, a title, five
 * paragraph text views and a bottom container. bind needs a tree that was inflated elsewhere and
 * whose root is a ConstraintLayout. It looks up ten children in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one absent.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.store.component.CustomBottomFloatingButton;

public final class FastAcceptSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBottomFloatingButton btnFastAccept;

  @NonNull
  public final CustomBottomFloatingButton btnNoAccess;

  /**
   * clRoot is the root view itself rather than a child found by ID, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clButtom;

  @NonNull
  public final ImageView ivClose;

  /**
   * The five paragraph fields match the IDs txt_paragraph_0 to txt_paragraph_4, and each must
   * exist in the layout, since one missing view aborts the whole bind.
   */
  @NonNull
  public final TextView txtParagraph0;

  @NonNull
  public final TextView txtParagraph1;

  @NonNull
  public final TextView txtParagraph2;

  @NonNull
  public final TextView txtParagraph3;

  @NonNull
  public final TextView txtParagraph4;

  @NonNull
  public final TextView txtTitle;

  private FastAcceptSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomFloatingButton btnFastAccept,
      @NonNull CustomBottomFloatingButton btnNoAccess, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clButtom, @NonNull ImageView ivClose,
      @NonNull TextView txtParagraph0, @NonNull TextView txtParagraph1,
      @NonNull TextView txtParagraph2, @NonNull TextView txtParagraph3,
      @NonNull TextView txtParagraph4, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnFastAccept = btnFastAccept;
    this.btnNoAccess = btnNoAccess;
    this.clRoot = clRoot;
    this.clButtom = clButtom;
    this.ivClose = ivClose;
    this.txtParagraph0 = txtParagraph0;
    this.txtParagraph1 = txtParagraph1;
    this.txtParagraph2 = txtParagraph2;
    this.txtParagraph3 = txtParagraph3;
    this.txtParagraph4 = txtParagraph4;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastAcceptSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup's return type is inferred from the variable, so a view of another type under
      // these IDs fails with a ClassCastException on assignment rather than returning null.
      id = R.id.btn_fast_accept;
      CustomBottomFloatingButton btnFastAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnFastAccept == null) {
        break missingId;
      }

      id = R.id.btn_no_access;
      CustomBottomFloatingButton btnNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAccess == null) {
        break missingId;
      }

      // The root cast runs only after both button lookups succeed, so a root of the wrong type
      // that still holds the buttons surfaces here as a ClassCastException. A root that is not a
      // ViewGroup makes every lookup return null, so it fails earlier with the missing-ID error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_buttom;
      ConstraintLayout clButtom = ViewBindings.findChildViewById(rootView, id);
      if (clButtom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.txt_paragraph_0;
      TextView txtParagraph0 = ViewBindings.findChildViewById(rootView, id);
      if (txtParagraph0 == null) {
        break missingId;
      }

      id = R.id.txt_paragraph_1;
      TextView txtParagraph1 = ViewBindings.findChildViewById(rootView, id);
      if (txtParagraph1 == null) {
        break missingId;
      }

      id = R.id.txt_paragraph_2;
      TextView txtParagraph2 = ViewBindings.findChildViewById(rootView, id);
      if (txtParagraph2 == null) {
        break missingId;
      }

      id = R.id.txt_paragraph_3;
      TextView txtParagraph3 = ViewBindings.findChildViewById(rootView, id);
      if (txtParagraph3 == null) {
        break missingId;
      }

      id = R.id.txt_paragraph_4;
      TextView txtParagraph4 = ViewBindings.findChildViewById(rootView, id);
      if (txtParagraph4 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FastAcceptSheetBinding((ConstraintLayout) rootView, btnFastAccept, btnNoAccess,
          clRoot, clButtom, ivClose, txtParagraph0, txtParagraph1, txtParagraph2, txtParagraph3,
          txtParagraph4, txtTitle);
    }
    // If, say, txt_paragraph_3 is missing, paragraphs 0 to 2 have already been found but are
    // discarded, and the message ends with "id/txt_paragraph_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
