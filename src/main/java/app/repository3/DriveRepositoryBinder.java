/*
 * Stores a DeliveryService in DriveRepository's driveCall field through setHandler.
 */
package app.repository3;

import app.delivery.DeliveryService;

public final class DriveRepositoryBinder {
    public static void setHandler(DriveRepository repository, DeliveryService driveCall) {
        repository.driveCall = driveCall;
    }
}
