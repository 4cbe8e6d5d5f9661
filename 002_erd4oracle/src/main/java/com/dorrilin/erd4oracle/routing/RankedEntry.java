/*
 * Pairs an integer rank with a list of items and sorts in descending order of rank; for example,
 * ranks 3 and 5 sort with 5 first, because 5 - 3 is positive.
 */
package com.dorrilin.erd4oracle.routing;

import java.util.List;

final class RankedEntry implements Comparable 
{
	public RankedEntry(int rank, List items) 
	{
		this.rank = rank;
		this.items = items;
	}
	public int getRank() 
	{
		return rank;
	}
	public List getItems() 
	{
		return items;
	}
	public int compareRank( RankedEntry other ) {
		return other.rank - rank;
	}
	public int compareTo(Object rhs) {
		return compareRank((RankedEntry) rhs);
	}
	private int rank;
	private List items;
}
