/*
 * Builds analytics events from app state and supplies a TLS trust manager that accepts a server
 * chain only when a certificate's public key matches an expected hex string. buildMetrics chooses
 * an EcommerceEvent in sell mode and fills its sale fields from the EcommerceData passed in; in
 * other modes it attaches the json object as is, and either way it adds time, running seconds,
 * status, first-run and referrer data. createTrustManagers routes server checks into
 * verifyCertificates, which takes the expected key from its argument or, when that is null, from a
 * certificate file, then hands the chain to matchPublicKey.
 */
package app.metrics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.net.ssl.X509TrustManager;

import analytics7.EcommerceEvent;
import analytics7.Event;
import tracking.AppContainer;
import core.Notifications;
import ecommerce.EcommerceData;

public class NetworkHelpers {
    /**
     * File read when no key string is given; its certificate's public key becomes the expected
     * value.
     */
    private static String caFileName = "master-cacert.pem";

    private static void verifyCertificates(Context context, X509Certificate[] chain, String variableCertKey) throws CertificateException {
        // A null variableCertKey selects the file-based key; any non-null string is compared as
        // given.
        if (variableCertKey == null) {
            Certificate masterCert = loadCertificate(caFileName, context);
            if (masterCert != null) {
                Key key = ((RSAPublicKey) masterCert.getPublicKey());
                // Key bytes are read as an unsigned number and written in hex without leading
                // zeros, e.g. bytes 0x0A 0xFF give "aff"; matchPublicKey encodes chain keys the
                // same way so the strings line up.
                matchPublicKey(chain, new BigInteger(1, key.getEncoded()).toString(16));
            } else {
                // When the file cannot be loaded, every server check fails.
                Logger2.logError("No PEM found");
                throw new CertificateException("No PEM found");
            }
        } else
            matchPublicKey(chain, variableCertKey);
    }


    /**
     * Creates one event per call, with the current mode string deciding the event class; in sell
     * mode json is cast to EcommerceData without a check, so another type throws
     * ClassCastException.
     */
    public static Event buildMetrics(Context context, SharedPreferences settings, Date runningDate, Object json) {
        String status;
        final AppContainer app = AppContainer.getInstance(context);
        status = app.getState().getMode().toString();

        Event metrics = null;
        EcommerceEvent ecommerce = null;
        // In sell mode metrics and ecommerce are the same object, so setters on either reach the
        // returned event.
        if (isSellMode(status)) {
            ecommerce = new EcommerceEvent();
            metrics = ecommerce;
        } else {
            metrics = new Event();
        }

        String dateTimeStr;
        Date dateStr = new Date();
        // The formatter is shared through AppConstants, and this call changes its time zone for
        // every user of it.
        SimpleDateFormat simpleDateFormat = AppConstants.isoDateFormat;
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        dateTimeStr = simpleDateFormat.format(dateStr);

        long runningDateSends = 0;
        // Elapsed whole seconds, truncated: 90,500 ms gives 90; a null runningDate leaves 0.
        if (runningDate != null) {
            runningDateSends = (System.currentTimeMillis() - runningDate.getTime()) / 1000;
        }

        if (isSellMode(status)) {
            ecommerce.setTrackId(((EcommerceData) json).getTrackId());
            ecommerce.setAffiliation(((EcommerceData) json).getAffiliation());
            ecommerce.setTax(((EcommerceData) json).getTax());
            ecommerce.setCurrency(((EcommerceData) json).getCurrency());
            ecommerce.setCost(((EcommerceData) json).getCost());
            metrics.setNotificationId(((EcommerceData) json).getNotificationId());
            ecommerce.setTrackingId(((EcommerceData) json).getTrackingId());
            ecommerce.setAdditional(((EcommerceData) json).getAdditional());
        }

        long runningDateSeconds = runningDateSends;
        metrics.populateFrom(app);
        metrics.setRunningSecs(runningDateSeconds == 0 ? 0 : runningDateSeconds);

        boolean isFirstRun;
        // First-run marking applies only in the start mode.
        isFirstRun = app.getState().getMode().toString().equals(Notifications.Mode.start.toString());
        // In custom mode the reported status becomes the stored custom value, or the custom mode
        // name when that value is empty.
        if (app.getState().getMode().toString().equals(Notifications.Mode.custom.toString())) {
            status = TextUtils.isEmpty(app.getState().getCustomValue()) ? Notifications.Mode.custom.toString() : app.getState().getCustomValue();
        }

        metrics.setStatus(status);
        metrics.setDateTime(dateTimeStr);

        // The stored flag defaults to true and is cleared with a synchronous commit, so only the
        // first start-mode event built with these settings gets "1"; later ones get "0" unless
        // populateFrom already set a value.
        if (isFirstRun && settings.getBoolean("isFirstRun", true)) {
            metrics.setFirstRun("1");
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        } else if (metrics.getFirstRun() == null) {
            metrics.setFirstRun("0");
        }
        // A missing or empty stored referrer keeps any value populateFrom set, otherwise sets the
        // empty string, so the field is never left null.
        String installReferrer = settings.getString("install_referrer", "");
        if (installReferrer != null && !installReferrer.equals(""))
            metrics.setInstallReferrer(installReferrer);
        else if (metrics.getInstallReferrer() == null)
            metrics.setInstallReferrer("");

        // Outside sell mode the object is attached as is; in sell mode its data was already copied
        // into the ecommerce fields.
        if (json != null && !isSellMode(status))
            metrics.setJson(json);

        // Skips building the event's string when logging is off.
        if (Logger2.enabled) Logger2.logDebug("MobileMetrics data created \n" + metrics.toString());
        return metrics;
    }

