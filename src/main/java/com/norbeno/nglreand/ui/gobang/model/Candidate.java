/*
 * Holds one move along with forced and pruned flags, which start false.
 */
package com.norbeno.nglreand.ui.gobang.model;

public class Candidate {
    public Cell move = null;
    public boolean forced = false;
    public boolean pruned = false;
}
