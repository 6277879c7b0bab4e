/*
 * Shows the inbox notification list and lets the user select, mark read or delete messages in an
 * edit mode. onCreateView binds the layout and asks the Marketing Cloud SDK for its instance, and
 * it syncs the inbox when the argument asks for that. The SDK callback gives the instance to the
 * presenter and starts it with this fragment as its view. The presenter then calls back into
 * showNotifications, showEmptyMessage, showImagery and the other view methods. List changes are
 * reported to the host through a BooleanCallback that says whether any items remain.
 */
package com.vellarix.crfmobile.inbox.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dialog.CarouselDialog;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.base.net.error.FailureType;
import com.vellarix.crfmobile.model.ImagineryResponse;
import com.vellarix.crfmobile.model.news.Notice;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import analytics2.AnalyticsTracker;

import analytics3.UserScreenEvent;

import app.callback.BooleanCallback;

import app.engage.CrashReporter;

import app.inbox.InboxPresenter;

import notifications.NotificationListAdapter;

public class InboxFragment extends InboxFragmentBase implements InboxPresenter.InboxView, CarouselDialog.FinderResultListener {

    @BindView(R.id.notification_list_recycler_layout)
    RecyclerView mNotificationRecyclerView;

    @BindView(R.id.notification_buttons_layout)
    LinearLayout mButtonsLayout;

    @BindView(R.id.notification_selectall_check)
    CheckBox mNotificationSelectAll;

    @BindView(R.id.select_all_container)
    ConstraintLayout mSelectAllLayout;

    @BindView(R.id.clEmptyNotification)
    ConstraintLayout clEmptyNotification;

    @BindView(R.id.tvNotificationMessage)
    AppCompatTextView tvNotificationMessage;

    /**
     * Assigned from outside by InboxFragmentPresenterInjector, and onCreateView calls it, so it
     * must be set by then.
     */
    InboxPresenter presenter;

    private NotificationListAdapter adapter;

    /**
     * The host activity when it implements BooleanCallback; set in onAttach and cleared in
     * onDetach. refreshList and showEmptyMessage check it for null.
     */
    private BooleanCallback listener;

    Unbinder unbinder;

    private boolean editMode;

    private boolean loadNews = false;

    /**
     * Case id of the first call-to-action in the last imagery shown, read when the carousel
     * reports its result.
     */
    private String pendingCaseId;

    /**
     * Callback for MarketingCloudSdk.requestSdk; the SDK must be set before init, which attaches
     * the view and reads the messages from it.
     */
    private void registerMarketingCloud(final MarketingCloudSdk markecting) {
        presenter.setSdk(markecting);
        presenter.init(this);
    }

