/*
 * Static setters that write each collaborator straight into one package-private field of an
 * InboxPresenter, which is why they live in its package. Setter and field names differ in places:
 * setSessionCookie fills sessionCookieHolder and setCookieStore fills sessionProvider.
 * releasePresenter forwards to the presenter's release method.
 */
package app.inbox;

import app.gigya.GigyaSessionManager;
import app.customer.CustomerRepository;
import app.repository3.ImagineryRepository;
import app.repository3.SessionStore;

import news.NewsApi;

import session.GigyaRepository;

import session5.SessionTokenProvider;
import session5.SessionTokenStore;

public final class InboxPresenterInjector {
  public static void setSessionCookie(InboxPresenter instance, SessionTokenProvider arg) {
    instance.sessionCookieHolder = arg;
  }

  public static void setSessionStore(InboxPresenter instance, GigyaRepository arg) {
    instance.sessionStore = arg;
  }

  public static void setUserSession(InboxPresenter instance, CustomerRepository arg) {
    instance.userSession = arg;
  }

  public static void setGigyaSession(InboxPresenter instance, GigyaSessionManager arg) {
    instance.gigyaSession = arg;
  }

  public static void setNoticeRepository(InboxPresenter instance, ImagineryRepository arg) {
    instance.noticeRepository = arg;
  }

  /**
   * When non-empty, the sessionProvider value becomes the JSESSIONID_ALI11 cookie in setCookies.
   */
  public static void setCookieStore(InboxPresenter instance, SessionStore arg) {
    instance.sessionProvider = arg;
  }

  public static void setInboxSync(InboxPresenter instance, NewsApi arg) {
    instance.inboxSync = arg;
  }

  public static void releasePresenter(InboxPresenter instance) {
    instance.release();
  }

  public static void setTracker(InboxPresenter instance, SessionTokenStore arg) {
    instance.tracker = arg;
  }
}
