/*
 * Binds R.layout.custom_calendar_component, a LinearLayoutCompat root that holds one
 * CustomCalendar. inflate builds the tree, and bind checks that the calendar is present before
 * returning the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.calendar.CustomCalendar;

public final class CustomCalendarComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final CustomCalendar calendar;

  private CustomCalendarComponentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull CustomCalendar calendar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalendarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_calendar_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CustomCalendarComponentBinding.bind(root);
  }

  @NonNull
  public static CustomCalendarComponentBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a wrong root type is reported as a ClassCastException before a
    // missing calendar is.
    LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.custom_calendar;
      // The only required child. If it is absent, id still holds R.id.custom_calendar and the
      // exception names it.
      CustomCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      return new CustomCalendarComponentBinding((LinearLayoutCompat) rootView, contentLayout,
          calendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
