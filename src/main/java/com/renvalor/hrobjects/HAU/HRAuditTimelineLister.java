/*
 * Builds one user's timeline of audit surveys over a date range by merging instances materialized
 * from the user's rules with survey rows stored in the database. list loads the rules once through
 * GetRulesQueryText, SetRulesQueryParameters and FetchRulesQueryCalcFields, then expands each rule
 * into dated instances. It then reads stored surveys, attaches each to its rule, and lets them
 * replace materialized instances that have the same instance key. Rules missing from the cache are
 * looked up one at a time. The rules and surveys maps persist across calls on the same object, and
 * both are cleared whenever errorInfo reports a failure.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HAU.IHRAuditRule;
import com.renvalor.hrinterfaces.HAU.IHRAuditSurvey;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCustomer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Elenca le istanze (schede) della timeline di un utente in un intervallo di date.
 * Materializza le istanze previste dalle regole e le unisce a quelle reali lette dal DB,
 * usando come chiave l'identificativo dell'istanza per non avere duplicati.
 * Regole e istanze restano in cache finché non si verifica un errore.
 */
public class HRAuditTimelineLister {
	/**
	 * Produces the rule query: all rule and model columns, one target description chosen by
	 * inspection type, the executor, customer, corporate and contractor blocks, and a count of the
	 * rule's surveys that are in progress or finished. With by_row_key the query is narrowed to
	 * one rule by its four key columns; otherwise it returns all of the user's rules, ordered by
	 * the first four columns.
	 */
	private static String GetRulesQueryText( boolean by_row_key ){
		StringBuilder sb = new StringBuilder();

		sb.append( "select rule.*, model.*" );
		// coalesce turns an unmatched inspection type, or a join with no matching row, into an
		// empty string, so target_description is never null.
		sb.append( "\n, coalesce( case rule.insp_type" );
		sb.append( "\n  when " ); sb.append( IHRAuditRule.InspType.Company.getAppCode() ); sb.append( " then target.description" );
		sb.append( "\n  when " ); sb.append( IHRAuditRule.InspType.Customer.getAppCode() ); sb.append( " then customer.customer_desc" );
		sb.append( "\n  when " ); sb.append( IHRAuditRule.InspType.Corporate.getAppCode() );sb.append( " then corporate.corporate_desc" );
		sb.append( "\n  when " ); sb.append( IHRAuditRule.InspType.Contractor.getAppCode() ); sb.append( " then contractor.contractor_desc" );
		sb.append( "\n  end ,'') as target_description" );
		sb.append( "\n, executor.*, customer.*, corporate.*, contractor.* " );
		sb.append( "\n, ( select count(*) from " ); sb.append( HRAuditSurvey.getTableNameSTATIC() );  sb.append( " survey" );
		sb.append( " where survey.model_webapp_id = rule.model_webapp_id and survey.model_company_id = rule.model_company_id and survey.model_id = rule.model_id and survey.rule_row_nr = rule.row_nr" );
		sb.append( " and survey.progress_type in (" );
		sb.append( IHRAuditSurvey.Completion.InProgress.getAppCode() ); sb.append( "," ); sb.append( IHRAuditSurvey.Completion.Finished.getAppCode() );
		sb.append( ")" );
		sb.append( " ) as active_surveys_count" );

		sb.append( "\nfrom " );sb.append( HRAuditRule.getTableNameSTATIC() ); sb.append( " rule" );
		sb.append( "\njoin " );sb.append( HRAuditModel.getTableNameSTATIC() ); sb.append( " model on rule.model_webapp_id = model.model_webapp_id and rule.model_company_id = model.model_company_id and rule.model_id = model.model_id" );
		sb.append( "\nleft join " );sb.append( HRCompany.getTableNameSTATIC() ); sb.append( " target on rule.insp_company_id = target.company_id " );
		sb.append( "\nleft join " );sb.append( HRCompany.getTableNameSTATIC() ); sb.append( " executor on rule.executor_company_id = executor.company_id " );
		sb.append( "\nleft join " );sb.append( HRCustomer.getTableNameSTATIC() ); sb.append( " customer on rule.customer_company_id = customer.company_id and rule.customer_id = customer.customer_id " );
		sb.append( "\nleft join " );sb.append( HRAuditCorporate.getTableNameSTATIC() ); sb.append( " corporate on rule.corporate_company_id = corporate.company_id and rule.corporate_id = corporate.corporate_id " );
		sb.append( "\nleft join " );sb.append( HRSafetyContractor.getTableNameSTATIC() ); sb.append( " contractor on rule.contractor_id = contractor.contractor_id " );

		// Parameter 0 is the user; key parameters 1 to 4 exist only in the lookup form and must
		// follow this order, as SetRulesQueryParameters sets them.
		sb.append( "\nwhere rule.user_id = ?" );
		sb.append( "\n  and not rule.local_modified in (3,-8)" );

		if( by_row_key )
			sb.append( "\n  and rule.model_webapp_id = ?" ).append( " and rule.model_company_id = ?" ).append( " and rule.model_id = ?" ).append( " and rule.row_nr = ?" );
		else
			sb.append( "\norder by 1,2,3,4" );

		return sb.toString();
	}

