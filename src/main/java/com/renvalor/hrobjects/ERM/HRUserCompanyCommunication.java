/*
 * Represents one company communication addressed to a user, loaded either from web service JSON or
 * from a local row through HRUserCompanyCommunicationDAO, and exposes it as an IHRDocument whose
 * payload kind is derived from item_link and item_text. Marking as read or archiving sets
 * local_modified to 2 and local_action to 1 or 2 and replaces the row; the web service iterators
 * then pick rows with local_modified above 0 and a given local_action for upload. Static helpers
 * list a user's communications and apply the same read and archive changes in bulk with one UPDATE
 * each. Feature flags from AppConfiguration gate archiving, the kept read state and slider
 * filtering, while the class also supplies list diffing and a lazily built image loader.
 */
package com.renvalor.hrobjects.ERM;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.images.IImgLoaderItem;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.images.AbsImgLoaderItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.dao.HRUserCompanyCommunicationDAO;
import com.renvalor.hrprotobuf.erm.HrCompanyCommunication;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;

/**
 * Class HRUserCompanyCommunication.
 */
public class HRUserCompanyCommunication extends HRUserCompanyCommunicationDAO implements IHRDocument, IDiffUtilsTarget<HRUserCompanyCommunication>
{
	public static final String JSON_ARRAY			= "comunicazioni";

	public static final String JSON_item_id			= "id";
	public static final String JSON_item_title		= "title";
	public static final String JSON_item_date		= "data";
	public static final String JSON_item_link		= "link";
	public static final String JSON_item_text		= "note";
	/**
	 * The level is read from this key and turned into an ErrorLevel by ErrorLevelParserHR.
	 */
	public static final String JSON_item_level		= "imageLink";
	public static final String JSON_item_read		= "chkread";
	public static final String JSON_read_datetime	= "dtread";
	public static final String JSON_is_popup		= "popup";
	public static final String JSON_allow_archive	= "allow_archive";
	public static final String JSON_img_path		= "img_path";
	public static final String JSON_item_is_slider	= "slider";

	/**
	 * Intent extra keys that createFromNotificationIntent reads back.
	 */
	public static final String NOTIFICATION_USER_ID_TAG = "user_id";
	public static final String NOTIFICATION_ITEM_ID_TAG = "item_id";
	public static final String NOTIFICATION_ITEM_TITLE_TAG = "item_title";
	public static final String NOTIFICATION_ITEM_DATE_TAG = "item_date";
	public static final String NOTIFICATION_ITEM_LINK_TAG = "item_link";
	public static final String NOTIFICATION_ITEM_LEVEL_TAG = "item_level";

	/**
	 * First segment of the queue id that getServiceQueueId builds when row_uid is empty.
	 */
	public static final String QUEUE_OBJECT_TAG = "ERM_USER_COMPANY_COMMUNICATION";

	/**
	 * getMimeType consults this only for DMS payloads; when it is null, those payloads fall back
	 * to application/octet-stream.
	 */
	protected IZDms dms_item;
	@Override
	public IZDms getDmsItem() { return dms_item; }
	public void setDmsItem( IZDms dms ) { dms_item = dms; }

	protected PublishedCommunicationNotificationLink publishedCommunicationNotificationLink;

	/**
	 * Built on demand by getImgPathImgLoaderItem and set back to null by emptyValues,
	 * fromWebServiceValues and invalidateImgPathImgLoaderItem.
	 */
	protected IImgLoaderItem imgPathImgLoader;

	@Override
	public DbDao factoryNew()
	{
		return new HRUserCompanyCommunication();
	}

	@Override
	public void emptyValues()
	{
		super.emptyValues();

		item_title = "";
		item_date = HRDateTime.zero();
		item_link = "";
		item_text = "";
		item_level = ErrorLevel.NONE;
		is_read = false;
		read_datetime = HRDateTime.zero();
		is_popup = false;
		allow_archive = false;
		is_archive = false;
		archive_datetime = HRDateTime.zero();
		img_path = "";
		imgPathImgLoader = null;

		local_action = 0;
		// A value of 0 or below keeps the row out of the upload query, which needs local_modified
		// > 0, and lets the bulk updates, which need local_modified <= 0, still touch it.
		local_modified = -9;
	}

