// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls.
package com.salesforce.marketingcloud;

public final class InitializationStatus {

    public enum Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    private final Status status;
    private final boolean locationsError;
    private final int playServicesStatus;
    private final boolean messagingPermissionError;

    InitializationStatus(Status status, boolean locationsError, int playServicesStatus, boolean messagingPermissionError) {
        this.status = status;
        this.locationsError = locationsError;
        this.playServicesStatus = playServicesStatus;
        this.messagingPermissionError = messagingPermissionError;
    }

    public Status status() { return status; }

    public boolean locationsError() { return locationsError; }

    public int playServicesStatus() { return playServicesStatus; }

    public boolean messagingPermissionError() { return messagingPermissionError; }
}
