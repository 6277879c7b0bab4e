package app.checkout2

/**
 * Presenter of the checkout's web view screen (CheckoutWebViewActivity). The screen hands the
 * payment pages to its web view and calls no member of it.
 */
class CheckoutWebViewPresenter
