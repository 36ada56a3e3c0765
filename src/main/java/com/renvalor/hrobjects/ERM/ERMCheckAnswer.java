/*
 * Holds one health-check answer record and converts it between its database fields, its protobuf
 * record and the interfaces used by the access-control and green-pass flows. Answers are kept as
 * an encoded string in answers and are decoded lazily into answers_proto. fromProto or
 * setDataFromProto fill the fields from a server record, and toProto rebuilds a record from them.
 * calculateValues derives status, answered and total_weight from a form and its answers, while the
 * green-pass setters and doSend overwrite status directly and clear the answers. list and
 * factoryFromKey load records and attach the person_info that getPersonInfo later returns.
 */
package com.renvalor.hrobjects.ERM;

import android.text.Html;
import android.util.Base64;
import android.util.Pair;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.cryptography.PrivateDataCryptoMgr;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hrinterfaces.ERM.IGreenPassProc;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.dao.ERMCheckAnswerDAO;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.erm.CheckFormData;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

public class ERMCheckAnswer extends ERMCheckAnswerDAO implements IERMCheckAnswer, IGreenPassProc, IAccessControlProc
{
  public static final String HEALTH_CHECK_ITEM_FORM_ID_TAG = "item_form_id";
  public static final String HEALTH_CHECK_ITEM_DATE_TAG    = "item_date";

  /**
   * Decoded cache of answers: buildAnswersProto fills it only while it is null, and
   * setAnswersFromProto sets it together with the encoded string.
   */
  protected CheckFormData.CheckAnswers answers_proto;

  /**
   * Set by factoryFromKey or list and returned by getPersonInfo.
   */
  protected IHRPersonInfo          person_info;
  /**
   * Error row for this record, loaded by doLoadData through getErrorDao.
   */
  protected HRDbBidirectionalSE    error;

  @Override
  public int getStatus() {
    return status;
  }

  @Override
  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * forNumber returns null when form_status_value holds a number that the CheckAnswerStatus enum
   * does not define.
   */
  public CheckFormData.CheckAnswerStatus getFormStatus() {
    return (CheckFormData.CheckAnswerStatus.forNumber(form_status_value));
  }

  public void setFormStatus(CheckFormData.CheckAnswerStatus nValue) {
    form_status_value = nValue.getNumber();
  }

  public CheckFormData.ERMAccessControlStatus getAccessControlStatus() {
    return (CheckFormData.ERMAccessControlStatus.forNumber(access_control_status_value));
  }

  public void setAccessControlStatus(CheckFormData.ERMAccessControlStatus nValue) {
    access_control_status_value = nValue.getNumber();
  }

  /**
   * Decodes answers on first use and then returns the cached message; decoding failures propagate
   * as the thrown Exception.
   */
  public CheckFormData.CheckAnswers getAnswersProto() throws Exception{
    buildAnswersProto();
    return(answers_proto);
  }

  /**
   * Keeps the cached proto and the encrypted string in step; passing null clears both, so isFilled
   * then reports false.
   */
  public void setAnswersFromProto(CheckFormData.CheckAnswers oValue){
    answers_proto = oValue;
    answers = (oValue != null) ? PrivateDataCryptoMgr.encrypt(oValue.toByteArray(), "") : "";
  }

  @Override
  protected DbDao factoryNew()
  {
     return(new ERMCheckAnswer());
  }


  /**
   * Clears the fields added by this class after the superclass reset, so a reused instance starts
   * with status, form status and access-control status at 0.
   */
  @Override
  public void emptyValues()
  {
    super.emptyValues();
    status                  = 0;
    form_status_value       =  0;
    access_control_status_value = 0;
  }

  /**
   * Copying one record into another is not supported; any call goes to
   * IllegalConditionException.throwNew.
   */
  @Override
  public void cloneValues(DbBidirectionalDao oSourceDao)
  {
     IllegalConditionException.throwNew();
  }

  /**
   * The record must be a CheckAnswerRecord or the cast fails. row_uid is set only here because
   * setDataFromProto leaves it alone, and passing false means the answers are always replaced.
   */
  @Override
  public void fromProto(GeneratedMessageV3 oRecord)
  {
    super.fromProto(oRecord);

    CheckFormData.CheckAnswerRecord oProtoRecord = (CheckFormData.CheckAnswerRecord) oRecord;

    row_uid = oProtoRecord.getRowUid();

    setDataFromProto(oProtoRecord, false);
  }

