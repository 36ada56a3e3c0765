package com.renvalor.dmslib;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.dmslib.interfaces.DmsValues;
import com.renvalor.dmslib.interfaces.IDmsDao;

import java.io.File;

/**
 * Process-wide holder of the storage directories; initialize must run before getCacheDir or
 * getFilesDir return anything but null.
 */
public class DmsConfig {

    private File CacheDir;
    private File FilesDir;

    //region Singleton class
    private static DmsConfig instance;

    /**
     * Lazy creation without synchronization, so concurrent first calls could build two instances.
     */
    public static DmsConfig get() {
        if (instance == null) {
            instance = new DmsConfig();
        }

        return instance;
    }
    //endregion

    //region Initialization methods

    public void initialize(Context context) {
        // Both directories are captured once; calling initialize again simply overwrites them.
        CacheDir = context.getCacheDir();
        FilesDir = context.getFilesDir();
    }

    //endregion

    //region Operational methods and properties

    public File getCacheDir() {
        return CacheDir;
    }

    public File getFilesDir() {
        return FilesDir;
    }

    /**
     * New documents default to the cache root, which the system may clear under storage pressure.
     */
    public int getDefaultRootType() {
        return IDmsDao.ROOT_TYPE_CACHE;
    }

    //endregion

    //region Policies

    public static class Policy {


        //region [Download] Policies
        //il numero dei documenti da scaricare contemporaneamente (per i segmenti ado)
        private int maxDocument = DmsValues.DOWNLOAD_POLICY_DEFAULT_MAX_DOCUMENTS;

        //dei quanti giorni dal a partire da oggi dobbiamo scaricare i documenti (su anagrafica inferred)
        private int backDays = DmsValues.DOWNLOAD_POLICY_DEFAULT_BACK_DAYS;

        //utilizzata per la costruzione dell'ordinamento per userid nel download dei documenti
        public static final int MAX_LENGTH_DOWNLOAD_ORDER = 20;//TODO aumentare?

        //endregion [Download] Policies

        //region Copy policies

        //Buffer per la copia di file (lettura/scrittura/ comrpessione/ encyption)
        public static final int PAYLOAD_COPY_BUFFER_LENGTH = 65536;

        //endregion Copy policies



        public static Policy get() {
            // Each call returns a fresh Policy with default values, so setters affect only that
            // instance and are not remembered.
            return new Policy();
        }

        //region [Download] Policies

        public IHRDateTimeRange getThresholdDownloadRange() {
            // The range runs from midnight backDays ago to now; with the default of 10 the window
            // starts at the start of the day ten days before today.
            return new HRDateTimeRange(HRDate.today()
                    .addDays(-backDays)
                    .toDateTime(), HRDateTime.now());
        }

        //region getter setter

        public Policy setBackDays(int backDays) {
            // No range check: zero gives a window starting at today's midnight, and a negative
            // value pushes the start into the future.
            this.backDays = backDays;

            return this;
        }

        public int getBackDays() {
            return backDays;
        }

        public Policy setMaxDocument(int maxDocument) {
            this.maxDocument = maxDocument;
            return this;
        }

        public int getMaxDocuments() {
            return this.maxDocument;
        }

        //endregion getter setter

        //endregion [Download] Policies
    }

    //endregion Policies
}
