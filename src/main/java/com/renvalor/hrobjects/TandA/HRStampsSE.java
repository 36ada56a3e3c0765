/*
 * A concrete stamp record type whose factoryNew gives its DAO base new HRStampsSE instances.
 */
package com.renvalor.hrobjects.TandA;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.dao.HRStampsSEDAO;

public class HRStampsSE extends HRStampsSEDAO {

	@Override
	protected DbDao factoryNew() {
		return new HRStampsSE();
	}
}