  /**
   * Copies the key, employee, status, access-control data and crc from a server record. With
   * bReadOnlyKeepAnswers true, the locally held answers, answered and total_weight are kept and
   * only the rest is refreshed.
   */
  public void setDataFromProto(CheckFormData.CheckAnswerRecord oRecord, boolean bReadOnlyKeepAnswers)
  {
    form_id            = oRecord.getKey().getFormId();
    user_id            = oRecord.getKey().getUserId();
    datetime           = ProtobufConverters.parse(oRecord.getKey().getDatetime());

    company_id         = oRecord.getData().getEmployeeId().getCompanyId();
    emp_id             = oRecord.getData().getEmployeeId().getEmployeeId();

    if ( ! bReadOnlyKeepAnswers) {
      answers = ProtobufUtils.raw_serialize(CheckFormData.CheckAnswers.newBuilder().addAllAnswers(oRecord.getData().getAnswersList()).build());
      answered = oRecord.getData().getAnswered();
      total_weight  = oRecord.getData().getTotalWeight();
    }

    setFormStatus(oRecord.getData().getStatus());
    // A rejected form is stored as status -1 whatever score the server sent; any other form status
    // takes the score as sent.
    switch (getFormStatus()) {
      case CheckAnswerStatusRejected:
        status = -1;
        break;
      default:
        status = oRecord.getData().getScore();
        break;
    }

    setAccessControlStatus(oRecord.getData().getAccessControlStatus());
    is_green_pass_name_check_warning = oRecord.getData().getGreenPassNameCheckWarning();

    // The crc text is trimmed first so surrounding padding does not reach parseCrcHex.
    server_crc = ProtobufConverters.parseCrcHex(oRecord.getCrc().trim());
  }

  /**
   * Derives status, answered and total_weight from the form definition and the given answers. The
   * form status must already be set, because a rejected form short-circuits to status -1 with zero
   * counts; a null answers proto gives zero counts and status 0.
   */
  public void calculateValues(CheckFormData.CheckForm oCheckFormProto, CheckFormData.CheckAnswers oCheckAnswersProto) {

    int nFinalStatus = 0;

    if (getFormStatus() == CheckFormData.CheckAnswerStatus.CheckAnswerStatusRejected) {
      answered = 0;
      total_weight = 0;
      nFinalStatus = -1;
    } else if (oCheckAnswersProto != null) {

      int nCurrentResult = 0;
      int nMaxResult     = 0;

      // Every answer whose question id matches a form question counts once toward nMaxResult, so
      // two answers for the same question count twice and answers for questions not in the form
      // are ignored.
      for (CheckFormData.CheckQuestion oQuestion : oCheckFormProto.getQuestionsList()) {
        for (CheckFormData.CheckAnswerItem oAnswer : oCheckAnswersProto.getAnswersList()) {
          if (oAnswer.getQuestionId() == oQuestion.getQuestionId()) {
            nMaxResult++;
            // Reversed weight: the weight is added when the answer is NO/FALSE
            if ((oQuestion.getIsWeightReversed()) && ( ! oAnswer.getValueBool())) {
              nCurrentResult += oQuestion.getWeight();
            } else {
              // Normal weight: the weight is added when the answer is YES/TRUE
              if ((! oQuestion.getIsWeightReversed()) && (oAnswer.getValueBool())) {
                nCurrentResult += oQuestion.getWeight();
              }
            }
          }
        }
      }

      //Define the Status
      if (nCurrentResult >= 100) {
        // A weight sum of 100 or more gives 1, a sum from 16 to 99 gives 2 and anything lower
        // gives 3.
        nFinalStatus = 1;
      } else if (nCurrentResult >= 16) {
        nFinalStatus = 2;
      } else {
        nFinalStatus = 3;
      }

      // Average weight per matched answer, or 0 when nothing matched. Example: two matched answers
      // each adding weight 6 give nCurrentResult 12 and nMaxResult 2, so the ratio is 6.0, the
      // score is 10*log3(9)=20, and status is 3 because 12 is below 16.
      double fRiskPerncentage = (nMaxResult > 0) ? ((double) nCurrentResult / (double) nMaxResult) : 0.0;
      // Score on a base-3 logarithmic scale of the average weight
      double fScore = 10.0 * (Math.log(3.0 + fRiskPerncentage)/ Math.log(3.0));

      // answered is the number of matched answers; total_weight is the rounded score, which is
      // exactly 10 when the ratio is 0.
      answered = nMaxResult;
      total_weight = (int) Math.round(fScore);

    } else {
      answered = 0;
      total_weight = 0;
    }

    status = nFinalStatus;

  }

