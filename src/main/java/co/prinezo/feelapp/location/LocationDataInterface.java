/*
 * Marker type with no members, letting location and error payloads share one declared type.
 */
package co.prinezo.feelapp.location;

public interface LocationDataInterface {
}
