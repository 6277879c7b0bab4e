/*
 * Binds a logo button view whose root is a LinearLayoutCompat holding a button and a logo image.
 * Callers pass an inflated root to bind, which finds the button and then the logo by ID. It throws
 * a NullPointerException naming the first one that is absent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class LogoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView logo;

  private LogoButtonBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView logo) {
    this.rootView = rootView;
    this.button = button;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The logo field comes from the ID ivLogo. A missing button is reported before the logo is
      // ever checked.
      id = R.id.ivLogo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast.
      return new LogoButtonBinding((LinearLayoutCompat) rootView, button, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
