package com.norbeno.nglreand.ui.gobang.types;

/**
 * Gobang difficulty settings, four levels from easiest to hardest
 *
 */
public enum Difficulty {
	/**
	 * Listed from easiest to hardest; GobangAi maps each to search settings.
	 */
	EASY,
	NORMAL,
	HIGH,
	VERY_HIGH;
}