  /**
   * Mirrors setDataFromProto: the row uid, crc, key and data are all rebuilt from the current
   * fields.
   */
  @Override
  public CheckFormData.CheckAnswerRecord toProto() {
    return (CheckFormData.CheckAnswerRecord.newBuilder()
     .setRowUid(row_uid)
     .setCrc(ProtobufConverters.buildCrcHex(server_crc))
     .setKey(getERMCheckAnswersKey())
     .setData(getERMCheckAnswersData())
     .build()
    );
  }

  /**
   * answers is Base64 text that is decoded, decrypted and then parsed; an empty string gives an
   * empty message without any parsing.
   */
  private void buildAnswersProto() throws Exception {
    if (answers_proto == null) {
      if (StringUtilities.isEmpty(answers)) {
        answers_proto = CheckFormData.CheckAnswers.newBuilder().build();
      } else {
        answers_proto = CheckFormData.CheckAnswers.parseFrom(PrivateDataCryptoMgr.decryptToByes(Base64.decode(answers, Base64.DEFAULT)));
      }
    }
  }

  /**
   * Form id, send datetime and user id form the key that setDataFromProto reads back through
   * getKey.
   */
  private CheckFormData.CheckAnswerIdent getERMCheckAnswersKey()
  {
    return(
     CheckFormData.CheckAnswerIdent.newBuilder()
         .setFormId(form_id)
         .setDatetime(ProtobufConverters.parse(datetime))
         .setUserId(user_id)
         .build()
          );
  }

  /**
   * The score is taken from status, so a rejected form is sent with score -1.
   */
  private CheckFormData.CheckAnswerData getERMCheckAnswersData() {

    CheckFormData.CheckAnswerData.Builder oBuilder = CheckFormData.CheckAnswerData.newBuilder()
        .setEmployeeId(getEmployeeToProto())
        .setStatus(getFormStatus())
        .setScore(status)
        .setTotalWeight(total_weight)
        .setAnswered(answered)
        .setAccessControlStatus(getAccessControlStatus())
        .setGreenPassNameCheckWarning(is_green_pass_name_check_warning)
        ;

    List<CheckFormData.CheckAnswerItem> oAnswersList;

    // If answers cannot be decoded, the record is still built, but with no answers.
    try {
      oAnswersList = getAnswersProto().getAnswersList();
    } catch(Exception oException) {
      oAnswersList = new ArrayList<>();
    }

    // The ermHealthCheck2 feature flag is read from the app model on each call; with it off, the
    // full answer list is copied.
    if (! AppConfiguration.getModel().getFeature("ermHealthCheck2").isEnabled()) {
      oBuilder.addAllAnswers(oAnswersList);
    } else {
      // Only the answers to questions 1 and 2 are sent
      for (CheckFormData.CheckAnswerItem oAnswer : oAnswersList)
      {
        switch (oAnswer.getQuestionId()) {
          case 1:
          case 2:
            oBuilder.addAnswers(oAnswer);
            break;
        }
      }
    }

    return(oBuilder.build());

    }

  private HrEmployee.HREmployeeIdent getEmployeeToProto() {
    return HrEmployee.HREmployeeIdent.newBuilder()
        .setCompanyId(company_id)
        .setEmployeeId(emp_id)
        .build()
        ;
  }

  @Override
  public String getKey() {
    return(row_uid);
  }

  /**
   * Loads the record with the given row_uid and then the person info of its employee. It returns
   * null when either load fails or reports an error, so callers get either a record with
   * person_info set or nothing.
   */
  static ERMCheckAnswer factoryFromKey(String sKey, errorInfo oError) {
    ERMCheckAnswer oHealthCheckAnswer = new ERMCheckAnswer();

    if ((oHealthCheckAnswer.getByRowUid(sKey, oError)) && (oError.isAllOk())) {
      HRPersonInfo oPersonInfo = HRPersonInfo.createByEmployee(oHealthCheckAnswer.getEmpIdent(), oError);

      if ((oPersonInfo != null) && (oError.isAllOk())) {
        oHealthCheckAnswer.person_info = oPersonInfo;
      } else {
        oHealthCheckAnswer = null;
      }

    } else {
      oHealthCheckAnswer = null;
    }

    return(oHealthCheckAnswer);
  }

