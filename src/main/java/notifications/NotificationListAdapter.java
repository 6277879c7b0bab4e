/*
 * Shows the inbox list held by InboxPresenter in a RecyclerView; the adapter keeps no copy, so
 * item count, rows and selection all read and write the presenter's getExtendedMessages list. Each
 * row inflates one layout holding both a date separator and a message card, and binding shows one
 * half and hides the other. Selection mode reveals checkboxes whose changes are written back into
 * the presenter's entries, and taps on a message body are throttled before reaching
 * onMessageClicked. setListener has to run before the RecyclerView asks for items.
 */
package notifications;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.InboxPresenter;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.model.InboxMessageExtended;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.text.SimpleDateFormat;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private InboxPresenter listener;

  /**
   * When true, every message row shows its checkbox with the entry's selected state; it changes
   * only through setSelectionMode.
   */
  private boolean selectionMode;
  private Context context;
  /**
   * Throttle window for isClickAllowed, measured in the same milliseconds as
   * SystemClock.elapsedRealtime.
   */
  private final int clickIntervalMillis = 3000;

  private long lastClickTime = 0L;

  public NotificationListAdapter(Context context) {
    this.context = context;
    this.selectionMode = false;
  }

  /**
   * Static accessor the inner holder's checkbox listener uses to reach the presenter.
   */
  static InboxPresenter getListener(NotificationListAdapter adapter) {
    return adapter.listener;
  }

  private void onItemClicked(int position, View view) {
    if (isClickAllowed())
      this.listener.onMessageClicked(position);
  }

  // Ignores clicks that come within 3 seconds of the last accepted one.
  private boolean isClickAllowed() {
    // Zero means no click has been accepted yet, so the first tap always passes. Example: with the
    // last accepted tap at 10000 ms, a tap at 12000 is 2000 ms later and is dropped; one at 13000
    // passes and becomes the new reference point.
    long l = SystemClock.elapsedRealtime();
    if (this.lastClickTime != 0L && l - this.lastClickTime < clickIntervalMillis)
      return false;
    this.lastClickTime = SystemClock.elapsedRealtime();
    return true;
  }

  @Override
  public int getItemCount() {
    // Separators count as items because they are entries in the same list.
    return this.listener.getExtendedMessages().size();
  }

  public void setAllSelected(boolean selected) {
    this.listener.selectAll(selected);
    // Full refresh, because every visible checkbox may change state.
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    NotificationViewHolder notificationViewHolder = (NotificationViewHolder)holder;
    InboxMessageExtended inboxMessageExtended = this.listener.getExtendedMessages().get(position);
    if (inboxMessageExtended.isSeparator()) {
      // Both layouts are set each time because recycled holders keep the state of their last row.
      NotificationViewHolder.getItemLayout(notificationViewHolder).setVisibility(View.GONE);
      NotificationViewHolder.getSeparatorLayout(notificationViewHolder).setVisibility(View.VISIBLE);
      NotificationViewHolder.getSeparatorDateText(notificationViewHolder).setText(inboxMessageExtended.getDate());
    } else {
      NotificationViewHolder.getSeparatorLayout(notificationViewHolder).setVisibility(View.GONE);
      NotificationViewHolder.getItemLayout(notificationViewHolder).setVisibility(View.VISIBLE);
      InboxMessage inboxMessage = inboxMessageExtended.getMessage();
      // Read messages get the grey-background border and a regular date font, unread ones the
      // plain border and a bold font; the font file is loaded from assets on every bind.
      if (inboxMessage.read()) {
        NotificationViewHolder.getItemLayout(notificationViewHolder).setBackground(this.context.getResources().getDrawable(R.drawable.border_all_grey_background));
        NotificationViewHolder.getDateText(notificationViewHolder).setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/SourceSansPro-Regular.ttf"));
      } else {
        NotificationViewHolder.getItemLayout(notificationViewHolder).setBackground(this.context.getResources().getDrawable(R.drawable.border_all));
        NotificationViewHolder.getDateText(notificationViewHolder).setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/SourceSansPro-Bold.ttf"));
      } 
      // The pattern uses the default locale, giving the weekday name, a comma, then day-month and
      // a two-digit year; only the first character is upper-cased, so a lower-case weekday name
      // gains a capital and the rest stays untouched.
      String str = (new SimpleDateFormat("EEEE, dd-MM-yy")).format(inboxMessage.startDateUtc());
      NotificationViewHolder.getDateText(notificationViewHolder).setText(str.substring(0, 1).toUpperCase() + str.substring(1));
      NotificationViewHolder.getMessageText(notificationViewHolder).setText(inboxMessage.subject());
      // Outside selection mode the checkbox is only hidden and keeps whatever checked state it
      // last had.
      if (this.selectionMode) {
        NotificationViewHolder.getCheckBox(notificationViewHolder).setVisibility(View.VISIBLE);
        NotificationViewHolder.getCheckBox(notificationViewHolder).setChecked(inboxMessageExtended.getSelected());
      } else {
        NotificationViewHolder.getCheckBox(notificationViewHolder).setVisibility(View.GONE);
      } 
      // Set again on every bind, so a recycled holder forwards this row's position.
      NotificationViewHolder.getBodyLayout(notificationViewHolder).setOnClickListener(view -> onItemClicked(position, view));
    } 
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored: separators and messages share this single layout and differ only in the
    // visibility set by onBindViewHolder.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_element, parent, false);
    return new NotificationViewHolder(view);
  }

  public void setListener(InboxPresenter listener) {
    this.listener = listener;
  }

  public void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
    // Re-binds all rows so checkbox visibility follows the new mode.
    notifyDataSetChanged();
  }

  /**
   * Holder for one list row; its views are looked up once here, and the static getters let the
   * adapter reach them.
   */
  public class NotificationViewHolder extends RecyclerView.ViewHolder {
    private TextView dateText;

    private TextView messageText;

    private ConstraintLayout itemLayout;

    private ConstraintLayout bodyLayout;

    private ConstraintLayout separatorLayout;

    private TextView separatorDateText;

    private CheckBox checkBox;

    public NotificationViewHolder(View view) {
      super(view);
      this.dateText = view.findViewById(R.id.notification_date);
      this.messageText = view.findViewById(R.id.notification_message);
      this.itemLayout = view.findViewById(R.id.notification_item);
      this.bodyLayout = view.findViewById(R.id.notification_body);
      this.separatorLayout = view.findViewById(R.id.notification_item_separator);
      this.separatorDateText = view.findViewById(R.id.textview_date_separator);
      this.checkBox = view.findViewById(R.id.notification_check);
      // Registered once per holder, so it reads getAdapterPosition when the box changes rather
      // than the position bound earlier; it stores the new checked state on that presenter entry
      // and then calls clearSelection on the presenter.
      this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              NotificationListAdapter.getListener(NotificationListAdapter.this).getExtendedMessages().get(NotificationListAdapter.NotificationViewHolder.this.getAdapterPosition()).setSelected(isChecked);
              if (NotificationListAdapter.getListener(NotificationListAdapter.this) != null)
                NotificationListAdapter.getListener(NotificationListAdapter.this).clearSelection();
            }
          });
    }

    static CheckBox getCheckBox(NotificationViewHolder holder) {
      return holder.checkBox;
    }

    static ConstraintLayout getBodyLayout(NotificationViewHolder holder) {
      return holder.bodyLayout;
    }

    static TextView getDateText(NotificationViewHolder holder) {
      return holder.dateText;
    }

    static TextView getMessageText(NotificationViewHolder holder) {
      return holder.messageText;
    }

    static ConstraintLayout getItemLayout(NotificationViewHolder holder) {
      return holder.itemLayout;
    }

    static ConstraintLayout getSeparatorLayout(NotificationViewHolder holder) {
      return holder.separatorLayout;
    }

    static TextView getSeparatorDateText(NotificationViewHolder holder) {
      return holder.separatorDateText;
    }
  }
}
