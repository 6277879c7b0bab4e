/*
 * Binds the layout fragment_steps: a ConstraintLayout root holding an ImageView and a PDFView from
 * the imported PDF viewer library. inflate creates the tree and hands its root to bind. bind finds
 * both children by id and constructs the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.vellarix.crfmobile.R;

public final class PdfStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  /**
   * Only exposed here, since this binding loads no document into it.
   */
  @NonNull
  public final PDFView pdfView;

  private PdfStepsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull PDFView pdfView) {
    this.root = rootView;
    this.image = image;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PdfStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching below keeps the inflated root as the view
    // passed to bind.
    View root = inflater.inflate(R.layout.fragment_steps, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfStepsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view, whose id is then reported.
    int id;
    // The image is checked first, then the PDF view, so a missing imageView is reported even if
    // pdfView is also absent.
    missingId: {
      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PdfStepsBinding((ConstraintLayout) rootView, image, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