  private IHREmpIdent getEmpIdent()
	{
		return (new HREmpIdent(company_id, emp_id));
	}

  public void setEmpIdent(IHREmpIdent val)
	{
		company_id     = val.getCompanyId();
		emp_id         = val.getEmpId();
	}

  // --- IERMCheckAnswer
  @Override
  public IHRPersonInfo getPersonInfo() {
    return(person_info);
  }

  @Override
  public IHRDateTime getSendDateTime() {
    return(datetime);
  }

  @Override
  public IHRDate getRefDate() {
    // The reference date is the date part of the send datetime, so datetime must be set.
    return (datetime.getDate());
  }

  /**
   * The record is editable only while local_modified is 1 and no service call is queued for it.
   */
  @Override
  public boolean canChange() {
		return ((local_modified == 1) && (! isServiceQueued()));
    }

  @Override
  public boolean isFilled() {
    return( ! StringUtilities.isEmpty(answers));
  }

  /**
   * Returns the same value as getStatus and getAccessControlScore.
   */
  @Override
  public int getCheckAnswerScore() {
    return(getStatus());
  }  

  // --- IGreenPassProc
  @Override
  public void setGreenPassPersonInfoMatchResult(boolean bValue) {
    setIsGreenPassNameCheckWarning(bValue);
  }

  /**
   * A valid pass gives access-control status 1 and status 3, and an invalid one gives 2 and 1.
   * These are the status values calculateValues produces for a weight sum below 16 and for one of
   * 100 or more. The answers are cleared in both cases.
   */
  @Override
  public void setGreenPassValidationStatus(boolean bValue) {
    access_control_status_value   = bValue ? 1 : 2;
    status                    = bValue ? 3 : 1;
    setAnswersFromProto(null);
  }

  /**
   * Has the same effect as setGreenPassValidationStatus(false).
   */
  @Override
  public void setGreenPassValidationRejected() {
    access_control_status_value   = 2;
    status                    = 1;
    setAnswersFromProto(null);
  }

  // --- IAccessControlProc
  @Override
  public int getAccessControlScore() {
    return(getStatus());
  }

  // ------------------

  @Override
  public IAccessControlProc getAccessControlProcedure() {
    // Each of the three procedure getters returns this object, which implements every one of those
    // interfaces.
    return(this);
  }

  @Override
  public IERMCheckAnswer getCheckAnswerProcedure() {
    return(this);
  }

  @Override
  public IGreenPassProc getGreenPassProcedure() {
    return(this);
  }


  // ------------------ Form Controller
  @Override
  public CharSequence getFormNotesHTML() {

    // The notes come from the company's form definition, reached through the coordinator's
    // health-check config. Newlines become <br/> so that Html.fromHtml keeps the line breaks, and
    // any missing link in the chain yields an empty string.
    if (HealthCheckGreenPassCoordinator.get().getHealthCheckConfig() != null) {
      HRModuleConfigERM_HealthCheck oConfig = HealthCheckGreenPassCoordinator.get().getHealthCheckConfig();
      if (oConfig != null) {

        HRCompanyConfigERM oCompanyConfig = oConfig.getCompanyConfig();

        if (oCompanyConfig != null) {
          CheckFormData.CheckForm oProto = oCompanyConfig.getHealthCheckFormProto();
          if (oProto != null) {
            return(Html.fromHtml(oProto.getNotes().replace("\n", "<br/>")));
          }
        }
      }

    }

    return("");
  }

  /**
   * With bCommit true, only the form status is set to 0 and the answers and score are kept. With
   * false, the record is reset to form status 1, score -1, no answers, access-control status 0 and
   * no name warning. In both cases the send time is set to now before the coordinator sends this
   * record, so the sent data carries the new time.
   */
  @Override
  public Pair<errorInfo, errorInfo> doSend(boolean bCommit) {

    if (bCommit) {
      form_status_value = 0;

    } else {
      // Reset status
      access_control_status_value = 0;
      is_green_pass_name_check_warning = false;
      form_status_value = 1;
      status = -1;
      setAnswersFromProto(null);
    }

     // Update Send time
    datetime = HRDateTime.now();

    return (HealthCheckGreenPassCoordinator.get().doSendOnline(this));
  }

