/*
 * Runnable that refreshes the given diagram whenever its run method executes.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

class RefreshTask implements Runnable {
	final Diagram owner;
	RefreshTask(Diagram owner)
	{
		this.owner = owner;
	}
    @Override
    public void run()
    {
    	owner.refresh();
    }
}
