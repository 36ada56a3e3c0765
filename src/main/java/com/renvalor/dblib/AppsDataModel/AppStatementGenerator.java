/*
 * Produces parameterised SQL for one AppTable: create, insert, replace, update, delete, an
 * existence check, a select by key and a select for iterating inside a key prefix. Placeholders
 * are "?" marks that follow the order of the listed columns. All methods except create, insert and
 * replace read primaryKey, which AppTable.fromJSON sets on any table it parsed.
 */
package com.renvalor.dblib.AppsDataModel;

import java.util.ArrayList;
import java.util.List;

public class AppStatementGenerator 
{
	private AppTable table;
	
	public AppStatementGenerator(AppTable table)
	{
		this.table = table;
	}
	
	public String generateCreateTableStatement()
	{
		return AppSqlDml.get().createTable(table);
	}
	
	public String generateInsertStatement()
	{
		// The column list comes from the table's name map, while the number of "?" marks comes
		// from its column list; with columns a and b this gives "INSERT INTO t (a,b) VALUES
		// (?,?)".
		return String.format("INSERT INTO %1$s (%2$s) VALUES (%3$s)", table.name, concatenateColumns(table.getColumnsNames(), "", ","), getAllColumnsParamsMarker());		
	}
	
	public String generateDeleteStatement()
	{
		// A key (a, b) gives "DELETE FROM t WHERE a = ? AND b = ?".
		return String.format("DELETE FROM %1$s WHERE %2$s", table.name, concatenateColumns(table.primaryKey.columnNames, " = ?", " AND "));				
	}
	
	public String generateReplaceStatement()
	{
		return String.format("REPLACE INTO %1$s (%2$s) VALUES (%3$s)", table.name, concatenateColumns(table.getColumnsNames(), "", ","), getAllColumnsParamsMarker());		
	}
	
	public String generateUpdateStatement()
	{
		// Placeholders cover the non-key columns first, in column order, then the key columns;
		// with key id and columns id, x, y this gives "UPDATE t SET x = ?,y = ? WHERE id = ?".
		return String.format("UPDATE %1$s SET %2$s WHERE %3$s", table.name, concatenateColumns(table.getNoPrimaryKeyColumnNames()," = ?", ","), concatenateColumns(table.primaryKey.columnNames, " = ?", " AND "));				
	}
	
	public String generateExistsStatement()
	{
		return String.format("SELECT 1 FROM %1$s WHERE %2$s", table.name, concatenateColumns(table.primaryKey.columnNames, " = ?", " AND "));		
	}
	
	public String generateSelectByPrimaryKeyString()
	{
		return String.format("SELECT %1$s FROM %2$s WHERE %3$s", concatenateColumns(table.getColumnsNames(), "", ","), table.name, concatenateColumns(table.primaryKey.columnNames, " = ?", " AND "));					
	}

	public String generateFullIteratorString()
	{
		// Filters on every primary key column but the last one, which is left free for the iteration.
		List<String> columnsParamMarker = new ArrayList<String>();
		// With key (a, b, c) the filter is "a = ? AND b = ?"; with a single-column key there is no
		// WHERE clause.
		for(int i=0; i < table.primaryKey.columnNames.size() - 1; i++)
		{
			columnsParamMarker.add(table.primaryKey.columnNames.get(i));
		}
		
		String sql = String.format("SELECT %1$s FROM %2$s", concatenateColumns(table.getColumnsNames(), "", ","), table.name);
		if(!columnsParamMarker.isEmpty())
			sql += " WHERE " + concatenateColumns(columnsParamMarker, " = ?", " AND ");
		return sql;
	}
	
	private String getAllColumnsParamsMarker()
	{
		StringBuilder sb = new StringBuilder();
		
		int count = table.columns.size();
		
		for(int i=0; i < count; i++)
		{
			sb.append("?");
			
			if(i < count-1)
				sb.append(",");
		}
		
		return sb.toString();		
	}
	
	/**
	 * Appends the suffix after every name and the separator only between names; an empty list
	 * gives an empty string.
	 */
	private String concatenateColumns(List<String> columns, String suffix, String separator)
	{
		StringBuilder sb = new StringBuilder();
		
		int count = columns.size();
		int i = 0;
		
		for(String column : columns)
		{
			sb.append(column);
			sb.append(suffix);
			
			if(++i < count)
				sb.append(separator);
		}
		
		return sb.toString();
	}
}
