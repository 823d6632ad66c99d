/*
 * Mutable holder for search counters, with public fields.
 */
package com.norbeno.nglreand.ui.gobang.model;

public class SearchStats {
	public int count;
	public int depth;
	public int nodes;
}
