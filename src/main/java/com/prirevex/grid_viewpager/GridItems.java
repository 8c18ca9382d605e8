/*
 * Holds one grid cell's id, displayed level number and page rank as public fields.
 */
package com.prirevex.grid_viewpager;

public class GridItems {
	public int id;
	public int level;
	public int page_rank;

	public GridItems(int id, int level, int page_rank) {
		this.id = id;
		this.level = level;
		this.page_rank = page_rank;
	}

}