    private static boolean isSellMode(String modeStatus) {
        return modeStatus.equals(Notifications.Mode.sell.toString());
    }

    /**
     * Returns a single trust manager; pepper is passed through as the expected key string, with
     * null selecting the key from the certificate file.
     */
    public static X509TrustManager[] createTrustManagers(final Context context, final String pepper) {
        return new X509TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
                        // A null chain is rejected before any key work; the auth type string is
                        // not consulted.
                        if(xcs == null)
                            throw new CertificateException();
                        verifyCertificates(context, xcs, pepper);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };
    }

    /**
     * A null stream from openStream yields null, which leads verifyCertificates to raise "No PEM
     * found"; the stream is closed in finally and errors from close are ignored.
     */
    private static Certificate loadCertificate(String fileName, Context context) throws CertificateException {
        InputStream caInput = HiltHyperCustomizationActivity.openStream(fileName, context);
        try {
            return caInput != null ? CertificateFactory.getInstance("X.509").generateCertificate(caInput) : null;
        } finally {
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Walks the chain from the first entry: each certificate must be within its validity period
     * and, from the second on, its key must verify the previous entry's signature; the walk stops
     * at the first entry whose hex key equals pepper ignoring case. Entries after that match are
     * not examined, and an empty chain or no match throws CertificateException.
     */
    private static void matchPublicKey(X509Certificate[] chain, String pepper) throws CertificateException {
        boolean keyMatch = false;
        for (int i = 0; i < chain.length; i++) {
            X509Certificate cert = chain[i];
            // An expired or not-yet-valid certificate throws here and ends the check.
            cert.checkValidity();
            if (i > 0) {
                try {
                    // Requires leaf-first order, since each entry must have signed the one before
                    // it; a signature failure is rethrown as CertificateException.
                    chain[i - 1].verify(cert.getPublicKey());
                } catch (GeneralSecurityException e) {
                    throw new CertificateException(e);
                }
            }
            Key key = ((RSAPublicKey) cert.getPublicKey());
            keyMatch = new BigInteger(1, key.getEncoded()).toString(16).toUpperCase().equalsIgnoreCase(pepper.toUpperCase());
            if (keyMatch)
                break;
        }
        if (!keyMatch)
            throw new CertificateException();
    }
}