	@Override
	public void fromWebServiceValues( JSONObjectExt jsonItem ) throws JSONException
	{
		super.fromWebServiceValues( jsonItem );

		item_title = jsonItem.getString( JSON_item_title );

		IHRDateTime hrDate = jsonItem.getHRDateTime( JSON_item_date );
		// Dates not after the minimum date are stored as zero, which makes getSubTitle return an
		// empty string.
		if ( hrDate.getDate().after( HRvalues.DateTime.getMinDate() ) )
			item_date = hrDate;
		else
			item_date = HRDateTime.zero();

		item_link = jsonItem.getString( JSON_item_link );
		item_text = jsonItem.getString( JSON_item_text );
		item_level = ErrorLevelParserHR.parseHRUserCompanyCommunication( jsonItem.getString( JSON_item_level ) );

		// A true server flag always wins; otherwise the value already held is kept only while
		// erm_mark_company_communications is disabled. Example: server false, held true, feature
		// enabled gives false; with the feature disabled it gives true.
		is_read = jsonItem.optBoolean( JSON_item_read, false ) || ( is_read && ! AppConfiguration.getModel().getFeature( "erm_mark_company_communications" ).isEnabled() );

		read_datetime = jsonItem.has( JSON_read_datetime ) ? jsonItem.getHRDateTime( JSON_read_datetime ) : HRDateTime.zero();

		is_popup = jsonItem.optBoolean( JSON_is_popup, false );

		// Both the feature flag and the server flag must be true for canArchive to allow
		// archiving.
		allow_archive = AppConfiguration.getModel().getFeature( "erm_archive_company_communications" ).isEnabled() && jsonItem.optBoolean( JSON_allow_archive, false );

		// Every web service load clears the archive state, whatever was stored before.
		is_archive = false;
		archive_datetime = HRDateTime.zero();

		img_path = jsonItem.has( JSON_img_path ) ? jsonItem.getString( JSON_img_path ) : "";
		imgPathImgLoader = null;
		// Resetting local_action to 0 lets canMarkAsRead pass its local_action < 1 check again.
		local_action = 0;

		is_slider = jsonItem.optBoolean( JSON_item_is_slider, false );
	}

	public HrCompanyCommunication.HRCompanyCommunicationIdent getHRCompanyCommunicationIdent()
	{
		return HrCompanyCommunication.HRCompanyCommunicationIdent.newBuilder()
				.setId( item_id )
				.build();
	}

	@Override
	public void cloneValues( DbBidirectionalDao from )
	{
		throw new RuntimeException( "NOT IMPLEMENTED !" );
	}

// region IHRDocument

	@Override
	public String getTitle( Context context )
	{
		return item_title;
	}

	@Override
	public String getSubTitle( Context context )
	{
		// For example, a non-zero date gives the published_on string with the short date filled
		// in; a zero date gives "".
		return item_date.isZero() ? "" : context.getString( R.string.published_on, item_date.getDate().toShortString() );
	}

	@Override
	public boolean isRead()
	{
		return is_read;
	}

	@Override
	public ErrorLevel getErrorLevel()
	{
		return item_level;
	}
	@Override
	public String getMimeType()
	{
		// Example: the link "../DocumentiAzienda/a.pdf" is type 2, its extension "pdf" is looked
		// up in MimeTypeMap, and an unknown extension gives null, which is returned as
		// application/octet-stream.
		String mimeType = null;
		switch ( getPayloadType() )
		{
			// embedded text
			case 1:
				mimeType = "text/html";
				break;

			// company document url
			case 2:
				mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension( FilenameUtils.getExtension( item_link ) );
				break;

			// DMS document
			case 4:
				if ( dms_item != null )
					mimeType = dms_item.getMimeType();
				break;

			// external url, none
			case 5:
			case 0:
				break;
		}
		return mimeType == null ? "application/octet-stream" : mimeType;
	}

	@Override
	public int getPayloadType()
	{
		if ( item_link.length() > 0 )
		{
			if ( item_link.startsWith( "DMS:" ) )
				return 4;

			if ( item_link.toLowerCase().startsWith( "../DocumentiAzienda/".toLowerCase() ) )
				return 2;

			if (! item_link.startsWith( "." ) )
				return 5;
		}
		else if ( item_text.length() > 0 )
			return 1;

		return 0;
	}

	@Override
	public String getEmbeddedPayload()
	{
		return item_text;
	}

