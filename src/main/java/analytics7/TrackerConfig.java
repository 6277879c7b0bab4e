/*
 * Holds tracker settings. The mode defaults to ALL, and the API key is set through the fluent
 * withApiKey.
 */
package analytics7;

import okhttp3.Interceptor;

public class TrackerConfig {


    private String apiKey;
    private ConfigMode mode = ConfigMode.ALL;
    private String appName;


    private Interceptor[] interceptors;

    public String getApiKey() {
        return apiKey;
    }

    public ConfigMode getMode() {
        return mode;
    }



    public Interceptor[] getInterceptors() {
        return interceptors;
    }


    public String getAppName() {
        return appName;
    }

    /**
     * Returns this so that calls can be chained on one instance.
     */
    public TrackerConfig withApiKey(String api_key){
        this.apiKey = api_key;
        return this;
    }


   public enum ConfigMode{
        ALL,
        CONFIG_FILE
    }
}
