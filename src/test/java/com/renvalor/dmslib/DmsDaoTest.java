/*
 * Tests DmsDao, the access layer for the dms document table, over SQLite as provided by
 * Robolectric. setUp starts logging and DmsConfig, opens doc.db through a DbSelector subclass and
 * creates the dms table. Each test then inserts entries and reads them back by primary key through
 * read. The tests cover drafts getting negative ids that a server id later replaces, payload
 * saving and its refusal of a path-climbing extension, a missing file sending a document back to
 * pending, and DmsFileCleanup trimming the cache by least recent use.
 */
package com.renvalor.dmslib;

import android.content.Context;

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.dblib.DbConfig;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dmslib.interfaces.IDmsDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

/** Documents over Robolectric's SQLite: drafts, payloads, server ids, the cache trim. */
@RunWith(RobolectricTestRunner.class)
public class DmsDaoTest {
    private static final byte[] PAYLOAD = "scanned receipt".getBytes(StandardCharsets.UTF_8);
    /**
     * Bytes in one megabyte, used to set document sizes.
     */
    private static final long MB = 1024L * 1024L;

    /**
     * The subclass reaches DbSelector's dbContexts array. openDoc stores the opened context at the
     * Doc index, where DbSelector.get(DbID.Doc) then finds it.
     */
    static class Databases extends DbSelector {
        static void openDoc(Context context) {
            // The double-brace initializer sets the config fields in an anonymous subclass.
            DbConfig config = new DbConfig() {{ name = "doc.db"; dbID = DbID.Doc; requiredVersion = 1; }};
            DbContext db = DbContext.createContext();
            // If the database fails to open, setUp stops here instead of failing later inside a
            // DAO call.
            assertTrue(db.initialize(config, context));
            dbContexts[DbID.Doc.getValue()] = db;
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        LogManager.initialize(context, LogManager.LOG_LEVEL_DEFAULT).start(context);
        DmsConfig.get().initialize(context);
        Databases.openDoc(context);
        errorInfo ei = new errorInfo();
        DbStatement ddl = DbSelector.get(DbID.Doc).createStatement();
        // The test creates the dms table itself before any DAO call runs.
        ddl.setSqlString("create table dms (id integer primary key, title text, mime_type text, download_status integer, "
                + "download_error text, download_datetime text, root_type integer, relative_path text, download_order text, "
                + "doc_size integer, doc_lru text, request_originator text, inferred_datetime text, doc_tag text)");
        ddl.execute(ei);
        assertTrue(ei.isAllOk());
    }

    private static DmsDao read(int id) {
        DmsDao dao = new DmsDao();
        dao.setId(id);
        // The row must exist; the assertion fails otherwise.
        assertTrue(dao.getByPrimaryKey(new errorInfo()));
        return dao;
    }

    @Test
    public void draftGetsNegativeIdThenPayloadThenServerId() {
        errorInfo ei = new errorInfo();
        DmsDao first = new DmsDao(), second = new DmsDao();
        assertTrue(first.createDraftDmsEntry("Receipt", "HR", IDmsDao.ROOT_TYPE_CACHE, "", ei));
        assertTrue(second.createDraftDmsEntry("Invoice", "HR", IDmsDao.ROOT_TYPE_CACHE, "", ei));
        // Drafts are numbered downward: the first gets -1 and the second -2.
        assertEquals(-1, first.getId());
        assertEquals(-2, second.getId());

        // The last argument is the file extension of the stored payload.
        assertTrue(new DmsDao().saveDmsPayload(-1, PAYLOAD, "pdf", ei));
        DmsDao saved = read(-1);
        // Saving marks the entry done, and the stored bytes read back unchanged.
        assertEquals(IDmsDao.STATUS_DONE, saved.getDownloadStatus());
        assertArrayEquals(PAYLOAD, saved.getDocumentBytes());

        // The draft row moves from -1 to server id 42 and keeps its title.
        assertTrue(new DmsDao().HandleWebServiceIdChange(-1, 42, ei));
        assertEquals("Receipt", read(42).getTitle());
        assertTrue(ei.isAllOk());

        // the draft is gone: a second change touches no row and is an error
        assertFalse(new DmsDao().HandleWebServiceIdChange(-1, 43, ei));
        assertTrue(ei.hasErrors());
    }

    @Test
    public void payloadCannotLeaveDocumentFolder() {
        errorInfo ei = new errorInfo();
        new DmsDao().createKnownDmsEntry(7, "Payslip", "HR", IDmsDao.ROOT_TYPE_CACHE, "", ei);
        // This extension would climb out of the cache folder. The save is refused, the entry stays
        // pending, and no file named evil appears beside the cache directory.
        assertFalse(new DmsDao().saveDmsPayload(7, PAYLOAD, "/../../../evil", ei));
        assertTrue(ei.hasErrors());
        assertEquals(IDmsDao.STATUS_PENDING, read(7).getDownloadStatus());
        assertFalse(new File(DmsConfig.get().getCacheDir().getParentFile(), "evil").exists());
    }

    @Test
    public void missingFileSendsDocumentBackToDownload() {
        errorInfo ei = new errorInfo();
        DmsDao dao = new DmsDao();
        dao.createKnownDmsEntry(8, "Contract", "HR", IDmsDao.ROOT_TYPE_CACHE, "", ei);
        assertTrue(dao.saveDmsPayload(8, PAYLOAD, "txt", ei));
        // The file is deleted behind the DAO's back.
        assertTrue(dao.getDocumentFile().delete());

        // Reading the entry back finds no file and resets it to pending.
        assertNull(read(8).getDocumentFile());
        assertEquals(IDmsDao.STATUS_PENDING, read(8).getDownloadStatus());
    }

    @Test
    public void cleanupOverMaximumDropsLeastRecentlyUsedUntilTrimmed() {
        errorInfo ei = new errorInfo();
        for (int id = 1; id <= 5; id++) {
            DmsDao dao = new DmsDao();
            // Each document gets a payload. Its size is then forced to 50 MB and its LRU day set
            // equal to its id, so document 1 is the least recently used.
            dao.createKnownDmsEntry(id, "Doc" + id, "HR", IDmsDao.ROOT_TYPE_CACHE, HRDateTime.now(), "", ei);
            assertTrue(dao.saveDmsPayload(id, PAYLOAD, "txt", ei));
            dao.setDocSize(50 * MB);
            dao.setDocLru(new HRDateTime(2024, 1, id));
            dao.doReplace(ei);
        }
        // Five documents of 50 MB each make 250 MB.
        assertEquals(250 * MB, new DmsDao().getSumDownloadDocumentSize("HR", ei));

        // 250 MB is over 200 MB: the oldest 50 MB document already meets the 30 MB trim
        DmsFileCleanup.Cleanup("HR", ei);
        assertTrue(ei.isAllOk());
        // Only document 1 is dropped back to pending, leaving 250 - 50 = 200 MB.
        assertEquals(IDmsDao.STATUS_PENDING, read(1).getDownloadStatus());
        for (int id = 2; id <= 5; id++)
            assertNotNull(read(id).getDocumentFile());
        assertEquals(200 * MB, new DmsDao().getSumDownloadDocumentSize("HR", ei));
    }
}
