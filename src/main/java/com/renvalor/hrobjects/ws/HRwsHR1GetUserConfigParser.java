/*
 * Writes the HR1 configuration reply for one user into local tables. After the base parser accepts
 * the response, the user's subject is loaded, and only when that lookup returns true are the
 * payload employees written. For each employee it writes the personal data, plus a default-module
 * record and a missing company when the end date is today or later. It then writes the employee
 * configuration and the numbered reasons and expense types, each followed by a table sync over the
 * stored date range. Related subjects are written last and their table synced for the subject.
 * Most steps check the shared errorInfo and leave their loop on failure.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HR1.HREmployeeCommonReasonHR1;
import com.renvalor.hrobjects.HR1.HREmployeeConfigHR1;
import com.renvalor.hrobjects.HR1.HREmployeeExpenseTypeHR1;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRRelatedSubject;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.HrSubject;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetConfig;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRwsHR1GetUserConfigResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHR1GetUserConfigParser
  extends ZWebServiceParser<HRwsHR1GetUserConfigResponse> {

  /**
   * Set once in the constructor: the user whose subject is loaded, and the range passed to the
   * reason and expense type table syncs.
   */
  private int user_id;
  private IHRDateRange dates;

  public HRwsHR1GetUserConfigParser(int user_id, IHRDateRange interval) {
    this.user_id = user_id;
    this.dates = interval;
  }

  @Override
  public void parseResponse(HRwsHR1GetUserConfigResponse response, DbSyncContext context, IProgressPublisher inprogress, errorInfo errinfo)
    throws Exception {

    HRWebAppUserInfoParser appUserParser = new HRWebAppUserInfoParser();
    // One instance of each record type is reused for every row, so emptyValues() is called before
    // each fill to clear the previous row's fields.
    HREmployeeConfigHR1 employeeConfig = new HREmployeeConfigHR1();
    HREmployeeCommonReasonHR1 commonReason = new HREmployeeCommonReasonHR1();
    HREmployeeExpenseTypeHR1 expenseType = new HREmployeeExpenseTypeHR1();
    HRRelatedSubject relatedSubject = new HRRelatedSubject();

    // The base parser checks the response first. Nothing below runs unless errinfo is still
    // without errors afterwards.
    super.parseResponse(response, context, inprogress, errinfo);

    if (errinfo.isAllOk()) {

      HRSubject subject = new HRSubject();
      // fillByUserId loads the subject for user_id and returns a flag. The employee and related
      // subject blocks run only when it is true and no error was recorded.
      boolean isGuest = subject.fillByUserId(user_id, errinfo);

      if (errinfo.isAllOk() && isGuest) {

        for (HrWsHr1GetConfig.GetConfigResponse.Employee employee : response.getPayload().getEmployeesList()) {

          // Aggiorna dati anagrafici dal proto
          appUserParser.updateEmployeeFromProto(employee.getData(), subject.getSbjIdent(), false, errinfo);
          // The resign date is parsed from the proto and passed through filterEndDate before it is
          // compared with today.
          IHRDate resign_date = HRvalues.DateTime.filterEndDate(ProtobufConverters.parse(employee.getData().getResignDate()));

          // Example: a resign date equal to today fails after() but passes isToday(), so the
          // default-module record is written. A date of yesterday skips this block, but the
          // employee configuration below is still written.
          if (resign_date.after(HRDate.today()) || resign_date.isToday()) {
            // Scrive il dipendente nel module default employee
            HRModuleDefaultEmployee moduleDefaultEmployee = new HRModuleDefaultEmployee();
            moduleDefaultEmployee.emptyValues();
            moduleDefaultEmployee.setModuleCode("PWAP1");
            moduleDefaultEmployee.setHREmployee(employee.getData());
            moduleDefaultEmployee.setHRSubject(subject.getSbjIdent());
            moduleDefaultEmployee.doReplace(errinfo);

            if (!errinfo.isAllOk()) {
              break;
            }

            // Scrive la company nel caso non fosse già presente
            HRCompany company = new HRCompany();
            company.emptyValues();
            company.setCompany_id(moduleDefaultEmployee.getCompanyId());

            // The company is written only when getByPrimaryKey finds no row, so an existing
            // company keeps its stored data.
            boolean alreadyExist = company.getByPrimaryKey(errinfo);

            if (errinfo.isAllOk() && !alreadyExist) {
              company.doReplace(errinfo);
            }

            if (!errinfo.isAllOk()) {
              break;
            }
          }

          // Scrive la configurazione dipendente
          employeeConfig.emptyValues();
          // The configuration is filled from the whole employee message, and its company and
          // employee ids later key the reason and expense type syncs.
          employeeConfig.fromProto(employee);
          context.setSyncStamp(employeeConfig);
          employeeConfig.doReplace(errinfo);

          if (!errinfo.isAllOk()) {
            break;
          }

          // Scrive le assenze di base
          int curr_classifier = 0;
          for (HrWsHr1GetConfig.GetConfigResponse.Employee.Reason commonReasonData : employee.getReasonsList()) {
            // curr_classifier numbers the items from 1 in payload order, so three reasons get 1, 2
            // and 3. It is reset to 0 before the expense types.
            curr_classifier = curr_classifier + 1;
            commonReason.emptyValues();
            commonReason.fromProto(employee.getData().getId(), commonReasonData, curr_classifier);
            context.setSyncStamp(commonReason);
            commonReason.doReplace(errinfo);

            if (!errinfo.isAllOk()) {
              break;
            }
          }

          // Runs once per employee, after that employee's reasons are written, with the
          // configuration's ids and the parser's date range.
          HREmployeeCommonReasonHR1.customSyncTable(employeeConfig.getCompanyId(), employeeConfig.getEmployeeId(), dates, context, errinfo);

          if (!errinfo.isAllOk()) {
            break;
          }

          // Scrive i tipi note spese
          curr_classifier = 0;
          for (HrWsHr1GetConfig.GetConfigResponse.Employee.ExpenseType expenseTypeData : employee.getExpenseTypesList()) {
            curr_classifier = curr_classifier + 1;
            expenseType.emptyValues();
            expenseType.fromProto(employee.getData().getId(), expenseTypeData, curr_classifier);
            context.setSyncStamp(expenseType);
            expenseType.doReplace(errinfo);

            if (!errinfo.isAllOk()) {
              break;
            }
          }

          // Same per-employee sync as for the reasons, run after the expense types are written.
          HREmployeeExpenseTypeHR1.customSyncTable(employeeConfig.getCompanyId(), employeeConfig.getEmployeeId(), dates, context, errinfo);

          if (!errinfo.isAllOk()) {
            break;
          }
        }

        // Scrive i related subjects
        for (HrSubject.HRRelatedSubjectRecord relatedSubjectData : response.getPayload().getRelatedSubjectsList()) {
          relatedSubject.emptyValues();
          relatedSubject.fromProto(relatedSubjectData);
          context.setSyncStamp(relatedSubject);
          relatedSubject.doReplace(errinfo);

          if (!errinfo.isAllOk()) {
            break;
          }
        }

        // The related subject sync runs only if every related subject write left errinfo without
        // errors.
        if (errinfo.isAllOk()) {
          HRRelatedSubject.customSyncTable(subject.getSbjIdent(), context, errinfo);
        }
      }
    }
  }
}
