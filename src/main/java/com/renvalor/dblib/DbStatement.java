/*
 * Wraps an Android SQLiteStatement that is compiled from the SQL text on the first bind or execute
 * and reused until setSqlString replaces the text. Callers set the SQL, bind values by 1-based
 * position, then call one of the execute methods; the typed bind overloads turn their value into a
 * long, double, String or blob and pass it on. SQLite failures are added to the errorInfo passed
 * in rather than thrown. Because bind(String), execute and executeInsert check that object, an
 * error already in it also stops them.
 */
package com.renvalor.dblib;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.enums.EnforcingMode;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;

public class DbStatement extends DbBaseStatement {

	/**
	 * Null until the first compile, and null again after each setSqlString.
	 */
	protected SQLiteStatement statement;
	/**
	 * True once statement holds the compiled form of the current sqlString.
	 */
	protected boolean compiled;
	
	public DbStatement() {
		super();
	}
	
	@Override
	public void setSqlString(String sqlString) {
		super.setSqlString(sqlString);
		// Clearing the flag makes the next bind or execute compile the new text.
		this.compiled = false;
		// Drops the previous statement, so a failed compile can't run the old SQL again.
		this.statement = null;
	}

	/**
	 * Compiles through the database of dbContext only while not yet compiled, so the call each
	 * bind makes costs nothing after the first. A syntax or schema error arrives as
	 * SQLiteException and is recorded in error; other exceptions are only printed and leave
	 * statement null.
	 */
	protected boolean compileStatement(errorInfo error) {
		boolean bRet = false;
		
		try {
			if (!this.compiled) {
				this.statement = this.dbContext.getDatabase().compileStatement(this.sqlString);
				this.compiled = true;
			} else {
				bRet = true;				
			}
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bRet;
		
	}
	
	/**
	 * Returns 0 only when a non-SQLite exception is thrown. An SQLite failure is recorded in error
	 * and the method still returns 1, so callers must inspect error.
	 */
	public int execute(errorInfo error) {
		try {
			if (!this.compiled) 
				this.compileStatement(error);
			if (error.isAllOk())
				this.statement.execute();
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}			
		
		return 1;
	}
	
	/**
	 * Yields the new row id from SQLite, 0 when error already held errors and nothing ran, or -1
	 * when executing threw.
	 */
	public long executeInsert(errorInfo error) {
		long insertedRowID = -1L;

		try {
			if (!this.compiled) 
				this.compileStatement(error);

			if (error.isAllOk())
				insertedRowID = this.statement.executeInsert();
			else
				insertedRowID = 0L;
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}			
		
		return insertedRowID;		
	}
	
	/**
	 * Yields the number of changed rows. An SQLiteException leaves it at 0 with the error
	 * recorded. Any other exception yields -1, including one caused by a statement left null after
	 * a failed compile.
	 */
	public int executeUpdateDelete(errorInfo error) {
		int nrOfAffectedRows = 0;

		try {
			if (!this.compiled) 
				this.compileStatement(error);

			nrOfAffectedRows = this.statement.executeUpdateDelete();
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}			
		
		return nrOfAffectedRows;		
	}
	
	/**
	 * Binds at the 1-based position and raises nParameters to the highest position seen; binding
	 * positions 1, 3 then 2 leaves it at 3. Returns this so binds can be chained.
	 */
	public DbStatement bind(String strValue, int nParameterPos, errorInfo error) {
		try {
			this.compileStatement(error);
			
			if (error.isAllOk()) {
				this.statement.bindString(nParameterPos, strValue);
				if (nParameterPos > this.nParameters)
					this.nParameters = nParameterPos;
			}
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		}					
		return this;
	}

	public DbStatement bind(long longValue, int nParameterPos, errorInfo error) {
		try {
			this.compileStatement(error);
			
			// This bind is guarded by whether a statement exists, not by the state of error.
			if (this.statement != null) {
				this.statement.bindLong(nParameterPos, longValue);
				if (nParameterPos > this.nParameters)
					this.nParameters = nParameterPos;		
			}
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		}					

		return this;
	}

	public DbStatement bind(double doubleValue, int nParameterPos, errorInfo error) {
		try {
			this.compileStatement(error);
			
			if (this.statement != null) {
				this.statement.bindDouble(nParameterPos, doubleValue);
				if (nParameterPos > this.nParameters)
					this.nParameters = nParameterPos;		
			}
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		}					

		return this;
	}

	public DbStatement bind(byte arByteValue[], int nParameterPos, errorInfo error) {
		try {
			this.compileStatement(error);
			
			if (this.statement != null) {
				this.statement.bindBlob(nParameterPos, arByteValue);
				if (nParameterPos > this.nParameters)
					this.nParameters = nParameterPos;		
			}
		} catch (SQLiteException e) {
			error.addError(DbContext.toErrorItem(e));
			e.printStackTrace();
		}					

		return this;
	}

	/**
	 * Narrow integer types widen to the long overload, and float widens to the double overload.
	 */
	public DbStatement bind(short shortValue, int nParameterPos, errorInfo error) {
		return this.bind((long)shortValue, nParameterPos, error);
	}
	public DbStatement bind(int intValue, int nParameterPos, errorInfo error) {
		return this.bind((long)intValue, nParameterPos, error);
	}
	public DbStatement bind(float floatValue, int nParameterPos, errorInfo error) {
		return this.bind((double)floatValue, nParameterPos, error);
	}

	public DbStatement bind(boolean boolValue, int nParameterPos, errorInfo error) {
		// Booleans are stored as 1 or 0, through the int overload and then the long one.
		return this.bind(boolValue?1:0, nParameterPos, error);
	}
	
	public DbStatement bind(IHRDate dateValue, int nParameterPos, errorInfo error) {
		// The overload that runs is chosen by the static type that toDbField returns.
		return this.bind(dateValue.toDbField(), nParameterPos, error);
	}

	public DbStatement bind(IHRInterval intervalValue, int nParameterPos, errorInfo error) {
		return this.bind(intervalValue.toDbField(), nParameterPos, error);
	}

	public DbStatement bind(IHRDateTime dateTimeValue, int nParameterPos, errorInfo error) {
		return this.bind(dateTimeValue.toDbField(), nParameterPos, error);
	}

	public DbStatement bind(IHRTime timeValue, int nParameterPos, errorInfo error) {
		return this.bind(timeValue.toDbField(), nParameterPos, error);
	}

	public DbStatement bind(IGeoPoint geoPointValue, int nParameterPos, errorInfo error) {
		return this.bind(geoPointValue.toDbField(), nParameterPos, error);
	}

	public DbStatement bind(EnforcingMode enforcingModeValue, int nParameterPos, errorInfo error) {
		// Enforcing modes are stored as their getCode value.
		return this.bind(enforcingModeValue.getCode(), nParameterPos, error);
	}

}
