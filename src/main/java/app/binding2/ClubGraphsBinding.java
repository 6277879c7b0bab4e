/*
 * Holds typed references to the views of the activity_club_graphs layout: a toolbar with its
 * title, a NestedScrollView, four text views and an MPAndroidChart BarChart, all under a
 * ConstraintLayout root. The inflate overloads build the layout from its resource and hand the
 * root to bind. bind looks up each child by ID and either returns a complete instance or throws
 * naming the first view it could not find. Every field is final and non-null once built, so
 * callers can use the views without null checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.vellarix.crfmobile.R;

public final class ClubGraphsBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException once all lookups
   * have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clubGraphsAccumulatedTitle;

  @NonNull
  public final TextView clubGraphsAmount;

  @NonNull
  public final TextView clubGraphsDate;

  @NonNull
  public final TextView clubGraphsHistoryTitle;

  @NonNull
  public final NestedScrollView clubGraphsScroll;

  @NonNull
  public final BarChart clubGraphsVerticalBarsGraph;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances only come from bind after every lookup has passed.
   */
  private ClubGraphsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clubGraphsAccumulatedTitle, @NonNull TextView clubGraphsAmount,
      @NonNull TextView clubGraphsDate, @NonNull TextView clubGraphsHistoryTitle,
      @NonNull NestedScrollView clubGraphsScroll, @NonNull BarChart clubGraphsVerticalBarsGraph,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.clubGraphsAccumulatedTitle = clubGraphsAccumulatedTitle;
    this.clubGraphsAmount = clubGraphsAmount;
    this.clubGraphsDate = clubGraphsDate;
    this.clubGraphsHistoryTitle = clubGraphsHistoryTitle;
    this.clubGraphsScroll = clubGraphsScroll;
    this.clubGraphsVerticalBarsGraph = clubGraphsVerticalBarsGraph;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere. Its own layout_ attributes are
   * not turned into layout params, and the caller must place getRoot() in a view hierarchy itself.
   */
  @NonNull
  public static ClubGraphsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubGraphsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and the parent only supplies layout params. addView below does the attaching, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_club_graphs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubGraphsBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first one that returns null breaks out with id
    // still set to the failing ID. Example: if club_graphs_amount is absent, id holds
    // R.id.club_graphs_amount at the break, the six lookups after it never run, and the exception
    // names that view.
    missingId: {
      id = R.id.club_graphs_accumulated_title;
      TextView clubGraphsAccumulatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubGraphsAccumulatedTitle == null) {
        break missingId;
      }

      id = R.id.club_graphs_amount;
      TextView clubGraphsAmount = ViewBindings.findChildViewById(rootView, id);
      if (clubGraphsAmount == null) {
        break missingId;
      }

      id = R.id.club_graphs_date;
      TextView clubGraphsDate = ViewBindings.findChildViewById(rootView, id);
      if (clubGraphsDate == null) {
        break missingId;
      }

      id = R.id.club_graphs_history_title;
      TextView clubGraphsHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubGraphsHistoryTitle == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups found their views.
      return new ClubGraphsBinding((ConstraintLayout) rootView, clubGraphsAccumulatedTitle,
          clubGraphsAmount, clubGraphsDate, clubGraphsHistoryTitle, clubGraphsScroll,
          clubGraphsVerticalBarsGraph, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
