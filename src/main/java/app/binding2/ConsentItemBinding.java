/*
 * Binds an already inflated consent item view: a card, a checkbox, a custom container, an arrow
 * image, a nested recycler list and five text views for title, content, errors and more info.
 * There is no inflate method, so the caller inflates the layout and passes its root to bind. bind
 * resolves the ten children by ID in a fixed sequence. It either returns a binding whose fields
 * are all non-null or throws, naming the first ID it could not find.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ConsentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout customView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final RecyclerView recyclerConsentItem;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textErrorMore;

  @NonNull
  public final TextView textMoreInfo;

  @NonNull
  public final TextView textTitle;

  private ConsentItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull CheckBox checkBox, @NonNull LinearLayout customView,
      @NonNull AppCompatImageView imageArrow, @NonNull RecyclerView recyclerConsentItem,
      @NonNull TextView textContent, @NonNull TextView textError, @NonNull TextView textErrorMore,
      @NonNull TextView textMoreInfo, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.card = card;
    this.checkBox = checkBox;
    this.customView = customView;
    this.imageArrow = imageArrow;
    this.recyclerConsentItem = recyclerConsentItem;
    this.textContent = textContent;
    this.textError = textError;
    this.textErrorMore = textErrorMore;
    this.textMoreInfo = textMoreInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each check breaks out of this labeled block at the first missing view, and the lookups after
    // it are skipped. For example, if card and checkBox resolve but customView does not, the block
    // exits at the third check and the message carries the customView resource name.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.customView;
      LinearLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.recyclerview_consent_item;
      RecyclerView recyclerConsentItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConsentItem == null) {
        break missingId;
      }

      id = R.id.textContet;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textErrorMore;
      TextView textErrorMore = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMore == null) {
        break missingId;
      }

      id = R.id.textMoreInfo;
      TextView textMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMoreInfo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException, even though all ten children were found.
      return new ConsentItemBinding((ConstraintLayout) rootView, card, checkBox, customView,
          imageArrow, recyclerConsentItem, textContent, textError, textErrorMore, textMoreInfo,
          textTitle);
    }
    // This line is reached only through a break. The resource name of the unresolved ID goes into
    // a NullPointerException message, so a layout lacking any of these views fails at bind time
    // instead of later, at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
