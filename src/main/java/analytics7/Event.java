/*
 * Carries one analytics event. populateFrom copies the API key and the device, OS, app and user
 * data from an AppContainer. Status, first-run flag, running time, payload, timestamp and install
 * referrer are set separately through setters. toString renders every field as a "name : value"
 * line for logging. Calling populateFrom after setNotificationId overwrites the notification id
 * with the container's value.
 */
package analytics7;

import java.io.Serializable;

import tracking.AppContainer;

public class Event implements Serializable {

    private String clientId;
    private String udid;
    private String aaid;
    private String deviceName;
    private String osVersion;
    private String model;
    private String appVersion;
    private String sdkVersion;
    private String language;
    private String status;
    private String firstRun;
    private String mnc;
    private String mcc;
    private String wifi;
    private String pixelWidth;
    private String pixelHeight;
    private long runningSecs;
    private String notificationId;

    private String userDoc;
    private String userIdGA;
    private String installReferrer;

    /**
     * Arbitrary payload that is only rendered through stringify, so any type with a meaningful
     * toString works.
     */
    private Object json;

    private String dateTime;

    /**
     * The container's AppInfo, DeviceInfo and SystemInfo must be non-null, or dereferencing them
     * throws a NullPointerException. Fields not assigned here keep whatever earlier setter calls
     * stored.
     */
    public void populateFrom(AppContainer container) {

        AppInfo app = container.getAppInfo();
        DeviceInfo device = container.getDeviceInfo();


        clientId = app.getApiKey();
        udid = device.getAndroidId();
        aaid = container.getAaid();

        deviceName = device.getManufacturer();
        osVersion = container.getSystemInfo().getReleaseVersion();
        model = device.getModel();

        appVersion = app.getAppVersion();
        // This is a fixed literal, not a value read from the container.
        sdkVersion = "6.9.7";

        language = app.getLanguage2();

        mnc = device.getMnc();
        mcc = device.getMcc();

        // Encoded as text: true gives "1" and false gives "0".
        wifi = device.isWifiConnected() ? "1" : "0" ;
        pixelWidth = device.getPixelWidth();
        pixelHeight = device.getPixelHeight();

        notificationId = container.getNotificationId();


        // Missing user values become empty strings rather than null, so toString prints an empty
        // value instead of "null".
        if ( container.getUserDoc() != null ) {
            this.userDoc = container.getUserDoc();
        } else {
            this.userDoc = "";
        }

        if ( container.getUserIdGA() != null ) {
            this.userIdGA = container.getUserIdGA();
        } else {
            this.userIdGA = "";
        }

    }


    public String getInstallReferrer() {
        return installReferrer;
    }

    public String getFirstRun() {
        return firstRun;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public void setFirstRun(String firstRun) {
        this.firstRun = firstRun;
    }

    public void setJson(Object json) {
        this.json = json;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setRunningSecs(long runningSecs) {
        this.runningSecs = runningSecs;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Null-tolerant toString, used by this class and by EcommerceEvent for their object fields.
     */
    protected String stringify(final Object model) {

        if ( model != null ){
            return model.toString();
        }
        return null;
    }

    /**
     * Null fields are concatenated as the text "null". runningSecs prints as a number, which is 0
     * when it was never set.
     */
    @Override
    public String toString() {
        String string = "";
        string += "id : " + clientId;
        string += "\nudid : " + udid;
        string += "\naaid : " + aaid;

        string += "\ndevice : " + deviceName;
        string += "\nversion " + osVersion;
        string += "\nmodel : " + model;

        string += "\nrunningSecs : " + runningSecs;
        string += "\nappVersion : " + appVersion;
        string += "\nSDKVersion : " + sdkVersion;

        string += "\nlanguage : " + language;
        string += "\nstatus : " + status;
        string += "\nisFirstRun : " + firstRun;

        string += "\nmnc : " + mnc;
        string += "\nmcc : " + mcc;
        string += "\nwifi : " + wifi;

        string += "\npixelWidth : " + pixelWidth;
        string += "\npixelHeight : " + pixelHeight;

        string += "\nnotificationId : " + notificationId;
        string += "\nuserIdGA : " + userIdGA;
        string += "\nuserDoc : " + userDoc;

        string += "\njson : " + stringify(json) ;
        string += "\ndateTime : " + dateTime ;
        string += "\ninstallReferrer : " + installReferrer ;



        return string;
    }



}