	/**
	 * rule_ident is read only when by_row_key is true, so the list form can pass null.
	 */
	private static void SetRulesQueryParameters( boolean by_row_key, DbBaseQuery stmt, int user_id, HRAuditRuleIdent rule_ident ){
		stmt.setParameter( user_id, 0 );
		if( by_row_key )
			stmt.setParameter( rule_ident.model_webapp_id, 1 ).setParameter( rule_ident.model_company_id, 2 ).setParameter( rule_ident.model_id, 3 ).setParameter( rule_ident.row_nr, 4 );
	}

	/**
	 * Reads the columns after the rule's own fields in the exact order GetRulesQueryText selects
	 * them, so any change to that select list means changing these offsets. Example: with R rule
	 * fields and M model fields, target_description sits at R+M and the executor block starts at
	 * R+M+1.
	 */
	private static void FetchRulesQueryCalcFields( DbQuery stmt, HRAuditRule rule ){
		int start_idx = HRAuditRule.getFieldCount();

		HRAuditModel model = new HRAuditModel();
		model.getDbValues( stmt, start_idx );
		start_idx += HRAuditModel.getFieldCount();
		rule.model_dao = model;

		rule.target_description = stmt.getValue( start_idx++, rule.target_description );

		// An empty first column in a joined block is taken to mean no matching row, and
		// executor_dao stays null. The offset still advances by the full block width so that later
		// blocks stay aligned.
		if( !StringUtilities.isEmpty( stmt.getValue( start_idx, "" ) ) ){
			HRCompany ex = new HRCompany();
			ex.getDbValues( stmt, start_idx );
			rule.executor_dao = ex;
		}
		start_idx += HRCompany.getFieldCountSTATIC();

		if( !StringUtilities.isEmpty( stmt.getValue( start_idx, "" ) ) ){
			HRCustomer cu = new HRCustomer();
			cu.getDbValues( stmt, start_idx );
			rule.customer_dao = cu;
		}
		start_idx += HRCustomer.getFieldCountSTATIC();

		if( !StringUtilities.isEmpty( stmt.getValue( start_idx, "" ) ) ){
			HRAuditCorporate co = new HRAuditCorporate();
			co.getDbValues( stmt, start_idx );
			rule.audit_corporate_dao = co;
		}
		start_idx += HRAuditCorporate.getFieldCountSTATIC();

		if( !StringUtilities.isEmpty( stmt.getValue( start_idx, "" ) ) ){
			HRSafetyContractor cc = new HRSafetyContractor();
			cc.getDbValues( stmt, start_idx );
			rule.safety_contractor_dao = cc;
		}
		start_idx += HRSafetyContractor.getFieldCountSTATIC();

		// The survey count is the last selected column, after the contractor block.
		rule.active_surveys_count = stmt.getValue( start_idx, rule.active_surveys_count );
	}
	/**
	 * Cache of the user's rules by identity, filled on the first list call and extended by
	 * single-rule lookups; null means reload.
	 */
	private HashMap<HRAuditRuleIdent,HRAuditRule> rules;
	/**
	 * Survey instances by instance identity, accumulated across calls and ranges.
	 */
	private HashMap<HRAuditSurveyInstanceIdent,HRAuditSurvey> surveys;
	private DbIteratorContainer rules_list_container;
	private DbIteratorContainer rules_lookup_container;
	private DbIteratorContainer survey_list_container;
	/**
	 * Fixed to today at construction. It is the expiry cutoff in the survey query, the timeline
	 * date given to expired surveys, and the date passed to factorySurvey.
	 */
	private IHRDate expiration_date;


