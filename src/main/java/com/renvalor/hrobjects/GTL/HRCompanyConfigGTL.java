/*
 * Holds the GTL configuration row of one company, keyed by company_id, and moves it between the
 * companies_config_gtl table and a web-service JSON payload. fromWebServiceValues fills the fields
 * from JSON and applies defaults that depend on the service version, while emptyValues resets them
 * to local defaults. The bind methods copy the fields into statements whose placeholders follow
 * the insert and update strings, and getDbValues reads them back in the column order of the select
 * strings. The SQL strings, the bind methods, getDbValues and getFieldCountSTATIC all rely on one
 * fixed order of 29 columns, so adding or moving a field means changing every one of them
 * together.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigGTL;
import com.renvalor.hrinterfaces.GTL.IHREntityDependencyConfig.DependencyType;

import org.json.JSONException;

/**
 * Persistence comes from DbSyncableDao, which calls the overridden bind, read and SQL-string hooks
 * below. This class only supplies the column layout and the value conversions.
 */
public class HRCompanyConfigGTL extends DbSyncableDao implements IHRCompanyConfigGTL
	{
		/**
		 * These defaults are shared by emptyValues and fromWebServiceValues, so a fresh object and
		 * a payload that lacks the multi keys end up with the same three flags: classic on, quick
		 * off, multiple QR codes allowed.
		 */
		private static final boolean MULTI_CLASSIC_ENABLED__DEFAULT = true;
		private static final boolean MULTI_QUICK_ENABLED__DEFAULT = false;
		private static final boolean ALLOW_MULTI_QRCODE__DEFAULT = true;

		/**
		 * Key names in the web-service payload. Some keys spell out the field name and others are
		 * short codes, so each field must be matched through its constant and not through its
		 * field name.
		 */
		public static final String JSON_company_id = "idcompany";
		public static final String JSON_tolerance_duration = "tolerance_duration";
		public static final String JSON_check_stamp_enter_after_exit = "check_stamp_enter_after_exit";
		public static final String JSON_check_stamp_exit_after_enter = "check_stamp_exit_after_enter";

		/**
		 * Keys read with getBoolean and no fallback, for every service version, so a payload
		 * without one of them does not yield a default.
		 */
		public static final String JSON_allow_stamp_prod_start = "flprodst";
		public static final String JSON_allow_stamp_prod_end = "flprodnd";
		public static final String JSON_allow_stamp_prod_genericend = "flprodndg";
		public static final String JSON_allow_stamp_prod_bundled = "flabbinate";
		public static final String JSON_allow_stamp_prod_qty_worked = "flqtalav";
		public static final String JSON_allow_stamp_prod_qty_discarded = "flqtasca";
		public static final String JSON_allow_stamp_tanda_enter = "flpresin";
		public static final String JSON_allow_stamp_tanda_exit = "flpresout";

		/**
		 * Per-type keys that are read only when serviceVersionID is greater than 2. Older payloads
		 * derive these three flags from the enter and exit flags.
		 */
		public static final String JSON_allow_stamp_tanda_prod_start = "allow_tanda_prod_start";
		public static final String JSON_allow_stamp_tanda_prod_end = "allow_tanda_prod_end";
		public static final String JSON_allow_stamp_tanda_prod_genericend = "allow_tanda_prod_genericend";
		
		/**
		 * NFC keys that are read only when serviceVersionID is at least 1. Below that, both NFC
		 * flags are forced to false.
		 */
		public static final String JSON_allow_stamp_from_nfc = "flallownfc";
		public static final String JSON_allow_stamp_from_unknown_nfc = "flallownfc_unknown";		
		
		/**
		 * A single mode code that, for versions 1 and 2, is applied to all three TandAMode fields.
		 * The three per-type keys that follow replace it when the version is greater than 2.
		 */
		public static final String JSON_stamp_tanda_mode = "flprodpresdef";
		public static final String JSON_stamp_tanda_mode_prod_start = "tanda_mode_prod_start";
		public static final String JSON_stamp_tanda_mode_prod_end = "tanda_mode_prod_end";
		public static final String JSON_stamp_tanda_mode_prod_genericend = "tanda_mode_prod_genericend";
		
		/**
		 * Both dependency types arrive as string codes and are turned into DependencyType through
		 * fromHRCode.
		 */
		public static final String JSON_dependency_type_id_GTL = "tprelation_gtl";
		public static final String JSON_dependency_type_id_TSH = "tprelation";

		/**
		 * Optional keys, read only when has() finds them. When absent they default to false, true
		 * and false respectively.
		 */
		public static final String JSON_allow_entity_reasons_forced = "allow_entity_reasons_forced";
		public static final String JSON_allow_pre_fill_entities_in_stamp_prod_end = "allow_pre_fill_entities_in_stamp_prod_end";
		public static final String JSON_allow_entities_only_by_qr_code = "allow_entities_only_by_qr_code";

		/**
		 * Optional multi keys, read with optBoolean so that missing entries fall back to the
		 * MULTI_* and ALLOW_MULTI_* defaults.
		 */
		public static final String JSON_multi_classic_enabled = "multi_classic_enabled";
		public static final String JSON_multi_quick_enabled = "multi_quick_enabled";
		public static final String JSON_allow_multi_qrcode = "multi_allow_qrcode";
		
		/**
		 * Identificativo della company associata
		 */
		protected String company_id;
		
		/**
		 * Identificativo dei tipi di legame con GTL per le entità
		 */   
		protected DependencyType dependency_type_id_GTL;

		/**
		 * Identificativo dei tipi di legame con TSH
		 */
		protected DependencyType dependency_type_id_TSH;

		/**
		 * Flag di abilitazione delle timbrature di produzione di inizio commessa
		 */
		protected boolean allow_stamp_prod_start; 
		
		/**
		 * Flag di abilitazione delle timbrature di produzione di fine commessa
		 */
		protected boolean allow_stamp_prod_end; 
		
		/**
		 * Flag di abilitazione delle timbrature di produzione di fine commessa generica
		 */
		protected boolean allow_stamp_prod_genericend;
		
		/**
		 * Flag di abilitazione delle timbrature di produzione bundled di commessa
		 */
		protected boolean allow_stamp_prod_bundled; 
		
		/**
		 * Flag di abilitazione delle timbrature di produzione di quantità lavorata
		 */
		protected boolean allow_stamp_prod_qty_worked; 
		
		/**
		 * Flag di abilitazione delle timbrature di produzione di quantità scartata
		 */
		protected boolean allow_stamp_prod_qty_discarded; 
		
		/**
		 * Flag di abilitazione delle timbrature di tanda di ingresso
		 */
		protected boolean allow_stamp_tanda_enter; 
		
		/**
		 * Flag di abilitazione delle timbrature di tanda di uscita
		 */
		protected boolean allow_stamp_tanda_exit;
		
		/**
		 * Flag di abilitazione delle timbrature di tanda da TAG NFC
		 */
		protected boolean allow_tag_nfc;
		
		/**
		 * Flag di abilitazione delle timbrature di tanda da TAG NFC sconosciuto
		 */
		protected boolean allow_unknown_nfc;

		/**
		 * Flag di abilitazione delle timbrature di tanda di inizio commessa
		 */
		protected boolean allow_stamp_tanda_prod_start;
		/**
		 * Flag di abilitazione delle timbrature di tanda di fine commessa
		 */
		protected boolean allow_stamp_tanda_prod_end;
		/**
		 * Flag di abilitazione delle timbrature di tanda di fine commessa generica
		 */
		protected boolean allow_stamp_tanda_prod_genericend;
		
		/**
		 * Modalità di comportamento per le timbrature di tanda di inizio commessa
		 */
		protected TandAMode stamp_tanda_mode_prod_start;
		
		/**
		 * Modalità di comportamento per le timbrature di tanda di fine commessa
		 */
		protected TandAMode stamp_tanda_mode_prod_end;
		
		/**
		 * Modalità di comportamento per le timbrature di tanda di fine commessa generica
		 */
		protected TandAMode stamp_tanda_mode_prod_genericend;
		
		/**
		 * Se true verifica che il dipendente non abbia effettuato una timbratura di uscita solo se ha precedentemente fatto una di entrata
		 */
		protected boolean check_stamp_enter_after_exit;
		
		/**
		 * Se true verifica che il dipendente non abbia effettuato una timbratura di entrata se non ha prima fatto timbrature di uscita
		 */
		protected boolean check_stamp_exit_after_enter;

		/**
		 * Tolleranza di errore nel creare più timbrature per un dipendente di fila nell'intervallo di tempo impostato
		 */
		protected IHRInterval tolerance_duration; 
		
		/**
		 * Loaded from an optional JSON key that defaults to false; stored in column 22 of the
		 * select order.
		 */
		protected boolean allow_entity_reasons_forced;
		
		/**
		 * Unlike the other boolean flags, it defaults to true both in emptyValues and when the
		 * JSON key is missing.
		 */
		protected boolean allow_pre_fill_entities_in_stamp_prod_end;
		
		/**
		 * Defaults to false in emptyValues and when its JSON key is absent.
		 */
		protected boolean allow_entities_only_by_qr_code;
		
		/**
		 * Identifica se il multi classico è abilitato
		 */
		protected boolean multi_classic_enabled;
		
		/**
		 * Identifica se il multi rapido è abilitato
		 */
		protected boolean multi_quick_enabled;
		
		/**
		 * Abilita lo scan di più codici in sequenza
		 */
		protected boolean allow_multi_qrcode;

		
		/**
		 * The instance accessors delegate to the static versions, so code without an instance can
		 * still get the same table name, select text and column count.
		 */
		public int getFieldCount() { return getFieldCountSTATIC(); }
		public String getTableName() { return getTableNameSTATIC(); }
		public String getSelectString() { return getSelectStringSTATIC(); }
	
		/**
		 * The primary key. Every by-key statement and the where clause of the update bind this
		 * value, so changing it before an update targets a different row.
		 */
		public String getCompanyId() { return company_id; }
		public void setCompanyId(String company_id) { this.company_id = company_id; }
				
		/**
		 * Setters do no checks. The two DependencyType fields must hold a non-null value before
		 * saving, because both bind methods call getHRcode on them.
		 */
		public DependencyType getDependencyTypeIdGTL() { return dependency_type_id_GTL; }
		public void setDependencyTypeIdGTL(DependencyType dependency_type_id_GTL) { this.dependency_type_id_GTL = dependency_type_id_GTL; }

		public DependencyType getDependencyTypeIdTSH() { return dependency_type_id_TSH; }
		public void setDependencyTypeIdTSH(DependencyType dependency_type_id_TSH) { this.dependency_type_id_TSH = dependency_type_id_TSH; }
		
		/**
		 * These plain production and enter/exit flags come straight from JSON keys for every
		 * service version.
		 */
		public boolean getAllowStampProdStart() { return allow_stamp_prod_start; }
		public void setAllowStampProdStart(boolean allow_stamp_prod_start) { this.allow_stamp_prod_start = allow_stamp_prod_start; }
		
		public boolean getAllowStampProdEnd() { return allow_stamp_prod_end; }
		public void setAllowStampProdEnd(boolean allow_stamp_prod_end) { this.allow_stamp_prod_end = allow_stamp_prod_end; }
		
		public boolean getAllowStampProdGenericend() { return allow_stamp_prod_genericend; }
		public void setAllowStampProdGenericend(boolean allow_stamp_prod_genericend) { this.allow_stamp_prod_genericend = allow_stamp_prod_genericend; }

		public boolean getAllowStampProdBundled() { return allow_stamp_prod_bundled; }
		public void setAllowStampProdBundled(boolean allow_stamp_prod_bundled) { this.allow_stamp_prod_bundled = allow_stamp_prod_bundled; }

		public boolean getAllowStampProdQtyWorked() { return allow_stamp_prod_qty_worked; }
		public void setAllowStampProdQtyWorked(boolean allow_stamp_prod_qty_worked) { this.allow_stamp_prod_qty_worked = allow_stamp_prod_qty_worked; }

		public boolean getAllowStampProdQtyDiscarded() { return allow_stamp_prod_qty_discarded; }
		public void setAllowStampProdQtyDiscarded(boolean allow_stamp_prod_qty_discarded) { this.allow_stamp_prod_qty_discarded = allow_stamp_prod_qty_discarded; }

		public boolean getAllowStampTandaEnter() { return allow_stamp_tanda_enter; }
		public void setAllowStampTandaEnter(boolean allow_stamp_tanda_enter) { this.allow_stamp_tanda_enter = allow_stamp_tanda_enter; }

		public boolean getAllowStampTandaExit() { return allow_stamp_tanda_exit; }
		public void setAllowStampTandaExit(boolean allow_stamp_tanda_exit) { this.allow_stamp_tanda_exit = allow_stamp_tanda_exit; }

		/**
		 * The NFC flags stay false for payloads with serviceVersionID 0 and are read from JSON
		 * only from version 1 onward.
		 */
		public boolean getAllowTagNfc() { return allow_tag_nfc; }
		public void setAllowTagNfc(boolean allow_tag_nfc) { this.allow_tag_nfc = allow_tag_nfc; }

		public boolean getAllowUnknownNfc() { return allow_unknown_nfc; }
		public void setAllowUnknownNfc(boolean allow_unknown_nfc) { this.allow_unknown_nfc = allow_unknown_nfc; }

		
		/**
		 * @return the allow_stamp_tanda_prod_start
		 */
		public boolean getAllowStampTandaProdStart() { return allow_stamp_tanda_prod_start;	}
		/**
		 * @param allow_stamp_tanda_prod_start the allow_stamp_tanda_prod_start to set
		 */
		public void setAllowStampTandaProdStart(boolean allow_stamp_tanda_prod_start) { this.allow_stamp_tanda_prod_start = allow_stamp_tanda_prod_start; }
		
		/**
		 * @return the allow_stamp_tanda_prod_end
		 */
		public boolean getAllowStampTandaProdEnd() { return allow_stamp_tanda_prod_end;	}
		/**
		 * @param allow_stamp_tanda_prod_end the allow_stamp_tanda_prod_end to set
		 */
		public void setAllowStampTandaProdEnd(boolean allow_stamp_tanda_prod_end) { this.allow_stamp_tanda_prod_end = allow_stamp_tanda_prod_end; }
		
		/**
		 * @return the allow_stamp_tanda_prod_genericend
		 */
		public boolean getAllowStampTandaProdGenericend() {	return allow_stamp_tanda_prod_genericend; }
		/**
		 * @param allow_stamp_tanda_prod_genericend the allow_stamp_tanda_prod_genericend to set
		 */
		public void setAllowStampTandaProdGenericend(boolean allow_stamp_tanda_prod_genericend) { this.allow_stamp_tanda_prod_genericend = allow_stamp_tanda_prod_genericend; }
		
		
		
		/**
		 * The three TandAMode fields must also be non-null when saving, since the bind methods
		 * call getCode on each of them. emptyValues sets them to Unspecified.
		 */
		public TandAMode getStampTandaModeProdStart() {	return stamp_tanda_mode_prod_start;	}
		public void setStampTandaModeProdStart(TandAMode stamp_tanda_mode_prod_start) { this.stamp_tanda_mode_prod_start = stamp_tanda_mode_prod_start; }
		
		public TandAMode getStampTandaModeProdEnd() {	return stamp_tanda_mode_prod_end;	}
		public void setStampTandaModeProdEnd(TandAMode stamp_tanda_mode_prod_end) { this.stamp_tanda_mode_prod_end = stamp_tanda_mode_prod_end; }
		
		public TandAMode getStampTandaModeProdGenericend() { return stamp_tanda_mode_prod_genericend; }
		public void setStampTandaModeProdGenericend(TandAMode stamp_tanda_mode_prod_genericend) { this.stamp_tanda_mode_prod_genericend = stamp_tanda_mode_prod_genericend; }
		

		/**
		 * @return the check_stamp_enter_after_exit
		 */
		public boolean getCheckStampEnterAfterExit() { return check_stamp_enter_after_exit; }
		/**
		 * @param check_stamp_enter_after_exit the check_stamp_enter_after_exit to set
		 */
		public void setCheckStampEnterAfterExit(boolean check_stamp_enter_after_exit) { this.check_stamp_enter_after_exit = check_stamp_enter_after_exit; }
		
		/**
		 * @return the check_stamp_exit_after_enter
		 */
		public boolean getCheckStampExitAfterEnter() { return check_stamp_exit_after_enter; }
		/**
		 * @param check_stamp_exit_after_enter the check_stamp_exit_after_enter to set
		 */
		public void setCheckStampExitAfterEnter(boolean check_stamp_exit_after_enter) { this.check_stamp_exit_after_enter = check_stamp_exit_after_enter; }
		
		
		/**
		 * The interval object is bound to its column as it is. The web service sends it as a whole
		 * number of minutes, and only when the version is greater than 2.
		 */
		public IHRInterval getToleranceDuration() { return tolerance_duration; }
		public void setToleranceDuration(IHRInterval tolerance_duration) { this.tolerance_duration = tolerance_duration; }

		/**
		 * @return the allow_entity_reasons_forced
		 */
		public boolean getAllowEntityReasonsForced() { return allow_entity_reasons_forced; }
		/**
		 * @param allow_entity_reasons_forced the allow_entity_reasons_forced to set
		 */
		public void setAllowEntityReasonsForced(boolean allow_entity_reasons_forced) { this.allow_entity_reasons_forced = allow_entity_reasons_forced; }
		
		/**
		 * @return the allow_pre_fill_entities_in_stamp_prod_end
		 */
		public boolean getAllowPreFillEntitiesInStampProdEnd() { return allow_pre_fill_entities_in_stamp_prod_end; }
		/**
		 * @param allow_pre_fill_entities_in_stamp_prod_end the allow_pre_fill_entities_in_stamp_prod_end to set
		 */
		public void setAllowPreFillEntitiesInStampProdEnd(boolean allow_pre_fill_entities_in_stamp_prod_end) { this.allow_pre_fill_entities_in_stamp_prod_end = allow_pre_fill_entities_in_stamp_prod_end; }

		/**
		 * @return the allow_entities_only_by_qr_code
		 */
		public boolean getAllowEntitiesOnlyByQrCode() { return allow_entities_only_by_qr_code; }
		/**
		 * @param allow_entities_only_by_qr_code the allow_entities_only_by_qr_code to set
		 */
		public void setAllowEntitiesOnlyByQrCode(boolean allow_entities_only_by_qr_code) { this.allow_entities_only_by_qr_code = allow_entities_only_by_qr_code; }

		
		/**
		 * @return the multi_classic_enabled
		 */
		public boolean getMultiClassicEnabled() { return multi_classic_enabled; }
		/**
		 * @param multi_classic_enabled the multi_classic_enabled to set
		 */
		public void setMultiClassicEnabled(boolean multi_classic_enabled) { this.multi_classic_enabled = multi_classic_enabled; }

		/**
		 * @return the multi_quick_enabled
		 */
		public boolean getMultiQuickEnabled() { return multi_quick_enabled; }
		/**
		 * @param multi_quick_enabled the multi_quick_enabled to set
		 */
		public void setMultiQuickEnabled(boolean multi_quick_enabled) { this.multi_quick_enabled = multi_quick_enabled; }
		
		/**
		 * @return the allow_multi_qrcode
		 */
		public boolean getAllowMultiQrcode() { return allow_multi_qrcode; }
		/**
		 * @param allow_multi_qrcode the allow_multi_qrcode to set
		 */
		public void setAllowMultiQrcode(boolean allow_multi_qrcode) { this.allow_multi_qrcode = allow_multi_qrcode; }
		
		
		/**
		 * Fills the 29 placeholders of the insert string, whose column list the replace string
		 * shares, in the same order. Statement indices start at 1, so each value's index is its
		 * select-order column position plus one.
		 */
		@Override
		protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
			{
				// The key comes first here, while the update binding puts it last, because the
				// insert column list starts with company_id.
				stmt = stmt.bind(company_id, 1, info);
				// Enums are stored as their codes, which getDbValues turns back into values
				// through fromHRCode. A null field would throw here before anything reaches the
				// statement.
				stmt = stmt.bind(dependency_type_id_GTL.getHRcode(), 2, info);
				stmt = stmt.bind(dependency_type_id_TSH.getHRcode(), 3, info);

				stmt = stmt.bind(allow_stamp_prod_start,			4,	info);
				stmt = stmt.bind(allow_stamp_prod_end,				5,	info);
				stmt = stmt.bind(allow_stamp_prod_genericend,		6,	info);
				stmt = stmt.bind(allow_stamp_prod_bundled, 			7,	info);
				stmt = stmt.bind(allow_stamp_prod_qty_worked,		8,	info);
				stmt = stmt.bind(allow_stamp_prod_qty_discarded,	9,	info);
				stmt = stmt.bind(allow_stamp_tanda_enter,			10,	info);
				stmt = stmt.bind(allow_stamp_tanda_exit,			11, info);

				stmt = stmt.bind(allow_tag_nfc, 					12, info);
				stmt = stmt.bind(allow_unknown_nfc, 				13, info);
				
				stmt = stmt.bind(allow_stamp_tanda_prod_start, 		14, info);
				stmt = stmt.bind(allow_stamp_tanda_prod_end, 		15, info);
				stmt = stmt.bind(allow_stamp_tanda_prod_genericend, 16, info);

				
				// TandAMode is stored as its code, and getDbValues rebuilds it with
				// TandAMode.fromCode.
				stmt = stmt.bind(stamp_tanda_mode_prod_start.getCode(), 		17, info);
				stmt = stmt.bind(stamp_tanda_mode_prod_end.getCode(), 			18, info);
				stmt = stmt.bind(stamp_tanda_mode_prod_genericend.getCode(), 	19, info);
				

				stmt = stmt.bind(check_stamp_enter_after_exit, 						20, info);
				stmt = stmt.bind(check_stamp_exit_after_enter, 						21, info);
				// Bound as an interval object, not as the minute count used by the web service.
				stmt = stmt.bind(tolerance_duration, 								22, info);
				stmt = stmt.bind(allow_entity_reasons_forced, 						23, info);
				stmt = stmt.bind(allow_pre_fill_entities_in_stamp_prod_end, 		24, info);
				stmt = stmt.bind(allow_entities_only_by_qr_code,					25, info);

				stmt = stmt.bind(multi_classic_enabled,								26, info);
				stmt = stmt.bind(multi_quick_enabled,								27, info);
				stmt = stmt.bind(allow_multi_qrcode,								28, info);
				
				// sync_stamp is inherited from DbSyncableDao. It is always the last column, both
				// in the insert list and in the SET list of the update.
				stmt = stmt.bind(sync_stamp, 										29, info);

				
				// The result is true whatever the binds record. Any binding problem is reported
				// only through info.
				return true;
			}
		
		/**
		 * Serves the statements whose only placeholder is the key, such as the delete string, so
		 * company_id goes to index 1.
		 */
		@Override
		protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
			{
				stmt = stmt.bind(company_id, 1, info);

				
				return true;
			}
		
		/**
		 * Matches getUpdateString: 28 SET values followed by company_id for the where clause at
		 * index 29. company_id is never in the SET list, so an update can't change the key.
		 */
		@Override
		protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
			{
				// Indices here are one lower than in bindAllColumns because the key has moved to
				// the end. For example, allow_tag_nfc is 12 for an insert but 11 for an update.
				stmt = stmt.bind(dependency_type_id_GTL.getHRcode(), 1, info);
				stmt = stmt.bind(dependency_type_id_TSH.getHRcode(), 2, info);

				stmt = stmt.bind(allow_stamp_prod_start, 			3, info);
				stmt = stmt.bind(allow_stamp_prod_end,	 			4, info);
				stmt = stmt.bind(allow_stamp_prod_genericend, 		5, info);
				stmt = stmt.bind(allow_stamp_prod_bundled, 			6, info);
				stmt = stmt.bind(allow_stamp_prod_qty_worked, 		7, info);
				stmt = stmt.bind(allow_stamp_prod_qty_discarded, 	8, info);
				stmt = stmt.bind(allow_stamp_tanda_enter, 			9, info);
				stmt = stmt.bind(allow_stamp_tanda_exit, 			10, info);

				stmt = stmt.bind(allow_tag_nfc, 					11, info);
				stmt = stmt.bind(allow_unknown_nfc, 				12, info);

				stmt = stmt.bind(allow_stamp_tanda_prod_start, 		13, info);
				stmt = stmt.bind(allow_stamp_tanda_prod_end, 		14, info);
				stmt = stmt.bind(allow_stamp_tanda_prod_genericend, 15, info);

				stmt = stmt.bind(stamp_tanda_mode_prod_start.getCode(),			16, info);
				stmt = stmt.bind(stamp_tanda_mode_prod_end.getCode(),			17, info);
				stmt = stmt.bind(stamp_tanda_mode_prod_genericend.getCode(),	18, info);
				
				stmt = stmt.bind(check_stamp_enter_after_exit,						19, info);
				stmt = stmt.bind(check_stamp_exit_after_enter,						20, info);
				stmt = stmt.bind(tolerance_duration,								21, info);
				stmt = stmt.bind(allow_entity_reasons_forced,						22, info);
				stmt = stmt.bind(allow_pre_fill_entities_in_stamp_prod_end,			23, info);
				stmt = stmt.bind(allow_entities_only_by_qr_code,					24, info);

				stmt = stmt.bind(multi_classic_enabled, 							25, info);
				stmt = stmt.bind(multi_quick_enabled, 								26, info);
				stmt = stmt.bind(allow_multi_qrcode, 								27, info);
				
				stmt = stmt.bind(sync_stamp,										28, info);
				
				// Binds the where clause, so the update affects only the row whose key equals the
				// current company_id.
				stmt = stmt.bind(company_id,										29, info);
				
				return true;
			}
		
		/**
		 * Query parameters are numbered from 0 here, unlike DbStatement binds, which start at 1.
		 * The single key placeholder is therefore parameter 0.
		 */
		@Override
		protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info)
			{
				query.setParameter(company_id, 0);
				
				return true;
			}

		
		/**
		 * Reads one row in the column order of the select strings, starting at 0. The second
		 * argument of getValue is the current field or a TYPE helper value, and it selects the
		 * matching overload for the column type.
		 */
		@Override
		protected void getDbValues(DbBaseQuery query)
			{
				// The key is trimmed, so padding from the column does not survive into comparisons
				// or later where-clause binds. The value read must not be null, since trim is
				// called on it.
				company_id = query.getValue(0, company_id).trim();
				
				// The stored code is read as the code type of DependencyType and converted back
				// into the enum, the reverse of getHRcode in the bind methods.
				dependency_type_id_GTL = DependencyType.fromHRCode(query.getValue(1, DependencyType.getHRcodeTYPE()));
				dependency_type_id_TSH = DependencyType.fromHRCode(query.getValue(2, DependencyType.getHRcodeTYPE()));

				allow_stamp_prod_start = query.getValue(3, allow_stamp_prod_start);
				allow_stamp_prod_end = query.getValue(4, allow_stamp_prod_end);
				allow_stamp_prod_genericend = query.getValue(5, allow_stamp_prod_genericend);
				allow_stamp_prod_bundled = query.getValue(6, allow_stamp_prod_bundled);
				allow_stamp_prod_qty_worked = query.getValue(7, allow_stamp_prod_qty_worked);
				allow_stamp_prod_qty_discarded = query.getValue(8, allow_stamp_prod_qty_discarded);
				allow_stamp_tanda_enter = query.getValue(9, allow_stamp_tanda_enter);
				allow_stamp_tanda_exit = query.getValue(10, allow_stamp_tanda_exit);

				allow_tag_nfc = query.getValue(11, allow_tag_nfc);
				allow_unknown_nfc = query.getValue(12, allow_unknown_nfc);

				allow_stamp_tanda_prod_start = query.getValue(13, allow_stamp_tanda_prod_start);
				allow_stamp_tanda_prod_end = query.getValue(14, allow_stamp_tanda_prod_end);
				allow_stamp_tanda_prod_genericend = query.getValue(15, allow_stamp_tanda_prod_genericend);
				// Same conversion for the three mode columns, from the stored code back to
				// TandAMode through fromCode.
				stamp_tanda_mode_prod_start = TandAMode.fromCode(query.getValue(16, TandAMode.getCodeTYPE()));
				stamp_tanda_mode_prod_end = TandAMode.fromCode(query.getValue(17, TandAMode.getCodeTYPE()));
				stamp_tanda_mode_prod_genericend = TandAMode.fromCode(query.getValue(18, TandAMode.getCodeTYPE()));

				
				
				check_stamp_enter_after_exit = query.getValue(19, check_stamp_enter_after_exit);
				check_stamp_exit_after_enter = query.getValue(20, check_stamp_exit_after_enter);
				// The interval is read back as an object, matching how bindAllColumns wrote it.
				tolerance_duration = query.getValue(21, tolerance_duration);
				allow_entity_reasons_forced = query.getValue(22, allow_entity_reasons_forced);
				allow_pre_fill_entities_in_stamp_prod_end = query.getValue(23, allow_pre_fill_entities_in_stamp_prod_end);
				allow_entities_only_by_qr_code = query.getValue(24, allow_entities_only_by_qr_code);

				multi_classic_enabled = query.getValue(25, multi_classic_enabled);
				multi_quick_enabled = query.getValue(26, multi_quick_enabled);
				allow_multi_qrcode = query.getValue(27, allow_multi_qrcode);
				
				// The inherited sync stamp is the last column, at index 28, which is why
				// getFieldCountSTATIC returns 29.
				sync_stamp = query.getValue(28, sync_stamp);
			}

		/**
		 * Gives the base class a fresh instance of the same type, for example to fill one per row
		 * while iterating.
		 */
		@Override
		public DbDao factoryNew() {	return new HRCompanyConfigGTL(); }
		
		/**
		 * The base class resets its own state first, then this method sets every configuration
		 * field to its local default. company_id is not assigned here.
		 */
		@Override
		public void emptyValues()
			{
				super.emptyValues();

				// Enums get the non-null placeholders None and Unspecified, so an emptied object
				// can still be bound without failing on getHRcode or getCode.
				dependency_type_id_GTL = DependencyType.None;
				dependency_type_id_TSH = DependencyType.None;

				allow_stamp_prod_start = false;
				allow_stamp_prod_end = false;
				allow_stamp_prod_genericend = false;
				allow_stamp_prod_bundled = false;
				allow_stamp_prod_qty_worked = false;
				allow_stamp_prod_qty_discarded = false;
				allow_stamp_tanda_enter = false;
				allow_stamp_tanda_exit = false;
				
				allow_tag_nfc = false;
				allow_unknown_nfc = false;
				
				allow_stamp_tanda_prod_start = false;
				allow_stamp_tanda_prod_end = false;
				allow_stamp_tanda_prod_genericend = false;
				
				stamp_tanda_mode_prod_start = TandAMode.Unspecified;
				stamp_tanda_mode_prod_end = TandAMode.Unspecified;
				stamp_tanda_mode_prod_genericend = TandAMode.Unspecified;
			
				check_stamp_enter_after_exit = false;
				check_stamp_exit_after_enter = false;
				// A zero interval instead of null keeps the tolerance column bindable.
				tolerance_duration = HRInterval.zero();
				allow_entity_reasons_forced = false;
				// This is the only flag reset to true, matching the fallback for its missing JSON
				// key in fromWebServiceValues.
				allow_pre_fill_entities_in_stamp_prod_end = true;
				allow_entities_only_by_qr_code = false;
				
				// The multi flags use the shared constants, so they agree with the optBoolean
				// fallbacks used for JSON.
				multi_classic_enabled = MULTI_CLASSIC_ENABLED__DEFAULT;
				multi_quick_enabled = MULTI_QUICK_ENABLED__DEFAULT;
				allow_multi_qrcode = ALLOW_MULTI_QRCODE__DEFAULT;
			}
		
		
		/**
		 * Loads every field from a web-service payload, with serviceVersionID deciding which keys
		 * are read. Version 0 reads only the base keys and derives the rest, versions 1 and 2 also
		 * read the NFC flags and a single mode, and versions 3 and up read the per-type flags, the
		 * per-type modes, the checks and the tolerance. sync_stamp is not assigned here. Keys read
		 * with getString, getBoolean or getInt have no fallback, unlike the has() and optBoolean
		 * reads.
		 */
		@SuppressWarnings("nls")
		public void fromWebServiceValues (JSONObjectExt retrievedValues, int serviceVersionID) throws JSONException
			{
				// The key is taken as sent, without the trim that getDbValues applies to the value
				// read from the table.
				company_id = retrievedValues.getString(JSON_company_id);
				dependency_type_id_GTL = DependencyType.fromHRCode(retrievedValues.getString(JSON_dependency_type_id_GTL));
				dependency_type_id_TSH = DependencyType.fromHRCode(retrievedValues.getString(JSON_dependency_type_id_TSH));

				allow_stamp_prod_start = retrievedValues.getBoolean(JSON_allow_stamp_prod_start);
				allow_stamp_prod_end = retrievedValues.getBoolean(JSON_allow_stamp_prod_end);
				allow_stamp_prod_genericend = retrievedValues.getBoolean(JSON_allow_stamp_prod_genericend);
				allow_stamp_prod_bundled = retrievedValues.getBoolean(JSON_allow_stamp_prod_bundled);
				allow_stamp_prod_qty_worked = retrievedValues.getBoolean(JSON_allow_stamp_prod_qty_worked);
				allow_stamp_prod_qty_discarded = retrievedValues.getBoolean(JSON_allow_stamp_prod_qty_discarded);
				allow_stamp_tanda_enter = retrievedValues.getBoolean(JSON_allow_stamp_tanda_enter);
				allow_stamp_tanda_exit = retrievedValues.getBoolean(JSON_allow_stamp_tanda_exit);
				
				// Version-0 defaults, set first so that the version blocks below can overwrite
				// them. They take effect only when serviceVersionID is 0 or lower.
				allow_tag_nfc = false;
				allow_unknown_nfc = false;

				// Without per-type flags, start follows the enter flag, while end and generic end
				// both follow the exit flag. For example, a payload with enter true and exit false
				// gives start true, end false and generic end false.
				allow_stamp_tanda_prod_start = allow_stamp_tanda_enter;
				allow_stamp_tanda_prod_end = allow_stamp_tanda_exit;
				allow_stamp_tanda_prod_genericend = allow_stamp_tanda_exit;

				// Older payloads carry no mode, so all three modes start as DefaultEnabled.
				// Version 1 or higher then replaces them.
				stamp_tanda_mode_prod_start = TandAMode.DefaultEnabled;
				stamp_tanda_mode_prod_end = TandAMode.DefaultEnabled;
				stamp_tanda_mode_prod_genericend = TandAMode.DefaultEnabled;
				
				// The two checks and the tolerance are off or zero unless the version is greater
				// than 2.
				check_stamp_enter_after_exit = false;
				check_stamp_exit_after_enter = false;
				tolerance_duration = HRInterval.zero();
				// has() guards each read so that a missing key yields the listed default instead
				// of a getBoolean failure. For example, a payload without the pre-fill key leaves
				// that flag true.
				allow_entity_reasons_forced = retrievedValues.has(JSON_allow_entity_reasons_forced) ==true? retrievedValues.getBoolean(JSON_allow_entity_reasons_forced): false;
				allow_pre_fill_entities_in_stamp_prod_end =   retrievedValues.has(JSON_allow_pre_fill_entities_in_stamp_prod_end) ==true?   retrievedValues.getBoolean(JSON_allow_pre_fill_entities_in_stamp_prod_end): true;
				allow_entities_only_by_qr_code = retrievedValues.has(JSON_allow_entities_only_by_qr_code) ==true? retrievedValues.getBoolean(JSON_allow_entities_only_by_qr_code): false;
				
				
				// Version 1 and version 2 behave the same. Only the inner block, for versions
				// greater than 2, adds more fields.
				if (serviceVersionID >= 1)
					{
						allow_tag_nfc = retrievedValues.getBoolean(JSON_allow_stamp_from_nfc);
						allow_unknown_nfc = retrievedValues.getBoolean(JSON_allow_stamp_from_unknown_nfc);

						// The same single mode code is applied to all three TandAMode fields. With
						// version 1, a code of 2 would set start, end and generic end all to
						// fromCode(2).
						stamp_tanda_mode_prod_start = TandAMode.fromCode(retrievedValues.getInt(JSON_stamp_tanda_mode));
						stamp_tanda_mode_prod_end = TandAMode.fromCode(retrievedValues.getInt(JSON_stamp_tanda_mode));
						stamp_tanda_mode_prod_genericend = TandAMode.fromCode(retrievedValues.getInt(JSON_stamp_tanda_mode));

						// Greater than 2 means version 3 or higher. Its reads overwrite the
						// derived flags and the shared mode set just above.
						if (serviceVersionID > 2)
							{
								allow_stamp_tanda_prod_start = retrievedValues.getBoolean(JSON_allow_stamp_tanda_prod_start);
								allow_stamp_tanda_prod_end = retrievedValues.getBoolean(JSON_allow_stamp_tanda_prod_end);
								allow_stamp_tanda_prod_genericend = retrievedValues.getBoolean(JSON_allow_stamp_tanda_prod_genericend);
								
								stamp_tanda_mode_prod_start = TandAMode.fromCode(retrievedValues.getInt(JSON_stamp_tanda_mode_prod_start));
								stamp_tanda_mode_prod_end = TandAMode.fromCode(retrievedValues.getInt(JSON_stamp_tanda_mode_prod_end));
								stamp_tanda_mode_prod_genericend = TandAMode.fromCode(retrievedValues.getInt(JSON_stamp_tanda_mode_prod_genericend));

								
								check_stamp_enter_after_exit = retrievedValues.getBoolean(JSON_check_stamp_enter_after_exit);
								check_stamp_exit_after_enter = retrievedValues.getBoolean(JSON_check_stamp_exit_after_enter);
								// The payload gives the tolerance as an integer number of minutes,
								// which is turned into an interval through the minutes builder.
								tolerance_duration = HRInterval.buildFromWebService_Minutes(retrievedValues.getInt(JSON_tolerance_duration));
							}
					}
				
				// Take into account missing definition of the multi flags
				multi_classic_enabled = retrievedValues.optBoolean(JSON_multi_classic_enabled, MULTI_CLASSIC_ENABLED__DEFAULT);
				// The multi flags are read the same way for every service version.
				multi_quick_enabled = retrievedValues.optBoolean(JSON_multi_quick_enabled, MULTI_QUICK_ENABLED__DEFAULT);
				allow_multi_qrcode = retrievedValues.optBoolean(JSON_allow_multi_qrcode, ALLOW_MULTI_QRCODE__DEFAULT);
			}

		/**
		 * Must equal the number of columns in the select strings and of placeholders in the insert
		 * and replace strings. All of them currently have 29.
		 */
		public final static int getFieldCountSTATIC()
			{ return 29; }

		/**
		 * Selects every row with no where clause. The text ends with a space, so anything appended
		 * to it stays separated from the table name.
		 */
		public final static String getSelectStringSTATIC()			
		{ return "select company_id, dependency_type_id_GTL, dependency_type_id_TSH, allow_stamp_prod_start, allow_stamp_prod_end, allow_stamp_prod_genericend, allow_stamp_prod_bundled, allow_stamp_prod_qty_worked, allow_stamp_prod_qty_discarded, allow_stamp_tanda_enter, allow_stamp_tanda_exit, allow_tag_nfc, allow_unknown_nfc, allow_stamp_tanda_prod_start, allow_stamp_tanda_prod_end, allow_stamp_tanda_prod_genericend, stamp_tanda_mode_prod_start, stamp_tanda_mode_prod_end, stamp_tanda_mode_prod_genericend, check_stamp_enter_after_exit, check_stamp_exit_after_enter, tolerance_duration, allow_entity_reasons_forced, allow_pre_fill_entities_in_stamp_prod_end, allow_entities_only_by_qr_code, multi_classic_enabled, multi_quick_enabled, allow_multi_qrcode, sync_stamp from companies_config_gtl "; }

		/**
		 * The same table name is written out literally in every SQL string of this class, so
		 * renaming the table means editing all of them.
		 */
		public final static String getTableNameSTATIC() {	return "companies_config_gtl";	}		
		
		/**
		 * Nothing needs binding because getFullIteratorString has no placeholders.
		 */
		@Override
		protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) { return true; }
		
		/**
		 * Its one placeholder is filled by bindStatementByPrimaryKey with company_id at index 1.
		 */
		@Override
		protected String getDeleteString() { return "delete from companies_config_gtl where company_id = ? "; }
		
		/**
		 * Returns a single boolean row saying whether a configuration row exists for the key.
		 * limit 1 stops the inner select at the first match.
		 */
		@Override
		protected String getExistenceQueryString() { return "select exists(select 1 from companies_config_gtl where company_id = ?  limit 1)"; }

		/**
		 * Same column list and order as the select strings, so getDbValues can read each row it
		 * yields.
		 */
		@Override
		protected String getFullIteratorString() { return "select company_id, dependency_type_id_GTL, dependency_type_id_TSH, allow_stamp_prod_start, allow_stamp_prod_end, allow_stamp_prod_genericend, allow_stamp_prod_bundled, allow_stamp_prod_qty_worked, allow_stamp_prod_qty_discarded, allow_stamp_tanda_enter, allow_stamp_tanda_exit, allow_tag_nfc, allow_unknown_nfc, allow_stamp_tanda_prod_start, allow_stamp_tanda_prod_end, allow_stamp_tanda_prod_genericend, stamp_tanda_mode_prod_start, stamp_tanda_mode_prod_end, stamp_tanda_mode_prod_genericend, check_stamp_enter_after_exit, check_stamp_exit_after_enter, tolerance_duration, allow_entity_reasons_forced, allow_pre_fill_entities_in_stamp_prod_end, allow_entities_only_by_qr_code, multi_classic_enabled, multi_quick_enabled, allow_multi_qrcode, sync_stamp from companies_config_gtl"; }

		/**
		 * The column list must stay in step with the index order of bindAllColumns. A column added
		 * here also needs a placeholder, a bind and a getDbValues read.
		 */
		@Override
		protected String getInsertString() { return "insert into companies_config_gtl(company_id, dependency_type_id_GTL, dependency_type_id_TSH, allow_stamp_prod_start, allow_stamp_prod_end, allow_stamp_prod_genericend, allow_stamp_prod_bundled, allow_stamp_prod_qty_worked, allow_stamp_prod_qty_discarded, allow_stamp_tanda_enter, allow_stamp_tanda_exit, allow_tag_nfc, allow_unknown_nfc, allow_stamp_tanda_prod_start, allow_stamp_tanda_prod_end, allow_stamp_tanda_prod_genericend, stamp_tanda_mode_prod_start, stamp_tanda_mode_prod_end, stamp_tanda_mode_prod_genericend, check_stamp_enter_after_exit, check_stamp_exit_after_enter, tolerance_duration, allow_entity_reasons_forced, allow_pre_fill_entities_in_stamp_prod_end, allow_entities_only_by_qr_code, multi_classic_enabled, multi_quick_enabled, allow_multi_qrcode, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

		/**
		 * replace into inserts the row, or overwrites an existing row that has the same key. It
		 * uses the insert column order, so bindAllColumns's numbering fits it.
		 */
		@Override
		protected String getReplaceString() { return "replace into companies_config_gtl(company_id, dependency_type_id_GTL, dependency_type_id_TSH, allow_stamp_prod_start, allow_stamp_prod_end, allow_stamp_prod_genericend, allow_stamp_prod_bundled, allow_stamp_prod_qty_worked, allow_stamp_prod_qty_discarded, allow_stamp_tanda_enter, allow_stamp_tanda_exit, allow_tag_nfc, allow_unknown_nfc, allow_stamp_tanda_prod_start, allow_stamp_tanda_prod_end, allow_stamp_tanda_prod_genericend, stamp_tanda_mode_prod_start, stamp_tanda_mode_prod_end, stamp_tanda_mode_prod_genericend, check_stamp_enter_after_exit, check_stamp_exit_after_enter, tolerance_duration, allow_entity_reasons_forced, allow_pre_fill_entities_in_stamp_prod_end, allow_entities_only_by_qr_code, multi_classic_enabled, multi_quick_enabled, allow_multi_qrcode, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

		/**
		 * Returns the columns in getDbValues order for the single row whose key is company_id,
		 * bound as query parameter 0 by bindQueryByPrimaryKey.
		 */
		@Override
		protected String getSelectByPrimaryKeyString() { return "select company_id, dependency_type_id_GTL, dependency_type_id_TSH, allow_stamp_prod_start, allow_stamp_prod_end, allow_stamp_prod_genericend, allow_stamp_prod_bundled, allow_stamp_prod_qty_worked, allow_stamp_prod_qty_discarded, allow_stamp_tanda_enter, allow_stamp_tanda_exit, allow_tag_nfc, allow_unknown_nfc, allow_stamp_tanda_prod_start, allow_stamp_tanda_prod_end, allow_stamp_tanda_prod_genericend, stamp_tanda_mode_prod_start, stamp_tanda_mode_prod_end, stamp_tanda_mode_prod_genericend, check_stamp_enter_after_exit, check_stamp_exit_after_enter, tolerance_duration, allow_entity_reasons_forced, allow_pre_fill_entities_in_stamp_prod_end, allow_entities_only_by_qr_code, multi_classic_enabled, multi_quick_enabled, allow_multi_qrcode, sync_stamp from companies_config_gtl where company_id = ? "; }

		/**
		 * The SET order must match the indices in bindForFullUpdate, and the trailing where
		 * placeholder takes company_id at index 29.
		 */
		@Override
		protected String getUpdateString() { return "update companies_config_gtl set dependency_type_id_GTL = ?,  dependency_type_id_TSH = ?,  allow_stamp_prod_start = ?,  allow_stamp_prod_end = ?,  allow_stamp_prod_genericend = ?,  allow_stamp_prod_bundled = ?,  allow_stamp_prod_qty_worked = ?,  allow_stamp_prod_qty_discarded = ?,  allow_stamp_tanda_enter = ?,  allow_stamp_tanda_exit = ?,  allow_tag_nfc = ?,  allow_unknown_nfc = ?,  allow_stamp_tanda_prod_start = ?,  allow_stamp_tanda_prod_end = ?,  allow_stamp_tanda_prod_genericend = ?,  stamp_tanda_mode_prod_start = ?,  stamp_tanda_mode_prod_end = ?,  stamp_tanda_mode_prod_genericend = ?,  check_stamp_enter_after_exit = ?,  check_stamp_exit_after_enter = ?,  tolerance_duration = ?,  allow_entity_reasons_forced = ?,  allow_pre_fill_entities_in_stamp_prod_end = ?,  allow_entities_only_by_qr_code = ?,  multi_classic_enabled = ?,  multi_quick_enabled = ?,  allow_multi_qrcode = ?,  sync_stamp = ? where company_id = ? "; }
	}
