/*
 * Applies a travel-configuration web-service response to local tables for one user: the user's own
 * data and configuration first, then each company's settings and lists, then each employee's
 * history, allowed types and credit cards, and finally two sync helpers over the company and
 * employee tables. One object of each record class is created up front and reused for every row of
 * its kind, cleared with emptyValues, filled, stamped through the DbSyncContext and then written
 * with doReplace. Errors travel in the shared errorInfo, and each write is followed by an
 * ei.isAllOk() check that leaves the current loop or returns. uiParser must run
 * updateTablesFromProto before its employee, company and subject values are read.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HREntityTypesConfig;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmployeeHistory;
import com.renvalor.hrobjects.HTR.HRCompanyAdvanceSupplyModeHTR;
import com.renvalor.hrobjects.HTR.HRCompanyBannedCurrencyHTR;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HRCompanyDocumentTypeHTR;
import com.renvalor.hrobjects.HTR.HRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrobjects.HTR.HRCompanyTravelServiceHTR;
import com.renvalor.hrobjects.HTR.HRCreditCardHTR;
import com.renvalor.hrobjects.HTR.HRCreditCardTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeCreditCardHTR;
import com.renvalor.hrobjects.HTR.HREmployeeExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HREmployeePaymentTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeReasonHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRSyncHelperHTRCompany;
import com.renvalor.hrobjects.HTR.HRSyncHelperHTREmployee;
import com.renvalor.hrobjects.HTR.HRUserConfigHTR;
import com.renvalor.hrobjects.HTR.HTREmployeeHistoryAccRefDefault;
import com.renvalor.hrobjects.HTR.HTREmployeeHistoryExpenseDistanceRoutePolicy;
import com.renvalor.hrobjects.HTR.HTREmployeeTravelAssignedCar;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetConfigResponse;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.Arrays;

public class HRwsHTRGetConfigParser extends ZWebServiceParser<HRwsHTRGetConfigResponse>
{
	/**
	 * Id of the user the response belongs to; it keys the user-config sync entry and both sync
	 * helpers.
	 */
	private int user_id;
	/**
	 * Passed to ZDms.createKnownDmsEntry together with the invoice QR document id.
	 */
	private String username;
	/**
	 * Date range handed unchanged to both sync helpers.
	 */
	private IHRDateRange dates;

	public HRwsHTRGetConfigParser(int user_id, String username, IHRDateRange dates)
	{
		this.user_id = user_id;
		this.username = username;
		this.dates = dates;
	}

	/**
	 * Runs the base parser first and writes nothing if that reports an error through ei. When a
	 * company or employee step fails, the method returns before either sync helper runs.
	 */
	@Override
	public void parseResponse(HRwsHTRGetConfigResponse response, DbSyncContext context,
			IProgressPublisher publisher, errorInfo ei) throws Exception
	{
		// Applies the user and employee protobuf data; after updateTablesFromProto it also answers
		// hasEmployee, getCompanyId and getSubjectIdent, so those calls must come later.
		HRWebAppUserInfoParser uiParser = new HRWebAppUserInfoParser();

		// Each record object below is reused for every row of its kind; emptyValues is called
		// before each fill so no value carries over from the previous row.
		HRCreditCardHTR creditCard = new HRCreditCardHTR();
		HRCreditCardTypeHTR creditCardType = new HRCreditCardTypeHTR();

		HRUserConfigHTR userConfig = new HRUserConfigHTR();

		HRCompany hrCompany = new HRCompany();

		HRCompanyConfigHTR companyConfig = new HRCompanyConfigHTR();
		HREmployeeHistory employeeHistory = new HREmployeeHistory();
		HTREmployeeHistoryAccRefDefault employeeAccRefDef = new HTREmployeeHistoryAccRefDefault();
		HTREmployeeHistoryExpenseDistanceRoutePolicy expenseDistRoutePolicy = new HTREmployeeHistoryExpenseDistanceRoutePolicy();
		HTREmployeeTravelAssignedCar employeeAssignedCar = new HTREmployeeTravelAssignedCar();
		HREmployeeHistoryHTR employeeHistoryHTR = new HREmployeeHistoryHTR();
		HREmployeeCreditCardHTR empCreditCard = new HREmployeeCreditCardHTR();
		HREmployeePaymentTypeHTR employeePaymentType = new HREmployeePaymentTypeHTR();
		HREmployeeExpenseTypeHTR employeeExpenseType = new HREmployeeExpenseTypeHTR();
		HREmployeeReasonHTR employeeReason = new HREmployeeReasonHTR();
		HRCompanyBannedCurrencyHTR companyBannedCurrency = new HRCompanyBannedCurrencyHTR();
		HRCompanyTravelServiceHTR companyTravelService = new HRCompanyTravelServiceHTR();
		HRCompanyAdvanceSupplyModeHTR companyAdvanceSupplyMode = new HRCompanyAdvanceSupplyModeHTR();
		HRCompanyDocumentTypeHTR companyDocumentType = new HRCompanyDocumentTypeHTR();
		HRCompanyFinancialTransactionTypeHTR companyFinancialTransactionType = new HRCompanyFinancialTransactionTypeHTR();

		HREntityTypesConfig entityTypeConfig = new HREntityTypesConfig();

		// The base parser's result in ei decides whether anything below is written.
		super.parseResponse(response, context, publisher, ei);

		if (ei.isAllOk())
		{
			// Pre-process
			//aggiorno l'ident dell'utente
			uiParser.updateTablesFromProto(
					response.getPayload().getUser().getUser(),
					true, Arrays.asList(HRModuleConfigHTR.MANAGED_MODULES_CODES), ei);

			if (ei.isAllOk())
			{
				// Read once here and used twice: for the user config flag and for the attachments
				// check inside the company loop.
				boolean userIsEmployee = uiParser.hasEmployee();

				userConfig.emptyValues();
				userConfig.fromProto(response.getPayload().getUser());
				// Set after fromProto, so this value is the one written.
				userConfig.setWorkIsConfigured(userIsEmployee);
				context.setSyncStamp(userConfig);

				// Registers the user-config table for this user directly with the sync manager,
				// apart from the helpers at the end.
				context.getSyncManager().addSyncTable(HRUserConfigHTR.getTableNameSTATIC(), user_id);

				userConfig.doReplace(ei);

				if (ei.isAllOk())
				{
					// Runs only once the config row is written, because the invoice QR document id
					// is read back from that row.
					ZDms.createKnownDmsEntry(userConfig.getInvoiceQrDmsId(), username, ei);
					if (ei.isAllOk())
					{
						// Per company: the company row, its config, then its banned advance
						// currencies, travel services, advance supply modes, document types,
						// financial transaction types and three entity-type lists. The company id
						// is trimmed each time so child rows carry the same key as the company
						// row.
						for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company responseCompany : response.getPayload().getCompaniesList())
						{
							hrCompany.emptyValues();
							hrCompany.setCompany_id(responseCompany.getCompanyId().trim());
							hrCompany.setDescription(responseCompany.getDescription().trim());
							context.setSyncStamp(hrCompany);
							hrCompany.doReplace(ei);

							// A failed company row skips its config and lists and leaves the
							// company loop.
							if (!ei.isAllOk())
								break;

							companyConfig.emptyValues();
							companyConfig.fromProto(responseCompany);
							context.setSyncStamp(companyConfig);

							companyConfig.doReplace(ei);

							if (!ei.isAllOk())
								break;

							// Only the company that matches the user's own employee company sets
							// the attachment size limit; for a user without an employee record
							// this never runs.
							if (userIsEmployee && StringUtilities.Equal(uiParser.getCompanyId(), companyConfig.getCompanyId()))
								HRModuleConfigHTR.initAttachmentsHandlerManager(companyConfig.getMaxSizeAttach());

							for (HrCommonData.CurrencyIdent currencyIdent : responseCompany.getAdvancesBannedCurrenciesList())
							{
								companyBannedCurrency.emptyValues();
								companyBannedCurrency.setCompanyId(responseCompany.getCompanyId().trim());
								companyBannedCurrency.setCurrencyIdFromProto(currencyIdent);
								context.setSyncStamp(companyBannedCurrency);
								companyBannedCurrency.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							// The inner break only leaves the currency loop; this check also
							// leaves the company loop.
							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.TravelService ad : responseCompany.getTravelServicesList())
							{
								companyTravelService.emptyValues();
								companyTravelService.setCompanyId(responseCompany.getCompanyId().trim());
								companyTravelService.fromProto(ad);
								context.setSyncStamp(companyTravelService);
								companyTravelService.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.AdvanceSupplyMode asm : responseCompany.getAdvanceSupplyModesList())
							{
								companyAdvanceSupplyMode.emptyValues();
								companyAdvanceSupplyMode.setCompanyId(responseCompany.getCompanyId().trim());
								companyAdvanceSupplyMode.fromProto(asm);
								context.setSyncStamp(companyAdvanceSupplyMode);
								companyAdvanceSupplyMode.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.DocumentType dt : responseCompany.getDocumentTypesList())
							{
								companyDocumentType.emptyValues();
								companyDocumentType.setCompanyId(responseCompany.getCompanyId().trim());
								companyDocumentType.fromProto(dt);
								context.setSyncStamp(companyDocumentType);
								companyDocumentType.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.FinancialTransactionType ftt : responseCompany.getFinancialTransactionTypesList())
							{
								companyFinancialTransactionType.emptyValues();
								companyFinancialTransactionType.setCompanyId(responseCompany.getCompanyId().trim());
								companyFinancialTransactionType.fromProto(ftt);
								context.setSyncStamp(companyFinancialTransactionType);
								companyFinancialTransactionType.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							// Entity-type rows share one record object and one table and are told
							// apart by section id; the three section ids set in these loops are
							// the same three used in the sync filter further down.
							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.EntityConfig ec : responseCompany.getAccRefEntitiesConfigTravelList())
							{
								entityTypeConfig.emptyValues();
								entityTypeConfig.setCompanyId(responseCompany.getCompanyId().trim());
								entityTypeConfig.setSectionId("HTR_TRAVEL");
								entityTypeConfig.fromProto(ec);
								context.setSyncStamp(entityTypeConfig);

								// Entries whose proto yields no entity type are skipped, not
								// written.
								if (entityTypeConfig.getEntityType() != null)
								{
									entityTypeConfig.doReplace(ei);

									if (!ei.isAllOk())
										break;
								}
							}

							for (com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.EntityConfig ec : responseCompany.getAccRefEntitiesConfigExpenseList())
							{
								entityTypeConfig.emptyValues();
								entityTypeConfig.setCompanyId(responseCompany.getCompanyId().trim());
								entityTypeConfig.setSectionId("HTR_EXPENSE_REPORT");
								entityTypeConfig.fromProto(ec);
								context.setSyncStamp(entityTypeConfig);

								if (entityTypeConfig.getEntityType() != null)
								{
									entityTypeConfig.doReplace(ei);

									if (!ei.isAllOk())
										break;
								}
							}

							for (com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.EntityConfig ec : responseCompany.getAccRefEntitiesConfigExpenseTypesList())
							{
								entityTypeConfig.emptyValues();
								entityTypeConfig.setCompanyId(responseCompany.getCompanyId().trim());
								entityTypeConfig.setSectionId("HTR_EXPENSE_DOCUMENT");
								entityTypeConfig.fromProto(ec);
								context.setSyncStamp(entityTypeConfig);

								if (entityTypeConfig.getEntityType() != null)
								{
									entityTypeConfig.doReplace(ei);

									if (!ei.isAllOk())
										break;
								}
							}
						}

						// Any company failure ends here, before employee data or either sync
						// helper is touched.
						if (!ei.isAllOk())
							return;

						// Per employee: update its data through uiParser, then its history,
						// accounting-reference defaults, distance route policies, assigned cars,
						// travel history, allowed payment, expense and reason types, and credit
						// cards. e.getData().getId() keys each child row to the employee.
						for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee e : response.getPayload().getEmployeesList())
						{
							// Uses the subject ident that updateTablesFromProto set at the start.
							uiParser.updateEmployeeFromProto(e.getData(), uiParser.getSubjectIdent(), ei);

							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.EmployeeHistoryData ehData : e.getHistoryList())
							{
								employeeHistory.emptyValues();

								employeeHistory.SetKeyFromProto(e.getData().getId(), ehData.getKey());

								// Any row already stored under this key is loaded first, and the
								// proto data is then set over it before the replace; the next four
								// loops follow the same pattern.
								employeeHistory.getByPrimaryKey(ei);

								if (!ei.isAllOk())
									break;

								employeeHistory.SetDataFromProto(ehData);

								context.setSyncStamp(employeeHistory);

								employeeHistory.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.EmployeeHistoryAccRefDefaultHTR ehadHTR : e.getHistoryHtrAccRefList())
							{
								employeeAccRefDef.emptyValues();

								employeeAccRefDef.SetKeyFromProto(e.getData().getId(), ehadHTR.getKey());

								employeeAccRefDef.getByPrimaryKey(ei);

								if (!ei.isAllOk())
									break;

								employeeAccRefDef.SetDataFromProto(ehadHTR);

								context.setSyncStamp(employeeAccRefDef);

								employeeAccRefDef.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							// Here the key is built from the whole policy message, not from a
							// nested key field.
							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.ExpenseDistanceRoutePolicy protoExpenseDRP : e.getExpenseDistanceRoutePoliciesList())
							{
								expenseDistRoutePolicy.emptyValues();
								expenseDistRoutePolicy.SetKeyFromProto(e.getData().getId(), protoExpenseDRP);
								expenseDistRoutePolicy.getByPrimaryKey(ei);

								if (!ei.isAllOk())
									break;

								expenseDistRoutePolicy.SetDataFromProto(protoExpenseDRP);

								context.setSyncStamp(expenseDistRoutePolicy);

								expenseDistRoutePolicy.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.TravelAssignedCar protoTac : e.getTravelAssignedCarsList())
							{
								employeeAssignedCar.emptyValues();
								employeeAssignedCar.SetKeyFromProto(e.getData().getId(), protoTac);

								employeeAssignedCar.getByPrimaryKey(ei);

								if (!ei.isAllOk())
									break;

								employeeAssignedCar.SetDataFromProto(protoTac);

								context.setSyncStamp(employeeAssignedCar);

								employeeAssignedCar.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.EmployeeHistoryDataHTR ehDataHTR : e.getHistoryHtrList())
							{
								employeeHistoryHTR.emptyValues();

								employeeHistoryHTR.SetKeyFromProto(e.getData().getId(), ehDataHTR.getKey());

								employeeHistoryHTR.getByPrimaryKey(ei);

								if (!ei.isAllOk())
									break;

								employeeHistoryHTR.SetDataFromProto(ehDataHTR);

								context.setSyncStamp(employeeHistoryHTR);

								employeeHistoryHTR.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							// The allowed-type rows are built from the employee id plus the ident
							// alone, with no lookup of a stored row.
							for (HrHtrData.HTRPaymentTypeIdent ptIdent : e.getAllowedPaymentTypesList())
							{
								employeePaymentType.emptyValues();
								employeePaymentType.fromProto(e.getData().getId(), ptIdent);
								context.setSyncStamp(employeePaymentType);

								employeePaymentType.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;


							for (HrHtrData.HTRExpenseTypeIdent etIdent : e.getAllowedExpenseTypesList())
							{
								employeeExpenseType.emptyValues();
								employeeExpenseType.fromProto(e.getData().getId(), etIdent);
								context.setSyncStamp(employeeExpenseType);

								employeeExpenseType.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							for (HrHtrData.HTRReasonIdent rIdent : e.getAllowedReasonsList())
							{
								employeeReason.emptyValues();
								employeeReason.fromProto(e.getData().getId(), rIdent);
								context.setSyncStamp(employeeReason);

								employeeReason.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;

							// Each card writes three rows in order: the card itself, its card
							// type, and the link between employee and card; a failure in any of
							// them stops the card loop.
							for (HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.CreditCard protoCardData : e.getCreditCardsList())
							{
								HrHtrData.HTRCreditCardData tmpCard = protoCardData.getCreditCard();

								creditCard.emptyValues();
								creditCard.fromProto(tmpCard);
								context.setSyncStamp(creditCard);
								creditCard.doReplace(ei);

								if (!ei.isAllOk())
									break;

								creditCardType.emptyValues();
								// The type id comes from the card's own ident while the
								// description comes from the wrapper message, so every card of a
								// given type rewrites that one type row.
								creditCardType.setCardTypeId(tmpCard.getId().getCardTypeId());
								creditCardType.setDescription(protoCardData.getCardTypeDesc());

								context.setSyncStamp(creditCardType);

								creditCardType.doReplace(ei);

								if (!ei.isAllOk())
									break;

								empCreditCard.emptyValues();
								empCreditCard.fromProto(e.getData().getId(), tmpCard.getId());

								context.setSyncStamp(empCreditCard);

								empCreditCard.doReplace(ei);

								if (!ei.isAllOk())
									break;
							}

							if (!ei.isAllOk())
								break;
						}

						if (!ei.isAllOk())
							return;

						// Runs only after all company and employee rows are written. It registers
						// the company-level tables and the entity-type table, the latter limited
						// by the filter to the three sections written above, then calls doSync.
						HRSyncHelperHTRCompany syncHelper = new HRSyncHelperHTRCompany(context, user_id, dates);

						syncHelper.addSyncTable(HRCompanyConfigHTR.getTableNameSTATIC());
						syncHelper.addSyncTable(HRCompanyBannedCurrencyHTR.getTableNameSTATIC());
						syncHelper.addSyncTable(HRCompanyTravelServiceHTR.getTableNameSTATIC());
						syncHelper.addSyncTable(HRCompanyAdvanceSupplyModeHTR.getTableNameSTATIC());
						syncHelper.addSyncTable(HRCompanyDocumentTypeHTR.getTableNameSTATIC());
						syncHelper.addSyncTable(HRCompanyFinancialTransactionTypeHTR.getTableNameSTATIC());

						syncHelper.addSyncTable(HREntityTypesConfig.getTableNameSTATIC(),
								false,
								"section_id in ("+StringUtilities.quoteSimple("HTR_TRAVEL")+","+StringUtilities.quoteSimple("HTR_EXPENSE_REPORT")+","+StringUtilities.quoteSimple("HTR_EXPENSE_DOCUMENT")+")");

						syncHelper.doSync(ei);

						if (!ei.isAllOk())
							return;

						// Runs only if the company sync succeeded. The two history tables are
						// registered with true and the expense-type table with the column name
						// emp_id; the others use the plain form.
						HRSyncHelperHTREmployee syncHelperEmployee = new HRSyncHelperHTREmployee(context, user_id, dates);

						syncHelperEmployee.addSyncTable(HREmployeeHistory.getTableNameSTATIC(), true);
						syncHelperEmployee.addSyncTable(HREmployeeHistoryHTR.getTableNameSTATIC(), true);

						syncHelperEmployee.addSyncTable(HREmployeeCreditCardHTR.getTableNameSTATIC());
						syncHelperEmployee.addSyncTable(HREmployeePaymentTypeHTR.getTableNameSTATIC());
						syncHelperEmployee.addSyncTable(HREmployeeExpenseTypeHTR.getTableNameSTATIC(), "emp_id");
						syncHelperEmployee.addSyncTable(HREmployeeReasonHTR.getTableNameSTATIC());

						syncHelperEmployee.doSync(ei);

						if (!ei.isAllOk())
							return;
					}
				}
			}
		}
	}
}
