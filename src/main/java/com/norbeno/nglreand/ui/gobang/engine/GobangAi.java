/*
 * Turns a Difficulty into search settings on a fresh AiConfig. It then passes the position and
 * that config to a Searcher, which answers later search calls.
 */
package com.norbeno.nglreand.ui.gobang.engine;

import com.norbeno.nglreand.ui.gobang.model.BestMoveTracker;
import com.norbeno.nglreand.ui.gobang.ai2.AiConfig;
import com.norbeno.nglreand.ui.gobang.ai2.Searcher;
import com.norbeno.nglreand.ui.gobang.types.Difficulty;
import com.norbeno.nglreand.ui.gobang.types.Player;

/**
 * Interface for connecting to the AI.
 *
 */
public class GobangAi {
	AiConfig config;
	Searcher searcher;
	/**
	 * Harder levels search deeper, and from HIGH up they add threat depth and time limits. Fields
	 * a level leaves unset keep AiConfig's defaults. init runs last so the Searcher gets the
	 * finished settings.
	 */
	public GobangAi(Player[][] pos, Difficulty difficulty) {
		config = new AiConfig();
		searcher = new Searcher();
		
		if(difficulty == Difficulty.EASY) {
			config.threatDepth = 0;
			config.searchDepth = 4;
		}
		
		if(difficulty == Difficulty.NORMAL) {
			config.threatDepth = 0;
			config.searchDepth = 6;
		}
		
		if(difficulty == Difficulty.HIGH) {
			config.threatDepth = 15;
			config.searchDepth = 6;
			config.timeLimit = 8000;
			config.threatTimeLimit = 7000;
		}
		
		if(difficulty == Difficulty.VERY_HIGH) {
			config.threatDepth = 50;
			config.searchDepth = 10;
			config.timeLimit = 15000;
			config.threatTimeLimit = 15000;
		}
		
		searcher.init(pos, config);
	}
	
	public BestMoveTracker search(Player color) {
        return searcher.search(color, false);
	}
}
