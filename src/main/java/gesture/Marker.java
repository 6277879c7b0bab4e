/*
 * Empty interface with no methods; EventListener.onMarkerSet accepts values of this type.
 */
package gesture;

public interface Marker {
}
