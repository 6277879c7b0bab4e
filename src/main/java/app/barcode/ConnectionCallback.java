/*
 * Receives the outcome of an internet check, with one method for each result.
 */
package app.barcode;

public interface ConnectionCallback {
    void onInternetAvailable();
    void onNoInternet();
}