    public static InboxFragment newInstance(boolean news) {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        // onCreateView reads this key back to decide whether to sync the inbox.
        args.putBoolean("getNews", news);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isEditing() {
        return editMode;
    }

    @Override
    public void openUrl(String url) {
        if (url != null) {
            ((InboxActivity) getActivity()).openUrl(url);
        }
    }

    @Override
    public void clearSelection() {
        // While some messages are selected the box mirrors whether all of them are; with none
        // selected it is unchecked.
        if (presenter.getSelectedMessages().size() > 0) {
            mNotificationSelectAll.setChecked(presenter.isAllSelected());
        } else {
            mNotificationSelectAll.setChecked(false);
        }
    }

    public void setEditMode(boolean enableEdit) {
        editMode = enableEdit;
        // The adapter is created in showNotifications, so that call must come first.
        adapter.setSelectionMode(enableEdit);
        mSelectAllLayout.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        mButtonsLayout.setVisibility(enableEdit ? View.VISIBLE : View.GONE);
        AnalyticsTracker.Companion.trackScreen(requireActivity(),UserScreenEvent.NOTIFICATIONS_EDIT);

    }

    @Override
    public void onFinderResult(@Nullable final Intent intent) {
        if (null != pendingCaseId && pendingCaseId.equals("GAMIFICACIONQUALIFIO") && (InboxActivity) getActivity() != null) {
            ((InboxActivity) getActivity()).openUrl("");
        }
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
        if (null != listener) {
            // Tells the host whether items remain; for example, after the last message is deleted
            // getItemCount is 0 and the host receives false.
            listener.onResult(adapter.getItemCount() > 0);
        }
    }

    @Override
    public void showImagery(ImagineryResponse response, Notice notice) {
        // Needs at least one view that has at least one call-to-action, and keeps only the first
        // one's case id.
        pendingCaseId = response.getViews().get(0).getCtas().get(0).getCaseId();
        CarouselDialog carouselDialog = new CarouselDialog(getActivity(), response, notice, "modal_inbox");
        carouselDialog.setResultListener(this);
        carouselDialog.show();
    }

    @Override
    public void showFuelStation() {
        ((InboxActivity) getActivity()).showFuelStation();
    }

    @OnClick
    public void cancelEditNotifications() {
        setEditMode(false);
        // Clears the presenter's selection as well, so it matches the unchecked boxes once edit
        // mode ends.
        presenter.selectAll(false);
        ((InboxActivity) getActivity()).onEditModeCancelled();
    }

    @Override
    public void showNotifications() {
        // A new adapter on each call, which forwards item events to the presenter.
        adapter = new NotificationListAdapter(getContext());
        adapter.setListener(presenter);
        if (null != mNotificationRecyclerView) {
            mNotificationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mNotificationRecyclerView.setAdapter(adapter);
            if (adapter.getItemCount() > 0) {
                listener.onResult(Boolean.TRUE);
            }
        } else {
            // Without a bound recycler view the list cannot be shown, so a generic failure is
            // displayed.
            showFailure(FailureType.OTHER_ERROR);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BooleanCallback) {
            listener = (BooleanCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.notification_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            // registerMarketingCloud runs once the SDK instance is ready. If the request throws,
            // the exception is reported and a generic error is shown instead.
            MarketingCloudSdk.requestSdk(this::registerMarketingCloud);
        } catch (Exception e) {
            CrashReporter.report("MarketinCloud Inbox Error", "Unknown", e.getMessage(), e.getLocalizedMessage(), CrashReporter.ExceptionType.MKTCLOUD_EXCEPTION.name());
            showFailure(FailureType.OTHER_ERROR);
        }

        // Expects arguments to be set, as newInstance does.
        loadNews = getArguments().getBoolean("getNews");
        if (loadNews) {
            presenter.syncInbox();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views and click listeners; the binder throws if unbind is called twice.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick
    public void removeMessages() {
        // Deletes first, then refreshes so the host sees the new count, then leaves edit mode,
        // which also clears the selection.
        presenter.deleteSelected();
        refreshList();
        cancelEditNotifications();
    }

    @OnClick
    void selectAll() {
        adapter.setAllSelected(mNotificationSelectAll.isChecked());
    }

    @OnClick
    void selectAllText() {
        // Tapping the label toggles the box by hand, then reuses selectAll so both paths select
        // the same way.
        mNotificationSelectAll.setChecked(!mNotificationSelectAll.isChecked());
        selectAll();
    }

    @OnClick
    public void setRead() {

        presenter.markSelectedRead();
        refreshList();
        cancelEditNotifications();
    }

    @Override
    public void showEmptyMessage(String message) {
        mSelectAllLayout.setVisibility(View.GONE);
        mNotificationRecyclerView.setVisibility(View.GONE);
        mButtonsLayout.setVisibility(View.GONE);
        clEmptyNotification.setVisibility(View.VISIBLE);
        // The presenter's message fills the placeholder of the string resource.
        tvNotificationMessage.setText(getString(R.string.user_message_no_has_notification, message));
        if (null != listener) {
            listener.onResult(Boolean.FALSE);
        }
    }

}
