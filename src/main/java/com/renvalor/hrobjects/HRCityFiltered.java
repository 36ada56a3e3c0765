/*
 * Narrows the inherited full iteration to rows with expired = 0, and factoryNew yields this
 * subclass.
 */
package com.renvalor.hrobjects;

import com.renvalor.dblib.DbDao;

public class HRCityFiltered extends HRCity {

	@Override
	public DbDao factoryNew() {
		return new HRCityFiltered();
	}

	@Override
	protected String getFullIteratorString() {
		return super.getFullIteratorString() + " and expired = 0";
	}
}
