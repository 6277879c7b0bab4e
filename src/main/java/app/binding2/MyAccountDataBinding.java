/*
 * Binds the my-account data activity layout, giving typed access to a frame, a recycler list, a
 * toolbar and the toolbar's title. inflate builds the tree unattached and passes it to bind, which
 * finds the four children in order and throws a NullPointerException naming the first missing ID.
 * The root must be a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class MyAccountDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as FrameLayout, while CatalogsBinding types its content_frame as
   * ConstraintLayout, so the same ID resolves to a different view class depending on which layout
   * is bound.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView mydataCellListRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private MyAccountDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView mydataCellListRecycler,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mydataCellListRecycler = mydataCellListRecycler;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountDataBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and no attaching, so the inflated root receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_account_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.mydata_cell_list_recycler;
      RecyclerView mydataCellListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mydataCellListRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, so every field of the
      // new binding is set.
      return new MyAccountDataBinding((ConstraintLayout) rootView, contentFrame,
          mydataCellListRecycler, toolbar, toolbarTitle);
    }
    // With no view under mydata_cell_list_recycler, id still holds that ID, and the message reads
    // "Missing required view with ID: <package>:id/mydata_cell_list_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
