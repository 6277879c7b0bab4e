/*
 * Binds the legal-information bottom sheet, which has a title, a description, an accept button and
 * a view at the top of the sheet. inflate builds the tree from the layout resource and bind finds
 * the four children by id in turn, storing them through the private constructor. The first id that
 * is missing stops binding with a NullPointerException carrying its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * View binding for the 'fragment_legal_info_bottom_sheet_dialog' layout file.
 */
public final class LegalInfoBottomSheetBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatButton here, so code that expects the MaterialButton used by other sheets cannot
   * reuse this field as is.
   */
  @NonNull
  public final AppCompatButton acceptButton;

  /**
   * Description text.
   */
  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Title text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * View at the top of the sheet.
   */
  @NonNull
  public final View topView;

  /**
   * Private so that only bind creates instances, after every lookup has been checked.
   */
  private LegalInfoBottomSheetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptButton,
      @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView titleText,
      @NonNull View topView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides only whether addView runs below; when it is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_legal_info_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalInfoBottomSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookups run in field order, so with textDescription absent the message names
    // textDescription and textTitle and viewTop are never checked.
    missingId: {
      id = R.id.acceptButton;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws instead of returning a
      // binding.
      return new LegalInfoBottomSheetBinding((ConstraintLayout) rootView, acceptButton,
          descriptionText, titleText, topView);
    }
    // Runs only after a break, so id is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
