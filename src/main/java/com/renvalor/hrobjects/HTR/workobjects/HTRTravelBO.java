/*
 * Wraps one travel request header row as a business object that loads, checks, saves and submits
 * the travel. Static factories read or take the head, then attach the person info, this user's
 * workflow row and a document, and load child rows (advances, routes, car rentals, hotels,
 * tickets, accounting references) in stages chosen by depth. The four managers built in the
 * constructor receive this object and share its child lists through the provider getters and add
 * methods. Permission checks combine the approver flag, head status, workflow flags and company
 * settings. Actions write the local head or workflow row and queue a web-service client, and
 * errors flow through the errorInfo argument.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.IHTRBiohazardTravelLevel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelIdentWrapper;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelSummaryUI;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HTR.HRReasonHTR;
import com.renvalor.hrobjects.HTR.HTRBiohazardTravelLevel;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrobjects.HTR.HTRTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRTravelCarRental;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelHeadSE;
import com.renvalor.hrobjects.HTR.HTRTravelHotel;
import com.renvalor.hrobjects.HTR.HTRTravelRoute;
import com.renvalor.hrobjects.HTR.HTRTravelTicket;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflow;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflowSE;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.ws.HRwsHTRAdvanceRequestsTravelClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendCopyTravelClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataTravelClient;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Besides the travel interface, it implements six container-provider interfaces, so the managers
 * it creates can read and append to the child lists it owns.
 */
