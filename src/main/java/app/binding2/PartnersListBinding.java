/*
 * Binds a partners list layout holding two RecyclerViews, a scroll view, an image, two texts and a
 * PDF viewer view from an outside library. inflate builds the tree, and bind resolves each view by
 * ID in declaration order, throwing with the resource name of the first one missing. getRoot
 * returns the ConstraintLayout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.vellarix.crfmobile.R;

public final class PartnersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView idScroll;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView partnersList;

  @NonNull
  public final RecyclerView partnersTypeList;

  /**
   * Typed as the PDF viewer library's view class, so the view with ID pdfView must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * Field names differ from their IDs here: subtitleText is read from textView20 and titleText
   * from textView21. Changing either ID in the layout needs the matching change in bind.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private PartnersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView idScroll, @NonNull ImageView imageView,
      @NonNull RecyclerView partnersList, @NonNull RecyclerView partnersTypeList,
      @NonNull PDFView pdfView, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.idScroll = idScroll;
    this.imageView = imageView;
    this.partnersList = partnersList;
    this.partnersTypeList = partnersTypeList;
    this.pdfView = pdfView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root even when a parent is
    // given. The parent is added to explicitly below.
    View root = inflater.inflate(R.layout.fragment_partners_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnersListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.idScroll;
      NestedScrollView idScroll = ViewBindings.findChildViewById(rootView, id);
      if (idScroll == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.partnersList;
      RecyclerView partnersList = ViewBindings.findChildViewById(rootView, id);
      if (partnersList == null) {
        break missingId;
      }

      id = R.id.partnersTypeList;
      RecyclerView partnersTypeList = ViewBindings.findChildViewById(rootView, id);
      if (partnersTypeList == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type.
      return new PartnersListBinding((ConstraintLayout) rootView, idScroll, imageView, partnersList,
          partnersTypeList, pdfView, subtitleText, titleText);
    }
    // Converts the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
