package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRProvinceDAO;
import com.renvalor.hrprotobuf.HrCommonData;

public  class HRProvince extends HRProvinceDAO  {

    @Override
    protected DbDao factoryNew() {
        return new HRProvince();
    }

    /**
     * Esegue il parsing di un record protocol buffer
     * @param  p record protocol buffer
     */
    public void fromProto(HrCommonData.HRProvinceRecord p) {
        setKeyFromProto(p.getKey());
        setDataFromProto(p.getData());
    }

    private void setKeyFromProto(HrCommonData.HRProvinceIdent p) {
        // Key fields are trimmed so they match rows stored without padding, because the delete
        // below filters on country_id.
        this.prov_id    = p.getProvId().trim();
        this.country_id = p.getCountryId().trim();
    }

    private void setDataFromProto(HrCommonData.HRProvinceData p) {
        this.prov_desc = p.getProvDesc().trim();
        this.region_id = p.getRegionId().trim();
    }

    /**
     * cancella i record non aggiornati dall'ultima sincro
     * 
     * @param country_id isocode della nazione
     * @param syncContext contesto di sincronizzazione
     * @param info errori
     * @return numero di record cancellati
     */
    public static int customSyncTable(String country_id,DbSyncContext syncContext,errorInfo info) {
        DbStatement stmt = DbSelector.get().createStatement();
        stmt.setSqlString(
                " delete from " + getTableNameSTATIC() + "\n" +
                        "where country_id = ?\n" +
                        "and sync_stamp < ?"
        );
        // Rows whose sync_stamp is below the current sync level were not refreshed in this sync
        // and are deleted for that country only.
        stmt.bind(country_id,1,info).bind(syncContext.getSyncLevel(info),2,info);

        // Returns the number of deleted rows, as reported by executeUpdateDelete.
        return stmt.executeUpdateDelete(info);
    }

}