public class HTRTravelBO implements IHTRTravelBO,
		IHTRRoutePointContainerProvider,
		IHTRAccountingReferenceContainerProvider,
		IHTRTravelTicketContainerProvider,
		IHTRTravelCarRentalContainerProvider,
		IHTRTravelHotelContainerProvider,
		IHTRAdvanceContainerProvider
{
	/**
	 * Marks the head row as needing a write; SavePendingObjects clears it only after a successful
	 * doReplace of the head.
	 */
	boolean need_save = false;

	HTRTravelHead head;
	/**
	 * Switches many checks between the approver view, which counts only loaded rows, and the
	 * employee view, which reads employee history from the module config.
	 */
	boolean is_approver;

	HRModuleConfigHTRTravel config;
	HRCompanyConfigHTR company_config;
	IHRPersonInfo person_info;

	/**
	 * The child lists start empty and receive only non-deleted rows during loading; the add
	 * methods below cast to the concrete row type, so any other IHTR implementation fails with
	 * ClassCastException.
	 */
	List<HTRTravelAccountingReference> accountingReferences;
	List<HTRTravelAdvance> advances;
	List<HTRTravelCarRental> carRentals;
	List<HTRTravelHotel> hotels;
	List<HTRRoutePointDaoContainer> routes;
	List<HTRTravelTicket> tickets;

	/**
	 * Set by factoryFromDaoRaw; when false, CalculateRange returns null and the summary falls back
	 * to the flags and dates stored on the head.
	 */
	boolean has_detail_data;

	HTRTravelAccountingReferenceMgr accounting_reference_mgr;
	HTRTravelAdvanceMgr advance_mgr;
	HTRRoutePointMgrTravel route_point_mgr;
	HTRTravelServiceMgr service_mgr;

	/**
	 * Secondary records read with the same key at load depth 1, used only for error reporting;
	 * they stay null when no matching row exists.
	 */
	HTRTravelHeadSE error_head;
	HTRTravelWorkflowSE error_workflow;

	HTRTravelWorkflow workflow;
	IZDms dms_doc;
	HTRReportHead related_report_head;
	IHRCurrency ref_currency;
	/**
	 * Holds the head's mileage unit after ProtobufConverters.parse turns it into an int.
	 */
	int ref_distance_unit;

	/**
	 * Cached summary; null means it must be rebuilt by CalculateSummary, and MarkDataChanged or a
	 * deeper load sets it back to null.
	 */
	Summary summary;

	/**
	 * Highest load stage already completed; it starts at 0 and is only raised, so each stage in
	 * doLoadData runs at most once per object.
	 */
	int load_data_depth;

	/**
	 * Reads no rows: person_info, workflow, currency, distance unit and has_detail_data stay unset
	 * until factoryFromDaoRaw fills them, so objects should come from the static factories.
	 */
	HTRTravelBO(HTRTravelHead head, boolean is_approver)
	{
		this.head = head;
		this.is_approver = is_approver;

		config = (HRModuleConfigHTRTravel)AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();
		// A missing module config leaves company_config null too, which factoryFromDaoRaw reports
		// as an error.
		company_config = config != null ? config.getCompanyConfig(head.getCompanyId()) : null;

		accountingReferences = new ArrayList<>();
		advances = new ArrayList<HTRTravelAdvance> ();
		carRentals = new ArrayList<HTRTravelCarRental> ();
		hotels = new ArrayList<HTRTravelHotel> ();
		routes = new ArrayList<>();
		tickets = new ArrayList<HTRTravelTicket> ();

		accounting_reference_mgr = new HTRTravelAccountingReferenceMgr(this);
		advance_mgr = new HTRTravelAdvanceMgr(this);
		route_point_mgr = new HTRRoutePointMgrTravel(this);
		service_mgr = new HTRTravelServiceMgr(this);

		load_data_depth = 0;
	}

	/**
	 * Caps how far doLoadData may go: 5 with detail data, otherwise 3, so an approver asking for
	 * depth 5 is clamped to 3.
	 */
	private int getMaxLoadDataDepth()
	{
		return has_detail_data ? 5 : 3;
	}

	/**
	 * Reads the head by the proto key and builds the object with fresh person info and workflow; a
	 * missing row returns null without adding an error, so callers must check for null as well as
	 * the result.
	 */
	protected static HTRTravelBO factoryFromKey(IHTRTravelIdentWrapper key, boolean is_approver, int load_data_depth, errorInfo result)
	{
		HTRTravelHead travel_head = new HTRTravelHead();

		travel_head.SetKeyFromProto(key.getProto());
		boolean success = travel_head.getByPrimaryKey(result);

		if (result.isAllOk() && success == true)
		{
			HTRTravelBO bo = factoryFromDao(travel_head, is_approver, load_data_depth, null, null, result);

			if (result.isAllOk() && bo != null)
			{
				return bo;
			}
		}

		return null;
	}

	/**
	 * Builds the object and fills its context without reading any child rows; a missing config or
	 * company config adds an error and returns null.
	 */
	protected static HTRTravelBO factoryFromDaoRaw(HTRTravelHead travel_head, boolean is_approver, IHRPersonInfo person_info, HTRTravelWorkflow workflow, errorInfo result)
	{
		HTRTravelBO bo = new HTRTravelBO(travel_head, is_approver);

		if (bo.config == null)
		{
			result.addError(new errorItem().setNativeErrorMessage("HTRTravelBO factory UNEXPECTED CONDITION: config object is null."));
		}
		else if (bo.company_config == null)
		{
			result.addError(new errorItem().setNativeErrorMessage("HTRTravelBO factory UNEXPECTED CONDITION: company_config object is null."));
		}
		else
		{
			// A caller that already has person info or a workflow passes it in to avoid another
			// read; otherwise each is loaded here.
			if (person_info != null)
			{
				bo.person_info = person_info;
			}
			else
			{
				bo.person_info = HRPersonInfo.createByEmployee(travel_head.getEmpIdent(), result);

				if (result.isAllOk() == false)
				{
					return null;
				}
			}

			if (workflow != null)
			{
				bo.workflow = workflow;
			}
			else
			{
				// The workflow key is the travel ident plus the logged user's id, so each user
				// reads their own workflow row for the same travel.
				HTRTravelWorkflow tmp_workflow = new HTRTravelWorkflow();
				tmp_workflow.emptyValues();
				tmp_workflow.setTravelIdentFromProto(travel_head.getHTRTravelIdent());
				tmp_workflow.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
				// The boolean result of the read is not checked, so only an error in result stops
				// the build; otherwise the emptied object keyed to this travel is attached.
				tmp_workflow.getByPrimaryKey(result);

				if (result.isAllOk() == false)
				{
					return null;
				}

				bo.workflow = tmp_workflow;
			}

			// getCurrencyId falls back to "EUR" when the head has no currency, and the config then
			// supplies its default for that id.
			bo.ref_currency = bo.config.getCurrencyWithDefault(bo.getCurrencyId());
			bo.ref_distance_unit = ProtobufConverters.parse(travel_head.getMileageMeasurementUnit());
			
			// True only for a non-approver whose head is in one of these five statuses; for
			// example a Canceled head, or any approver view, gets no detail data.
			bo.has_detail_data = !is_approver && (
				   (bo.head.getStatus() == RequestStatus.LocalDraft) 
				|| (bo.head.getStatus() == RequestStatus.ServerDraft) 
				|| (bo.head.getStatus() == RequestStatus.Pending) 
				|| (bo.head.getStatus() == RequestStatus.Approved)
				|| (bo.head.getStatus() == RequestStatus.ServerLocked)
			);

			return bo;
		}

		return null;
	}
	
	/**
	 * Full path used when loading existing travels: raw build, then the document, then child rows
	 * up to the requested depth; any error discards the object and returns null.
	 */
	protected static HTRTravelBO factoryFromDao(HTRTravelHead travel_head, boolean is_approver, int load_data_depth, IHRPersonInfo person_info, HTRTravelWorkflow workflow, errorInfo result)
	{
		HTRTravelBO bo = factoryFromDaoRaw(travel_head, is_approver, person_info, workflow, result);
		if (result.isAllOk() == false || bo == null) { return null; }
			
		// Loads the document linked by the head's DMS id for the logged user before child loading,
		// so the summary built at the end of doLoadData can carry it.
		bo.dms_doc = ZDms.load(travel_head.getDmsId(), HRAppBasket.get().getLoggedUser().getUserId(), false, result);
		if (result.isAllOk() == false) { return null; }

		bo.doLoadData(load_data_depth, result);
		if (result.isAllOk() == false) { return null; }

		return bo;
	}

	/**
	 * Creates a new local draft for the employee the config picks at its new-travel date; each
	 * missing lookup (config, employee, history, company config) or error returns null.
	 */
	protected static HTRTravelBO factoryNew(errorInfo result)
	{
		HRModuleConfigHTRTravel config = (HRModuleConfigHTRTravel)AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();

		if (config != null)
		{
			// This date drives the employee, history and domestic currency lookups below.
			IHRDate dummy = config.getNewTravelDate();
			HREmployee employee = config.getNewObjectEmployee(dummy);

			if (employee != null)
			{
				IHREmpIdent empident = employee.getEmpIdent();
				HREmployeeHistoryHTR employee_history = config.getEmployeeHistoryHTR(empident, dummy);

				if (employee_history != null)
				{
					HRCompanyConfigHTR company_config = config.getCompanyConfig(empident.getCompanyId());

					if (company_config != null)
					{
						String currency_ident = config.getDomesticCurrencyIdWithDefault(empident.getCompanyId(), dummy);
						HrHtrEnums.HTRDistanceUnit distance_unit = company_config.getMileageMeasurementUnit();

						HTRTravelHead travel_head = new HTRTravelHead();
						travel_head.emptyValues();
						travel_head.setCompanyId(empident.getCompanyId());
						travel_head.setEmployeeId(empident.getEmpId());
						// Year and month stay 0 on a new draft; getHistoryDate and getNewItemDate
						// treat year 0 as unset and use the config's new-travel date instead.
						travel_head.setYear(0);
						travel_head.CreateLocalDraft(result);

						if (result.isAllOk())
						{
							travel_head.setMonth(0);
							travel_head.setCurrencyId(currency_ident);
							travel_head.setMileageMeasurementUnit(distance_unit);
							// The contractual treatment ident comes from the employee history
							// found at the same reference date.
							travel_head.setContractualTreatmentIdent(employee_history.getDefaultContractualTreatmentIdent()); // Add the EmployeeHistoryHTR Default Contractual Treatment Ident
							
							// Passes is_approver false and no person info or workflow, so both are
							// loaded by the raw factory.
							HTRTravelBO new_bo = HTRTravelBO.factoryFromDaoRaw(travel_head, false, null, null, result);

							if (new_bo != null && result.isAllOk())
							{
								new_bo.initNew(result);

								if (result.isAllOk())
								{
									return new_bo;
								}
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Prepares a new draft without reading child rows: the head loads its own data, the route
	 * manager creates initial points, and the depth jumps to the maximum so a later
	 * doCompleteLoadData finds no stage left to run.
	 */
	private void initNew(errorInfo result)
	{
		head.doLoadData(this, result);
		if (result.isAllOk())
		{
			route_point_mgr.initNew(result);
			if (result.isAllOk())
			{
				load_data_depth = getMaxLoadDataDepth();
			}
		}

		// Set even when a step failed, so the draft is still treated as unsaved.
		need_save = true;
	}

	/**
	 * Runs the stages between the stored depth and the requested one; for example going from 1 to
	 * 3 runs stage 2 (advances, routes, route points, services, report) and stage 3 (accounting
	 * references), and the stored depth advances only when all of them succeed.
	 */
	private void doLoadData(int load_data_depth, errorInfo result)
	{
		// The parameter shadows the field: here it is the requested depth, while
		// this.load_data_depth is the stage already reached.
		load_data_depth = Math.min(load_data_depth, getMaxLoadDataDepth());

		if (this.load_data_depth < load_data_depth)
		{
			if (this.load_data_depth < 1 && load_data_depth >= 1)
			{
				// The error objects (used for diagnostic)
				{
					HTRTravelHeadSE head_obj = new HTRTravelHeadSE();
					head_obj.setPrimaryKeyFromSourceDao(head);

					boolean success = head_obj.getByPrimaryKey(result);
					if (result.isAllOk() == false) { return; }

					// A read that finds no row leaves the error field null, which the error
					// methods treat as having no errors.
					if (success == true) { error_head = head_obj; }

					if (workflow != null)
					{
						HTRTravelWorkflowSE wf_obj = new HTRTravelWorkflowSE();
						wf_obj.setPrimaryKeyFromSourceDao(workflow);

						boolean wf_success = wf_obj.getByPrimaryKey(result);
						if (result.isAllOk() == false) { return; }

						if (wf_success == true) { error_workflow = wf_obj; }
					}
				}

				// The head's own data is loaded after the error records and only when stage 1 is
				// being run.
				head.doLoadData(this, result);
				if (result.isAllOk() == false) { return; }
			}

			if (this.load_data_depth < 2 && load_data_depth >= 2)
			{
				{
					// Each child loop starts from an emptied example keyed to the head and
					// iterates until the DAO returns null; rows marked deleted are left out of the
					// list but still passed to the manager's row-number update.
					DbIteratorContainer iteration = new DbIteratorContainer();
					HTRTravelAdvance advance = new HTRTravelAdvance(advance_mgr);
					advance.emptyValues();
					advance.SetKeyForParent(head);

					while ((advance = advance.iterateOnTravelHead(iteration, result)) != null)
					{
						if (result.isAllOk() == false) { break; }

						advance.doLoadData(result);
						if (result.isAllOk() == false) { break; }

						if (advances == null) { advances = new ArrayList<HTRTravelAdvance>(); }
						if (advance.isDeleted() == false) { advances.add(advance); }

						advance_mgr.updateAdvancesRowNr(advance);
					}

					// Sorting happens once after the loop, so the advance list order comes from
					// HTRAdvanceDaoComparator rather than from the database read.
					Collections.sort(advances, new HTRAdvanceDaoComparator());
				}
				if (result.isAllOk() == false) { return; }

				{
					HTRTravelRoute route = new HTRTravelRoute();
					route.emptyValues();
					route.SetKeyForParent(head);

					// Routes iterate with iterateOnNew and no DbIteratorContainer, unlike the
					// other child types, and have no row-number update.
					while ((route = (HTRTravelRoute)route.iterateOnNew(result)) != null)
					{
						if (result.isAllOk() == false) { break; }

						route.doLoadData(result);
						if (result.isAllOk() == false) { break; }

						if (routes == null) { routes = new ArrayList<>(); }
						if (route.isDeleted() == false) { routes.add(route); }
					}
				}
				if (result.isAllOk() == false) { return; }				
				
				// Placed after the route loop so the routes list is complete when the route point
				// manager loads its points.
				route_point_mgr.doLoadData(result);
				
				// Each end point's address behaviour is derived from the matching depart or
				// arrival location stored on the head.
				route_point_mgr.depart_point.setAddressBehaviour(head.locationToAddressBehaviour(head.getDepartLocation()));
				route_point_mgr.arrival_point.setAddressBehaviour(head.locationToAddressBehaviour(head.getArrivalLocation()));				
				if (result.isAllOk() == false) { return; }

				{
					DbIteratorContainer iteration = new DbIteratorContainer();
					HTRTravelCarRental car_rental = new HTRTravelCarRental(service_mgr);
					car_rental.emptyValues();
					car_rental.SetKeyForParent(head);

					while ((car_rental = car_rental.iterateOnTravelHead(iteration, result)) != null)
					{
						if (result.isAllOk() == false) { break; }

						car_rental.doLoadData(result);
						if (result.isAllOk() == false) { break; }

						if (carRentals == null) { carRentals = new ArrayList<HTRTravelCarRental>(); }
						if (car_rental.isDeleted() == false) { carRentals.add(car_rental); }

						service_mgr.updateTravelServiceRowNr(car_rental);
					}
				}
				if (result.isAllOk() == false) { return; }
				
				{
					DbIteratorContainer iteration = new DbIteratorContainer();
					HTRTravelHotel hotel = new HTRTravelHotel(service_mgr);
					hotel.emptyValues();
					hotel.SetKeyForParent(head);

					while ((hotel = hotel.iterateOnTravelHead(iteration, result)) != null)
					{
						if (result.isAllOk() == false) { break; }

						hotel.doLoadData(result);
						if (result.isAllOk() == false) { break; }

						if (hotels == null) { hotels = new ArrayList<HTRTravelHotel>(); }
						if (hotel.isDeleted() == false) { hotels.add(hotel); }

						service_mgr.updateTravelServiceRowNr(hotel);
					}
				}
				if (result.isAllOk() == false) { return; }
				
				{
					DbIteratorContainer iteration = new DbIteratorContainer();
					HTRTravelTicket ticket = new HTRTravelTicket(service_mgr);
					ticket.emptyValues();
					ticket.SetKeyForParent(head);

					while ((ticket = ticket.iterateOnTravelHead(iteration, result)) != null)
					{
						if (result.isAllOk() == false) { break; }

						ticket.doLoadData(result);
						if (result.isAllOk() == false) { break; }

						if (tickets == null) { tickets = new ArrayList<HTRTravelTicket> (); }
						if (ticket.isDeleted() == false) { tickets.add(ticket); }

						service_mgr.updateTravelServiceRowNr(ticket);
					}
				}
				if (result.isAllOk() == false) { return; }
				
				// The report linked to this travel, or null when none; cancel and reset
				// permissions depend on its status.
				related_report_head = HTRReportHead.getReportHeadByTravel(head.getHTRTravelIdent(), result);
				if (result.isAllOk() == false) { return; }
			}

			if (this.load_data_depth < 3 && load_data_depth >= 3)
			{
				// Stage 3 loads accounting references with the same pattern; row numbers are
				// updated for every row, deleted or not.
				HTRTravelAccountingReference example = new HTRTravelAccountingReference(accounting_reference_mgr);
				example.emptyValues();
				example.SetKeyForParent(head);

				while ((example = (HTRTravelAccountingReference)example.iterateOnNew(result)) != null)
				{
					if (result.isAllOk() == false) { break; }

					example.doLoadData(result);
					if (result.isAllOk() == false) { break; }

					if (accountingReferences == null) { accountingReferences = new ArrayList<HTRTravelAccountingReference>(); }
					if (example.isDeleted() == false) { accountingReferences.add(example); }

					accounting_reference_mgr.updateAccountingReferenceRowNr(example);
				}
			}

			if (result.isAllOk() == true)
			{
				// CalculateSummary does nothing if a summary already exists, so the cached one is
				// dropped first and rebuilt from the data loaded at this depth.
				summary = null;
				CalculateSummary();
				this.load_data_depth = load_data_depth;			
			}
		}
	}

	@Override
	public HRModuleConfigHTR getConfig()
	{
		return config;
	}

	public HTRTravelHead getHead()
	{
		return head;
	}

	@Override
	public IHREmpIdent getEmpIdent()
	{
		return head.getEmpIdent();
	}

	@Override
	public IHRDateTime getReferenceDateTime()
	{
		// Calling this builds the summary if needed, so the value is the route range start or,
		// without detail data, the head's start date and time.
		return getSummary().getDateTimeRange().getStartInstant();
	}
	
	public IHRDate getHistoryDate()
	{
		// Example: a head with year 2 and a month set returns that month's first day; a new draft
		// with year 0 uses the config's new-travel date.
		return (head.getYear() > 0) ? head.getYearMonth().getFirstDayOfMonth() : config.getNewTravelDate();
	}

	/**
	 * Uses the start of the current route range; with no range it takes the later of the head's
	 * month start (or new-travel date) and the travel boundary start, so new items never start
	 * before the boundary.
	 */
	IHRDate getNewItemDate()
	{
		IHRDateTimeRange range = CalculateRange();

		if (range != null)
		{
			return range.getStartInstant().getDate();
		}
		else
		{
			return (head.getYear() > 0) ? HRDate.getMax(head.getYearMonth().getFirstDayOfMonth(), getTravelBoundary().getStartDate()) : HRDate.getMax(config.getNewTravelDate(), getTravelBoundary().getStartDate());
		}
	}

	public IHRDateRange getNewTravelBoundary()
	{
		// The start is the configured download range start when the user may enter past travels,
		// otherwise today; the end is the maximum date, and the result is cut to the employee's
		// valid range, so person_info must already be set.
		IHRDate range_begin = (config != null && config.getUserConfig().getHasPreviousTravel()) ? HRModuleConfigHTRTravel.getConfigurationDownloadRange().getStartDate() : HRDate.today();
		IHRDate range_end = HRvalues.DateTime.getMaxDate();

		return HRDateRange.intersecate(new HRDateRange(range_begin, range_end), person_info.getEmpInfo().getValidRange(), HRDate.zero().toOneDayRange());
	}

	public IHRDateRange getTravelBoundary()
	{
		// With route points it spans their first to last date; without detail data it falls back
		// to the boundary for a new travel.
		IHRDateTimeRange range = CalculateRange();

		if (range != null)
		{
			return new HRDateRange(range.getStartInstant().getDate(), range.getEndInstant().getDate());
		}
		else
		{
			return getNewTravelBoundary();
		}
	}

	@Override
	public String getCurrencyId()
	{
		String currency_id = head.getCurrencyId();

		return StringUtilities.isEmpty(currency_id) ? "EUR" : currency_id;
	}

	@Override
	public HRReasonHTR getDefaultReason()
	{
		return route_point_mgr != null ? route_point_mgr.getDefaultReason() : null;
	}

	public HRCustomerOffice getDefaultCustomerOffice()
	{
		return route_point_mgr != null ? route_point_mgr.getDefaultCustomerOffice() : null;
	}

	/**
	 * Returns null without detail data; callers then fall back to the head's stored dates or the
	 * new-travel boundary.
	 */
	IHRDateTimeRange CalculateRange()
	{
		if (has_detail_data)
		{
			return route_point_mgr.CalculateRange();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Does nothing while a summary is cached; callers that need fresh values must first set
	 * summary to null, as MarkDataChanged and doLoadData do.
	 */
	protected void CalculateSummary()
	{
		if (summary == null)
		{
			IHRDateTimeRange range = CalculateRange();

			if (range == null)
			{
				// Without route points the range is assembled from the head's start date and time
				// and end date and time.
				range = new HRDateTimeRange(head.getStartTime().getDateTime(head.getStartDate()), head.getEndTime().getDateTime(head.getEndDate()));
			}

			IHRYearMonth reference_month;

			// A local draft may still have year and month 0 on the head, so its month is taken
			// from the range start instead.
			if (head.getStatus() == RequestStatus.LocalDraft)
			{
				reference_month = range.getStartInstant().getDate().getYearMonth();
			}
			else // Status = ServerDraft, Pending, Approved, ...
			{
				reference_month = head.getYearMonth();
			}

			boolean summary_has_advances;
			boolean summary_has_flight;
			boolean summary_has_train;
			boolean summary_has_ferry;
			boolean summary_has_hotel;
			boolean summary_has_car_rental;

			// With detail data the flags come from the loaded lists; otherwise from flags stored
			// on the head row.
			if (has_detail_data)
			{
				summary_has_advances = (advances.size() > 0);
				summary_has_car_rental = (carRentals.size() > 0);
				summary_has_hotel = (hotels.size() > 0);

				summary_has_flight = false;
				summary_has_train = false;
				summary_has_ferry = false;
				for (HTRTravelTicket ticket : tickets)
				{
					// Ticket service ids "A", "T" and "N" set the flight, train and ferry flags;
					// any other id sets none of them.
					switch (ticket.getTravelServiceId())
					{
						case "A":
							summary_has_flight = true;
							break;
						case "T":
							summary_has_train = true;
							break;
						case "N":
							summary_has_ferry = true;
							break;
					}
				}
			}
			else
			{
				summary_has_advances = head.getHasAdvances();
				summary_has_flight = head.getHasFlight();
				summary_has_train = head.getHasTrain();
				summary_has_ferry = head.getHasFerry();
				summary_has_hotel = head.getHasHotel();
				summary_has_car_rental = head.getHasCarRental();
			}

			// A negative travel number is stored as 0 in the summary.
			summary = new Summary(has_detail_data, Math.max(getTravelNumber(), 0), reference_month, range, getDestinationPoint(), summary_has_advances, summary_has_flight, summary_has_train, summary_has_ferry, summary_has_hotel, summary_has_car_rental, getCurrency(), dms_doc);
		}
	}

	/**
	 * need_save is set only when the head reports that its local status was changed by
	 * setLocalStatusTouched; the cached summary is dropped in every case.
	 */
	public void MarkDataChanged()
	{
		if (head.setLocalStatusTouched())
		{
			need_save = true;
		}

		summary = null;
	}

	/**
	 * Copies the route range into the head's start and end fields, writes the head when needed,
	 * then writes accounting references that are flagged; it returns true when at least one write
	 * succeeded.
	 */
	public boolean SavePendingObjects(errorInfo result)
	{
		boolean did_something = false;

		IHRDateTimeRange range = CalculateRange();

		// Any route range forces a head write, since the copied dates and times may differ from
		// the stored ones.
		if (range != null)
		{
			head.setStartDate(range.getStartInstant().getDate());
			head.setStartTime(new HRSpecializedTime(range.getStartInstant().getTime()));

			head.setEndDate(range.getEndInstant().getDate());
			head.setEndTime(new HRSpecializedTime(range.getEndInstant().getTime()));

			need_save = true;
		}

		// Called on every save, even when need_save is false, so the head's address location
		// always follows the route point manager.
		head.setAddressLocation(route_point_mgr); // Force the update

		if (need_save)
		{
			head.setLastModify(HRDateTime.now());
			head.doReplace(result);

			if (result.isAllOk())
			{
				need_save = false;
				did_something = true;
			}
		}

		// The one-argument check also requires the default reason to allow accounting references;
		// when none exist yet the manager creates the initial ones before the write loop.
		if (hasAccountingReference(true))
		{
			if (accounting_reference_mgr.getAccountingReferences().size() == 0)
			{
				accounting_reference_mgr.initNew(result);
			}

			for (HTRTravelAccountingReference item : accountingReferences)
			{
				if (item.need_save)
				{
					item.doReplace(result);

					if (result.isAllOk())
					{
						item.need_save = false;
						did_something = true;
					}
				}
			}
		}
		
		return did_something;
	}

	@Override
	public IHRPersonInfo getPersonInfo()
	{
		return person_info;
	}

	@Override
	public String getPersonInfoViewTitle(Context context)
	{
		return getPersonInfo().getSimplifiedFilterableItem().getItemViewTitle(context);
	}

	@Override
	public boolean isApprover()
	{
		return is_approver;
	}

	@Override
	public boolean allow_change_request()
	{
		// Only the employee may change a travel, and only while the head allows updates and is a
		// local or server draft.
		return !is_approver && head != null && head.canUpdate() && (head.getStatus() == RequestStatus.LocalDraft || head.getStatus() == RequestStatus.ServerDraft);
	}

	@Override
	public boolean validate_save_draft(Context context, errorInfo result)
	{
		boolean ok = true;
		
		// If route point validation fails, head validation is skipped because of the
		// short-circuit.
		if (route_point_mgr.validate(context, result) == false || head.validate(context, result) == false)
		{
			ok = false;
		}
		
		if (hasAccountingReference())		
		{
			// The accounting reference manager is validated only if earlier checks passed, and an
			// empty-reference check failing also rejects the draft.
			if (ok && accounting_reference_mgr.validate(context, result))
			{
				if (accounting_reference_mgr.validateIsEmpty(result) == false)
				{
					ok = false;
				}
			}
			else
			{
				ok = false;
			}
		}
		
		if (hasAdvances())
		{
			for (IHTRAdvanceBO item : advance_mgr.getAdvances())
			{
				// Once ok is false the remaining items are not validated, so result holds errors
				// only up to the first failing part.
				if (ok == false || item.validate(context, result) == false)
				{
					ok = false;
				}
			}
		}
		
		if (hasServices())
		{
			for (IHTRTravelServiceBO item : service_mgr.getServices())
			{
				if (ok == false || item.validate(context, result) == false)
				{
					ok = false;
				}
			}
		}

		return ok;
	}

	@Override
	public boolean validate_send_request(Context context, errorInfo result)
	{
		// Passes when the day limit is 0 or less, the user may enter past travels, notes are
		// present, or the start is far enough ahead; for example with a limit of 7 and a start 5
		// days away with empty notes it fails, without adding any error to result.
		return company_config.getDaysPreviousNewTravel() <= 0 || (config.getUserConfig().getHasPreviousTravel() == true) || (StringUtilities.isEmpty(getNotes()) == false) || (HRDate.today().daysTo(getTravelBoundary().getStartDate()) >= company_config.getDaysPreviousNewTravel());
	}

	@Override
	public boolean validate_on_approve(Context context, errorInfo result)
	{
		boolean allow_approve = true;

		// With hasMandatoryApproverNotesOnApprove returning false, this branch is never taken and
		// approval always passes.
		if (hasMandatoryApproverNotesOnApprove() && StringUtilities.isEmpty(getApproverNotes()))
		{
			errorItem item = new errorItem();

			item.setTag(6002);
			item.setErrorType(IErrorItem.errorType.Validation);
			item.setNativeErrorMessageId(R.string.htr_approver_notes_is_mandaty_on_approve_error);

			result.addError(item);
			allow_approve = false;
		}

		return allow_approve;
	}

	@Override
	public boolean validate_on_reject(Context context, errorInfo result)
	{
		boolean allow_reject = true;

		// Empty approver notes block a reject only when the company config makes reject notes
		// mandatory; the error uses the same tag as the approve check.
		if (hasMandatoryApproverNotesOnReject() && StringUtilities.isEmpty(getApproverNotes()))
		{
			errorItem item = new errorItem();

			item.setTag(6002);
			item.setErrorType(IErrorItem.errorType.Validation);
			item.setNativeErrorMessageId(R.string.htr_approver_notes_is_mandaty_on_reject_error);

			result.addError(item);
			allow_reject = false;
		}

		return allow_reject;
	}

	boolean hasMandatoryApproverNotesOnApprove()
	{
		return false;
	}

	boolean hasMandatoryApproverNotesOnReject()
	{
		return company_config != null ? company_config.getHasMandatoryRejectNotesTravel() : false;
	}

	/**
	 * Acts only on heads already serialized. A locally deletable head has its children and its row
	 * removed; a server-deletable one has its children removed but its row kept with delete
	 * status; any other state throws.
	 */
	public void doDelete(errorInfo result)
	{
		if (head.isSerialized())
		{
			if (head.canLocalDelete())
			{
				doInternalDelete(result);

				if (result.isAllOk())
				{
					head.doDelete(result);
				}
			}
			else if (head.canDelete())
			{
				doInternalDelete(result);
				if (result.isAllOk() == false) { return; }

				// Marking changes before setting the delete status lets the touched status and
				// need_save be set first, and setLocalStatusDelete then replaces it before the
				// write.
				MarkDataChanged();
				head.setLocalStatusDelete();
				head.doReplace(result);
			}
			else
			{
				IllegalConditionException.throwNew();
			}
		}
	}

	@Override
	public boolean mayUserDelete()
	{
		// The employee may delete a local draft when local deletion is allowed, or a server draft
		// when server deletion is allowed.
		return !is_approver && ((head.canLocalDelete() && head.getStatus() == RequestStatus.LocalDraft) || (head.canDelete() && head.getStatus() == RequestStatus.ServerDraft));
	}

	@Override
	public boolean mayUserSaveDraft()
	{
		// Saving a draft requires isPendingCondition to be true, while sending requires it to be
		// false.
		return !is_approver && head.canUpdate() && head.isPendingCondition() && ((head.getStatus() == RequestStatus.LocalDraft) || (head.getStatus() == RequestStatus.ServerDraft));
	}

	@Override
	public boolean canUserSaveDraft(Context context, errorInfo result)
	{
		return mayUserSaveDraft() && validate_save_draft(context, result);
	}

	@Override
	public boolean canUserDelete(Context context, errorInfo result)
	{
		return mayUserDelete();
	}

	@Override
	public boolean mayUserSendRequest()
	{
		return !is_approver && !head.isPendingCondition() && (head.getStatus() == RequestStatus.ServerDraft);
	}

	@Override
	public boolean canUserSendRequest(Context context, errorInfo result)
	{
		return mayUserSendRequest() && validate_send_request(context, result);
	}

	@Override
	public boolean mayUserCancelRequest()
	{
		// Cancel is allowed for Pending, or for Approved while no report exists or the linked
		// report is still a draft; the head and the workflow must both allow updates.
		if (is_approver)
		{
			return false;
		}

		if (head.canUpdate() == false || (workflow == null) || workflow.canUpdate() == false)
		{
			return false;
		}

		if (head.getStatus() == RequestStatus.Pending)
		{
			return true;
		}
		else if (head.getStatus() != RequestStatus.Approved)
		{
			return false;
		}

		if (related_report_head == null || related_report_head.getStatus() == RequestStatus.LocalDraft || related_report_head.getStatus() == RequestStatus.ServerDraft)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean canUserCancelRequest(Context context, errorInfo result)
	{
		return mayUserCancelRequest();
	}

	@Override
	public boolean mayUserResetRequest()
	{
		if (is_approver)
		{
			return false;
		}

		if (head.canUpdate() == false || (workflow == null) || workflow.canUpdate() == false)
		{
			return false;
		}

		if (head.getStatus() == RequestStatus.Pending)
		{
			// A day limit of 0 allows reset; otherwise the reference date must be more than the
			// limit days ahead, for example with limit 3 a travel 4 days away may reset but one 3
			// days away may not.
			return (company_config != null) && (company_config.getDaysPreviousEditTravel() == 0 || HRDate.today().daysTo(getReferenceDateTime().getDate()) > company_config.getDaysPreviousEditTravel()) ? true : false;
		}
		else if (head.getStatus() == RequestStatus.Approved)
		{ 
			if (related_report_head == null || related_report_head.getStatus() == RequestStatus.LocalDraft || related_report_head.getStatus() == RequestStatus.ServerDraft)
			{
				return (company_config != null) && (company_config.getDaysPreviousEditTravel() == 0 || HRDate.today().daysTo(getReferenceDateTime().getDate()) > company_config.getDaysPreviousEditTravel()) ? true : false;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean canUserResetRequest(Context context, errorInfo result)
	{
		return mayUserResetRequest();
	}

	@Override
	public boolean mayUserCopyRequest()
	{
		if (is_approver)
		{
			return false;
		}

		if (head.canUpdate() == false || (workflow == null) || workflow.canUpdate() == false)
		{
			return false;
		}

		// Copy is offered for server drafts and for pending, approved or canceled travels, never
		// for local drafts.
		return ((head.getStatus() == RequestStatus.ServerDraft) || (head.getStatus() == RequestStatus.Pending) || (head.getStatus() == RequestStatus.Approved) || (head.getStatus() == RequestStatus.Canceled)) ? true : false;
	}

	@Override
	public boolean canUserCopyRequest(Context context, errorInfo result)
	{
		return mayUserCopyRequest();
	}

	@Override
	public boolean mayApproverApprove()
	{
		// An approver acts only on a pending travel whose workflow row allows updates and grants
		// the matching approve or reject flag.
		if (is_approver && workflow != null && workflow.canUpdate() && head.getStatus() == RequestStatus.Pending && workflow.getAllowApprove())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean canApproverApprove(Context context, errorInfo result)
	{
		return mayApproverApprove() && validate_on_approve(context, result);
	}

	@Override
	public boolean mayApproverReject()
	{
		if (is_approver && workflow != null && workflow.canUpdate() && head.getStatus() == RequestStatus.Pending && workflow.getAllowReject())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean canApproverReject(Context context, errorInfo result)
	{
		return mayApproverReject() && validate_on_reject(context, result);
	}

	@Override
	public boolean canApproverChangeApproverNotes()
	{
		return mayApproverApprove() || mayApproverReject();
	}

	@Override
	public void doUserDelete(errorInfo result)
	{
		// The send-data client is queued only after the local delete succeeded, and the head is
		// then flagged as queued.
		doDelete(result);
		if (result.isAllOk() == false) { return; }

		HRwsHTRSendDataTravelClient ws_client = new HRwsHTRSendDataTravelClient();
		ws_client.PrepareCall(null, result);
		if (result.isAllOk() == false) { return; }

		ws_client.QueueWebserviceTask(result);
		head.forceServiceQueued();
	}

	@Override
	public void doUserSaveDraft(errorInfo result)
	{
		HRwsHTRSendDataTravelClient ws_client = new HRwsHTRSendDataTravelClient();
		ws_client.PrepareCall(null, result);
		if (result.isAllOk() == false) { return; }

		ws_client.QueueWebserviceTask(result);
		head.forceServiceQueued();
	}

	/**
	 * Deletes every child through its manager; each loop walks a copy of the manager's list so
	 * removal inside the delete call does not disturb the iteration.
	 */
	private void doInternalDelete(errorInfo result)
	{
		// Clearing the routes list before the route point manager saves leaves it with no route
		// rows to keep.
		routes.clear();
		route_point_mgr.doSave(result);
		if (result.isAllOk() == false) { return; }

		for (IHTRAccountingReferenceBO accounting_reference : new ArrayList<IHTRAccountingReferenceBO>(accounting_reference_mgr.getAccountingReferences()))
		{	
			if (result.isAllOk() == false) { return; }
			accounting_reference_mgr.doDeleteAccountingReference(accounting_reference, result);
		}
		if (result.isAllOk() == false) { return; }

		for (IHTRAdvanceBO advance : new ArrayList<IHTRAdvanceBO>(advance_mgr.getAdvances()))
		{
			if (result.isAllOk() == false) { return; }
			advance_mgr.doDeleteAdvance(advance, result);
		}
		if (result.isAllOk() == false) { return; }
		
		for (IHTRTravelServiceBO service : new ArrayList<IHTRTravelServiceBO>(service_mgr.getServices()))
		{
			if (result.isAllOk() == false) { return; }
			service_mgr.doDeleteService(service, result);
		}
	}

	@Override
	public void doUserSendRequest(errorInfo result)
	{
		// The user and approver actions differ only in the action code and in whether approver
		// notes are passed.
		doAdvanceRequest((short) 5, null, result);
	}

	@Override
	public void doUserCancelRequest(errorInfo result)
	{
		doAdvanceRequest((short) 3, null, result);
	}

	@Override
	public void doUserResetRequest(errorInfo result)
	{
		doAdvanceRequest((short) 4, null, result);
	}

	@Override
	public void doUserCopyRequest(errorInfo result)
	{
        HRwsHTRSendCopyTravelClient ws_client = new HRwsHTRSendCopyTravelClient(head.getHTRTravelIdent());
        ws_client.PrepareCall(null, result);
        if (result.isAllOk() == false) { return; }
        
        ws_client.QueueWebserviceTask(result);
		head.forceServiceQueued();
	}

	@Override
	public void doApproverApprove(errorInfo result)
	{
		doAdvanceRequest((short) 1, getApproverNotes(), result);
	}

	@Override
	public void doApproverReject(errorInfo result)
	{
		doAdvanceRequest((short) 2, getApproverNotes(), result);
	}

	/**
	 * Requires a workflow row: it records the action code, notes only when given, and an update
	 * status, writes the row, and only then queues the advance-requests client.
	 */
	private void doAdvanceRequest(short advance_ident, String notes, errorInfo result)
	{
		if (workflow == null)
		{
			IllegalConditionException.throwNew();
		}

		// Edit the item
		workflow.forceServiceChecked();
		workflow.setLocalAction(advance_ident);

		// User actions pass null, which leaves any notes already on the workflow row unchanged.
		if (notes != null)
		{
			workflow.setLocalNotes(notes);
		}

		workflow.setLocalStatusUpdate();
		workflow.doReplace(result);
		if (result.isAllOk() == false) { return; }

		HRwsHTRAdvanceRequestsTravelClient ws_client = new HRwsHTRAdvanceRequestsTravelClient();
		ws_client.PrepareCall(null, result);
		if (result.isAllOk() == true)
		{ 
			ws_client.QueueWebserviceTask(result);
			head.forceServiceQueued();
		}
	}

	@Override
	public IHRDateTime getLastModifyInstant()
	{
		return head.getLastModify();
	}

	@Override
	public RequestStatus getRequestStatus()
	{
		// A server draft that was rejected is reported as Rejected, although the head keeps
		// ServerDraft.
		if (head.getStatus() == IHRRequest.RequestStatus.ServerDraft && head.getWasRejected())
		{
			return IHRRequest.RequestStatus.Rejected;
		}
		else
		{
			return head.getStatus();
		}
	}

	@Override
	public String getRequestStatusDescription(Context context)
	{
		// Text stored on the head wins; otherwise the description comes from the computed status.
		return StringUtilities.isEmpty(head.getStatusDescription()) ? getRequestStatus().toString(context) : head.getStatusDescription();
	}

	@Override
	public boolean hasApproverNotes()
	{
		// Without a company config the notes field is shown.
		return company_config == null || company_config.getHasApprovalNotesTravel() || company_config.getHasMandatoryRejectNotesTravel();
	}

	@Override
	public String getApproverNotes()
	{
		return workflow.getLocalNotes();
	}

	@Override
	public void setApproverNotes(String notes)
	{
		workflow.setLocalNotes(notes);
	}

	@Override
	public boolean hasBiohazardLevel()
	{
		boolean has_biohazard_travel = company_config != null ? company_config.getHasBiohazardTravel() : false;
		IHTRBiohazardTravelLevel biohazard_travel_level = getBiohazardLevel();

		// Requires the company setting and a level from getBiohazardLevel; the risk check repeats
		// the filter that method already applies.
		return has_biohazard_travel && biohazard_travel_level != null && (biohazard_travel_level.getRiskLevel() == 2 || biohazard_travel_level.getRiskLevel() == 1);
	}

	@Override
	public IHTRBiohazardTravelLevel getBiohazardLevel()
	{
		// Searches the levels valid today for the head's company: a city-level match wins, then a
		// country entry with no city; only risk levels 1 and 2 count, and null means no match.
		List<HTRBiohazardTravelLevel> list = config.listBiohazardLevels(head.getCompanyId(), HRDate.today());

		for (HTRBiohazardTravelLevel level : list) // Match the City
		{
			if (StringUtilities.Equal(level.getCountryId(), head.getCountryId()) && StringUtilities.Equal(level.getCityId(), head.getCityId()) && (level.getRiskLevel() == 1 || level.getRiskLevel() == 2))
			{
				return level;
			}
		}

		for (HTRBiohazardTravelLevel level : list) // Match the Country
		{
			if (StringUtilities.Equal(level.getCountryId(), head.getCountryId()) && StringUtilities.isEmpty(level.getCityId()) && (level.getRiskLevel() == 1 || level.getRiskLevel() == 2))
			{
				return level;
			}
		}

		return null;
	}

	@Override
	public String getNotes() // The notes are taken from the first intermediate point
	{
		// Returns an empty string when there is no route point manager or no intermediate point.
		return (route_point_mgr != null && route_point_mgr.intermediate_points.size() > 0) ? route_point_mgr.intermediate_points.get(0).notes : "";
	}

	@Override
	public void setNotes(String notes)
	{
		// NOT SUPPORTED
	}

	@Override
	public boolean canDeleteThis()
	{
		return mayUserDelete();
	}

	@Override
	public void doDeleteThis(errorInfo result)
	{
		doUserDelete(result);
	}

	@Override
	public boolean hasNotes()
	{
		return false;
	}

	@Override
	public boolean showPersonInfo()
	{
		return is_approver;
	}

	@Override
	public IHTRTravelIdentWrapper getKey()
	{
		return new HTRTravelIdentWrapper(head.getHTRTravelIdent());
	}

	@Override
	public void doCompleteLoadData(errorInfo result)
	{
		// Loads every stage still missing up to the depth the detail-data flag allows.
		doLoadData(getMaxLoadDataDepth(), result);
	}

	@Override
	public int getTravelNumber()
	{
		return head.getTravelNr();
	}

	@Override
	public IHTRRoutePointUI getDestinationPoint()
	{
		return route_point_mgr.getDestinationPoint();
	}

	@Override
	public IHRCurrency getCurrency()
	{
		return ref_currency;
	}

	@Override
	public boolean validate(Context context, errorInfo result)
	{
		return validate_save_draft(context, result);
	}

	@Override
	public void doSave(errorInfo result)
	{
		// Forces the update status and need_save, so SavePendingObjects always writes the head
		// here.
		MarkDataChanged();
		head.setLocalStatusUpdate();
		need_save = true;

		SavePendingObjects(result);
	}

	@Override
	public int getDistanceUnit()
	{
		return ref_distance_unit;
	}

	@Override
	public IHTRRoutePointMgr getRoutePointMgr()
	{
		return route_point_mgr;
	}

	@Override
	public boolean hasAccountingReference()
	{
		return hasAccountingReference(true); // Check also the Reason
	}

	@Override
	public IHTRAccountingReferenceMgr getAccountingReference()
	{
		return accounting_reference_mgr;
	}

	@Override
	public boolean hasAdvances()
	{
		// An approver sees advances only if some were loaded; an employee sees them when either
		// advance flag is set in the employee history at getHistoryDate.
		if (isApprover())
		{
			return advances != null && advances.size() > 0;
		}
		else
		{
			HREmployeeHistoryHTR employeeHist = (config != null) ? config.getEmployeeHistoryHTR(getEmpIdent(), getHistoryDate()) : null;

			return (config == null || employeeHist == null) ? false : employeeHist.getHasAdvances() || employeeHist.getHasAdvancesTravel();
		}
	}

	@Override
	public IHTRAdvanceMgr getAdvanceMgr()
	{
		return advance_mgr;
	}

	@Override
	public boolean hasServices()
	{
		// True when the module config lists at least one travel service for the employee's
		// company.
		return config != null && config.listTravelServices(getEmpIdent().getCompanyId()).size() > 0 ? true : false;
	}

	@Override
	public List<IHRCompanyTravelServiceHTR> listAllowedTravelServices()
	{
		return config != null ? config.listTravelServices(getEmpIdent().getCompanyId()) : new ArrayList<IHRCompanyTravelServiceHTR>();
	}
	
	@Override
	public IHTRTravelServiceMgr getServiceMgr()
	{
		return service_mgr;
	}

	@Override
	public Summary getSummary()
	{
		CalculateSummary();
		return summary;
	}

	@Override
	public IHTRTravelAdditionalDataBO getAdditionalData()
	{
		return head;
	}
	
	/**
	 * Snapshot of list and date values taken when CalculateSummary ran; it is not updated when
	 * data changes, which is why the outer object drops and rebuilds it.
	 */
	class Summary implements IHTRTravelSummaryUI
	{
		boolean has_detail_data;

		int travel_nr;
		IHRYearMonth ref_month;
		IHRDateTimeRange range;
		IHTRRoutePointUI destination;
		boolean has_advances;
		boolean has_flight;
		boolean has_train;
		boolean has_ferry;
		boolean has_hotel;
		boolean has_car_rental;
		IHRCurrency ref_currency;
		IZDms dms_doc;

		public Summary(boolean has_detail_data, int travel_nr, IHRYearMonth ref_month, IHRDateTimeRange range, IHTRRoutePointUI destination, boolean has_advances, boolean has_flight, boolean has_train, boolean has_ferry, boolean has_hotel, boolean has_car_rental, IHRCurrency ref_currency, IZDms dms_doc) 
		{
			this.has_detail_data = has_detail_data;
			this.travel_nr = travel_nr;
			this.ref_month = ref_month;
			this.range = range;
			this.destination = destination;
			this.has_advances = has_advances;
			this.has_flight = has_flight;
			this.has_train = has_train;
			this.has_ferry = has_ferry;
			this.has_hotel = has_hotel;
			this.has_car_rental = has_car_rental;
			this.ref_currency = ref_currency;
			this.dms_doc = dms_doc;
		}

		@Override
		public boolean hasFullDetailData()
		{
			return has_detail_data;
		}

		@Override
		public int getTravelNumber()
		{
			return travel_nr;
		}

		@Override
		public IHRYearMonth getReferenceMonth()
		{
			return ref_month;
		}

		@Override
		public IHRDateTimeRange getDateTimeRange()
		{
			return range;
		}

		public IHRDateRange getDateRange()
		{
			// Builds a new date-only range from the stored date-time range on each call.
			return new HRDateRange(range.getStartInstant().getDate(), range.getEndInstant().getDate());
		}

		@Override
		public String getFormattedDateRange(Context context)
		{
			return HRModuleConfigHTR.getFormattedDateRangeShort(context, getDateRange());
		}
		
		@Override
		public String getFormattedDateRangeInProgress(Context context)
		{
			if (isInProgress())
			{
				return context.getString(R.string.htr_travel_date_range_in_progress, HRModuleConfigHTR.getFormattedDateRangeShort(context, getDateRange()), context.getString(R.string.htr_travel_in_progress));
			}

			return HRModuleConfigHTR.getFormattedDateRangeShort(context, getDateRange());
		}
		
		@Override
		public boolean isInProgress()
		{
			// The travel counts as in progress when today's date falls in the summary's date
			// range.
			return getDateRange().containsDate(HRDate.today());
		}		

		@Override
		public IHTRRoutePointUI getDestinationPoint()
		{
			return destination;
		}

		@Override
		public boolean hasAdvances()
		{
			return has_advances;
		}

		@Override
		public boolean hasFlight()
		{
			return has_flight;
		}

		@Override
		public boolean hasTrain()
		{
			return has_train;
		}

		@Override
		public boolean harFerry()
		{
			return has_ferry;
		}

		@Override
		public boolean hasHotel()
		{
			return has_hotel;
		}

		@Override
		public boolean hasCarRental()
		{
			return has_car_rental;
		}

		@Override
		public IHRCurrency getCurrency()
		{
			return ref_currency;
		}

		@Override
		public IZDms getDmsDocument()
		{
			return dms_doc;
		}
	}

	@Override
	public List<HTRRoutePointDaoContainer> getRoutesList()
	{
		return routes;
	}

	@Override
	public void updateRoutePointContainerProvider(IHTRRoutePointUI form_data)
	{
		// Copies the reason and customer office from the form into the route point manager as its
		// defaults.
		route_point_mgr.default_reason = form_data.getReason();
		route_point_mgr.default_customer = form_data.getCustomerOffice();
	}

	@Override
	public String getEntitiesManagerSection()
	{
		return "HTR_TRAVEL";
	}

	@Override
	public boolean hasAccountingReference(boolean check_reason) // With check reason, it also checks if the reason has accounting references.
	{
		// An approver relies on loaded rows; an employee needs the history flag, and with
		// check_reason also a default reason that allows accounting references.
		if (isApprover())
		{
			return accountingReferences != null && accountingReferences.size() > 0;
		}
		else
		{
			HREmployeeHistoryHTR employeeHist = (config != null) ? config.getEmployeeHistoryHTR(getEmpIdent(), getHistoryDate()) : null;
			boolean has_accounting_references_travel = (employeeHist != null) ? employeeHist.getHasAccRefTravel() : false;

			if (has_accounting_references_travel && check_reason)
			{
				return (getDefaultReason() == null || !getDefaultReason().getHasAccountingReferences()) ? false : true;
			}
			else
			{
				return has_accounting_references_travel;
			}
		}
	}
	
	@Override
	public boolean hasAccountingReferencePercentage()
	{
		// Reads company_config without a null check, so it expects a successfully built object.
		return company_config.getHasPercentageAccRefTravel();
	}

	@Override
	public List<? extends IHTRAccountingReferenceBO> getAccountingReferencesList()
	{
		return accountingReferences;
	}

	@Override
	public void addAccountingReferenceItem(IHTRAccountingReferenceBO bo)
	{
		accountingReferences.add((HTRTravelAccountingReference)bo);		
	}

	@Override
	public List<? extends IHTRTravelServiceBO> getTravelTicketsList()
	{
		return tickets;
	}

	@Override
	public void addTravelTicketItem(IHTRTravelServiceBO bo)
	{
		tickets.add((HTRTravelTicket)bo);		
	}

	@Override
	public List<? extends IHTRTravelServiceBO> getTravelCarRentalsList()
	{
		return carRentals;
	}

	@Override
	public void addTravelCarRentalItem(IHTRTravelServiceBO bo)
	{
		carRentals.add((HTRTravelCarRental)bo);
	}

	@Override
	public List<? extends IHTRTravelServiceBO> getTravelHotelsList()
	{
		return hotels;
	}

	@Override
	public void addTravelHotelItem(IHTRTravelServiceBO bo)
	{
		hotels.add((HTRTravelHotel)bo);
	}

	@Override
	public List<? extends IHTRAdvanceBO> getAdvancesList()
	{
		return advances;
	}
	
	@Override
	public void addAdvanceItem(IHTRAdvanceBO bo)
	{
		advances.add((HTRTravelAdvance)bo);
	}
	
	@Override
	public String getItemIdentity()
	{
		// The identity is the decimal text of the key proto's hash code, so two travels with equal
		// hashes share an identity.
		return String.valueOf(getKey().getProto().hashCode());
	}
	
	@Override
	public boolean isItemTheSame(IHTRTravelBO bo)
	{
		// Returns false for any argument, so list comparisons treat every pair as different items
		// with different content.
		return false;
	}

	@Override
	public boolean isContentTheSame(IHTRTravelBO bo)
	{
		return false;
	}
	
	@Override
	public int hashCode()
	{
		// hashCode and equals both use only the travel ident, so two objects built for the same
		// travel are equal.
		return head.getHTRTravelIdent().hashCode();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof HTRTravelBO)
		{
			HTRTravelBO item_container = (HTRTravelBO)obj;
			// An object whose head is null never equals another; this object's head must be
			// non-null.
			return (item_container.head != null) && item_container.head.getHTRTravelIdent().equals(head.getHTRTravelIdent());	
		}
		
		return false;
	}

	@Override
	public boolean isStatusVisible()
	{
		return true;
	}

	@Override
	public boolean hasOwnErrors()
	{
		// Uses the error records from load stage 1; before that stage both are null and this
		// returns false.
		return ((error_head != null) && error_head.hasErrors()) || ((error_workflow != null) && error_workflow.hasErrors());
	}

	/**
	 * Stops at the first child, route end point or intermediate point that reports errors of its
	 * own or below it.
	 */
	@Override
	public boolean hasUnderlyingErrors()
	{
		for (HTRTravelAccountingReference item : accountingReferences)
		{
			if (item.hasOwnErrors() || item.hasUnderlyingErrors())
			{
				return true;
			}
		}

		for (HTRTravelAccountingReference item : accountingReferences)
		{
			if (item.hasOwnErrors() || item.hasUnderlyingErrors())
			{
				return true;
			}
		}
		
		for (HTRTravelAdvance item : advances)
		{
			if (item.hasOwnErrors() || item.hasUnderlyingErrors())
			{
				return true;
			}
		}
		
		for (HTRTravelCarRental item : carRentals)
		{
			if (item.hasOwnErrors() || item.hasUnderlyingErrors())
			{
				return true;
			}
		}

		for (HTRTravelHotel item : hotels)
		{
			if (item.hasOwnErrors() || item.hasUnderlyingErrors())
			{
				return true;
			}
		}

		for (HTRTravelTicket item : tickets)
		{
			if (item.hasOwnErrors() || item.hasUnderlyingErrors())
			{
				return true;
			}
		}
		
		if (route_point_mgr.depart_point.hasOwnErrors() || route_point_mgr.depart_point.hasUnderlyingErrors() || route_point_mgr.arrival_point.hasOwnErrors() || route_point_mgr.arrival_point.hasUnderlyingErrors())
		{
			return true;
		}
		else if (route_point_mgr.intermediate_points != null)
		{
			for (HTRRoutePointIntermediate item : route_point_mgr.intermediate_points)
			{
				if (item.hasOwnErrors() || item.hasUnderlyingErrors())
				{
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public IHRDbBidirectionalSE getOwnError() // NOTE: This method creates a new DbSE interface that glues the head and the workflow
	{
		// The returned object reads error_head and error_workflow each time a method is called, so
		// it reflects records loaded after it was created.
		return new IHRDbBidirectionalSE()
		{
			@Override
			public String getInfos()
			{
				List<String> items = new ArrayList<>();

				if ((error_head != null) && !StringUtilities.isEmpty(error_head.getInfos()))
				{
					items.add(error_head.getInfos());
				}

				if ((error_workflow != null) && !StringUtilities.isEmpty(error_workflow.getInfos()))
				{
					items.add(error_workflow.getInfos());
				}

				// Joins the head and workflow infos with a newline, skipping empty ones.
				return StringUtilities.join("\n", items);
			}

			@Override
			public boolean hasWarnings()
			{
				return (error_head != null && error_head.hasWarnings()) || (error_workflow != null && error_workflow.hasWarnings());
			}

			@Override
			public boolean hasErrors()
			{
				return (error_head != null && error_head.hasErrors()) || (error_workflow != null && error_workflow.hasErrors());
			}

			@Override
			public errorInfo buildErrorInfo()
			{
				// Merges the head's and the workflow's error info into one new errorInfo.
				errorInfo info = new errorInfo();

				if (error_head != null)
				{
					info.add(error_head.buildErrorInfo());
				}

				if (error_workflow != null)
				{
					info.add(error_workflow.buildErrorInfo());
				}

				return info;
			}
		};
	}

	@Override
	public List<IHRDbBidirectionalSE> getAllErrors()
	{
		// Collects the head and workflow records first, then each child's errors, then the route
		// points; depart and arrival points are added only when they report errors.
		List<IHRDbBidirectionalSE> errors = new ArrayList<>();

		if (error_head != null) { errors.add(error_head); }
		if (error_workflow != null) { errors.add(error_workflow); }

		for (HTRTravelAccountingReference item : accountingReferences)
		{
			if (item.getAllErrors() != null) { errors.addAll(item.getAllErrors()); }
		}

		for (HTRTravelAccountingReference item : accountingReferences)
		{
			if (item.getAllErrors() != null) { errors.addAll(item.getAllErrors()); }
		}

		for (HTRTravelAdvance item : advances)
		{
			if (item.getAllErrors() != null) { errors.addAll(item.getAllErrors()); }
		}
		
		for (HTRTravelCarRental item : carRentals)
		{
			if (item.getAllErrors() != null) { errors.addAll(item.getAllErrors()); }
		}

		for (HTRTravelHotel item : hotels)
		{
			if (item.getAllErrors() != null) { errors.addAll(item.getAllErrors()); }
		}

		for (HTRTravelTicket item : tickets)
		{
			if (item.getAllErrors() != null) { errors.addAll(item.getAllErrors()); }
		}
		
		if (route_point_mgr.depart_point.hasOwnErrors() || route_point_mgr.depart_point.hasUnderlyingErrors())
		{
			if (route_point_mgr.depart_point.getAllErrors() != null) { errors.addAll(route_point_mgr.depart_point.getAllErrors()); }
		}

		if (route_point_mgr.arrival_point.hasOwnErrors() || route_point_mgr.arrival_point.hasUnderlyingErrors())
		{
			if (route_point_mgr.arrival_point.getAllErrors() != null) { errors.addAll(route_point_mgr.arrival_point.getAllErrors()); }
		}

		if (route_point_mgr.intermediate_points != null)
		{
			for (HTRRoutePointIntermediate item : route_point_mgr.intermediate_points)
			{
				if (item.getAllErrors() != null) { errors.addAll(item.getAllErrors()); }
			}
		}

		return errors;
	}
}
