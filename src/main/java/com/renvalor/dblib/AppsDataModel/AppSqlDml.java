/*
 * Builds SQLite DDL text from an AppTable. createTable emits CREATE TABLE with each column and its
 * type, an optional PRIMARY KEY clause and an optional WITHOUT ROWID suffix, then one CREATE INDEX
 * statement per index, all in one string. The helpers append to the caller's StringBuilder and
 * return it. typeToSqlite maps a column's type code to one of five SQLite types, and addColumn
 * writes the matching keyword.
 */
package com.renvalor.dblib.AppsDataModel;

public class AppSqlDml 
{
	private static AppSqlDml privateInstance = new AppSqlDml();
	
	public static AppSqlDml get()
	{
		return privateInstance;
	}
	
	private AppSqlDml()
	{
		
	}

	protected StringBuilder addTableName(AppTable table, StringBuilder sb)
	{
		return addTableName(table, sb, false);
	}
	
	protected StringBuilder addTableName(AppTable table, StringBuilder sb, boolean temp)
	{
		// The "temp." prefix places the table in SQLite's temporary schema.
		if(temp)
			sb.append("temp.");
		
		sb.append(table.name);
		
		return sb;
	}	
	
	protected StringBuilder addColumn(AppTableColumn column, StringBuilder sb)
	{
		sb.append(column.columnName);
		sb.append(" ");
		
		switch(typeToSqlite(column.columnType))
		{
			case SqliteType.INTEGER:
				sb.append("INTEGER");
				break;
				
			case SqliteType.TEXT:
				sb.append("TEXT");
				break;
				
			case SqliteType.BLOB:
				sb.append("BLOB");
				break;
				
			case SqliteType.REAL:
				sb.append("REAL");
				break;
				
			case SqliteType.NUMERIC:
				sb.append("NUMERIC");
				break;
				
			default:
				sb.append("TEXT");
				
		}
		
		return sb;
	}
	
	protected StringBuilder addPrimaryKey(AppTable table, StringBuilder sb)
	{
		AppPrimaryKey pk = table.primaryKey;
		
		if(pk != null)
		{
			sb.append("PRIMARY KEY (");
			
			int count = pk.columnNames.size();
			int i = 0;
			
			for(String colName : pk.columnNames)
			{
				sb.append(colName);
				
				if(++i < count)
					sb.append(", ");
			}
			
			sb.append(")");
		}
		
		return sb;
	}	
	
	protected StringBuilder addIndex(AppTable table, AppIndex index, StringBuilder sb)
	{
		if(index.unique)
			sb.append("CREATE UNIQUE INDEX ");
		else
			sb.append("CREATE INDEX ");
		
		sb.append(index.name);
		sb.append(" ON ");
		
		sb.append(table.name);
		
		sb.append(" ( ");
		
		// The flag is false until the first segment is written and then puts a comma before each
		// later segment; segments a and b descending, on index ix of table t, give "CREATE INDEX
		// ix ON t ( a,b DESC);".
		boolean first = false;
				
		for(AppIndexSegment seg : index.segments)
		{	
			if(first)
				sb.append(",");
			else
				first = true;
			
			sb.append(seg.columnName);	
			
			if(seg.descending)
				sb.append(" DESC");
		}
		
		sb.append(");");
		
		return sb;
	}	
	
	public String createTable(AppTable table)
	{
		return createTable(table, false);
	}
	
	public String createTable(AppTable table, boolean temp)
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("CREATE TABLE ");
		addTableName(table, sb, temp);
		sb.append("(");
		
		int count = table.getColumns().size();
		int i = 0;
		
		for(AppTableColumn column : table.getColumns())
		{
			addColumn(column, sb);
			
			// With columns id (code 2) and name (code 13) and key id, the result is "CREATE TABLE
			// t(id INTEGER, name TEXT ,PRIMARY KEY (id)); ", because the space after the last
			// column comes before the comma added for the key.
			if(++i < count)
				sb.append(", ");
			else
				sb.append(" ");
		}
		
		if(table.primaryKey != null)
		{
			sb.append(",");
			addPrimaryKey(table, sb);
		}
		
		if(table.withoutRowId)
			sb.append(") WITHOUT ROWID; ");
		else
			sb.append("); ");
		
		// Index statements follow the table statement in the same returned string, one per index.
		for(AppIndex index : table.indexes)
		{
			addIndex(table, index, sb);			
		}
		
		return sb.toString();
	}
	
	// Maps a column type code to the SQLite type id used by addColumn
	protected int typeToSqlite(int viewType)
	{
		// Any code not listed, including a negative one, maps to TEXT.
		int sqliteType = 0;
		
		switch(viewType)
		{
			case 1:
			case 7:
			case 8:
				sqliteType = SqliteType.NUMERIC;
				break;
				
			case 2:
			case 3:
			case 4:
			case 9:
			case 10:
			case 11:
			case 12:
			case 20:
				sqliteType = SqliteType.INTEGER;
				break;
				
			case 15:
			case 19:
				sqliteType = SqliteType.BLOB;
				break;
				
			case 5:
			case 6:
				sqliteType = SqliteType.REAL;
				break;
				
			default:
				sqliteType = SqliteType.TEXT;
		}
		
		return sqliteType;
	}
}
