/*
 * Two threat categories, with no data or behaviour attached.
 */
package com.norbeno.nglreand.ui.gobang.types;

public enum ThreatType {
    THREE,
    FOUR;
}
