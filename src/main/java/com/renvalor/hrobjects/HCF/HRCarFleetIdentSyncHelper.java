/*
 * Gathers distinct car idents, then asks the sync manager to sync one table restricted to the rows
 * of each car. All AddCarIdent calls must come before Sync.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;

import java.util.ArrayList;
import java.util.List;

public class HRCarFleetIdentSyncHelper
{
	private List<HRCarFleetIdent> cars;
	private String table_name;
	private DbSyncContext sync_context;
	
	public HRCarFleetIdentSyncHelper(DbSyncContext sync_context, String table_name)
	{
		this.sync_context = sync_context;
		this.table_name = table_name;
		cars = new ArrayList<>();
	}
	
	public void AddCarIdent(HRCarFleetIdent car_ident)
	{
		// Linear scan with equals, so adding the same car twice keeps a single entry.
		boolean contains = false;
		for (HRCarFleetIdent idt: cars)
		{
			if (idt.equals(car_ident))
			{
				contains = true;
				break;
			}
		}
		
		if (!contains)
		{
			cars.add(car_ident);
		}
	}
	
	public void Sync()
	{
		for (HRCarFleetIdent car: cars)
		{
			// Builds company_id = quoted id and car_id = quoted id and local_modified = 0, quoting
			// both ids through StringUtilities.quoteSimple, and registers it for table_name once
			// per stored car.
			StringBuilder sb = new StringBuilder();
			sb.append("company_id = ");
			sb.append(StringUtilities.quoteSimple(car.getCompanyId()));
			sb.append(" and car_id = ");
			sb.append(StringUtilities.quoteSimple(car.getCarId()));
			sb.append(" and local_modified = 0");
			sync_context.getSyncManager().addSyncTable_CustomWhere(table_name, sb.toString());
		}
	}
}
