/*
 * Purges rows of the SE detail table, matched to workflow actions and planning-detail rows by
 * request source, request number and row number, for one user, a date range and a set of request
 * sources.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dao.HUTRequestPlanningDetailDAO;
import com.renvalor.hrobjects.dao.HUTRequestPlanningDetailSEDAO;

import java.util.List;

@SuppressWarnings("serial")
public class HRRequest_PlanningDetailSE extends HUTRequestPlanningDetailSEDAO {

	@Override
	protected DbDao factoryNew() {
		return new HRRequest_PlanningDetailSE();
	}

	/**
	 * Works like the filtered customSyncTable of HRRequest_PlanningDetail, but the range is
	 * checked on the matching planning-detail row and there is no sync_stamp condition, so a row
	 * with no matching detail row is never deleted.
	 */
	public int purge(boolean withWFactions, IHRDateRange range, List<Integer> request_sources, int userID, errorInfo ei) {
		String hut_rdpsea = getTableNameSTATIC();
		String hut_rwa = HRRequestWorkflowActionHUT.getTableNameSTATIC();
		String hut_rdpa = HUTRequestPlanningDetailDAO.getTableNameSTATIC();
		String delete_stmt = " delete from "+hut_rdpsea+" where "+(withWFactions?"":" not")+" exists ( "
				+"   select 1 from "+hut_rwa+" x "
				+"   where x.req_source = "+hut_rdpsea+".req_source_value and x.req_number = "+hut_rdpsea+".req_number"
				+"   and x.row_id = "+hut_rdpsea+".req_row_nr"
				+"   and x.user_id = ?"
				+" )"
				+" and exists ("
				+"   select 1 from "+hut_rdpa+" y "
				+"   where y.req_source_value = "+hut_rdpsea+".req_source_value"
				+"   and y.req_number = "+hut_rdpsea+".req_number"
				+"   and y.req_row_nr = "+hut_rdpsea+".req_row_nr"
				+"   and (y.src_date between ? and ? or y.dst_date between ? and ?)"
				+" )"
				+" and req_source_value in ( "+StringUtilities.join(",", request_sources)+" ) ";

		DbStatement stmt = DbSelector.get().createStatement();
		stmt.setSqlString(delete_stmt);
		// Five parameters: user, then the range twice for the src_date and dst_date clauses;
		// request_sources is joined into the SQL text.
		stmt.bind(userID, 1, ei).bind(range.getStartDate(), 2, ei).bind(range.getEndDate(), 3, ei).bind(range.getStartDate(), 4, ei).bind(range.getEndDate(), 5, ei);
		return stmt.executeUpdateDelete(ei);
	}
	
}
