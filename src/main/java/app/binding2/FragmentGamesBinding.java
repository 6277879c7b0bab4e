/*
 * Binds the games layout, a ConstraintLayout root holding a ComposeView, a header image and a
 * title text, to typed fields. Both inflate methods end in bind, which looks the three children up
 * in order. It builds the binding only if all three are found, and otherwise throws with the first
 * missing view's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The binding only locates this ComposeView and gives it no composable content, so it draws
   * nothing until content is set on it.
   */
  @NonNull
  public final ComposeView gamesComposeView;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentGamesBinding(@NonNull ConstraintLayout root,
      @NonNull ComposeView gamesComposeView, @NonNull AppCompatImageView headerImage,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.gamesComposeView = gamesComposeView;
    this.headerImage = headerImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching is left to the next step,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gamesComposeView;
      ComposeView gamesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (gamesComposeView == null) {
        break missingId;
      }

      id = R.id.image_header;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentGamesBinding((ConstraintLayout) rootView, gamesComposeView, headerImage,
          titleText);
    }
    // If, say, the title lookup fails, id equals R.id.text_title and that name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
