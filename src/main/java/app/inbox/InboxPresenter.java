/*
 * Presents the Marketing Cloud inbox. It reads messages from the SDK's InboxMessageManager, sorts
 * them and flattens them into extendedMessages, where a month separator entry comes before each
 * run of messages from one month; view positions index this list. Selection comes from the
 * entries' selected flags and is cached in selectedMessages. Clicking a message marks it read and
 * then either shows the fuel-station screen or opens the message's URL, first setting session
 * cookies when the host lies in COOKIE_DOMAIN; an expired token starts a JWT request whose
 * callback retries the same URL. syncInbox fetches notices, and the first notice drives an imagery
 * request. setSdk must run before init.
 */
package app.inbox;

import android.net.Uri;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.ImagineryCallback;
import app.auth.JwtCallback;
import app.barcode.AppUtils;
import app.barcode.InboxMessageDateComparator;
import app.base.BaseView;
import app.gigya.GigyaSessionManager;
import app.network2.SessionConstants;
import app.prefs2.PreferenceStore;
import app.customer.CustomerRepository;
import app.repository3.ImagineryRepository;
import app.repository3.SessionStore;
import app.session.AppSession;

import com.gigya.android.sdk.session.SessionInfo;
import com.vellarix.crfmobile.base.net.error.FailureType;
import com.vellarix.crfmobile.model.ImagineryResponse;
import com.vellarix.crfmobile.model.InboxMessageExtended;
import com.vellarix.crfmobile.model.news.Notice;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import logging.Logger2;

import news.NewsApi;
import news.NoticeCallback;

import presenter.BasePresenter2;

import reporting.ErrorLogger;

import session.GigyaRepository;

import session5.SessionTokenProvider;
import session5.SessionTokenStore;

import text.TextChecks;

public class InboxPresenter extends BasePresenter2<InboxPresenter.InboxView> implements JwtCallback.JwtView, NoticeCallback.NoticeCallbackListener, ImagineryCallback.ImagineryListener {

    /**
     * Host suffix for cookie injection; isCookieDomain matches it exactly or as a subdomain
     * separated by a dot.
     */
    private static final String COOKIE_DOMAIN = "retail.example";

    /**
     * Raw SDK messages, read again and sorted in init and in deleteSelected.
     */
    List<InboxMessage> messages;
    /**
     * Cache for getSelectedMessages; null means stale, and the next read rebuilds it from the
     * entries' selected flags.
     */
    List<InboxMessage> selectedMessages;
    /**
     * Flattened separator and message entries; the positions given to onMessageClicked index this
     * list, so separators count toward positions.
     */
    List<InboxMessageExtended> extendedMessages;
    ImagineryRepository noticeRepository;
    CustomerRepository userSession;
    GigyaRepository sessionStore;
    SessionTokenProvider sessionCookieHolder;
    SessionTokenStore tracker;
    GigyaSessionManager gigyaSession;
    NewsApi inboxSync;
    SessionStore sessionProvider;
    /**
     * First notice from the last fetch, kept so that onImagineryLoaded can pass it to the view.
     */
    private Notice notice;
    /**
     * URL of the last setCookies call, kept so that onJwtReceived can resume opening it after a
     * token refresh.
     */
    private String currentUrl;
    private InboxMessageManager inboxManager;

    void release() {

    }

    @Override
    public void onImagineryLoaded(@Nullable ImagineryResponse imagineryResponse) {
        // Imagery is shown only when the response has at least one view; a null or empty response
        // does nothing.
        if (imagineryResponse != null && imagineryResponse.getViews() != null && imagineryResponse.getViews().size() > 0)
            mView.showImagery(imagineryResponse, notice);
    }

    public interface InboxView extends BaseView {

        void showNotifications();

        void showEmptyMessage(String user);

        void showImagery(ImagineryResponse response, Notice notice);

        void showFuelStation();

        void openUrl(String s);

        void clearSelection();
    }

