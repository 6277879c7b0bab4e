// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
// Only the members the app calls. Values: the app's defaults, overlaid by the key/value JSON object fetched
// from the URL in the setting (system property) "firebase.remoteconfig.url"; with no URL set a fetch
// activates nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;
import remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String URL_SETTING = "firebase.remoteconfig.url";

    private static FirebaseRemoteConfig instance;
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Fetches (unless the last fetch is younger than the minimum interval) and activates; true when values changed. */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        final String url = System.getProperty(URL_SETTING);
        final long now = System.currentTimeMillis();
        synchronized (this) {
            if (url == null || url.isEmpty()
                    || now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000L && lastFetchMillis != 0) {
                result.setResult(false);
                return result.getTask();
            }
        }
        executor.execute(() -> {
            try {
                Map<String, String> fetched = fetch(url, settings.getFetchTimeoutInSeconds());
                boolean changed;
                synchronized (FirebaseRemoteConfig.this) {
                    changed = !fetched.equals(active);
                    active.clear();
                    active.putAll(fetched);
                    lastFetchMillis = now;
                }
                result.setResult(changed);
            } catch (Exception e) {
                result.setException(new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e));
            }
        });
        return result.getTask();
    }

    private static Map<String, String> fetch(String url, long timeoutSeconds) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout((int) (timeoutSeconds * 1000));
        c.setReadTimeout((int) (timeoutSeconds * 1000));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                values.put(k, json.get(k).toString());
            }
            return values;
        } finally {
            c.disconnect();
        }
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        String s = v.trim().toLowerCase(java.util.Locale.ROOT);
        return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("y") || s.equals("on");
    }

    public long getLong(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }
}
