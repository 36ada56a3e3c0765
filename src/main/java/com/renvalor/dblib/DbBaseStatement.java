/*
 * Holds the statement state shared by subclasses such as DbBaseQuery: the DbContext that supplies
 * the database and the SQL text to run.
 */
package com.renvalor.dblib;

public class DbBaseStatement {

    protected DbContext dbContext;

    protected String sqlString;



    protected int nParameters;



    public String getSqlString() {
        return sqlString;
    }

    public void setSqlString(String sqlString) { this.sqlString = sqlString; }


    public void setDbContext(DbContext dbContext) {
        this.dbContext = dbContext;
    }

}