    /**
     * Group message by month
     */
    private void groupByMonth(List<InboxMessage> entries) {
        // A new list is built on every call, so a list returned earlier by getExtendedMessages
        // keeps the old entries.
        extendedMessages = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int lastMonth = -1;
        InboxMessageExtended inboxMessageExtended;
        for (int i = 0; i < entries.size(); i++) {
            InboxMessage message = entries.get(i);
            // Deleted messages get no entry, and a month that holds only deleted messages gets no
            // separator.
            if (!message.deleted()) {
                inboxMessageExtended = new InboxMessageExtended();
                calendar.setTime(message.startDateUtc());
                // Year and month form one key: Calendar.MONTH 11 in year y gives 12y+11, and
                // January of y+1 gives 12y+12, so a change of year also counts as a new month. One
                // separator per month relies on the entries being sorted, so that one month's
                // messages sit next to each other.
                int month = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
                // The year and month are compared together, so each month of each year gets its
                // own separator. The separator is its own entry, placed before the message.
                if (lastMonth != month) {
                    // do separator
                    inboxMessageExtended.setDate(new SimpleDateFormat("MMMM yyyy").format(message.startDateUtc()).toUpperCase());
                    inboxMessageExtended.setSeparator(true);
                    extendedMessages.add(inboxMessageExtended);
                    lastMonth = month;
                    // A fresh entry is needed because the separator object is already in the list;
                    // the message goes into this new one.
                    inboxMessageExtended = new InboxMessageExtended();
                }
                inboxMessageExtended.setMessage(message);
                extendedMessages.add(inboxMessageExtended);
            }
        }

        // The list is also empty when every message is deleted; the view then shows the empty
        // state with the user's name.
        if (extendedMessages.isEmpty()) {
            mView.showEmptyMessage(userSession.getName());
        }
    }


    @Override
    public void onJwtReceived(String jwt) {
        // Stores the new token, then runs setCookies again with the URL saved before the JWT
        // request.
        tracker.saveToken(jwt);
        setCookies(currentUrl);
    }

    @Override
    public void onJwtError(FailureType failureType) {

    }

    @Override
    public void onNoticesLoaded(@NonNull Notice[] notices) {
        // An empty array leaves the stored notice unchanged.
        if (notices != null && notices.length > 0) {
            // Only the first notice is used.
            notice = notices[0];
            // No imagery is requested without an Android notice id; results come back to this
            // presenter through onImagineryLoaded or onImagineryEmpty.
            if (notice.getNoticeIdAndroid() != null) {
                noticeRepository.markDirty();
                noticeRepository.fetch(notice.getNoticeIdAndroid(), "ALL", "XL", "6.0.0", this);
            }
        }
    }

    @Override
    public void onError(@Nullable FailureType failureType) {

    }


    @Override
    public void onImagineryEmpty() {

    }

    private static boolean isCookieDomain(String url) {
        // Uri.getHost returns null for a URL with no host, such as a relative path, and that
        // counts as outside the domain.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The leading dot keeps look-alike hosts out: shop.retail.example matches, but
        // myretail.example does not.
        return host.equals(COOKIE_DOMAIN) || host.endsWith("." + COOKIE_DOMAIN);
    }

    private void setCookies(String url) {
        // Saved first so that the JWT callback can reopen this URL.
        currentUrl = url;
        // Hosts outside the domain are opened directly, with no cookies set.
        if (!isCookieDomain(url)) {
            mView.openUrl(url);
            return;
        }
        String sessionCookie;
        // check session
        if (gigyaSession.isSessionTokenExpired()) {
            Logger2.DebugLogger.debug("CookieExpired");
            SessionInfo sessionInfo = sessionStore.getCurrentInstance(GigyaRepository.ApiKey.RetailApiKey.INSTANCE).getSession();
            if (sessionInfo != null) {
                gigyaSession.requestJwt(sessionInfo.getSessionToken(), sessionInfo.getSessionSecret(), new JwtCallback(this));
            } else {
                Logger2.DebugLogger.debug("Gigya session is null");
            }
        } else {
            // The session cookie is scoped to the parent domain and the root path, so every
            // subdomain receives it.
            sessionCookie = SessionConstants.QueryBuilder.getSessionCookieName() + "=" + sessionCookieHolder.getSessionToken() + "; domain=.retail.example; path=/";
            CookieManager.getInstance().setCookie(url, sessionCookie);
            Logger2.DebugLogger.debug("Cookie de Session set");
            // Each ecommerce cookie is set only when its value is non-empty.
            if (!TextChecks.isNullOrEmpty(sessionProvider.getSession())) {
                String cookie = "JSESSIONID_ALI11" + "=" + sessionProvider.getSession() + "; path=/";
                CookieManager.getInstance().setCookie(url, cookie);
                Logger2.DebugLogger.debug("Ecommerce cookie JSESSION_ALI set");
            }
            if (!TextChecks.isNullOrEmpty(AppSession.Companion.getInstance().getCustomerId())) {
                String cookie = "JSESSIONID" + "=" + AppSession.Companion.getInstance().getCustomerId() + "; path=/";
                CookieManager.getInstance().setCookie(url, cookie);
                Logger2.DebugLogger.debug("Ecommerce cookie JSESSION set");
            }
            // The URL opens only after all cookies are set.
            mView.openUrl(url);
        }
    }

    private void clearCaches() {
    }

    public void syncInbox() {
        // Results arrive through the NoticeCallback in onNoticesLoaded.
        if (PreferenceStore.instance.isEnabled() && !userSession.isLoggedIn() && userSession.getAccountId() != null)
            inboxSync.fetchNews(userSession.getAccountId(),
                    AppUtils.getDeviceUuid(), true, new NoticeCallback(this));

    }

