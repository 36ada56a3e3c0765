/*
 * A stamps DAO whose factoryNew makes the base DbDao create further instances of this class.
 */
package com.renvalor.hrobjects;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.dao.HRStampsSEDAO;

public class HRStampDataSE extends HRStampsSEDAO {
    @Override
    protected DbDao factoryNew() {
        return new HRStampDataSE();
    }

}
