/*
 * Binds the club_graphs_bottom_sheet layout into typed fields under a ConstraintLayout root: a bar
 * chart, a nested scroll view, a progress bar, a button, an image view, a text view and an inner
 * ConstraintLayout. inflate builds the tree from the resource and passes its root to bind, while
 * bind alone serves a tree that already exists. bind resolves seven children by ID and creates an
 * instance only when all of them are present; otherwise it throws with the missing ID's resource
 * name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.vellarix.crfmobile.R;

public final class ClubGraphsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView clubGraphsHistoryTitle;

  @NonNull
  public final NestedScrollView clubGraphsScroll;

  @NonNull
  public final BarChart clubGraphsVerticalBarsGraph;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private, so bind is the only caller, and it passes each view only after checking it against
   * null.
   */
  private ClubGraphsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AppCompatButton closeButton,
      @NonNull TextView clubGraphsHistoryTitle, @NonNull NestedScrollView clubGraphsScroll,
      @NonNull BarChart clubGraphsVerticalBarsGraph, @NonNull ImageView ivClose,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.closeButton = closeButton;
    this.clubGraphsHistoryTitle = clubGraphsHistoryTitle;
    this.clubGraphsScroll = clubGraphsScroll;
    this.clubGraphsVerticalBarsGraph = clubGraphsVerticalBarsGraph;
    this.ivClose = ivClose;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubGraphsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubGraphsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.club_graphs_bottom_sheet, parent, false);
    // Needs a non-null parent when true; the root is added before bind runs, so it stays attached
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubGraphsBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // On a break, id still holds the ID of the lookup that failed, and the code after the block
    // turns that ID into a name.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.clubGraphsHistoryTitle;
      TextView clubGraphsHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubGraphsHistoryTitle == null) {
        break missingId;
      }

      // Layout IDs here mix snake case (club_graphs_scroll) with camel case, while every field is
      // camel case; the ID, not the field name, is what must match the layout.
      id = R.id.club_graphs_scroll;
      NestedScrollView clubGraphsScroll = ViewBindings.findChildViewById(rootView, id);
      if (clubGraphsScroll == null) {
        break missingId;
      }

      id = R.id.club_graphs_vertical_bars_graph;
      BarChart clubGraphsVerticalBarsGraph = ViewBindings.findChildViewById(rootView, id);
      if (clubGraphsVerticalBarsGraph == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ClubGraphsBottomSheetBinding((ConstraintLayout) rootView, clBottom, closeButton,
          clubGraphsHistoryTitle, clubGraphsScroll, clubGraphsVerticalBarsGraph, ivClose, progress);
    }
    // Only the first missing view in lookup order is named; for example, if both closeButton and
    // progress are absent, the message names closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
