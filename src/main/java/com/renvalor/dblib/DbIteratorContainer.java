/*
 * Holds a lazily built query: the first getStmtIterate creates it on the chosen database, App by
 * default, with the SQL set by then, and later setQryString calls leave that query unchanged.
 */
package com.renvalor.dblib;

public class DbIteratorContainer {
	protected DbQuery qry;
	protected String qryString;
	public DbIteratorContainer() {
	}

	public void setQryString(String qryString) {
		this.qryString = qryString;
	}

	public boolean isInitialized() {
		return qry !=null;
	}

	public DbQuery getStmtIterate() {
		return getStmtIterate(DbID.App);
	}

	public DbQuery getStmtIterate(DbID pID) {
		if(qry == null) {
			qry = DbSelector.get(pID).createQuery();
			qry.setSqlString(qryString);
		}
		return qry;
	}
}
