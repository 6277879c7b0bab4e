/*
 * Holds typed references to the views of the add-to-basket error dialog layout, so callers need
 * not look them up by ID. Either inflate method builds the layout and passes its root to bind.
 * bind finds the additional text, the button and the title, and fails fast with a
 * NullPointerException naming the first ID it cannot find. The root must be a LinearLayout for the
 * cast in bind to succeed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * error add product basket dialog custom
 * */
public final class AddBasketErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalText;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  private AddBasketErrorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalText, @NonNull Button button, @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalText = additionalText;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBasketErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBasketErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view comes back unparented and is attached
    // by hand below; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_product_basket_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBasketErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for, so the code after the block can report exactly which one is absent.
    missingId: {
      id = R.id.dialog_add_product_basket_error_additional_text;
      TextView additionalText = ViewBindings.findChildViewById(rootView, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.dialog_add_product_basket_error_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_add_product_basket_error_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddBasketErrorDialogBinding((LinearLayout) rootView, additionalText, button,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
