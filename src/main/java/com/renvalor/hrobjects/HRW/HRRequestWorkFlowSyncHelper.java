/*
 * Collects the identities of the requests touched during an import and turns them into one custom
 * WHERE filter, which it registers with the context's sync manager for a single table, so that
 * table's sync is limited to those requests. Call addReqIdent for each stored row, then Sync once
 * at the end.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.IHRRequestIdentList;
import com.renvalor.hrobjects.HRRequestIdentList;

import java.util.ArrayList;
import java.util.List;

public class HRRequestWorkFlowSyncHelper
{
    private DbSyncContext sync_context;
    private String tableName;
    private IHRRequestIdentList reqList;

    public HRRequestWorkFlowSyncHelper(DbSyncContext sync_context, String tableName)
    {
        this.reqList = new HRRequestIdentList();
        this.sync_context = sync_context;
        this.tableName = tableName;
    }

    public void addReqIdent(IHRRequestIdent reqIdent)
    {
        reqList.add(reqIdent);
    }


    public void Sync(errorInfo eInfo)
    {
        // Esegue la SYNC della tabella limitata alle richieste registrate
        StringBuilder customWhere = new StringBuilder();
        List<String> params = new ArrayList<String>();

        // Each ident becomes a clause such as " req_source =3 and req_number =12", built from the
        // source app code and the number. The clauses are joined with " or " inside parentheses.
        // With no idents nothing is registered.
        for(IHRRequestIdent reqIdent : reqList.getList())
            params.add(" req_source =" + reqIdent.getSource().getAppCode() + " and req_number =" + reqIdent.getNumber());

        if(params.size() > 0)
        {
            customWhere.append("(").append(StringUtilities.join(" or ", params)).append(")");
            sync_context.getSyncManager().addSyncTable_CustomWhere(tableName, customWhere.toString());
        }
    }
}
