package app.play;

import app.annotation.ApiLevel;

/**
 * Marker interface with no members. It only tags the types that implement it.
 */
@ApiLevel
public interface KeepMarker {
}
