package com.renvalor.dmslib;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dmslib.interfaces.DmsValues;
import com.renvalor.dmslib.interfaces.IDmsDao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class DmsDao extends DbDao implements IDmsDao
{
    protected int id;
    protected String title;
    protected String mime_type;
    protected int download_status;
    protected String download_error;
    protected IHRDateTime download_datetime;
    protected int root_type;
    protected String relative_path;
    protected String download_order;
    protected long doc_size;
    protected IHRDateTime doc_lru;
    protected String request_originator;
    protected IHRDateTime inferred_datetime;
    protected String doc_tag;

    //JSON constants - upload
    public static final String JSON_id_UPLOAD_SERVER    = "vf_code_id";
    public static final String JSON_id_UPLOAD_LOCAL  	= "local_vf_code_id";
    public static final String JSON_id_QUEUE_ID         = "queue_uid";
    //JSON constants - download list and download response
    public static final String JSON_id_DOWNLOAD	      	= "vf_code_id";

    //JSON file constants - upload and download
    public static final String JSON_file_ext = "ext";
    public static final String JSON_encoded_payload = "data";

    //JSON file constants ADDITIONAL flags - only on download
    public static final String JSON_ok = "found";
    public static final String JSON_error_code = "error_code";
    public static final String JSON_error_message = "error_message";

    //This is for ordering and priority - the higher the order, the sooner that file is downloaded
    public static final String MAX_DOWNLOAD_ORDER = StringUtilities.repeat("9", 20 );

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }
	/**STATIC Methods**********************************************************************************************************************************************************************************************************************-*/
	/**-**Common and Utilities-**************************************************************************************************************************************************************************************************************-*/
	/**-*Get the Database ID**/ public static final DbID getDbIDSTATIC(){ return DbID.Doc; }
	/**-**Dao Implementation**************************************************************************************************************************************************************************************************************-*/
	/**-*Get the Database ID for the implemented rule**/ public DbID getDbID() { return getDbIDSTATIC(); }

	/**-*Getters and Setters**/

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getMimeType()
    {
        return mime_type;
    }

    public void setMimeType(String mime_type)
    {
        this.mime_type = mime_type;
    }

    public int getDownloadStatus()
    {
        return download_status;
    }

    public void setDownloadStatus(int download_status)
    {
        this.download_status = download_status;
    }

    public String getDownloadError()
    {
        return download_error;
    }

    public void setDownloadError(String download_error)
    {
        this.download_error = download_error;
    }

    public IHRDateTime getDownloadDatetime()
    {
        return download_datetime;
    }

    public void setDownloadDatetime(IHRDateTime download_datetime)
    {
        this.download_datetime = download_datetime;
    }

    public int getRootType()
    {
        return root_type;
    }

    public void setRootType(int root_type)
    {
        this.root_type = root_type;
    }

    public String getRelativePath()
    {
        return relative_path;
    }

    public void setRelativePath(String relative_path)
    {
        this.relative_path = relative_path;
    }

    public String getDownloadOrder()
    {
        return download_order;
    }

    public void setDownloadOrder(String download_order)
    {
        this.download_order = download_order;
    }
    public void  setDownloadOrder(long downloadOrder)
    {
        // The value is left-padded to 20 digits so that the string column sorts like the number.
        // For example, 42 becomes "00000000000000000042", which sorts below
        // "00000000000000000100".
        setDownloadOrder(StringUtilities.leftPad(String.valueOf(downloadOrder).trim(),DmsConfig.Policy.MAX_LENGTH_DOWNLOAD_ORDER,'0'));
    }
    public void setDownloadOrder( IHRDateTime orderTime )
    {
        // The timestamp has 17 digits (yyyyMMddHHmmssSSS) and is padded to 20, so it compares as
        // text on the same scale as id-based orders.
        setDownloadOrder( StringUtilities.leftPad( orderTime.toString("yyyyMMddHHmmssSSS"), DmsConfig.Policy.MAX_LENGTH_DOWNLOAD_ORDER, '0'));
    }

    public long getDocSize()
    {
        return doc_size;
    }

    public void setDocSize(long doc_size)
    {
        this.doc_size = doc_size;
    }

    public IHRDateTime getDocLru()
    {
        return doc_lru;
    }

    public void setDocLru(IHRDateTime doc_lru)
    {
        this.doc_lru = doc_lru;
    }

    public String getRequestOriginator()
    {
        return request_originator;
    }

    public void setRequestOriginator(String request_originator)
    {
        this.request_originator = request_originator;
    }

    public IHRDateTime getInferredDateTime()
    {
        return inferred_datetime;
    }

    public void setInferredDateTime(IHRDateTime inferred_datetime)
    {
        this.inferred_datetime = inferred_datetime;
    }

    public String getDocTag()
    {
        return doc_tag;
    }

    public void setDocTag(String doc_tag)
    {
        this.doc_tag = doc_tag;
    }

    /**-*BindForFullInsertReplace**/
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
	{
		stmt.bind(id, 1, err)
		.bind(title, 2, err)
		.bind(mime_type, 3, err)
		.bind(download_status, 4, err)
		.bind(download_error, 5, err)
		.bind(download_datetime, 6, err)
		.bind(root_type, 7, err)
		.bind(relative_path, 8, err)
		.bind(download_order, 9, err)
		.bind(doc_size, 10, err)
		.bind(doc_lru, 11, err)
		.bind(request_originator, 12, err)
		.bind(inferred_datetime, 13, err)
		.bind(doc_tag, 14, err)
		 ;
		return true;
	}
	/**-*BindStatementByPrimaryKey**/
	protected boolean bindStatementByPrimaryKey(DbStatement stmt,errorInfo err)
	{

		stmt
			 .bind(id, 1, err)
		 ;
		 return true;
	}
	/**-*BindForFullUpdate**/
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
	{
		// The id is bound last because it fills the where clause of getUpdateString.
		stmt.bind(title, 1, err)
		.bind(mime_type, 2, err)
		.bind(download_status, 3, err)
		.bind(download_error, 4, err)
		.bind(download_datetime, 5, err)
		.bind(root_type, 6, err)
		.bind(relative_path, 7, err)
		.bind(download_order, 8, err)
		.bind(doc_size, 9, err)
		.bind(doc_lru, 10, err)
		.bind(request_originator, 11, err)
		.bind(inferred_datetime, 12, err)
		.bind(doc_tag, 13, err)
		.bind(id, 14, err)
		 ;
		return true;
	}


	/**-*BindQueryByPrimaryKey**/
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
	{
		qry.setParameter(id, 0);
		return true;
	}
	/**-*Get db values**/
	protected void getDbValues(DbBaseQuery stmt)
	{
		// The column indexes follow the column order of the select strings. Adding a column means
		// changing the strings, the binds, and getFieldCountSTATIC together.
		id = stmt.getValue(0, id);
		title = stmt.getValue(1, title).trim();
		mime_type = stmt.getValue(2, mime_type).trim();
		download_status = stmt.getValue(3, download_status);
		download_error = stmt.getValue(4, download_error);
		download_datetime = stmt.getValue(5, download_datetime);
		root_type = stmt.getValue(6, root_type);
		relative_path = stmt.getValue(7, relative_path).trim();
		download_order = stmt.getValue(8, download_order).trim();
		doc_size = stmt.getValue(9, doc_size);
		doc_lru = stmt.getValue(10, doc_lru);
		request_originator = stmt.getValue(11, request_originator).trim();
		inferred_datetime = stmt.getValue(12, inferred_datetime);
		doc_tag = stmt.getValue(13, doc_tag).trim();
	}
	
	public DbDao factoryNew(){ return new DmsDao(); }
	
	
	/**-*Set Empty Values**/
	public void emptyValues()
	{
        title = "";
        mime_type = "application/octet-stream";
        markAsDownloadPending();
        // New rows take the configured default root type, which decides between the cache and
        // files folders.
        root_type = DmsConfig.get().getDefaultRootType();
        relative_path = "";
        download_order = "";
        doc_size = 0;
        // A fresh row counts as just used, so it is not the first one evicted by the LRU scan.
        doc_lru = HRDateTime.now(); // act as having being used now
        request_originator = "";
        inferred_datetime = HRDateTime.zero();
        doc_tag = "";
	}
    /**-****************************************************-*/

    private File getRootPath()
    {
        // Root type 0 maps to the cache dir and 1 to the files dir. Any other value gives null,
        // and then getFile resolves relative_path without a root folder.
        switch( root_type )
        {
            case ROOT_TYPE_CACHE: return DmsConfig.get().getCacheDir();
            case ROOT_TYPE_FILES: return DmsConfig.get().getFilesDir();
        }
        return null;
    }

    /**-*get the file name (that may still be absent)**/
    private File getFile() { return new File( getRootPath(), this.relative_path ); }

    /**-*get the root original files path, under the cache dir**/
    protected static String getOriginalFilesPathWithDelimiter()
    {
        return  StringUtilities.AddTrailingDelimiter( DmsConfig.get().getCacheDir().toString() ) +
                StringUtilities.AddTrailingDelimiter( "dms.orig");
    }

    /** - calculate the original file name **/
    protected String original_file_name; // during process
    protected String original_mime_type; // completed values
    public String calculateOriginalFileName( String sExt ) {
        // The name is fixed at the first call for this object. Later calls return it unchanged,
        // even if given a different extension.
        if ( original_file_name == null )
        {
            original_file_name =
                    // the base path
                    getOriginalFilesPathWithDelimiter() +
                    // the UUID
                    UUIDUtils.getRandomUniqueIdentifier() +
                    // the notional extension (given)
                    "." + sExt;
        }
        return original_file_name;
    }
    public File getOriginalFile()
    {
        return original_file_name != null
                ? new File( original_file_name )
                : null;
    }
    public String getOriginalMimeType()
    {
        return original_mime_type;
    }

    /** - the folder name, under the root path, for the given root type - **/
    private static String getDirName( int root_type )
    {
        switch( root_type )
        {
            case 0:
            case 1:
                return "dms";
            default: return "";
        }
    }

    /** - true if the file lies inside the given folder - **/
    private static boolean isInsideFolder( File folder, File file )
    {
        try
        {
            // Canonical paths resolve ".." and links before the prefix test. The trailing
            // separator stops a sibling such as "dms2" from matching "dms".
            String sFolder = folder.getCanonicalPath();
            if ( !sFolder.endsWith( File.separator ) ) sFolder = sFolder + File.separator;
            return file.getCanonicalPath().startsWith( sFolder );
        }
        catch ( IOException e )
        {
            // A path that cannot be resolved counts as outside, so the save is refused.
            return false;
        }
    }

    /** - calculate the relative path - **/
    private  void calculateRelativePath( String notionalExt )
    {
        String       sDirName = getDirName( root_type );

        String file_name_base;
        // Zero and positive ids are real document ids, and Math.abs leaves them unchanged.
        // Negative ids are local drafts, which get a random UUID name instead. For example, id 42
        // with extension "pdf" gives "dms/42.pdf".
        if ( 0 <= id )
        {
            // this is an actual DMS Id
            file_name_base = String.valueOf( Math.abs( id ) );
        }
        else
        {
            // this is a draft file, without a proper Doc id
            // so we must use a random UUID instead
            file_name_base = UUIDUtils.getRandomUniqueIdentifier();
        }
        String sName = file_name_base + "." + notionalExt;
        this.relative_path = new File(sDirName, sName ).toString();
    }
    /**-*To be called when you are not sure the file is still there**/
    public boolean checkDocumentAvailable()
    {
        // Status values used in this class: 0 is pending, 1 is also treated as pending by the
        // queue checks, 2 is downloaded, and 4 is error.
        if ( this.download_status == STATUS_DONE ) // downloaded
        {
            // verify if file is actually there
            if ( !this.getFile().exists() )
            {
                // no file present, force to mark as missing
                markAsDownloadPending();
                this.inferred_datetime = HRDateTime.zero();
                errorInfo ei = new errorInfo();
                doReplace( ei ); // we ignore any error here as it shall not make difference for the caller
            }

        }
        return ( this.download_status == STATUS_DONE );
    }
    /**-*Mark as Absent**/
    public void markAsDownloadPending()
    {
        this.download_status = STATUS_PENDING;
        this.download_error = "";
        this.download_datetime = HRDateTime.zero();
    }
    /**-*EXTERNAL ACCESS to Mark as to be downloaded**/
    public void markToDownload()
    {
        // Stamping the inferred date with now keeps the document inside the current download
        // range, so isInQueue and the pending queries pick it up.
        setInferredDateTime( HRDateTime.now());
        // Maximum priority makes an explicitly requested document come first in the download
        // queue.
        setDownloadOrder( MAX_DOWNLOAD_ORDER );
        markAsDownloadPending();
        doReplace( new errorInfo() ); // we ignore any error here as it shall not make difference for the caller
    }
    /**-*Mark as Missing and to be downloaded**/
    public void invalidateDocument()
    {
        markAsDownloadPending();
        doReplace( new errorInfo() ); // we ignore any error here as it shall not make difference for the caller
    }
    /**-*Is this to be still downloaded for the given originator ?**/
    public boolean isInQueue( String thisOriginator )
    {
        // This mirrors the filter in getQueryText: a positive id, status 0 or 1, an inferred date
        // within the policy range (bounds inclusive), and an originator that is either this one or
        // empty.
        if (
        		true
        		&& this.id > 0
                && ( false
                        || ( this.download_status == STATUS_PENDING )
                        || ( this.download_status == STATUS_RETRYING ) )
				// not outside range
                && ! this.inferred_datetime.before( DmsConfig.Policy.get().getThresholdDownloadRange().getStartInstant() )
                && ! this.inferred_datetime.after( DmsConfig.Policy.get().getThresholdDownloadRange().getEndInstant() )
                && ( false
					|| this.request_originator.equals( thisOriginator )
					|| this.request_originator.equals( "" ) )
		   )
		{
			return true;
		}
        return false;
    }
    /**-*Get the document file, if present, or null**/
    public File  getDocumentFile()
    {
        return checkDocumentAvailable()
                ? getFile()
                : null;
    }
    /**-*Get the document bytes, if present, or null**/
    @Override
    public byte[]  getDocumentBytes()
    {
        byte[] ab = null;
        if ( checkDocumentAvailable())
        {
            try
            {
                ab = FileUtils.readFileToByteArray(getFile());
            }
            catch (Exception e)
            {
                Logger.Log(e);
            }
        }
        return ab;
    }

    /**-*Get the document extension, as to be copied into the JSON upload record**/
    @Override
    public String getDocumentExtension()
    {
        return FilenameUtils.getExtension( this.relative_path );
    }

    /**-*Get the document bytes into a Base64 encoded string, or an empty string on error**/
    public String getDocumentStringBase64()
    {
        String sStrBase64 = "";
        if ( checkDocumentAvailable())
        {
            try
            {
                byte[] ab = getDocumentBytes();
                if (ab != null)
                    sStrBase64 = Base64.encodeToString(ab, Base64.NO_WRAP);
            }
            catch (Exception e)
            {
                Logger.Log(e);
            }
        }
        return sStrBase64;
    }


    /**
     * list the DMS documents having the given ids, ordered by id
     */
    public static List<DmsDao> list(List<Integer> value_list, errorInfo ei)
    {
        List<DmsDao> list = new ArrayList<>();
        String sSelectStringHead = DmsDao.getSelectStringSTATIC();
        String sSelectStringTail = " where id in (" + StringUtilities.join(",", value_list) + ")";
        String sQueryText = sSelectStringHead + sSelectStringTail + " order by id";
        DbIteratorContainer ic = new DbIteratorContainer();
        ic.setQryString(sQueryText);
        DbQuery qry = ic.getStmtIterate(DmsDao.getDbIDSTATIC());

        qry.open(ei);
        if (ei.isAllOk())
        {
            DmsDao dr = new DmsDao();
            while ( ( dr = (DmsDao) dr.iterateOnNew(ic, ei)) != null)
            {
                if (!ei.isAllOk())
                    break;
                list.add(dr);
            }
            qry.close(ei);
        }
        return list;
    }


    /**-*Assign the next local draft number to a new document**/
    private void setNextLocalDraftNumber( errorInfo ei )
    {
        String sTableName = this.getTableName();
        DbDao model = this;

        DbContext selector = DbSelector.get( model.getDbID() );
        DbSelect select = selector.createSelect();
        String sQry =
            "select coalesce(min(id),0)-1 as nr";
        sQry = sQry + " from " + sTableName;
        sQry = sQry + " where id < 0";

        select.setSqlString( sQry );
        if (select.select( ei ) && ei.isAllOk())
        {
            // The id is only replaced when the select succeeds. On failure it keeps whatever value
            // it had before.
            this.id = select.getValue(0, this.id);
        }
        select.close( ei );
    }

    /**-*Used by all document creation functions - return false on error**/
    private boolean createDmsEntry(
                String nonEmptyTitle, int root_type, String thisRequestOriginator
                , IHRDateTime optInferredDateTime, String optDocTag
                , errorInfo ei )
    {
        // An existing row keeps its title, dates, tag and order. Only the originator and the
        // last-use time are refreshed before it is written again.
        boolean found = this.getByPrimaryKey(ei);
        if ( !found && ei.isAllOk() )
        {

            // The defaults must be set first, because the assignments below overwrite only some of
            // them.
            this.emptyValues();

            if ( nonEmptyTitle != null )
                this.title = nonEmptyTitle;
            else
                this.title = "DMS#" + String.valueOf( this.id );

            this.root_type = root_type;
            this.inferred_datetime = optInferredDateTime != null
                    ? optInferredDateTime
                    : HRDateTime.zero();
            this.doc_tag = optDocTag;

            // the download order = the doc id
            this.setDownloadOrder( this.getId() );
        }
        this.request_originator = thisRequestOriginator;
        this.doc_lru = HRDateTime.now(); // it is always used "now" at each access
        // The replace runs for both new and existing rows, so the lru update is always saved.
        this.doReplace( ei );

        return ei.isAllOk();
    }

    /** - Create a document entry with a known id **/
    public boolean createKnownDmsEntry(
            int thisID
            , String nonEmptyTitle, String thisRequestOriginator, int root_type
            , IHRDateTime optInferredDateTime, String optDocTag, errorInfo ei )
    {
        this.id = thisID;
        return createDmsEntry( nonEmptyTitle,  root_type, thisRequestOriginator,  optInferredDateTime, optDocTag, ei );
    }

    /** - as above, always with a zero inferred datetime */
    public boolean createKnownDmsEntry(
            int thisID
            , String nonEmptyTitle
            , String thisRequestOriginator
            , int root_type, String optDocTag, errorInfo ei )
    {
        return createKnownDmsEntry( thisID, nonEmptyTitle, thisRequestOriginator, root_type, HRDateTime.zero(), optDocTag, ei );
    }


    /** - create a local draft entry, with the next negative id **/
    public boolean createDraftDmsEntry(
            String nonEmptyTitle
            , String thisRequestOriginator
            , int root_type, String optDocTag, errorInfo ei )
    {
        // The negative id must be in place before createDmsEntry looks up and writes the row.
        setNextLocalDraftNumber( ei );
        if (ei.isAllOk()) return createDmsEntry( nonEmptyTitle,  root_type, thisRequestOriginator, HRDateTime.now(), optDocTag, ei );
        return false;
    }

    /** - save the stream into the given file, returning the file size (0 on error) **/
    protected static long internalSavePayload( InputStream inStream, File outputfile, errorInfo err )
    {
        try
        {
            File outputfolder = new File( FilenameUtils.getFullPath( outputfile.toString()) );
            outputfolder.mkdirs();
            outputfile.createNewFile();
            // Any existing file at this path is truncated and rewritten.
            FileOutputStream outputStream = new FileOutputStream(outputfile); // overwrites
            int readBytes = 0;
            byte[] buffer = new byte[DmsConfig.Policy.PAYLOAD_COPY_BUFFER_LENGTH];
            // The loop ends at end of stream (-1). A read returning 0 also ends it.
            while ((readBytes = inStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, readBytes);
            }
            outputStream.flush();
            outputStream.close();
            // The size is taken from the file on disk, not from a count of bytes read.
            return outputfile.length();
        }
        catch (Exception e)
        {
            err.addError(e);
        }
        // Zero is returned on any failure, and the error is recorded in err.
        return 0;
    }

    /** - save the payload - This is to be called when the document table object is already placed on the right document ID
     *  - overwrites the file and updates the DMS object (not yet written to the database)
     *
     * @param strictInputFileName the extension of the file to save
     */
    public void savePayload( InputStream inStream
            , String strictInputFileName
            , errorInfo err )
    {
        // An earlier error stops processing before any file is touched.
        if (!err.isAllOk())return;

        // This sets relative_path for the current id, so the object must already hold the right id
        // and root type.
        this.calculateRelativePath( strictInputFileName );
        // obtain the final file name and output as needed
        File outputfile = this.getFile();
        // The relative path is built from the caller's extension, so the resolved file must still
        // sit under "<root>/dms/". An extension that climbs out of that folder is rejected here,
        // before anything is written to disk.
        if ( !isInsideFolder( new File( getRootPath(), getDirName( root_type ) ), outputfile ) )
        {
            err.addError( new errorItem( "invalid document extension: " + strictInputFileName ) );
            return;
        }

        this.doc_size = internalSavePayload( inStream, outputfile, err );

        // If writing the file failed, the status, mime type and order stay unchanged.
        if (!err.isAllOk())return;

        // detect the mime type from the extension
        {
            // Leading or trailing dots are stripped, so both "pdf" and ".pdf" look up the same
            // MIME type.
            String ext = StringUtilities.strip( strictInputFileName, "." );
            if (MimeTypeMap.getSingleton().hasExtension(ext))
            {
                this.mime_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            else
            {
                mime_type = "application/octet-stream";
            }
        }
        // update download status: downloaded
        this.download_status  = STATUS_DONE;
        this.download_datetime = HRDateTime.now();
        // the download order = the doc id
        this.setDownloadOrder( this.getId() );
        // registra l'uso per il pulitore di file recentemente utilizzati
        this.doc_lru = HRDateTime.now();
    }


    /**
     * save the payload reading from an input stream
     *
     * @return true if the document exists and was saved and written to the database
     * */
    public boolean saveDmsPayload( int dmsID, InputStream inStream, String strictInputFileName, errorInfo err )
    {
            this.id	= dmsID;
            // A payload is saved only for a row that already exists. An unknown id returns false
            // without an error.
            if( this.getByPrimaryKey(err) )
            {
                if ( err.isAllOk() )
                {
                    savePayload(inStream, strictInputFileName, err);
                    if ( err.isAllOk() )
                        doReplace(err);
                    if ( err.isAllOk() )
                    {
                        return true;
                    }
                }
        }
        return false;
    }

    /**
     * Special save payload for funzionalita' di raccolta originali:
     *   - salva l'originale appena catturato
     *   - ne tiene un envelope temporaneo
     */
    public boolean saveOriginalPayload( InputStream inStream, String inputFileName, errorInfo err )
    {
        this.calculateOriginalFileName( inputFileName );
        // Same containment rule as for document payloads: the original file must resolve inside
        // the "dms.orig" folder, or nothing is written.
        if ( !isInsideFolder( new File( getOriginalFilesPathWithDelimiter() ), getOriginalFile() ) )
        {
            err.addError( new errorItem( "invalid original file extension: " + inputFileName ) );
            return false;
        }

        internalSavePayload( inStream, getOriginalFile(), err );
        return err.isAllOk();
    }

    /** same, from a memory byte stream **/
    public boolean saveDmsPayload( int dmsID, byte[] ab, String inputFileName, errorInfo err )
    {
        return this.saveDmsPayload(dmsID, new ByteArrayInputStream(ab), inputFileName, err);
    }

    /** implemented on Android only */
    public boolean saveDmsPayload( int dmsID, ContentResolver cr, Uri uri, String input_filename, errorInfo ei )
    {
        try ( InputStream stream = cr.openInputStream(uri) )
        {
            return this.saveDmsPayload(dmsID, stream, input_filename, ei);
        }
        catch (IOException e)
        {
            ei.addError(new errorItem(e));
            return false;
        }
    }

    /** update the id of a dms record, when it is assigned by the webservice */
    public boolean HandleWebServiceIdChange( int local_id, int server_assigned_id, errorInfo ei )
    {
        // check id validity
        if ( local_id >= 0 ){
            ei.addError( new errorItem( "local draft DMS id must be negative" ) );
            return false;
        }
        if ( server_assigned_id < 0 ){
            ei.addError( new errorItem( "server assigned DMS id must be positive (or zero in case of failure)" ) );
            return false;
        }
        // Zero means the server failed to assign an id. It is not an error here, but nothing is
        // updated.
        if ( server_assigned_id == 0 ) return false;

        String sTableName = this.getTableName();
        DbDao model = this;

        StringBuilder sb = new StringBuilder();
        sb.append( "update ").append( sTableName ).append(" set id = ?");
        sb.append(  " where id = ?");


        DbContext selector = DbSelector.get( model.getDbID() );
        DbStatement stm = selector.createStatement();

        stm.setSqlString(sb.toString());
        stm.bind( server_assigned_id, 1, ei ); // data
        stm.bind( local_id, 2, ei ); // where
        int updatedRows = stm.executeUpdateDelete(ei);

        if ( ei.isAllOk( ) )
        {
            // Exactly one row must change. Zero rows means the local draft was not found, and this
            // is reported as an error.
            if ( updatedRows == 1 )
                return true;
            ei.addError( new errorItem( sb.toString() + " ( "+ server_assigned_id +" , "+ local_id +" ) has affected " + updatedRows + " records"  ));
        }
        return false;
    }

    /*
     *	Queue of files to download:
     *  pending documents of the given originator (or of none), optionally within the download range
     */
    private String getQueryText( int upToRecords, boolean countRecords, List<Integer> optIDs, String thisRequestOriginator )
    {
        StringBuilder sb = new StringBuilder();
        sb.append("select ");
        // When upToRecords is zero or negative the query returns a count instead of rows, and no
        // order or limit is added.
        if ( upToRecords > 0 ) sb.append("*"); else sb.append("count(*)");
        sb.append(" from ").append(this.getTableName());
        sb.append(" where id > 0");
        sb.append(" and download_status in (").append( STATUS_PENDING ).append( "," ).append( STATUS_RETRYING ).append( ")");
        if ( countRecords )
        {
            // This adds two parameters (range start and end). Callers passing true must bind both
            // at positions 0 and 1.
            sb.append(" and inferred_datetime between ? and ? ");
        }
        if ( optIDs != null && optIDs.size() > 0 )
        {
            // An empty or null id list adds no id filter.
            sb.append( " and id in (" ).append( StringUtilities.join(",", optIDs ) ).append( ")" );
        }

        if (! StringUtilities.isEmpty( thisRequestOriginator ))
            sb.append("and request_originator in (").append( StringUtilities.quoteSimple( thisRequestOriginator ) ).append( "," ).append( StringUtilities.quoteSimple ( "" ) ).append(")");
        if ( upToRecords > 0 )
        {
            // order by!!!!
            sb.append(" order by download_order desc, inferred_datetime desc"); // priority first, date second !!!
            sb.append( " limit " + upToRecords );
        }
        return sb.toString();
    }

    /* - downloaded documents of the given originator (or of none), in least recently used order,
     *   or their total size
     */
    private String getQueryText_LRU( boolean count, String thisRequestOriginator )
    {
        StringBuilder sb = new StringBuilder();

        if ( count )
        {
            sb.append(" select sum(doc_size) as doc_size");
            sb.append(" from ").append(DmsDao.getTableNameSTATIC());
        }
        else
        {
            sb.append( this.getSelectString() );
        }
        sb.append(" where id > 0");
        sb.append(" and download_status = ").append( STATUS_DONE );
        // Documents with a zero inferred date are excluded. Callers bind HRDateTime.zero() to this
        // parameter.
        sb.append(" and inferred_datetime <> ?");
        sb.append(" and request_originator in (").append(StringUtilities.quoteSimple( thisRequestOriginator ) ).append( "," ).append( StringUtilities.quoteSimple ( "" ) ).append( ")");
        // Least recently used first; among ties, older inferred dates and then larger files come
        // first, so they are the first candidates for eviction.
        if (! count ) sb.append( " order by doc_lru, inferred_datetime, doc_size desc");

        return sb.toString();
    }



    /**
     * iterate on the downloaded documents, least recently used first
     **/
    public boolean iterateDocumentLRU( DbIteratorContainer iteratorContainer, String thisOriginator, errorInfo err )
    {
        // The query is built and opened only on the first call. Later calls with the same
        // container just advance the cursor.
        if ( ! iteratorContainer.isInitialized() )
        {
            iteratorContainer.setQryString( getQueryText_LRU( false, thisOriginator ) );

            //	prepare the statement
            DbQuery qry = iteratorContainer.getStmtIterate( getDbID());
            qry.setParameter( HRDateTime.zero(), 0 ); // excludes a zero inferred date
            //	open the select
            qry.open(err);
        }
        return this.iterateOnSelf( iteratorContainer, err );
    }


    /**
     * get the total size of the downloaded DMS files
     */
    public long getSumDownloadDocumentSize( String thisOriginator, errorInfo err )
    {
        // Queries for counting - no real iteration is needed here
        DbSelect select = DbSelector.get(getDbID()).createSelect();
        select.setSqlString( getQueryText_LRU( true, thisOriginator ) );
        select.setParameter( HRDateTime.zero(),  0 ); // excludes a zero inferred date
        select.select(err);
        long count = 0;
        if (err.isAllOk())
            count = select.getValue(0, count);
        select.close(err);
        return count;
    }

    /** - Get the count of all documents to download - only pending, within the download range
     */
    public int getDownloadPendingCount( String thisOriginator, errorInfo err )
    {
        return getDownloadPendingCount( thisOriginator, null, err ); // no filter set
    }

    /** -	*+------
     * - Get the count of all documents to download, from an optional special list
     *       - only pending, within the download range!!!
     */
    public int getDownloadPendingCount(
            String thisOriginator,
            List<Integer> optIDs, // optional
            errorInfo err )
    {
        // Queries for counting - no real iteration is needed here
        DbSelect select = DbSelector.get(getDbID()).createSelect();
        select.setSqlString( getQueryText(0, true, optIDs, thisOriginator ) );
        select.setParameter( DmsConfig.Policy.get().getThresholdDownloadRange().getStartInstant(), 0 );
        select.setParameter( DmsConfig.Policy.get().getThresholdDownloadRange().getEndInstant(), 1 );
        select.select(err);
        int count = 0;
        if (err.isAllOk())
            count = select.getValue(0, count);
        select.close(err);
        return count;
    }

    /*
     *	Get the pending documents to download, within the range and up to the count of the given policy,
     *	highest priority first - null on error
     */
    public List<DmsDao> getLastDownloadPendingDocuments(
            String currentHomeUserCode
    		, DmsConfig.Policy thisDownloadPolicy
    		, errorInfo err
    		)
    {
        List<DmsDao> ret = new ArrayList<>();
        DbIteratorContainer i = new DbIteratorContainer();

        // qry
        i.setQryString( getQueryText( thisDownloadPolicy.getMaxDocuments(), true, null, currentHomeUserCode ) );
        //	prepare the statement
        DbQuery qry = i.getStmtIterate( getDbIDSTATIC());
        qry.setParameter( thisDownloadPolicy.getThresholdDownloadRange().getStartInstant(), 0 );
        qry.setParameter( thisDownloadPolicy.getThresholdDownloadRange().getEndInstant(), 1 );

        //	open the select - send back a list of DMS's
        qry.open(err);
        if (err.isAllOk())
        {
            DmsDao doc = new DmsDao();
            while ((doc = (DmsDao) doc.iterateOnNew(i, err)) != null)
            {
                if (!err.isAllOk())
                    break;

                ret.add( doc );
            }
            qry.close(err);
        }
        // On error the caller gets null, not a partial list.
        return !err.isAllOk() ? null : ret;
    }

    /**
     * get the Web Parameter for downloading:
     * an array of holding JSON objects, as:
     * <code>
     * 	[
     *		{ "vf_code_id": 1},
     *		...
     *		{ "vf_code_id": N}
     *  ]
     * </code>
     * */
    public JSONArray getWebServiceDownloadList(
        List<Integer> optOnlyTheseIDs,  // the ids to look for
        String  thisOriginator,
        errorInfo err
    ) throws JSONException
    {
        if ( optOnlyTheseIDs == null || optOnlyTheseIDs.isEmpty() )
            return new JSONArray();
        DbIteratorContainer i = new DbIteratorContainer();

        // qry
        i.setQryString( getQueryText(
                optOnlyTheseIDs.size(),
                false,      // no download range filter
                optOnlyTheseIDs,
                thisOriginator
        ));
        //	prepare the statement
        DbQuery qry = i.getStmtIterate( getDbID() );

        qry.open(err);

        JSONArray jsonArrayOfIDs = new JSONArray();

        // Each row is loaded into this object, so after the loop its fields hold the last row
        // read.
        while ( iterateOnSelf(i, err) && err.isAllOk() )
        {
            JSONObjectExt jo = new JSONObjectExt();
            jo.put( JSON_id_DOWNLOAD, this.id );
            jsonArrayOfIDs.put( jo );
        }
        return err.isAllOk() ? jsonArrayOfIDs: null;
    }

    public void setError( int errorCode, String errorMessage )
    {
        String sError = StringUtilities.formatError(errorCode, errorMessage );
        // Status 4 marks the document as failed. It is no longer 0 or 1, so it drops out of the
        // pending queue.
        this.download_status = STATUS_ERROR; // error
        this.download_error = sError;
        this.download_datetime = HRDateTime.now();
    }


    /**-*Process the response from the WebService, into each object of the given list - no manual list is needed**/
    public void processWebServiceDownload_HRWS_ERM_GetDmsDocs(
            JSONArray ja
            , String  thisRequestOriginator
            , errorInfo err )
            throws Exception, JSONException
    {

        for ( int i = 0; i < ja.length() && err.isAllOk() ; i++ )
        {
            JSONObjectExt jo = JSONObjectExt.getCopy( ja.getJSONObject(i) );
            // Each object is reset before its id is set, so values from the previous document
            // cannot carry over.
            this.emptyValues();
            this.setId(  jo.getInt(DmsDao.JSON_id_DOWNLOAD  )) ;
            boolean found = this.getByPrimaryKey( err );
            // An id not found locally stops the whole batch, and the remaining entries are left
            // unprocessed.
            if (!err.isAllOk() || !found)
                break;

            {
                if (jo.getBoolean(DmsDao.JSON_ok))
                {
                    // produce a binary object
                    byte[] ss = jo.getBytesBASE64(DmsDao.JSON_encoded_payload);

                    String doc_ext = jo.getString( DmsDao.JSON_file_ext );
                    // save the payload into the file
                    this.savePayload( new ByteArrayInputStream(ss), doc_ext, err);
                }
                else
                {
                    int errorCode = jo.getInt(DmsDao.JSON_error_code);
                    String sErrMsg = jo.getString( DmsDao.JSON_error_message );
                    this.setError(errorCode,sErrMsg);
                }
                // A failed save skips the database write for that document and ends the loop.
                if (!err.isAllOk())break;

                // commit
                DbSelector.get( this.getDbID()).beginTransaction(err);
                doReplace(err);

                if (err.isAllOk())
                    DbSelector.get( this.getDbID()).commit(err);
                else
                    DbSelector.get( this.getDbID()).rollBack(err);

            }
        }

    }

    /**-******************************************************************************************************************************************************************************************************************************
     * Purge the original files older than 10 minutes
     * -	**/
    public static void purgeOriginalFiles(
            errorInfo err)
    {
        try
        {
            File tmpDir = new File( getOriginalFilesPathWithDelimiter() ); // constant
            if ( tmpDir.exists() && tmpDir.isDirectory() )
            {
                File[] files = tmpDir.listFiles();
                if ( files != null )
                {
                    for (File thisFile : files)
                    {
                        if (thisFile.isFile())
                        {
                            long t = thisFile.lastModified();
                            // The file must be more than 10 minutes old (600000 ms). Files with a
                            // modification time in the future give a negative age and are kept.
                            if (
                                    0 < HRDateTime.now().toMillisSinceEpoch() - t
                                    // it must be at least N minuti's old to delete them
                                    && DmsValues.DMS_ORGINAL_FILES_AGE_LIMIT < (HRDateTime.now().toMillisSinceEpoch() - t)
                                    )
                            {
                                boolean deleted = thisFile.delete();
                                if (deleted)
                                {
                                    // Each deleted file is reported as info, not as an error.
                                    err.addInfo(
                                            new errorItem()
                                                    .setNativeErrorMessage(new StringBuilder()
                                                            .append(thisFile.getAbsolutePath())
                                                            .append(" ")
                                                            .append(new HRDateTime(t).toString())
                                                            .toString()
                                                    ));
                                }
                            }
                        }
                    }
                }
            }
        }
        catch ( Exception me )
        {
            err.addError( me );
        }
    }



	/**-*Queries**/

	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err){ return true; }
	/**-*Field Count**/
	public static final int getFieldCountSTATIC(){ return 14; }
	/**-*Query for Select String**/
        public static final String getSelectStringSTATIC(){ return "select id, title, mime_type, download_status, download_error, download_datetime, root_type, relative_path, download_order, doc_size, doc_lru, request_originator, inferred_datetime, doc_tag from dms "; }
	/**-*Get Table Name**/
	public static final String getTableNameSTATIC(){ return "dms"; }
	protected String getDeleteString(){ return "delete from dms where id = ? "; }
	protected String getExistenceQueryString(){ return "select exists(select 1 from dms where id = ?  limit 1)"; }
	protected String getFullIteratorString(){ return "select id, title, mime_type, download_status, download_error, download_datetime, root_type, relative_path, download_order, doc_size, doc_lru, request_originator, inferred_datetime, doc_tag from dms"; }
	protected String getInsertString(){ return "insert into dms(id, title, mime_type, download_status, download_error, download_datetime, root_type, relative_path, download_order, doc_size, doc_lru, request_originator, inferred_datetime, doc_tag) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	protected String getReplaceString(){ return "replace into dms(id, title, mime_type, download_status, download_error, download_datetime, root_type, relative_path, download_order, doc_size, doc_lru, request_originator, inferred_datetime, doc_tag) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	protected String getSelectByPrimaryKeyString(){ return "select id, title, mime_type, download_status, download_error, download_datetime, root_type, relative_path, download_order, doc_size, doc_lru, request_originator, inferred_datetime, doc_tag from dms where id = ? "; }
	protected String getUpdateString(){ return "update dms set title = ?,  mime_type = ?,  download_status = ?,  download_error = ?,  download_datetime = ?,  root_type = ?,  relative_path = ?,  download_order = ?,  doc_size = ?,  doc_lru = ?,  request_originator = ?,  inferred_datetime = ?,  doc_tag = ? where id = ? "; }
	
}
