/*
 * Wraps the holiday schedule layout in a holder with typed references to its buttons, error and
 * body containers, info text rows, calendar, title and store name. The inflate overloads create
 * the layout and hand it to bind. bind checks ten child ids in a fixed order and stops at the
 * first that is absent. The holder either holds every view or is never built, so callers can use
 * each field without null checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.holiday_hours.view.presenter.CustomCalendarComponent;

public final class HolidayScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomCalendarComponent calendar;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final LinearLayout infoTextLayout1;

  @NonNull
  public final LinearLayout infoTextLayout2;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView storeName;

  /**
   * Arguments are positional, and several share a type: bodyLayout, infoTextLayout1 and
   * infoTextLayout2 are all LinearLayout. Swapping them still compiles but binds the wrong views,
   * so the call in bind must keep this order.
   */
  private HolidayScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
      @NonNull ImageView closeButton, @NonNull AppCompatImageView errorImage,
      @NonNull LinearLayout bodyLayout, @NonNull ConstraintLayout errorLayout,
      @NonNull LinearLayout infoTextLayout1, @NonNull LinearLayout infoTextLayout2,
      @NonNull CustomCalendarComponent calendar, @NonNull TextView title,
      @NonNull AppCompatTextView storeName) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.closeButton = closeButton;
    this.errorImage = errorImage;
    this.bodyLayout = bodyLayout;
    this.errorLayout = errorLayout;
    this.infoTextLayout1 = infoTextLayout1;
    this.infoTextLayout2 = infoTextLayout2;
    this.calendar = calendar;
    this.title = title;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added with addView, so the return value is always
   * the schedule root rather than the parent. Passing attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static HolidayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedules_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants, not the root itself. Its result is cast to
   * the declared type on assignment, so a view of another class under one of these ids fails with
   * a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static HolidayScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are absent. For example, if both
    // lyError and tvStoreName are missing, only lyError is named, because the block exits at the
    // first null.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.lyBody;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.lyError;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.lyInfoText1;
      LinearLayout infoTextLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (infoTextLayout1 == null) {
        break missingId;
      }

      id = R.id.lyInfoText2;
      LinearLayout infoTextLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (infoTextLayout2 == null) {
        break missingId;
      }

      id = R.id.mCalendar;
      CustomCalendarComponent calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      AppCompatTextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another class throws
      // a ClassCastException here even when every child was found.
      return new HolidayScheduleBinding((ConstraintLayout) rootView, acceptButton, closeButton,
          errorImage, bodyLayout, errorLayout, infoTextLayout1, infoTextLayout2, calendar, title,
          storeName);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
