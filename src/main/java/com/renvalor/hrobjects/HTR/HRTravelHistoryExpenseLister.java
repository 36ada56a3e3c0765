/*
 * Loads travel expense history rows from the local database for one user. The query is shaped by
 * an HRTravelExpenseHistoryFilter. list is the entry point: it reads the company id from the
 * EXPENSE module config, then calls getExpenses for draft rows. It appends generic items only when
 * the filter allows them. Both queries report failure through the shared errorInfo, and a failure
 * makes the caller see null instead of a partial list.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRTravelHistoryExpenseLister {

    /**
     * Returns draft rows ordered by ref_date, followed by generic items ordered by event_datetime;
     * the two groups are not merged by date. Returns an empty list when the module config is
     * missing, and null whenever info reports an error.
     */
    public static List<IHRZTravelHistoryExpense> list(HRTravelExpenseHistoryFilter filter, int userId,
                                                      errorInfo info) {
          List<IHRZTravelHistoryExpense> travelHistoryExpenses = new ArrayList<>();

        HRModuleConfigHTR config = (HRModuleConfigHTR) AppConfiguration.getModel().getModule("EXPENSE")
                .getModuleConfig();

        if (config != null)
        {
            String companyId = config.getLoggedPersonInfo()
                    .getEmpInfo().getEmpIdent().getCompanyId();

            List<HRZTravelExpDraftRow> expenses = getExpenses(companyId, filter, userId, info);

            // Generic items are fetched only after the draft query succeeds, so a failure in the
            // first query skips the second.
            if (info.isAllOk()) {
                if (expenses != null && expenses.size() > 0)
                    travelHistoryExpenses.addAll(expenses);

                // A null filter adds draft rows but never generic items.
                if (filter != null && filter.shouldShowGenericExpense()) {
                    List<IHRZTravelHistoryExpense> genericItems = getGenericItems(userId, info);
                    if (info.isAllOk() && genericItems != null && genericItems.size() > 0)
                        travelHistoryExpenses.addAll(genericItems);
                }
            }
        }

        return !info.isAllOk() ? null : travelHistoryExpenses;
    }

    /**
     * Builds and runs one SQL query over draft rows, joined to lookup tables for display names. It
     * then copies each result row plus its joined columns into an HRZTravelExpDraftRow. Returns
     * null if info reports an error.
     */
    public static List<HRZTravelExpDraftRow> getExpenses(String companyId, HRTravelExpenseHistoryFilter filter, int userId, errorInfo info) {
        List<HRZTravelExpDraftRow> expenses = new ArrayList<>();
        
        // Skips the query when a non-null filter has no visible types, giving an empty list. A
        // null filter queries every type.
        if (filter == null || filter.getVisibleItems() == null || !filter.getVisibleItems().isEmpty()){

            StringBuilder qry = new StringBuilder();
            qry.append("select a.*");
            qry.append("\n,b.description, b.has_detection, b.icon_id");
            qry.append("\n,coalesce(e.description,'') as city_name, coalesce(f.description,'') as country_name");
            qry.append("\n,coalesce(c.description,'') as payment_name");
            qry.append("\n,coalesce(d.description,'') as document_description");

            // These three EXISTS subqueries yield per-row flags: attachment present, error
            // present, warning present. They are read back by position after the joined
            // description columns.
            qry.append("\n,exists (");
            qry.append("\n     select 1 from ");
            qry.append(HRZTravelExpDraftRowAttach.getTableNameSTATIC());
            qry.append(" x ");
            qry.append("\n     where a.row_uid = x.row_uid");
            qry.append("\n) as has_attachments");

            qry.append("\n,exists (");
            qry.append("\n     select 1 from ");
            qry.append(HRZTravelExpDraftRowSE.getTableNameSTATIC());
            qry.append(" y ");
            qry.append("\n     where a.row_uid = y.row_uid and y.has_errors = 1");
            qry.append("\n) as has_errors");

            qry.append("\n,exists (");
            qry.append("\n     select 1 from ");
            qry.append(HRZTravelExpDraftRowSE.getTableNameSTATIC());
            qry.append(" z ");
            qry.append("\n     where a.row_uid = z.row_uid and z.has_warnings = 1");
            qry.append("\n) as has_warnings");

            qry.append("\nfrom ");
            qry.append(HRZTravelExpDraftRow.getTableNameSTATIC());
            qry.append(" a ");
            qry.append("\njoin ");
            qry.append(HRExpenseTypeHTR.getTableNameSTATIC());
            // The inner join keeps only rows whose expense type exists for the company. The three
            // company_id placeholders are bound at indexes 0 to 2.
            qry.append(" b on b.company_id = ? and b.type_id = a.expense_type_id ");
            qry.append("\nleft join ");
            qry.append(HRPaymentTypeHTR.getTableNameSTATIC());
            qry.append(" c on c.company_id = ? and c.payment_type_id = a.payment_type_id ");
            qry.append("\nleft join ");
            qry.append(HRCompanyDocumentTypeHTR.getTableNameSTATIC());
            qry.append(" d on d.company_id = ? and d.type_id = a.document_type");
            qry.append("\nleft join ");
            qry.append(HRCity.getTableNameSTATIC());
            qry.append(" e on e.country_id = a.country_id and e.city_id = a.city_id ");
            qry.append("\nleft join ");
            qry.append(HRCountry.getTableNameSTATIC());
            qry.append(" f on f.country_id = a.country_id ");
            // Excludes rows whose local_modified is either of the two listed values.
            qry.append("\nwhere not a.local_modified in (");
            qry.append(3).append(",");
            qry.append(-8).append(")");
            // Binds the user id at index 3 and excludes rows whose ref_date equals HRDate.zero(),
            // bound at index 4.
            qry.append("\nand a.user_id = ? and a.ref_date <> ? ");

            // The IN clause is added only when some stored type is hidden, so an all-visible
            // filter runs without a type restriction. Example: two visible types add "in ( ?,? )".
            if (filter != null && !filter.allExpensesVisible()){
                qry.append("\nand a.expense_type_id in ( ");
                qry.append(StringUtilities.join(",", Collections.nCopies(filter.getVisibleItems().size(), "?")));
                qry.append(" ) ");
            }

            qry.append("\norder by a.ref_date ");

            DbIteratorContainer iterator = new DbIteratorContainer();
            iterator.setQryString(qry.toString());
            
            DbQuery reader = iterator.getStmtIterate();
            reader.setParameter(companyId, 0)
                    .setParameter(companyId, 1)
                    .setParameter(companyId, 2)
                    .setParameter(userId, 3)
                    .setParameter(HRDate.zero(), 4);

            // This block must use the same condition as the IN clause above, so the placeholder
            // count matches. Example: two visible types are bound at indexes 5 and 6.
            if (filter != null && !filter.allExpensesVisible()){
                int index = 5;
                for (String type : filter.getVisibleItems()){
                    reader.setParameter(type, index);
                    index++;
                }
            }

            reader.open(info);

            if (info.isAllOk()) {
                // Stops at the first row for which ReadNext does not return Ready, or when info
                // turns to an error.
                while (reader.ReadNext(info) == DbQuery.QueryStatus.Ready && info.isAllOk()) {

                    HRZTravelExpDraftRow expense = new HRZTravelExpDraftRow();
                    expense.emptyValues();
                    expense.getDbValues(reader);

                    // joined columns follow the row's own fields
                    int joinedFieldsStartIndex = HRZTravelExpDraftRow.getFieldCountSTATIC();
                    int colIndex = joinedFieldsStartIndex;

                    // The ten extra columns are read in select order: description, has_detection,
                    // icon_id, city, country, payment, document, attachments, errors, warnings.
                    // Example: with 20 row fields, description is at column 20 and has_warnings at
                    // 29. Reordering the select breaks this mapping.
                    String description = reader.getValue(colIndex, "");
                    expense.setExpenseDescription(description);

                    colIndex = colIndex + 1;
                    boolean hasDetection = reader.getValue(colIndex, false);
                    expense.setHasDetection(hasDetection);

                    colIndex = colIndex + 1;
                    String iconName = reader.getValue(colIndex, "");
                    expense.setExpenseIcon(iconName);

                    colIndex = colIndex + 1;
                    String cityName = reader.getValue(colIndex, "");
                    expense.setCityName(cityName);

                    colIndex = colIndex + 1;
                    String countryName = reader.getValue(colIndex, "");
                    expense.setCountryName(countryName);

                    colIndex = colIndex + 1;
                    String paymentTypeName = reader.getValue(colIndex, "");
                    expense.setPaymentName(paymentTypeName);

                    colIndex = colIndex + 1;
                    String documentName = reader.getValue(colIndex, "");
                    expense.setDocumentName(documentName);

                    colIndex = colIndex + 1;
                    boolean hasAttachments = reader.getValue(colIndex, false);
                    expense.setHasAttachments(hasAttachments);

                    colIndex = colIndex + 1;
                    boolean hasErrors= reader.getValue(colIndex, false);
                    expense.setHasError(hasErrors);

                    colIndex = colIndex + 1;
                    boolean hasWarnings= reader.getValue(colIndex, false);
                    expense.setHasWarning(hasWarnings);

                    expenses.add(expense);
                }

                // The reader is closed only on the success path; if open fails, close is not
                // called here.
                reader.close(info);
            }
        }

        return !info.isAllOk() ? null : expenses;
    }

    /**
     * Runs the same pattern for generic items: all columns of the item table, then three EXISTS
     * flags for attachments, errors and warnings. There is no type filter or company join; rows
     * are restricted only by user, local_modified and a non-zero event time.
     */
    private static List<IHRZTravelHistoryExpense> getGenericItems(int userId, errorInfo info) {

        List<IHRZTravelHistoryExpense> genericExpenses = new ArrayList<>();

        String attachmentTable = HRZTravelExpenseGenericItemAttach.getTableNameSTATIC();
        String errorsTable = HRZTravelExpenseGenericItemSE.getTableNameSTATIC();
        String warningsTable = HRZTravelExpenseGenericItemSE.getTableNameSTATIC();
        String genericItemTable = HRZTravelExpenseGenericItem.getTableNameSTATIC();

        StringBuilder qry = new StringBuilder();

        qry.append("select a.*");

        qry.append("\n, exists (");
        qry.append("\n     select 1 from ")
                .append(attachmentTable)
                .append(" attachment ");
        qry.append("\n     where a.row_uid = attachment.row_uid");
        qry.append("\n) as has_attachments");

        qry.append("\n, exists (");
        qry.append("\n     select 1 from ")
                .append(errorsTable)
                .append(" errors ");
        qry.append("\n     where a.row_uid = errors.row_uid and errors.has_errors = 1");
        qry.append("\n) as has_errors");

        qry.append("\n, exists (");
        qry.append("\n     select 1 from ")
                .append(warningsTable)
                .append(" warnings ");
        qry.append("\n     where a.row_uid = warnings.row_uid and warnings.has_warnings = 1");
        qry.append("\n) as has_warnings");

        qry.append("\nfrom ").append(genericItemTable).append(" a ");
        qry.append("\nwhere not a.local_modified in (");
        qry.append(3).append(",");
        qry.append(-8).append(")");
        // Binds the user id at index 0 and HRDateTime.zero() at index 1. Rows whose event_datetime
        // equals that zero value are excluded.
        qry.append("\nand a.user_id == ? and a.event_datetime <> ?");
        qry.append("\norder by a.event_datetime ");

        DbIteratorContainer iterator = new DbIteratorContainer();
        iterator.setQryString(qry.toString());

        DbQuery reader = iterator.getStmtIterate();
        reader.setParameter(userId, 0);
        reader.setParameter(HRDateTime.zero(), 1);
        reader.open(info);

        if (info.isAllOk()) {
            while (reader.ReadNext(info) == DbQuery.QueryStatus.Ready && info.isAllOk()) {

                HRZTravelExpenseGenericItem item = new HRZTravelExpenseGenericItem();
                item.emptyValues();
                item.getDbValues(reader);

                // The flag columns follow the item table's own fields, in the select order:
                // attachments, then errors, then warnings.
                int joinedFieldsStartIndex = HRZTravelExpenseGenericItem.getFieldCountSTATIC();
                int colIndex = joinedFieldsStartIndex;
                boolean hasAttachments = reader.getValue(colIndex, false);
                item.setHasAttachments(hasAttachments);

                colIndex = colIndex + 1;
                boolean hasErrors= reader.getValue(colIndex, false);
                item.setHasError(hasErrors);

                colIndex = colIndex + 1;
                boolean hasWarnings= reader.getValue(colIndex, false);
                item.setHasWarning(hasWarnings);

                genericExpenses.add(item);
            }
        }

        // Unlike getExpenses, close is called whether or not open succeeded. It receives the same
        // info, so a close error also makes the method return null.
        reader.close(info);
        return !info.isAllOk() ? null : genericExpenses;
    }
}
