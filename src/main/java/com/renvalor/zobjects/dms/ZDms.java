/*
 * Wraps a document record (DmsDao: metadata, file and payload storage) and the current user's read
 * state (ZUserDmsDao) behind the IZDms interface, forwarding most calls to one of the two. The
 * static list methods load both record sets for a group of document ids and pair them by dms id,
 * supplying an unread default when a user has no row. The get and load methods are built on list,
 * and the create overloads fill in the default root type from DmsConfig. View methods prefer the
 * original file and mime type when they exist.
 */
package com.renvalor.zobjects.dms;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.dmslib.DmsConfig;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.dmslib.services.DmsQueueService;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsLink;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZDms implements IZDms {
    /**
     * get replaces these references with the instances loaded by list instead of copying their
     * values.
     */
    private DmsDao doc = new DmsDao();
    private ZUserDmsDao usr = new ZUserDmsDao();

    public ZDms() {
    }

    public int getId() {
        return doc.getId();
    }

    public String getTitle() {
        return doc.getTitle();
    }

    public boolean checkDocumentAvailable() {
        return doc.checkDocumentAvailable();
    }

    public String getMimeType() {
        return doc.getMimeType();
    }

    public File getDocumentFile() {
        return doc.getDocumentFile();
    }

    public byte[] getDocumentBytes() {
        return doc.getDocumentBytes();
    }

    public long getDocumentSize() {
        return doc.getDocSize();
    }

    public boolean isRead() {
        return usr.isRead();
    }

    public IHRDateTime getReadDatetime() {
        return usr.getReadDatetime();
    }

    /**
     * Takes the dms id from doc, so it must follow entry creation; the user row is written with a
     * replace, so it is inserted or overwritten.
     */
    public void markDocumentAsRead(int userId, IHRDateTime now, errorInfo err) {
        usr.setUserId(userId);
        usr.setDmsId(doc.getId());
        usr.markDocumentAsRead(now, err);
    }

    /**
     * Loads one id through list; returns false on error, on a null or empty result, or when
     * onlyAvailable filters the document out. err must be OK on entry, or list returns null.
     */
    public boolean get(int dmsId, int userId, boolean onlyAvailable, errorInfo err) {
        boolean found = false;
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(dmsId);
        List<IZDms> docsList =  list(ids, userId, onlyAvailable, err);
        if(err.isAllOk() && docsList != null && docsList.size() > 0) {
            doc = ((ZDms)docsList.get(0)).doc;
            usr = ((ZDms)docsList.get(0)).usr;
            found = true;
        }
        return found;
    }

    public boolean get(errorInfo err) {
        return get(true, err);
    }

    /**
     * Reloads using the ids already held, so doc and usr must carry a dms id and a user id.
     */
    public boolean get(boolean onlyAvailable, errorInfo err) {
        return get(doc.getId(), usr.getUserId(), onlyAvailable, err);
    }

    public boolean createKnownDmsEntry(int id, String filename, String personalInfo, errorInfo err) {
        // The empty string fills the mime-type argument that the overload below passes explicitly.
        return doc.createKnownDmsEntry(id, filename, personalInfo, DmsConfig.get().getDefaultRootType(), "", err);
    }

    public boolean createKnownDmsEntry(int id, String filename, String personalInfo, String documentType, String documentSubject, errorInfo err) {
        // DmsDao holds no document type or subject column: the entry is created as above.
        return createKnownDmsEntry(id, filename, personalInfo, err);
    }

    public boolean createDraftDmsEntry(String filename, String personalInfo, errorInfo err) {
        return doc.createDraftDmsEntry(filename, personalInfo, DmsConfig.get().getDefaultRootType(), "", err);
    }

    public boolean createKnownDmsEntry(int id, String filename, String personalInfo, String imageMimeType, errorInfo err) {
        return doc.createKnownDmsEntry(id, filename, personalInfo, DmsConfig.get().getDefaultRootType(), imageMimeType, err);
    }

    public boolean createDraftDmsEntry(String filename, String personalInfo, String documentType, String documentSubject, errorInfo err) {
        // As for createKnownDmsEntry: no column for document type or subject.
        return createDraftDmsEntry(filename, personalInfo, err);
    }

    public boolean createDraftDmsEntry(String filename, String personalInfo, String imageMimeType, errorInfo err) {
        return doc.createDraftDmsEntry(filename, personalInfo, DmsConfig.get().getDefaultRootType(), imageMimeType, err);
    }

    public boolean saveDmsPayload(int id, InputStream is, String ext, errorInfo err) {
        return doc.saveDmsPayload(id, is, ext, err);
    }

    public boolean saveOriginalPayload(InputStream is, String ext, errorInfo err) {
        return doc.saveOriginalPayload(is, ext, err);
    }

    public boolean saveDmsPayload(int id, byte[] dest, String ext, errorInfo err) {
        return doc.saveDmsPayload(id, dest, ext, err);
    }

    public boolean saveDmsPayload(int id, ContentResolver cr, Uri fileUri, String ext, errorInfo err) {
        return doc.saveDmsPayload(id, cr, fileUri, ext, err);
    }

    /**
     * The container decides; adding consults nothing about this document, removing passes only its
     * id.
     */
    public boolean canAddToContainer(IZDmsContainer container) {
        return container.canAddDocument();
    }

    public boolean canRemoveFromContainer(IZDmsContainer container) {
        return container.canRemoveDocument(getId());
    }

    public boolean isInQueue(String filename) {
        return doc.isInQueue(filename);
    }

    /**
     * Failures of doReplace go into a fresh errorInfo and are not reported to the caller.
     */
    public void markAsLastRecentlyUsed() {
        doc.setDocLru(HRDateTime.now());
        doc.doReplace(new errorInfo());
    }

    public void markToDownload() {
        doc.markToDownload();
    }

    @Deprecated
    public
    void markToDownload(Context context) {
        markToDownload(context, true);
    }

    /**
     * Flags the document first and then wakes the queue service; the deprecated overload above
     * always requests priority.
     */
    public void markToDownload(Context context, boolean priorityRequest) {
        markToDownload();
        DmsQueueService.wakeDownloadService(context, priorityRequest);
    }

    public void invalidateDocument() {
        doc.invalidateDocument();
    }

    /**
     * A non-null file is required before the mime type is checked.
     */
    public boolean isImage() {
        return hasValidFile() && MimeTypesUtils.isImageMimeType(getMimeType());
    }

    public String getDocumentExtension() {
        return doc.getDocumentExtension();
    }

    /**
     * Only nullness is tested, not whether the file exists on disk.
     */
    public boolean hasValidFile() {
        File f = getDocumentFile();
        return f != null;
    }

    public boolean createKnownDmsEntry(int id, String filename, String personalInfo, IHRDateTime todayDate, errorInfo err) {
        return doc.createKnownDmsEntry(id, filename, personalInfo, DmsConfig.get().getDefaultRootType(), todayDate, "", err);
    }

    /**
     * Collects the dms id of each link in link order and loads them through the id-based list; on
     * any error the result is null.
     */
    public static List<IZDms> list(IZDmsContainer con, int userId, boolean onlyAvailable, errorInfo err) {
        List<IZDms> docsList = null;
        if(err.isAllOk()) {
            List<Integer> ids = new ArrayList<Integer>();
            for(IZDmsLink link : con.getLinks()) {
                ids.add(link.getDmsId());
            }
            if(err.isAllOk()) {
                docsList = list(ids, userId, onlyAvailable, err);
            }
        }
        if(!err.isAllOk()) {
            docsList = null;
        }
        return docsList;
    }

    /**
     * Loads document rows first, then this user's rows, and matches them by dms id with a linear
     * scan. For ids [5,7] with a user row only for 7, document 5 gets a new unread row (user id
     * and dms id set, zero datetime) that is not stored, while 7 gets its loaded row. Documents
     * that are unavailable are skipped when onlyAvailable is set. On any error null is returned
     * instead of a partial list.
     */
    public static List<IZDms> list(List<Integer> ids, int userId, boolean onlyAvailable, errorInfo err) {
        List<IZDms> docsList = null;
        if(err.isAllOk()) {
            List<DmsDao> daosDocs = DmsDao.list(ids, err);
            if(err.isAllOk()) {
                List<ZUserDmsDao> daosUsr = ZUserDmsDao.list(ids, userId, err);
                if(err.isAllOk()) {
                    docsList = new ArrayList<IZDms>();
                    for(DmsDao doc : daosDocs) {
                        if(!onlyAvailable || doc.checkDocumentAvailable()) {
                            boolean found = false;
                            ZDms gzDoc = new ZDms();
                            gzDoc.doc = doc;
                            for(ZUserDmsDao usr : daosUsr) {
                                if(usr.getDmsId() == doc.getId()) {
                                    found = true;
                                    gzDoc.usr = usr;
                                    break;
                                }
                            }
                            if(!found) {
                                ZUserDmsDao usr = new ZUserDmsDao();
                                usr.setDmsId(doc.getId());
                                usr.setUserId(userId);
                                usr.emptyValues();
                                gzDoc.usr = usr;
                            }
                            docsList.add(gzDoc);
                        }
                    }
                }
            }
        }
        if(!err.isAllOk()) {
            docsList = null;
        }
        return docsList;
    }

    /**
     * Returns null when nothing matches or an error is recorded.
     */
    public static IZDms load(int dmsId, int userId, boolean onlyAvailable, errorInfo err) {
        ZDms zdms = null;
        List<IZDms> docsList = list(Collections.singletonList(dmsId), userId, onlyAvailable, err);
        if(err.isAllOk() && docsList.size() > 0) {
            zdms = (ZDms) docsList.get(0);
        }
        return zdms;
    }

    /**
     * Returns null when docId is not positive, when creation returns false or when err holds an
     * error.
     */
    public static ZDms factoryKnownDmsEntry(int docId, String title, String origin, errorInfo err) {
        if(docId > 0) {
            ZDms zdms = new ZDms();
            if(zdms.createKnownDmsEntry(docId, title, origin, err)) {
                if (err.isAllOk()) {
                    return zdms;
                }
            }
        }
        return null;
    }

    /**
     * Creates the entry with a null title.
     */
    public static ZDms createKnownDmsEntry(int docId, String origin, errorInfo err) {
        return factoryKnownDmsEntry(docId, null, origin, err);
    }

    public String getItemIdentity() {
        return String.valueOf(getId());
    }

    /**
     * Items are identified by id alone; content counts as the same when both documents, or
     * neither, have a file.
     */
    public boolean isItemTheSame(IZDms docToCompare) {
        return (getId() == docToCompare.getId());
    }

    public boolean isContentTheSame(IZDms docToCompare) {
        return hasValidFile() == docToCompare.hasValidFile();
    }

    /**
     * Falls back to the document file when no original exists on disk; the result can still be
     * null.
     */
    public File getViewDocumentFile() {
        File f = doc.getOriginalFile();
        if(f == null || !f.exists()) {
            f = getDocumentFile();
        }
        return f;
    }

    public String getViewMimeType() {
        String viewMime = doc.getOriginalMimeType();
        return viewMime != null ? viewMime : getMimeType();
    }

    /**
     * The context is ignored and the given default is returned unchanged.
     */
    public Drawable getMimeTypePlaceholder(Context context, Drawable defPlaceholder) {
        return defPlaceholder;
    }

}
