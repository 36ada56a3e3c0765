/*
 * Sets up a table move for the queue database with two tables, app_queue and app_queue_obj. Each
 * has a select and an insert over the same columns in the same order, and nothing extra is done on
 * the application database.
 */
package com.renvalor.dblib;

import com.renvalor.commonobjects.error.errorInfo;

public class DbTableMoveQueue extends DbTableMove 
{
	public DbTableMoveQueue()
	{
		super();
		
		dbID = DbID.Queue;
		initialize();
	}
	
	private void initialize()
	{
		addTable(DbID.Queue, "app_queue");
		addTable(DbID.Queue, "app_queue_obj");
		
		addSelect("app_queue", "select row_id, task_type, priority, user_name, password, p_company_id, p_emp_id, p_start_date, p_end_date, p_payload, p_int_1, p_int_2, p_bool_1, p_bool_2, p_str_1, p_str_2, p_crc, p_targets, submitted, last_run, retries, status, last_info from app_queue ");
		
		// app_queue_obj rows pair a task_id with an obj_id, and its insert has two placeholders
		// for these two columns.
		addSelect("app_queue_obj", "select task_id, obj_id from app_queue_obj ");
		
		
		// The 23 placeholders follow the select's column order, so both lists must change
		// together.
		addInsert("app_queue", "insert into app_queue(row_id, task_type, priority, user_name, password, p_company_id, p_emp_id, p_start_date, p_end_date, p_payload, p_int_1, p_int_2, p_bool_1, p_bool_2, p_str_1, p_str_2, p_crc, p_targets, submitted, last_run, retries, status, last_info) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		
		addInsert("app_queue_obj", "insert into app_queue_obj(task_id, obj_id) values(?, ?)");
	}	

	/**
	 * No other actions 
	 */
	protected void execOtherActionOnApplicationDb(errorInfo ei)
	{		
	}
}
