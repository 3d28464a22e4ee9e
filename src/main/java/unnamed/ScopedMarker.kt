/*
 * Marker interface that extends BaseMarker and declares no members.
 */
package unnamed

interface ScopedMarker : BaseMarker