	public HRAuditTimelineLister(){
		super();
		this.expiration_date = HRDate.today();
	}

	/**
	 * Returns the user's surveys whose timeline date lies in range and whose status is enabled in
	 * filter. Returns null on error, and then drops both caches so the next call reloads. The
	 * rules cache is filled only on the first call, while instances are materialized for each
	 * requested range and added to the surveys cache.
	 */
	public List<HRAuditSurvey> list( int user_id, IHRDateRange range, HRAuditTimelineFilter filter, errorInfo info ){
		List<HRAuditSurvey> ris = null;

		{
			/* CARICA LE REGOLE, NECESSARIE PER SAPERE DI QUALE MODELLO SONO LE SCHEDE REALI CHE LEGGEREMO DAL DB */
			if( this.rules == null ){
				// Keyed by getRuleIdent, so when two rows share an identity only the last row read
				// is kept.
				this.rules = new HashMap<HRAuditRuleIdent,HRAuditRule>();

				if( this.rules_list_container == null ){
					this.rules_list_container = new DbIteratorContainer();
					this.rules_list_container.setQryString( HRAuditTimelineLister.GetRulesQueryText( false ) );
				}

				DbQuery stmt = this.rules_list_container.getStmtIterate();
				HRAuditTimelineLister.SetRulesQueryParameters( false, stmt, user_id, null );
				stmt.open( info );

				HRAuditRule rule = new HRAuditRule();
				// Stops at the end of the rows or at the first error; iterateOnNew yields a new
				// rule per row, so each map entry is its own object.
				while( ( rule = (HRAuditRule)rule.iterateOnNew( this.rules_list_container, info ) ) != null && info.isAllOk() ){
					HRAuditTimelineLister.FetchRulesQueryCalcFields( stmt, rule );

					HRAuditRuleIdent ident = rule.getRuleIdent();
					this.rules.put( ident, rule );
				}
			}
		}

		if( info.isAllOk() ){
			/* MATERIALIZZA TUTTE LE ISTANZE POSSIBILI A PARTIRE DALLE REGOLE */
			if( this.surveys == null )
				this.surveys = new HashMap<HRAuditSurveyInstanceIdent,HRAuditSurvey>();
			{

				// Runs on every call with the current range, so instances from ranges requested
				// earlier stay in the map.
				for( HRAuditRule rule : this.rules.values() ){
					if( rule.allowSurveysMaterialization() ){
						for( IHRDate dt : rule.getMaterializationInstances( range ) ){
							HRAuditSurvey survey = HRAuditSurvey.factorySurvey( rule, dt, this.expiration_date, user_id );

							HRAuditSurveyInstanceIdent ident = new HRAuditSurveyInstanceIdent( survey );
							// An instance already present from an earlier call, whether
							// materialized or read from the DB, is not overwritten here.
							if( !this.surveys.containsKey( ident ) )
								this.surveys.put( ident, survey );
						}
					}
				}
			}

			if( info.isAllOk() ){
				/* PRENDE DAL DB TUTTE LE ISTANZE NESSARIE AL TIMELINE */
				if( this.survey_list_container == null ){
					this.survey_list_container = new DbIteratorContainer();

					String table_name = HRAuditSurvey.getTableNameSTATIC();
					StringBuilder sb = new StringBuilder();
					sb.append( "select y.*\n" );
					sb.append( "from (\n" );
					sb.append( "  select x.*\n" );
					// Expired surveys take the expiration date, today, as their timeline date; the
					// others keep reference_date.
					sb.append( "    ,( case when is_expired = 0 then reference_date else ? end ) as timeline_date\n" );
					sb.append( "    from (\n" );
					sb.append( "      select survey.*\n" );
					// A survey counts as expired when its expire date is before today and it is
					// neither confirmed nor canceled.
					sb.append( "      ,( case when expire_date < ? and not confirmed and not canceled then 1 else 0 end ) as is_expired\n" );
					sb.append( "      from " ); sb.append( table_name ); sb.append( " survey\n" );
					sb.append( "      where survey.user_id = ?\n" );
					sb.append( "  ) x\n" );
					sb.append( ") y\n" );
					// Non-expired rows need reference_date within the range; expired rows pass
					// only when the last parameter is the literal true.
					sb.append( "where ( y.is_expired = 0 and y.reference_date between ? and ?\n" );
					sb.append( " or y.is_expired = 1 and 'true' = ? )" );

					this.survey_list_container.setQryString( sb.toString() );
				}

				DbQuery stmt = this.survey_list_container.getStmtIterate();
				// Indices follow the order of the ? marks: timeline case, expiry test, user, range
				// start, range end, expired flag. Example: for a range covering the current month,
				// today falls inside it, so expired surveys are included and placed on today.
				stmt.setParameter( this.expiration_date, 0 )
					.setParameter( this.expiration_date, 1 )
					.setParameter( user_id, 2 )
					.setParameter( range.getStartDate(), 3 )
					.setParameter( range.getEndDate(), 4 )
					.setParameterBooleanAsLiteral( range.containsDate( this.expiration_date ), 5 ); // solo se contiene le scadute

				stmt.open( info );
				HRAuditSurvey survey = new HRAuditSurvey();

				while( (survey = (HRAuditSurvey)survey.iterateOnNew( this.survey_list_container, info )) != null && info.isAllOk() ){
					// is_expired and timeline_date are the two columns added after the survey
					// table's fields, in that order.
					int start_idx = HRAuditSurvey.getFieldCount();

					survey.is_expired = stmt.getValue( start_idx++, survey.is_expired );
					survey.timeline_date = stmt.getValue( start_idx++, survey.timeline_date );

					HRAuditRuleIdent ident = survey.getRuleIdent();
					// A rule not in the cache is fetched by its key and added to the cache, so
					// later rows with the same rule find it there.
					if( this.rules.containsKey( ident ) ){
						survey.rule_dao = this.rules.get( ident );
					}else{
						if( this.rules_lookup_container == null ){
							this.rules_lookup_container = new DbIteratorContainer();
							this.rules_lookup_container.setQryString( HRAuditTimelineLister.GetRulesQueryText( true ) );
						}

						DbQuery st = this.rules_lookup_container.getStmtIterate();
						HRAuditTimelineLister.SetRulesQueryParameters( true, st, user_id, ident );
						st.open( info );

						HRAuditRule rule_look = new HRAuditRule();
						if( rule_look.iterateOnSelf( this.rules_lookup_container, info ) && info.isAllOk() ){
							HRAuditTimelineLister.FetchRulesQueryCalcFields( st, rule_look );
							survey.rule_dao = rule_look;
							this.rules.put( rule_look.getRuleIdent(), rule_look );
						}
					}
					// A survey whose rule cannot be found is not stored and is reported through
					// addWarning with the rule identity.
					if( survey.rule_dao == null ){
						StringBuilder sb = new StringBuilder();
						sb.append( "survey not loaded - missing rule " ).append( ident.toString() );

						info.addWarning( new errorItem( sb.toString() ) );
					}
					else{
						/* SCARTA LE SCHEDE NON INIZIATE DI REGOLE CON ISPEZIONE ANNULLATA */
						boolean paranoic_kill_of_orphan_instances = survey.getRule().getInspCanceled();
						boolean canceled = survey.getProgressType() == IHRAuditSurvey.Completion.NotStarted;
						// The survey is dropped only when its rule's inspection is canceled and
						// its progress is NotStarted. Otherwise the stored row replaces any
						// materialized instance with the same key.
						if( !paranoic_kill_of_orphan_instances || !canceled ){
							HRAuditSurveyInstanceIdent ident2 = new HRAuditSurveyInstanceIdent( survey );
							this.surveys.put( ident2, survey );
						}
					}
				}

				if( info.isAllOk() ){
					ris = new ArrayList<>();
					// Filters the whole accumulated map, not only this call's rows, keeping
					// surveys whose timeline date is in range and whose status entry in the filter
					// is enabled.
					for( HRAuditSurvey s : this.surveys.values() )
						if( range.containsDate( s.getTimelineDate() ) )
							if( filter.getItem( s.getStatus() ).getEnabled() )
								ris.add( s );
				}
			}
		}

		// On any error both caches are discarded and null is returned, so the next call reloads
		// the rules and rebuilds the instances.
		if( !info.isAllOk() ){
			this.rules = null;
			this.surveys = null;
			ris = null;
		}

		return ris;
	}
}
