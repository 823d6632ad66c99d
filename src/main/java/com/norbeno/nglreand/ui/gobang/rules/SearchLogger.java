/*
 * Logs search results with the time elapsed since the logger was built.
 */
package com.norbeno.nglreand.ui.gobang.rules;

import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.model.SearchStats;
import com.norbeno.nglreand.ui.gobang.ai2.AiConfig;

import java.util.Date;

public class SearchLogger {
	private long startTime;
	private SearchStats stats;
	
	public SearchLogger() {
		startTime = new Date().getTime();
	}
	
	public void setStats(SearchStats stats) {
		this.stats = stats;
	}
	
	/**
	 * Prints only when AiConfig.debug is set. In that case setStats must have been called first,
	 * since stats.count is read.
	 */
	public void logResult(Cell move, int score) {
		if(AiConfig.debug)
			System.out.println(String
					.format("%s %s: %s count: %s time: %s ms",
							move.getRow(), 
							move.getCol(), score, stats.count,
							new Date().getTime() - startTime));
	}
}
