/*
 * Immutable request carrying the ad unit id that a load is for.
 */
package scarmodel;

/** A load request for one ad unit. */
public final class ScarRequest {
    public final String adUnitId;

    public ScarRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
