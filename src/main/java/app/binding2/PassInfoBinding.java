/*
 * Binds the pass information fragment layout: inflate builds it from its layout resource, and bind
 * finds the card image and the advantages section by id. The advantages view is wrapped by
 * AdventagesBinding.bind, so callers reach its children through passAdvantages rather than through
 * a raw view. If either view is absent, bind throws a NullPointerException naming the first
 * missing id.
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

import com.vellarix.crfmobile.R;

public final class PassInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final AdventagesBinding passAdvantages;

  private PassInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImage,
      @NonNull AdventagesBinding passAdvantages) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.passAdvantages = passAdvantages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; with false the root is returned unattached and the caller decides where it goes.
    View root = inflater.inflate(R.layout.fragment_pass_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.pass_advantages;
      // This view is kept as a plain View because only the nested binding built next knows the
      // types of its children.
      View passAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (passAdvantages == null) {
        break missingId;
      }
      AdventagesBinding binding_passAdvantages = AdventagesBinding.bind(passAdvantages);

      return new PassInfoBinding((ConstraintLayout) rootView, cardImage, binding_passAdvantages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