	@Override
	public String getDownloadURL()
	{
		if ( getPayloadType() == 2 )
		{
			try
			{
				// Any failure while resolving is logged and the method falls through to return
				// null.
				return HRPrefsContext.get().resolveRelativeUrl( item_link );
			}
			catch (Exception e)
			{
				Logger.Log(e);
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	public File getLocalFileReference()
	{
		// Example: user 7, item "A12" and link ".../a.pdf" give "7.A12.pdf" inside a folder named
		// after the table in the cache directory.
		String file_name = String.valueOf( user_id ) + "." + String.valueOf( item_id ) + "." + FilenameUtils.getExtension( item_link );
		return ZPrefsContext.get().resolveCacheFileName( StringUtilities.AddTrailingDelimiter( getTableNameSTATIC() ) + file_name );
	}

	@Override
	public int getDmsId()
	{
		if ( getPayloadType() == 4 )
		{
			int dms_id = 0;

			// Every "DMS:" occurrence is removed before parsing, so "DMS: 42" gives 42; text that
			// does not parse is logged and gives 0.
			String dms_id_str = item_link.replace( "DMS:", "" ).trim();
			try
			{
				dms_id = Integer.parseInt( dms_id_str );
			}
			catch (Exception e)
			{
				Logger.Log(e);
				e.printStackTrace();
			}

			return dms_id;
		}

		return 0;
	}

	@Override
	public String getExternalLink()
	{
		return item_link;
	}
// endregion

	public boolean hasPublishedNotificationLink()
	{
		return publishedCommunicationNotificationLink != null;
	}

	public PublishedCommunicationNotificationLink getPublishedNotificationLink()
	{
		return publishedCommunicationNotificationLink;
	}
	public void setPublishedNotificationLink( PublishedCommunicationNotificationLink publishedNotificationLink )
	{
		publishedCommunicationNotificationLink = publishedNotificationLink;
	}

	public static List<HRUserCompanyCommunication> getUserCommunications( HRUser user, boolean isSlider, errorInfo eInfo )
	{
		// A null isRead means no read-state filter is added.
		return getUserCommunicationsByIsRead( user, null, isSlider, eInfo );
	}

	public static List<HRUserCompanyCommunication> getWorkSpaceUserCommunications( HRUser user, errorInfo eInfo )
	{
		return getUserCommunications( user, AppConfiguration.getModel().getFeature( "erm_download_communication_slider_flag" ).isEnabled(), eInfo );
	}

	public static List<HRUserCompanyCommunication> getUserCommunicationsByIsRead( HRUser user, Boolean isRead, boolean isSlider, errorInfo eInfo )
	{
		List<HRUserCompanyCommunication> commPList = new ArrayList<>();

		// Archived rows are never listed; results run newest first, with item_id breaking ties.
		// Example: isRead false and isSlider true add "and is_read = ?" and "and is_slider = 1",
		// giving two placeholders, user_id then is_read.
		String qryStr =
					getSelectStringSTATIC()
				+ "\nwhere user_id = ? and is_archive = 0" + ( isRead == null ? "" : "\nand is_read = ?" )
				+ ( isSlider ? "\nand is_slider = 1" : "" )
				+ "\norder by item_date desc, item_id desc";

		DbIteratorContainer container = new DbIteratorContainer();
		container.setQryString( qryStr );

		DbQuery qry = container.getStmtIterate();
		int qryParamIdx = 0;
		qry.setParameter( user.getUserId(), qryParamIdx++ );
		if ( isRead != null )
			qry.setParameter( isRead.booleanValue(), qryParamIdx++ );

		qry.open( eInfo );

		// The loop stops when iterateOnNew returns null or eInfo reports an error; each returned
		// object is added and becomes the source of the next call.
		HRUserCompanyCommunication userCommunication = new HRUserCompanyCommunication();
		while ( eInfo.isAllOk() )
		{
			userCommunication = (HRUserCompanyCommunication) userCommunication.iterateOnNew( container, eInfo );
			if ( userCommunication == null )
				break;

			commPList.add( userCommunication );
		}

		return commPList;
	}

// region mark as read by user
	@Override
	public boolean canMarkAsRead()
	{
		// local_action < 1 means no read or archive action is pending for this row.
		return
				! is_read									&&
				local_action < 1							&&
				super.canUpdate()
				;
	}

	@Override
	public void doMarkAsRead(errorInfo eInfo )
	{
		is_read = true;
		read_datetime = HRDateTime.now();

		// local_modified 2 makes the row match the upload query, and local_action 1 puts it in the
		// read batch; doReplace then writes the whole row.
		local_modified = 2;
		local_action = 1;
		doReplace( eInfo );
	}

	public static void markAllAsRead( HRUser user, errorInfo eInfo )
	{
		DbStatement stmt = DbSelector.get().createStatement();
		// Only unread rows without a pending change (local_modified <= 0) and without a pending
		// action are updated, and they get the same values doMarkAsRead sets.
		stmt.setSqlString(
			"update " + getTableNameSTATIC() + " set " +
				"is_read = 1 " +
				",read_datetime = ? " +
				",local_modified = ? " +
				",local_action = ? " +
			"where user_id = ? and local_modified <= 0 and is_read = 0 and local_action < ?"
		);

		int par_idx = 0;
		stmt
				.bind( HRDateTime.now(), ++par_idx, eInfo )

				.bind( (short) 2, ++par_idx, eInfo )
				.bind( 1, ++par_idx, eInfo )

				.bind( user.getUserId(), ++par_idx, eInfo )

				.bind( 1, ++par_idx, eInfo )
		;
		stmt.executeUpdateDelete( eInfo );
	}
// endregion

	public HRUserCompanyCommunication iterateWebService( DbIteratorContainer container, int local_action, errorInfo eInfo )
	{
		// The query is opened only on the first call for a container; later calls just return the
		// next row as a fresh object, or null at the end.
		if ( ! container.isInitialized() )
			getWebServiceQry( container, local_action ).open( eInfo );

		return (HRUserCompanyCommunication) iterateOnNew(container, eInfo);
	}

	// region archive by user
	@Override
	public boolean canArchive()
	{
		// Only a pending archive (local_action 2) blocks this, so a row waiting to upload a read
		// can still be archived.
		return
			AppConfiguration.getModel().getFeature( "erm_archive_company_communications" ).isEnabled()		&&
			allow_archive			&&
			local_action != 2		&&
			canUpdate()
		;
	}

	@Override
	public void doArchive(errorInfo eInfo )
	{
		is_archive = true;
		archive_datetime = HRDateTime.now();

		local_modified = 2;
		local_action = 2;
		doReplace( eInfo );
	}

	public static void archiveAll( HRUser user, errorInfo eInfo )
	{
		DbStatement stmt = DbSelector.get().createStatement();
		// local_action < 2 also admits rows whose last action was a read, switching them to the
		// archive batch.
		stmt.setSqlString(
			"update " + getTableNameSTATIC() + " set " +
				"is_archive = 1 " +
				",archive_datetime = ? " +
				",local_modified = ? " +
				",local_action = ? " +
			"where user_id = ? and local_modified <= 0 and is_archive = 0 and allow_archive = 1 and local_action < ?"
		);

		int par_idx = 0;
		stmt
				.bind( HRDateTime.now(), ++par_idx, eInfo )

				.bind( (short) 2, ++par_idx, eInfo )
				.bind( 2, ++par_idx, eInfo )

				.bind( user.getUserId(), ++par_idx, eInfo )

				.bind( 2, ++par_idx, eInfo )
		;
		stmt.executeUpdateDelete( eInfo );
	}
// endregion

	// basic iterator for upload
	@Override
	public boolean iterateWebService( DbIteratorContainer container, errorInfo eInfo )
	{
		// Uses action 2, so this iterator walks only rows pending an archive upload, loading each
		// one into this object.
		if ( ! container.isInitialized() )
			getWebServiceQry( container, 2 ).open( eInfo );

		return( iterateOnSelf( container, eInfo ) );
	}

	private DbQuery getWebServiceQry( DbIteratorContainer container, int local_action )
	{
		// ws_user_id is bound at index 1 because query parameters here are zero-based.
		container.setQryString( getSelectString() + " where local_modified > 0 and local_action = ? and user_id = ?" );

		DbQuery qry = container.getStmtIterate();

		qry
				.setParameter( local_action, 0 )
				.setParameter( ws_user_id, 1 )
		;

		return qry;
	}

	public static HRUserCompanyCommunication createFromNotificationIntent( Intent notificationIntent )
	{
		HRUserCompanyCommunication userComm = new HRUserCompanyCommunication();
		// Clearing first means any extra that is missing or empty leaves its default value; a
		// missing user id becomes 0.
		userComm.emptyValues();

		userComm.setItemId( notificationIntent.getStringExtra( HRUserCompanyCommunication.NOTIFICATION_ITEM_ID_TAG ));
		userComm.setUserId( notificationIntent.getIntExtra( HRUserCompanyCommunication.NOTIFICATION_USER_ID_TAG, 0 ));

		String itemTitle = notificationIntent.getStringExtra( HRUserCompanyCommunication.NOTIFICATION_ITEM_TITLE_TAG );
		if ( ! StringUtilities.isEmpty( itemTitle ) )
			userComm.setItemTitle( itemTitle );

		String itemDate = notificationIntent.getStringExtra( HRUserCompanyCommunication.NOTIFICATION_ITEM_DATE_TAG );
		if ( ! StringUtilities.isEmpty( itemDate ) )
			userComm.setItemDate( HRDateTime.parseISO8601( itemDate ) );

		String itemLink = notificationIntent.getStringExtra( HRUserCompanyCommunication.NOTIFICATION_ITEM_LINK_TAG );
		if ( ! StringUtilities.isEmpty( itemLink ) )
			userComm.setItemLink( itemLink );

		String itemLevel = notificationIntent.getStringExtra( HRUserCompanyCommunication.NOTIFICATION_ITEM_LEVEL_TAG );
		if ( ! StringUtilities.isEmpty( itemLevel ) )
			userComm.setItemLevel( ErrorLevelParserHR.parseHRUserCompanyCommunication( itemLevel ) );
			
		return userComm;
	}

	@Override
	public String getServiceQueueId()
	{
		// Example: with no row_uid, user 7 and item "A12", the parts are joined with "/" into
		// "ERM_USER_COMPANY_COMMUNICATION/7/A12".
		return StringUtilities.isEmpty( this.row_uid ) ?
				StringUtilities.join( "/", Arrays.asList( QUEUE_OBJECT_TAG, Integer.toString( user_id ), item_id )) :
				getRowUID()
				;
	}

	@Override
	public String getFilterTarget()
	{
		return this.item_title;
	}

	@Override
	public boolean isItemTheSame( HRUserCompanyCommunication other )
	{
		// Identity for list diffing is the pair of user_id and item_id; isContentTheSame returns
		// true for every pair, so matched items are never reported as changed.
		return other != null &&
			user_id == other.user_id &&
			Objects.equals( item_id, other.item_id )
			;
	}

	@Override
	public boolean isContentTheSame(HRUserCompanyCommunication other)
	{
		return true;
	}


	public void invalidateImgPathImgLoaderItem()
	{
		imgPathImgLoader = null;
	}
	public IImgLoaderItem getImgPathImgLoaderItem()
	{
		// The loader reads img_path through the outer instance at each call, so a new path changes
		// the URL and file name without rebuilding the loader.
		if ( imgPathImgLoader == null )
		{
			imgPathImgLoader = new AbsImgLoaderItem()
			{
				@Override
				public int getDefaultImage()
				{
					return R.drawable.user_company_communication__default;
				}

				@Override
				public int getErrorMessage()
				{
					return R.string.img_loader__error__user_company_communication__img_path;
				}

				@Override
				public boolean havePath()
				{
					return ! StringUtilities.isEmpty( HRUserCompanyCommunication.this.img_path );
				}

				@Override
				public String getDownloadURL()
				{
					if (havePath())
					{
						try
						{
							// A failure is logged and the method falls through to return null.
							return HRPrefsContext.get().resolveUrl( HRUserCompanyCommunication.this.img_path );
						}
						catch (Exception e)
						{
							Logger.Log(e);
							e.printStackTrace();
						}
					}

					return null;
				}

				@Override
				public boolean existLocalFile()
				{
					File localImgFile = getLocalFile();
					return localImgFile != null && localImgFile.exists();
				}

				@Override
				public File getLocalFile()
				{
					// Example: user 7, item "A12" and path ".../a.jpg?v=2" give "7.A12.image.<hex
					// crc>.jpg"; the query is stripped before the extension is taken, and the
					// checksum separates different paths.
					String localImgFileName
							= String.valueOf( HRUserCompanyCommunication.this.user_id )
								+ "." + String.valueOf( HRUserCompanyCommunication.this.item_id )
								+ ".image" + "." + Long.toHexString( StringUtilities.crc32Site( HRUserCompanyCommunication.this.img_path ) )
								+ "." + FilenameUtils.getExtension( StringUtilities.stripQueryFromUrl( HRUserCompanyCommunication.this.img_path ) );
					return ZPrefsContext.get().resolveCacheFileName( localImgFileName );
				}
			};
		}

		return imgPathImgLoader;
	}

	// region no-operations
	@Override
	public boolean canMarkAsDelete()
	{
		// Deletion is not offered, so doMarkAsDelete does nothing.
		return false;
	}

	@Override
	public void doMarkAsDelete(errorInfo eInfo )
	{}
	// endregion
}
