/*
 * Collects car fleet history events of several kinds for one user into a single list.
 * getHistoryEvents uses the filter to decide which event kinds to load. For each kind it calls
 * list with a fresh DAO of that kind and the column that dates it. list builds one SQL query per
 * call, binds its parameters in placeholder order, and copies the joined car, service and error
 * columns onto each row object. Any failure recorded in the shared errorInfo stops further loading
 * and leaves the caller an empty list; otherwise the merged list is sorted by the filter's
 * ordering.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hrobjects.HRSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HRCarFleetHistoryEventsLister
{
	/**
	 * Date column shared by accidents, failures, fines and tolls; the other kinds pass their own
	 * column name.
	 */
	private static final String event_date_field_name = "event_date";
	
	/**
	 * Runs one query over the table of the given DAO and returns one new DAO per row, stopping at
	 * the first error in err. date_field names the column tested against the filter's date range.
	 * join_subject restricts rows to those whose subject belongs to user_id; without it,
	 * visibility comes from an assignment or booking of the car. with_service_desc adds the
	 * maintenance type description.
	 */
	private static List<DbDao> list(HRCarFleetHistoryEventsFilter filter, int user_id, DbDao dao, boolean join_subject, boolean with_service_desc, String date_field, errorInfo err)
	{
		List<DbDao> out = new ArrayList<>();
		
		// Bidirectional DAOs also get error and warning flags from the companion table named after
		// their own with an _se suffix, and rows with two particular local_modified values are
		// left out.
		boolean is_bidirectional = dao instanceof DbBidirectionalDao;
		StringBuilder sb = new StringBuilder();
		sb.append("select a.*");
		sb.append(",car.car_name,car.license_plate");
		if (with_service_desc)
		{
			sb.append(",maint.service_desc");
		}
		if (is_bidirectional)
		{
			sb.append(",errors.has_errors,errors.has_warnings");
		}
		sb.append("\nfrom ");
		sb.append(dao.getTableName());
		sb.append(" a");
		sb.append("\nleft join ");
		sb.append(HRCarFleet.getTableNameSTATIC());
		sb.append(" car on car.company_id = a.company_id and car.car_id = a.car_id");
		sb.append("\nleft join ");
		sb.append(HRCarType.getTableNameSTATIC());
		sb.append(" type on type.car_type_id = car.car_type_id and type.is_hcf = 1");
		if (with_service_desc)
		{
			sb.append("\nleft join ");
			sb.append(HRCarMaintenanceType.getTableNameSTATIC());
			sb.append(" maint on a.service_type = maint.service_type and a.service_id = maint.service_id");
		}
		if (is_bidirectional)
		{
			sb.append("\n left join ");
			sb.append(dao.getTableName());
			sb.append("_se errors");
			sb.append("\n   on errors.company_id = a.company_id and errors.car_id = a.car_id and errors.row_nr = a.row_nr");
		}
		// An inner join, so rows without a subject of this user are dropped; in this mode the
		// assignment and booking checks below are not added.
		if (join_subject)
		{
			sb.append("\njoin ");
			sb.append(HRSubject.getTableNameSTATIC());
			sb.append(" sbj on sbj.company_id = a.sbj_company_id and sbj.subject_id = a.subject_id");
			sb.append("\n  and sbj.user_id = ?");
		}
		sb.append("\nwhere ( a.");
		sb.append(date_field);
		sb.append(" between ? and ? ");
		// Events whose date column is 0 count as undated and pass the date condition only when the
		// filter asks for them.
		if (filter.isNoDateEvents())
		{
			sb.append(" or a.");
			sb.append(date_field);
			sb.append(" = 0 ");
		}
		sb.append(")");
		if (!join_subject)
		{
			sb.append("\nand (");
			{
				// по дате события (или по текущей дате для событий без даты) в периоде назначения
				sb.append("\n  exists ( select 1");
				sb.append("\n    from ");
				sb.append(HRCarFleetUserAssigned.getTableNameSTATIC());
				sb.append(" assigned");
				sb.append("\n    where assigned.company_id = a.company_id and assigned.car_id = a.car_id");
				sb.append("\n      and assigned.user_id = ?");
				// An undated event is tested with today's date, bound below, so it shows while the
				// user's assignment covers today.
				sb.append("\n      and case when a.");
				sb.append(date_field);
				sb.append(" > 0 then a.");
				sb.append(date_field);
				sb.append(" else ? end between assigned.start_date and assigned.end_date");
				sb.append("\n  )");

			}
			sb.append("\nor");
			{
				// по дате события, если даты бронирования охватывают ее
				sb.append("\n  exists ( select 1");
				sb.append("\n    from ");
				sb.append(HRCarBookingReservation.getTableNameSTATIC());
				sb.append(" booked");
				sb.append("\n    join ");
				sb.append(HRSubject.getTableNameSTATIC());
				sb.append(" sbj on sbj.company_id = booked.sbj_company_id and sbj.subject_id = booked.subject_id");
				sb.append("\n      and sbj.user_id = ?");
				sb.append("\n    where booked.company_id = a.company_id and booked.car_id = a.car_id");
				sb.append("\n      and a.");
				sb.append(date_field);
				sb.append(" between booked.pickup_date and booked.return_date");
				sb.append("\n  )");
			}
			sb.append("\n)");
		}
		if (filter.isFilterByCar())
		{
			sb.append("\n and a.company_id = ? and a.car_id = ?");
		}
		if (is_bidirectional)
		{
			sb.append("\nand a.local_modified <> ");
			sb.append(3);
			sb.append("\nand a.local_modified <> ");
			sb.append(-8);
		}
		
		DbIteratorContainer iter = new DbIteratorContainer();
		iter.setQryString(sb.toString());
		DbQuery qry = iter.getStmtIterate();
		// Parameters are bound by position, so this sequence must follow the placeholder order
		// built above. For example, with join_subject false and a car filter the seven values are
		// start, end, user_id, today, user_id, company id and car id; with join_subject true and
		// no car filter they are user_id, start and end.
		int i = 0;
		if (join_subject)
		{
			qry.setParameter(user_id, i++);
		}
		qry.setParameter(filter.getDateRange().getStartDate(), i++);
		qry.setParameter(filter.getDateRange().getEndDate(), i++);
		if (!join_subject)
		{
			qry.setParameter(user_id, i++);
			qry.setParameter(HRDate.today(), i++);
			qry.setParameter(user_id, i++);
		}
		if (filter.isFilterByCar())
		{
			qry.setParameter(filter.getCarIdent().getCompanyId(), i++);
			qry.setParameter(filter.getCarIdent().getCarId(), i++);
		}
		
		qry.open(err);
		while (true)
		{
			// Each pass yields a new DAO for the next row, or null once rows run out; the loop
			// also ends as soon as err reports a problem, keeping the rows read so far.
			dao = dao.iterateOnNew(iter, err);
			
			if (dao == null || !err.isAllOk())
			{
				break;
			}
			
			// Every DAO passed in by getHistoryEvents is also an event, so the joined columns can
			// be set on it, with empty text or false as the defaults given to getValue.
			IHRCarFleetHistoryEvent event = (IHRCarFleetHistoryEvent) dao;
			event.setCarName(qry.getValue("car_name", ""));
			event.setCarLicensePlate(qry.getValue("license_plate", ""));
			if (with_service_desc)
			{
				event.setServiceDescription(qry.getValue("service_desc", ""));
			}
			if (is_bidirectional)
			{
				event.setHasError(qry.getValue("has_errors", false));
				event.setHasWarning(qry.getValue("has_warnings", false));
			}
			
			out.add(dao);
		}
		
		return out;
	}
	
	/**
	 * Returns the visible events of user_id for the filter, or an empty list if any query fails,
	 * with the failure left in err.
	 */
	public static List<IHRCarFleetHistoryEvent> getHistoryEvents(int user_id, HRCarFleetHistoryEventsFilter filter, errorInfo err)
	{
		List<IHRCarFleetHistoryEvent> out = new ArrayList<>();
		
		// Runs once; each break jumps straight to the error check below, skipping the remaining
		// kinds and the sort.
		while (true)
		{
			// Under detection ordering only refuels and deadlines are loaded, since every other
			// kind here is skipped when that order is chosen.
			if (filter.getVisibilityByType("reservations") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				List<DbDao> list = list(filter, user_id, new HRCarBookingReservation(), false, false, "pickup_date", err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarBookingReservation)dao);
				}
			}
			
			if (filter.getVisibilityByType("refuels"))
			{
				List<DbDao> list = list(filter, user_id, new HRCarFleetRefuel(), false, false, "refuel_date", err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarFleetRefuel)dao);
				}
			}
			
			if (filter.getVisibilityByType("maintenance") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				// Maintenance and deadlines also fetch the service description from the
				// maintenance type table.
				List<DbDao> list = list(filter, user_id, new HRCarFleetMaintenanceHistory(), false, true, "delivery_date", err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarFleetMaintenanceHistory) dao);
				}
			}
			
			if (filter.getVisibilityByType("accidents") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				List<DbDao> list = list(filter, user_id, new HRCarFleetAccident(), false, false, event_date_field_name, err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarFleetAccident) dao);
				}
			}
			
			if (filter.getVisibilityByType("deadlines"))
			{
				List<DbDao> list = list(filter, user_id, new HRCarFleetMaintenanceDeadline(), false, true, "deadline_date", err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarFleetMaintenanceDeadline) dao);
				}
			}
			
			if (filter.getVisibilityByType("failures") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				List<DbDao> list = list(filter, user_id, new HRCarFleetFailure(), false, false, event_date_field_name, err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarFleetFailure) dao);
				}
			}

			if (filter.getVisibilityByType("fines") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				// Fines are the only kind filtered through their own subject instead of through
				// assignments and bookings.
				List<DbDao> list = list(filter, user_id, new HRCarFleetFine(), true, false, event_date_field_name, err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarFleetFine) dao);
				}
			}

			if (filter.getVisibilityByType("tools") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				List<DbDao> list = list(filter, user_id, new HRCarFleetToll(), false, false, event_date_field_name, err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					out.add((HRCarFleetToll) dao);
				}
			}
			
			if (filter.getVisibilityByType("detections") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				List<DbDao> list = list(filter, user_id, new HRCarFleetTelemetry(), false, false, "detection_date", err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					HRCarFleetTelemetry telemetry = (HRCarFleetTelemetry) dao;
					if (telemetry.getCanModify())
					{
						out.add(telemetry);
					}
				}
			}
			
			if (filter.getVisibilityByType("assignments") && filter.getOrderBy() != HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				// Each assignment yields two events. Rows whose start_date falls in the range
				// appear as start events, and a second query over end_date gives the end events,
				// so an assignment lying wholly within the range appears twice as separate
				// objects.
				List<DbDao> list = list(filter, user_id, new HRCarFleetUserAssigned(), false, false, "start_date", err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					HRCarFleetUserAssigned assigned = (HRCarFleetUserAssigned) dao;
					assigned.setAsEventEnd(false);
					out.add(assigned);
				}
				
				list = list(filter, user_id, new HRCarFleetUserAssigned(), false, false, "end_date", err);
				
				if (!err.isAllOk())
				{
					break;
				}
				
				for (DbDao dao: list)
				{
					HRCarFleetUserAssigned assigned = (HRCarFleetUserAssigned) dao;
					assigned.setAsEventEnd(true);
					out.add(assigned);
				}
			}
			
			// Sorting compares only the Julian day, so events on the same day keep the order in
			// which the kinds were loaded, since Collections.sort is stable.
			if (filter.getOrderBy() == HRCarFleetHistoryEventsFilter.ORDER_BY_DATE)
			{
				Collections.sort(out, new Comparator<IHRCarFleetHistoryEvent>()
				{
					@Override
					public int compare(IHRCarFleetHistoryEvent lhs, IHRCarFleetHistoryEvent rhs)
					{
						return lhs.getHistoryDateTime().getDate().getJulianDay() - rhs.getHistoryDateTime().getDate().getJulianDay();
					}
				});
			}
			else if (filter.getOrderBy() == HRCarFleetHistoryEventsFilter.ORDER_BY_DATE_REVERSE)
			{
				Collections.sort(out, new Comparator<IHRCarFleetHistoryEvent>()
				{
					@Override
					public int compare(IHRCarFleetHistoryEvent lhs, IHRCarFleetHistoryEvent rhs)
					{
						return rhs.getHistoryDateTime().getDate().getJulianDay() - lhs.getHistoryDateTime().getDate().getJulianDay();
					}
				});
			}
			else if (filter.getOrderBy() == HRCarFleetHistoryEventsFilter.ORDER_BY_DETECTION)
			{
				Collections.sort(out, new Comparator<IHRCarFleetHistoryEvent>()
				{
					@Override
					public int compare(IHRCarFleetHistoryEvent lhs, IHRCarFleetHistoryEvent rhs)
					{
						// Detection order sorts ascending by the integer getHistoryDetection
						// values.
						return lhs.getHistoryDetection() - rhs.getHistoryDetection();
					}
				});
			}
			
			break;
		}
		
		// On failure the partly filled list is discarded, so callers never see a mix of loaded and
		// missing kinds.
		if (!err.isAllOk())
		{
			out.clear();
		}
		
		return out;
	}
}
