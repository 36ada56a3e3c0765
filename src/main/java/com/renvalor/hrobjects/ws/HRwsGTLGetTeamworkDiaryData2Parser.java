/*
 * Writes a teamwork diary response into local tables for the target employees and date range. In a
 * full download, timesheet items and day CRCs are deleted for the whole range. In a selective
 * download, the employee-days listed by doListEmployeeIdent are kept, and only the other days are
 * deleted and rewritten. Schedule rows, attendances, arrears, other absences, entity notes and
 * user blocks follow, each section running only while pError is ok, and the day CRCs are processed
 * last against the kept days.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HRArrearsTMWSE;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HROtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HRRequestEntitiesNotesTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetAttendanceData;
import com.renvalor.hrobjects.GTL.HRTimesheetDayCrc;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.UserBlocks;
import com.renvalor.hrprotobuf.gtl.HrArrearsGtlTmw;
import com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl;
import com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw;
import com.renvalor.hrprotobuf.gtl.HrOtherAbsencesGtlTmw;
import com.renvalor.hrprotobuf.gtl.HrTeamworkRowsGtlTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTeamwork;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTeamworkDiaryData2Response;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRwsGTLGetTeamworkDiaryData2Parser extends ZWebServiceParser<HRwsGTLGetTeamworkDiaryData2Response> {

	/**
	 * Supplies the employee list used for deletes, purges and arrear sync; dates bounds all of
	 * them.
	 */
	private HRTargetsHRW targets;
	private IHRDateRange dates;

	public HRwsGTLGetTeamworkDiaryData2Parser(HRTargetsHRW targets, IHRDateRange dates) {
		this.targets = targets;
		this.dates = dates;
	}

	@Override
	public void parseResponse(HRwsGTLGetTeamworkDiaryData2Response pResponse,DbSyncContext pSyncCtx,IProgressPublisher pProgress, errorInfo pError) throws Exception {
		super.parseResponse(pResponse, pSyncCtx, pProgress, pError);

		if ( pError.isAllOk() ) {
			// Stays empty in a full download, so no schedule row is skipped and no day is kept.
			List<IHREmployeeDateIdent> attendanceDatesSent = new ArrayList<IHREmployeeDateIdent>();


			if( pResponse.getHasSelectiveDownload() ) {
				attendanceDatesSent = HRTimesheetItemData.doListEmployeeIdent( targets.getEmpIdentList(), dates, true, pError );
			}


			List<IHREmpIdent> arrearEmployeeAdded = new ArrayList<IHREmpIdent>();

			if( !pResponse.getHasSelectiveDownload() ) {
				HRTimesheetItemData.deleteDayRangeDataTMW( targets.getEmpIdentList(), dates, false, pError );
				if( pError.isAllOk() ) {
					HRTimesheetDayCrc.deleteDayRangeDataTMW( targets.getEmpIdentList(), dates, pError );
				}
			} else {
				// Per employee, collect the days not in the selectively downloaded list
				Map<IHREmpIdent,List<IHRDate>> listToPurge = new HashMap<IHREmpIdent,List<IHRDate>>();

				Map<IHREmpIdent, Map<IHRDate, Boolean>> daysToPurge = new HashMap<IHREmpIdent, Map<IHRDate, Boolean>>();
				// For each target employee and each day of the range, the day is purged unless its
				// (employee, date) pair is in attendanceDatesSent; List.contains compares with
				// equals. Example: range Mon to Wed with only Tue kept for employee E gives {E:
				// [Mon, Wed]}. An employee with nothing to purge gets no entry.
				for(IHREmpIdent empIdent:targets.getEmpIdentList().getEmpIdents()) {
					Map<IHRDate, Boolean> datesToPurge;
					if (daysToPurge.containsKey(empIdent)) {
						datesToPurge = daysToPurge.get(empIdent);
					} else {
						datesToPurge = new HashMap<IHRDate, Boolean>();
						daysToPurge.put(empIdent, datesToPurge );
					}
					for(IHRDate date:dates.getDayList()) {
						boolean deleteDate = !attendanceDatesSent.contains( new HREmployeeDateIdent(empIdent, date) );
						datesToPurge.put(date, deleteDate);
						if (deleteDate) {
							List<IHRDate> datesEmployeeToPurge;
							if (listToPurge.containsKey(empIdent)) {
								datesEmployeeToPurge = listToPurge.get(empIdent);
							} else {
								datesEmployeeToPurge = new ArrayList<IHRDate>();
								listToPurge.put(empIdent, datesEmployeeToPurge);
							}
							datesEmployeeToPurge.add(date);
						}
					}

				}
				// Items are purged before day CRCs, and the CRC purge is skipped if the item purge
				// failed.
				HRTimesheetItemData.deleteDaysTMW( listToPurge, true, dates, pError );
				
				if( pError.isAllOk() ) {
					HRTimesheetDayCrc.deleteDaysTMW( listToPurge, true, dates, pError );
				}
			}
			
			if( pError.isAllOk() ) {
				HRTimesheetItemData HRschedule = new HRTimesheetItemData();
				pSyncCtx.setSyncStamp( HRschedule );
				// One counter runs over all employees and days and counts only stored rows, so
				// skipped rows leave no gaps.
				int itemNr = 0;
				for( 	HrTeamworkRowsGtlTmw.TeamworkData HRTeamworkData:pResponse.getPayload().getTeamworkRowsList() ) {
					if( !pError.isAllOk() ) {
						break;
					}

					HRschedule.emptyValues();
					HRschedule.fromProto( HRTeamworkData );
					// Rows for kept days are dropped so the local data for those days stays as it
					// is.
					if( attendanceDatesSent.contains(HRschedule.getEmployeeDateIdent()) ) {
						continue;
					}
					HRschedule.setItemNr(itemNr);
					HRschedule.doReplace( pError );
					itemNr++;
				}
			}

			if( pError.isAllOk() ) {
				// In both modes, all teamwork-module attendances of the targets in the range are
				// deleted before the response rows are written with the same module.
				HRTimesheetAttendanceData.deleteByEmployeesDateRange( targets.getEmpIdentList(), dates, IHRRequest.WorkflowModule.WF_Teamwork, pError );
				if( pError.isAllOk() ) {
					HRTimesheetAttendanceData HRAttendances = new HRTimesheetAttendanceData();
					pSyncCtx.setSyncStamp( HRAttendances );
					for( 	HrAttendanceDataGtl.TimesheetAttendanceData HRAttendanceData:pResponse.getPayload().getAttendancesList() ) {
						if( !pError.isAllOk() ) {
							break;
						}
						HRAttendances.emptyValues();
						HRAttendances.fromProto( HRAttendanceData, IHRRequest.WorkflowModule.WF_Teamwork );
						HRAttendances.doReplace( pError );
					}
				}
			}

			if( pError.isAllOk() ) {
				arrearEmployeeAdded.clear();
				HRArrearsTMW HRArrear = new HRArrearsTMW();
				pSyncCtx.setSyncStamp( HRArrear );

				for( 	HrArrearsGtlTmw.ArrearData HRArrearData:pResponse.getPayload().getArrearsList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRArrear.emptyValues();
					HRArrear.fromProto( HRArrearData );
					HRArrear.doReplace( pError );
					if( !pError.isAllOk() ) {
						break;
					}
				}
				if( pError.isAllOk() ) {
					// Runs only after every arrear row has been stored.
					HRArrearsTMW.customSync(targets.getEmpIdentList(),dates,pSyncCtx, pError);
				}
				if( pError.isAllOk() ) {
					HRArrearsTMWSE HRArrearSE = new HRArrearsTMWSE();
					HRArrearSE.purge( arrearEmployeeAdded, dates, pError );
				}
			}
			if( pError.isAllOk() ) {
				arrearEmployeeAdded.clear();
				HROtherAbsencesTMW HROtherAbsences = new HROtherAbsencesTMW();
				HREmployeesOtherAbsencesTMW HROtherAbsencesEmp = new HREmployeesOtherAbsencesTMW();
				pSyncCtx.setSyncStamp( HROtherAbsences );
				pSyncCtx.setSyncStamp( HROtherAbsencesEmp );

				// The row counter is shared by all absences; each absence is written to both
				// tables, and each employee is collected once for the customSync below, which is
				// skipped when none was collected.
				int rowNr = 0;
				for( 	HrOtherAbsencesGtlTmw.OtherAbsenceData HROtherAbsenceData:pResponse.getPayload().getOtherAbsencesList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HROtherAbsences.emptyValues();
					HROtherAbsences.fromProto( HROtherAbsenceData );
					HROtherAbsences.doReplace( pError );
					if( !pError.isAllOk() ) {
						break;
					}
					HROtherAbsencesEmp.emptyValues();
					HROtherAbsencesEmp.setRowNr( rowNr );
					HROtherAbsencesEmp.fromProto( HROtherAbsenceData );
					HROtherAbsencesEmp.doReplace( pError );
					if( !pError.isAllOk() ) {
						break;
					}
					if( !arrearEmployeeAdded.contains( HROtherAbsencesEmp.getHREmpIdent() ) ) {
						arrearEmployeeAdded.add( HROtherAbsencesEmp.getHREmpIdent() );
					}
					rowNr++;
				}

				if( pError.isAllOk() && arrearEmployeeAdded.size()>0 ) {
					HREmployeesOtherAbsencesTMW.customSync(arrearEmployeeAdded, dates, pSyncCtx, pError);
				}
			}
			if( pError.isAllOk() ) {
				HRRequestEntitiesNotesTMW HRNotes = new HRRequestEntitiesNotesTMW();
				pSyncCtx.setSyncStamp( HRNotes );

				for( 	HrEntityNotesGtlTmw.TeamworkEntityNote HRNoteData:pResponse.getPayload().getEntityNotesList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRNotes.emptyValues();
					HRNotes.fromProto( HRNoteData );
					HRNotes.doReplace( pError );
				}
			}
			if( pError.isAllOk()) {
				// Each user block is handed to the user info parser, which updates its own tables;
				// no sync stamp is set here.
				HRWebAppUserInfoParser infoParser = new HRWebAppUserInfoParser();
				for( UserBlocks.UserBlock HRUserBlock:pResponse.getPayload().getUsersList() ) {
					infoParser.updateTablesFromProto(HRUserBlock, pError);
					if( !pError.isAllOk() ) {
						break;
					}
				}
			}
			if( pError.isAllOk() ) {
				HRTimesheetDayCrc dayCrc = new HRTimesheetDayCrc();
			
				// The day CRCs from the response are processed together with the kept days.
				dayCrc.processProtoArray( pResponse.getPayload().getTeamworkDatesList() ,attendanceDatesSent ,pError  );
			}
		}
	}
}