    public void clearSelection() {
        // Dropping the cache makes the next getSelectedMessages rebuild it from the entries'
        // flags.
        selectedMessages = null;
        mView.clearSelection();
    }


    public boolean isAllSelected() {
        int count = 0;
        // Only message entries are counted, because separators are never part of the selection.
        for (int i = 0; i < extendedMessages.size(); i++) {
            if (!extendedMessages.get(i).isSeparator()) {
                count++;
            }
        }
        // Reads the cached selection, which is rebuilt only when it is null, as after
        // clearSelection, selectAll or deleteSelected.
        return getSelectedMessages().size() == count;
    }

    public void onMessageClicked(int position) {
        InboxMessage message;
        boolean isfuelstation = false;
        // position counts separators too, because it indexes extendedMessages.
        message = extendedMessages.get(position).getMessage();
        // The message is marked read before any navigation, whatever its type.
        markRead(message);
        try {
            String mkType = message.customKeys().get("MK_TYPE");
            // A missing MK_TYPE key throws here and lands in the catch, so the message is treated
            // as not a fuel station and falls through to the URL branch.
            Objects.requireNonNull(mkType, "MK_TYPE must not be null");
            // Substring test with case ignored: a value such as Promo_Gasolinera matches.
            isfuelstation = mkType.toLowerCase().contains("gasolinera");
        } catch (NullPointerException e) {
            ErrorLogger.error("InboxPresenter", "MK_TYPE not found in message custom keys.", e);
        }
        if (isfuelstation) {
            mView.showFuelStation();
        } else {
            // An empty URL is only logged; nothing opens.
            if (!message.url().isEmpty()) {
                setCookies(message.url());
            } else {
                Logger2.DebugLogger.info("No url");
            }
        }
    }

    public void deleteMessage(InboxMessage message) {
        inboxManager.deleteMessage(message);
    }

    public void deleteSelected() {
        // The selection is read before deletion, because the regrouping below replaces the
        // entries.
        List<InboxMessage> selected = getSelectedMessages();
        for (int i = 0; i < selected.size(); i++) {
            deleteMessage(selected.get(i));
        }
        // Regroups the current messages from the manager, sorted as in init.
        messages = inboxManager.getMessages();
        if (messages.size() > 1) {
            Collections.sort(messages, new InboxMessageDateComparator());
        }
        // The old cache still holds the deleted messages, so it is cleared before regrouping.
        selectedMessages = null;
        groupByMonth(messages);
    }


    public void setSdk(MarketingCloudSdk sdk) {
        // Must run before init, markRead or any delete, since all of them go through inboxManager.
        inboxManager = sdk.getInboxMessageManager();
    }

    public void markRead(InboxMessage message) {
        inboxManager.setMessageRead(message);
    }

    public void selectAll(boolean b) {
        for (int i = 0; i < extendedMessages.size(); i++) {
            // Separators get the flag too; getSelectedMessages skips them.
            extendedMessages.get(i).setSelected(b);
        }
        selectedMessages = null;
    }

    public void markSelectedRead() {
        // Uses the cached selection, so it marks the messages that getSelectedMessages last
        // collected.
        List<InboxMessage> selected = getSelectedMessages();
        for (int i = 0; i < selected.size(); i++) {
            markRead(selected.get(i));
        }
    }

    /**
     * Get selected messages
     */
    public List<InboxMessage> getSelectedMessages() {
        // Lazy cache: built once from the selected flags and reused until a method resets it to
        // null.
        if (selectedMessages == null) {
            selectedMessages = new ArrayList<>();
            for (int i = 0; i < extendedMessages.size(); i++) {
                // Separator entries are left out even when flagged, since they carry no message.
                if (extendedMessages.get(i).getSelected() && !extendedMessages.get(i).isSeparator()) {
                    selectedMessages.add(extendedMessages.get(i).getMessage());
                }
            }
        }
        return selectedMessages;
    }

    /**
     * Returns the current list, which each regroup replaces with a new one.
     */
    public List<InboxMessageExtended> getExtendedMessages() {
        return extendedMessages;
    }

    /**
     * Convert message list to extended list
     */
    public void init(InboxView inboxView) {
        // The view is attached first, because groupByMonth may call mView.showEmptyMessage.
        attach(inboxView);
        // get all messages
        messages = inboxManager.getMessages();
        clearCaches();
        // Sorting is skipped for zero or one message, where the order cannot change.
        if (messages.size() > 1) {
            Collections.sort(messages, new InboxMessageDateComparator());
        }
        // Grouping runs before showNotifications so that the view finds extendedMessages already
        // filled.
        groupByMonth(messages);
        mView.showNotifications();
    }

}
