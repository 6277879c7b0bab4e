/*
 * Wires the two lookup requesters of ProvinciesAndRoadsRepository: setHolder stores the Provincies
 * requester in mGetProvinciesCall and setProvider stores the road-types requester in
 * mGetRoadTypesCall.
 */
package app.repository3;

import app.network3.ProvinciesRequester;
import app.network3.RoadTypesRequester;

public final class ProvinciesAndRoadsRepositoryBinder {
    public static void setHolder(ProvinciesAndRoadsRepository repository, ProvinciesRequester provinciesCall) {
        repository.mGetProvinciesCall = provinciesCall;
    }

    public static void setProvider(ProvinciesAndRoadsRepository repository, RoadTypesRequester roadTypesCall) {
        repository.mGetRoadTypesCall = roadTypesCall;
    }
}