  // ------------------ Timeline Controller
  private void doLoadData(errorInfo oError) {
    // Called for each row by list: it stores the error row and then decodes the answers, so a
    // decode failure is recorded in oError and makes list return an empty result.
    error = getErrorDao(oError);

    if (oError.isAllOk()) {
      try {
        answers_proto = getAnswersProto();
      } catch (Exception oException) {
        oError.addError(oException);
      }
    }
  }

  /**
   * Returns one user's records for one employee within the date range, newest first, leaving out
   * rows whose local_modified is 3 or -8. Every returned record shares the same oPersonInfo, and
   * on any error the list comes back empty.
   */
  public static List<ERMCheckAnswer> list(IHRDateRange oDateRange, IHREmpIdent oEmployee, IHRUserIdent oUserIdent, IHRPersonInfo oPersonInfo, errorInfo oError)
  {
    List<ERMCheckAnswer> oResult = new ArrayList<ERMCheckAnswer>();

    DbIteratorContainer oContainer = new DbIteratorContainer();

    oContainer.setQryString(getSelectStringSTATIC() + "\n" +
            "where datetime between ? and ? "    + "\n" +
            "and company_id = ? and emp_id = ? "  + "\n" +
            "and user_id = ? "   + "\n" +
            "and not local_modified in (3,-8)" + "\n" +
             "order by datetime desc"
            );

    DbQuery oQry = oContainer.getStmtIterate();

    // Query parameters here are 0-based. The end bound is the end date plus one day minus 1 ms,
    // which is the last millisecond of the end date, so between includes the whole end day.
    oQry.setParameter(oDateRange.getStartDate().toDateTime(),                   0);
    oQry.setParameter(oDateRange.getEndDate().addDays(1).toDateTime().addMilliseconds(-1), 1);

    oQry.setParameter(oEmployee.getCompanyId(), 2);
    oQry.setParameter(oEmployee.getEmpId(),     3);
    oQry.setParameter(oUserIdent.getUserId(), 4);

    oQry.open(oError);

    if (oError.isAllOk()) {
      ERMCheckAnswer oHealtCheckAnswer = new ERMCheckAnswer();

      // iterateOnNew gives a fresh instance for each row and null after the last one; each row is
      // decoded before it is added.
      while (true) {
        oHealtCheckAnswer = (ERMCheckAnswer) oHealtCheckAnswer.iterateOnNew(oContainer, oError);
        if ((oHealtCheckAnswer != null) && (oError.isAllOk())) {
          oHealtCheckAnswer.doLoadData(oError);
        } else {
          break;
        }

        if ( ! oError.isAllOk()) {
          break;
        } else {
          oHealtCheckAnswer.person_info = oPersonInfo;
          oResult.add(oHealtCheckAnswer);
        }
      }
    }

    // All or nothing: rows read before an error are dropped.
    if ( (! oError.isAllOk()) ) {
      oResult.clear();
    }

    return(oResult);
  }

  /**
   * Deletes this user's rows inside the date range whose sync_stamp is below the context's sync
   * level, using the same whole-day end bound as list. Statement binds are 1-based, and the result
   * of executeUpdateDelete is returned.
   */
  public static int customSyncTables(int userId, IHRDateRange oDateRange, DbSyncContext oCtx, errorInfo oError)
  {
    DbStatement oStmt = DbSelector.get().createStatement();

    oStmt.setSqlString(
      " delete from "   + getTableNameSTATIC() + "\n"  +
      "where user_id = ? "   + "\n" +
      "and datetime between ? and ? "          + "\n" +
      "and sync_stamp < ?"
      );

    oStmt.bind(userId,                   1, oError)
         .bind(oDateRange.getStartDate().toDateTime(), 2, oError)
         .bind(oDateRange.getEndDate().addDays(1).toDateTime().addMilliseconds(-1), 3, oError)
         .bind(oCtx.getSyncLevel(oError), 4, oError);

    return (oStmt.executeUpdateDelete(oError));
  }

}
