package com.renvalor.dmslib;

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dmslib.interfaces.DmsValues;

public class DmsFileCleanup {

    /**
     * Trims downloaded documents for one originator once their total size exceeds the maximum,
     * freeing roughly trim_max_data while keeping at least min_cache_size.
     */
    public static void Cleanup(String requestOriginator, errorInfo err) {

        DmsDao dmsDao = new DmsDao();

        long actualUsage = dmsDao.getSumDownloadDocumentSize(requestOriginator, err);

        final long max_cache_size = DmsValues.CLEANUP_POLICY_MAX_CACHE_SIZE; //200Mb
        final long min_cache_size = DmsValues.CLEANUP_POLICY_MIN_CACHE_SIZE; //20Mb
        final long trim_max_data = DmsValues.CLEANUP_POLICY_CACHE_TRIM; //30Mb

        long collectedSize = 0;

        //region Quando attiviamo lo sfoltitore della cache
        if (actualUsage <= max_cache_size) {
            // Below or equal to 200 MB nothing is deleted.
            return;
        }
        //endregion Quando attiviamo lo sfoltitore della cache

        //quando i documenti superano la dimensione massima della cache devo
        //proseguire cancellando dal migliore candidato (ordine LRU) tenendo comunque
        //conto che è necessario avere una certa aliquota di documenti
        DbIteratorContainer iteratedDocuments = new DbIteratorContainer();
        // Documents come in LRU order; the loop stops when the iterator is exhausted or an error
        // is recorded in err.
        while (dmsDao.iterateDocumentLRU(iteratedDocuments, requestOriginator, err) && err.isAllOk()) {

            //proviamo a cancellare
            if ((actualUsage - dmsDao.getDocSize() > min_cache_size) && dmsDao.checkDocumentAvailable()) {

                if (dmsDao.getDocumentFile().delete()) {
                    //il documento torna da scaricare
                    dmsDao.markAsDownloadPending();
                    dmsDao.setInferredDateTime(HRDateTime.zero());
                    dmsDao.doReplace(err);
                    if (!err.isAllOk()) {
                        break;
                    }

                    // Counted only after a successful delete and save; e.g. deleting 12 MB, 10 MB
                    // and 9 MB reaches 31 MB, which meets the 30 MB target.
                    collectedSize += dmsDao.getDocSize();
                    actualUsage -= dmsDao.getDocSize();
                }

                //abbiamo raggiunto l'obbiettivo
                if (collectedSize >= trim_max_data) {
                    break;
                }
            }


        }
    }

}
