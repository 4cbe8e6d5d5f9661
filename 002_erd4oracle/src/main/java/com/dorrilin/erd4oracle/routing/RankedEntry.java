package com.dorrilin.erd4oracle.routing;

import java.util.List;

final class RankedEntry implements Comparable 
{
	public RankedEntry(int rank, List si) 
	{
		this.rank = rank;
		items = si;
	}
	public int getRank() 
	{
		return rank;
	}
	public List getItems() 
	{
		return items;
	}
	public int compareRank( RankedEntry d ) {
		return d.rank - rank;
	}
	public int compareTo(Object rhs) {
		return compareRank((RankedEntry) rhs);
	}
	private int rank;
	private List items;
}
