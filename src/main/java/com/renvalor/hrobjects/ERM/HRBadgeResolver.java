/*
 * Looks up who holds a badge or token at a given moment, through two separate paths that share
 * only the error codes. The getPersonInfo entry points build one SQL query over tokens, subjects,
 * employees, companies and systems. That query is narrowed by token type, system id or a manager's
 * GTL list, and its single newest row is mapped into an HRPersonInfo. resolveBadge instead chains
 * three steps, each run only while the errorInfo is still clean: map the badge's technology and
 * codify pair to a token type, find the one system using that type, then find the one subject
 * holding the token on that system. Failures are reported by adding an errorItem to the caller's
 * errorInfo and returning null.
 */
package com.renvalor.hrobjects.ERM;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.badge.IBadge;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.hrinterfaces.IHRBadgeInfo;
import com.renvalor.hrinterfaces.IHRIdTag;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBadgeInfo;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class HRBadgeResolver {

    /**
     * Source-only IntDef that limits annotated ints to the codes below: 1 to 3 come from the null
     * checks in resolveToken, 4 from resolveTokenType, 5 and 6 from resolveSystem, and 100 and 101
     * from the token lookup in resolveToken.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ERROR_CODE__INVALID_SYSTEM_ID, ERROR_CODE__INVALID_TOKEN_ID,
            ERROR_CODE__INVALID_ACTIVE_DATE_TIME, ERROR_CODE__INVALID_TOKEN_TYPE,
            ERROR_CODE__TOO_MANY_SYSTEMS_FOUND_FOR_THIS_TOKEN_TYPE, ERROR_CODE__NO_SYSTEM_FOUND_FOR_THIS_TOKEN_TYPE,
            ERROR_CODE__NO_SUBJECT_FOUND_FOR_THIS_BADGE,
            ERROR_CODE__TOO_MANY_ASSIGNED_BADGE_FOUND})
    @interface ErrorCode {
    }

    public static final int ERROR_CODE__INVALID_SYSTEM_ID = 1;
    public static final int ERROR_CODE__INVALID_TOKEN_ID = 2;
    public static final int ERROR_CODE__INVALID_ACTIVE_DATE_TIME = 3;
    public static final int ERROR_CODE__INVALID_TOKEN_TYPE = 4;
    public static final int ERROR_CODE__TOO_MANY_SYSTEMS_FOUND_FOR_THIS_TOKEN_TYPE = 5;
    public static final int ERROR_CODE__NO_SYSTEM_FOUND_FOR_THIS_TOKEN_TYPE = 6;

    public static final int ERROR_CODE__NO_SUBJECT_FOUND_FOR_THIS_BADGE = 100;
    public static final int ERROR_CODE__TOO_MANY_ASSIGNED_BADGE_FOUND = 101;

    /**
     * Narrows only by token type (sy.token_usage); with no module, the employees join gets no
     * extra condition and no GTL join is added.
     */
    public static HRPersonInfo getPersonInfoByTecnology(String tokenId, IHRDateTime activeDateTime, IHRIdTag.TokenType tokenType, errorInfo error) {
        return getPersonInfo(tokenId, activeDateTime, tokenType, null, null, 0, error);
    }

    /**
     * Narrows only by system id; a null or blank systemID adds no filter, so any token with this
     * id active at the time can match.
     */
    public static HRPersonInfo getPersonInfoBySystem(String tokenId, IHRDateTime activeDateTime, String systemID, errorInfo error) {
        return getPersonInfo(tokenId, activeDateTime, null, systemID, null, 0, error);
    }

    /**
     * Token type is fixed to NFC. With module code AP400 or AP401 and a user_id above zero, only
     * employees in that user's GTL list (is_GTL = 1) can match.
     */
    public static HRPersonInfo getPersonInfoByManagerGTL(String tokenId, IHRDateTime activeDateTime, @NonNull int user_id, @NonNull IModule module, errorInfo error) {
        return getPersonInfo(tokenId, activeDateTime, IHRIdTag.TokenType.NFC, null, module, user_id, error);
    }

    /**
     * Passes user_id 0, so the managed-employee join is never added; the module only changes the
     * employees join condition.
     */
    public static HRPersonInfo getPersonInfoERM(IHRIdTag.TokenType tokenType, String tokenId, IHRDateTime activeDateTime, @NonNull IModule module, errorInfo error) {
        return getPersonInfo(tokenId, activeDateTime, tokenType, null, module, 0, error);
    }

    /**
     * Builds the query and binds parameters in the same order as the ? markers appear in the final
     * string. The result stays null unless the select succeeds and the errorInfo stays clean.
     */
    private static HRPersonInfo getPersonInfo(String tokenId, IHRDateTime activeDateTime, IHRIdTag.TokenType tokenType, String systemID, IModule module, Integer user_id, errorInfo error) {
        boolean useTokenType = tokenType != null;
        boolean useTokenSystem = (systemID != null && !systemID.trim().isEmpty());
        // The GTL join needs both a module and a positive user_id; the 0 passed by the other entry
        // points turns it off.
        boolean useManagedEmployee = (module != null && user_id > 0);

        StringBuilder qString = new StringBuilder();
        qString.append("\nSELECT");
        qString.append("\n  e.company_id, e.emp_id, s.company_id as sbj_company_id, s.subject_id, s.name, s.surname,");
        qString.append("\n  ce.description, e.hire_date, e.resign_date, tk.system_id, tk.token_id, ");
        qString.append("\n  sy.token_usage");
        qString.append("\nFROM ");
        qString.append("\n  tokens tk");
        qString.append("\n  INNER JOIN subjects s on tk.sbj_company_id = s.company_id and tk.subject_id = s.subject_id");
        // LEFT JOIN keeps a token whose subject has no employment covering the date; the employee
        // and company columns then come back empty. The ? here is parameter 0, bound first below.
        qString.append("\n  LEFT JOIN employees e on e.company_sbj_id = s.company_id and e.subject_id = s.subject_id");
        qString.append("\n    and ? between e.hire_date and e.resign_date");

        // AP400/AP401 leave the employees join unchanged (1 = 1), while AP010/AP011 make it never
        // match (0 = 1), so every row then carries no employee data; other codes add nothing.
        if (module != null) {
            switch (module.getModuleCode()) {
                case "AP400":
                case "AP401": {
                    // Sempre vero
                    qString.append("\n  and 1 = 1");
                    break;
                }
                case "AP010":
                case "AP011": {
                    // Sempre falso
                    qString.append("\n  and 0 = 1");
                    break;
                }
            }
        }

        qString.append("\n  LEFT JOIN companies ce on e.company_id = ce.company_id");
        qString.append("\n  INNER JOIN systems sy ");
        qString.append("\n    on tk.system_id = sy.system_id ");

        // Placeholder order in the final string is: employees date, token_usage, GTL user_id,
        // token_id, token date-time, system_id. The binding block below must follow it.
        if (useTokenType) qString.append("\n    and sy.token_usage = ? ");

        // This switch and the one in the binding block must list the same module codes, otherwise
        // the user_id placeholder and its parameter fall out of step.
        if (useManagedEmployee) {
            switch (module.getModuleCode()) {
                case "AP400":
                case "AP401": {
                    qString.append("\n  INNER JOIN user_managed_employees_gtl me ");
                    qString.append("\n    on e.company_id = me.company_id ");
                    qString.append("\n    and e.emp_id = me.emp_id");
                    qString.append("\n    and me.user_id = ? ");
                    qString.append("\n    and me.is_GTL = 1 ");
                    break;
                }
            }
        }

        qString.append("\nWHERE");
        qString.append("\n    tk.token_id = ?");
        qString.append("\n    and ? between tk.start_datetime and tk.end_datetime");
        if (useTokenSystem) qString.append("\n    and tk.system_id = ? ");

        qString.append("\nORDER BY");
        // Among matches, the token with the latest start wins, then the earliest hire date; two
        // employments that both cover the date return the one hired first.
        qString.append("\n    tk.start_datetime desc, e.hire_date");
        qString.append("\nLIMIT 1");

        String query = qString.toString();

        DbSelect select = DbContext.get().createSelect();
        select.setSqlString(query);

        // The employees join binds activeDateTime.getDate(), while the token validity window below
        // binds activeDateTime itself.
        select.setParameter(activeDateTime.getDate(), 0);

        // Example: token type set, module AP401 with user 7, no system id gives token_usage=1,
        // user_id=2, token_id=3, date-time=4.
        int progressiveParamIndex = 1;
        if (useTokenType) {
            select.setParameter(tokenType.getAppCode(), progressiveParamIndex++);
        }

        if (useManagedEmployee) {
            switch (module.getModuleCode()) {
                case "AP400":
                case "AP401":
                    select.setParameter(user_id, progressiveParamIndex++);
                    break;
            }
        }

        select.setParameter(tokenId, progressiveParamIndex++); //unique
        select.setParameter(activeDateTime, progressiveParamIndex++);
        // Last possible parameter, so the index is not incremented.
        if (useTokenSystem) select.setParameter(systemID, progressiveParamIndex);

        // Execute the query - the select returns at most one record (LIMIT 1)
        HRPersonInfo result = null;
        if (select.select(error) && error.isAllOk()) {
            // Columns are read by position, so idx must follow the 12-column SELECT list exactly.
            int idx = 0;
            String x_emp_company_id = select.getValue(idx++, "");
            String x_emp_id = select.getValue(idx++, "");
            String x_sbj_company_id = select.getValue(idx++, "");
            String x_subject_id = select.getValue(idx++, "");
            String x_name = select.getValue(idx++, "");
            String x_surname = select.getValue(idx++, "");
            String x_comp_name = select.getValue(idx++, "");
            IHRDate x_hireDate = select.getValue(idx++, HRvalues.DateTime.getMinDate());
            IHRDate x_resignDate = select.getValue(idx++, HRvalues.DateTime.getMinDate());
            String x_system_id = select.getValue(idx++, "");
            String x_token_id = select.getValue(idx++, "");
            int x_token_usage = select.getValue(idx++, IHRIdTag.TokenType.getAppCodeTYPE());

            HREmpIdent lEmpIdent = new HREmpIdent(x_emp_company_id, x_emp_id);
            HREmpInfo lEmpInfo = new HREmpInfo(lEmpIdent, x_hireDate, x_resignDate);

            // Company info pairs the employee's company id with the description from the companies
            // join.
            HRCompanyInfo lCompInfo = new HRCompanyInfo(x_emp_company_id, x_comp_name);

            HRSbjIdent lSbjIdent = new HRSbjIdent(x_sbj_company_id, x_subject_id);
            HRSbjInfo lSbjInfo = new HRSbjInfo(lSbjIdent, x_name, x_surname);

            // Token type comes from the system's token_usage rather than the tokenType argument,
            // so it is filled even when searching by system id.
            HRBadgeInfo lBadgeInfo = new HRBadgeInfo(x_system_id, x_token_id, IHRIdTag.TokenType.fromAppCode(x_token_usage));
            result = new HRPersonInfo(lEmpInfo, lCompInfo, lSbjInfo, lBadgeInfo);

        }
        // Close runs on both the success and failure paths and reports into the same errorInfo.
        select.close(error);

        return result;
    }

    /**
     * Finds the subject holding token on systemId at activeDateTime, and exactly one row must
     * match. No row adds code 100, a second row adds code 101, and both cases return null.
     */
    private static Response resolveToken(String systemId, String token, IHRDateTime activeDateTime, errorInfo error) {

        if (systemId == null) {
            error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__invalid_system_id, ERROR_CODE__INVALID_SYSTEM_ID));
            return null;
        }
        if (token == null) {
            error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__token_id, ERROR_CODE__INVALID_TOKEN_ID));
            return null;
        }
        if (activeDateTime == null) {
            error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__active_date_time, ERROR_CODE__INVALID_ACTIVE_DATE_TIME));
            return null;
        }

        StringBuilder qStr = new StringBuilder();
        qStr.append("\nSELECT");
        qStr.append("\n  sb.company_id, sb.subject_id, sy.token_usage");
        qStr.append("\nFROM ");
        qStr.append("\n  tokens tk");
        qStr.append("\n  INNER JOIN subjects AS sb ON tk.sbj_company_id=sb.company_id AND tk.subject_id=sb.subject_id");
        qStr.append("\n  INNER JOIN systems  AS sy ON tk.system_id=sy.system_id ");
        qStr.append("\nWHERE");
        qStr.append("\n  tk.token_id=?");
        qStr.append("\n  AND ? BETWEEN tk.start_datetime AND tk.end_datetime");
        qStr.append("\n  AND tk.system_id=? ");

        DbIteratorContainer qry = new DbIteratorContainer();
        qry.setQryString(qStr.toString());
        DbQuery stmt = qry.getStmtIterate();

        int par_x = 0;
        stmt.setParameter(token, par_x++);                   //original token (badge in ERM protocol)
        stmt.setParameter(activeDateTime, par_x++);          // dataora attiva
        stmt.setParameter(systemId, par_x);        //id del sistema

        stmt.open(error);
        Response retObj = null;
        boolean found = false;
        // Reading stops at the first error from open or ReadNext; when a second row arrives, the
        // first result is dropped and the loop breaks.
        while (error.isAllOk() && stmt.ReadNext(error) == DbQuery.QueryStatus.Ready) {
            if (found) {
                error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__too_much_assigned_badge_found, ERROR_CODE__TOO_MANY_ASSIGNED_BADGE_FOUND));
                retObj = null;
                break;
            }

            HRSbjIdent ident = new HRSbjIdent(stmt.getValue(0, ""), stmt.getValue(1, ""));
            IHRIdTag.TokenType tokenType = IHRIdTag.TokenType.fromAppCode(stmt.getValue(2, IHRIdTag.TokenType.getAppCodeTYPE()));

            // Badge info echoes the caller's systemId and token; only the token type is taken from
            // the row.
            HRBadgeInfo badgeInfo = new HRBadgeInfo(systemId, token, tokenType);

            retObj = new Response(ident, badgeInfo);
            found = true;
        }
        stmt.close(error);

        // found is already true after the too-many case, so that case reports only code 101.
        if (!found) error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__no_subject_found_for_this_badge, ERROR_CODE__NO_SUBJECT_FOUND_FOR_THIS_BADGE));

        return retObj;
    }

    /**
     * Only technology 1 with codify 1001, or technology 1001/1002 with codify 1002, yields a type.
     * Example: technology 1002 and codify 1002 give the virtual type; technology 1 and codify 1002
     * give null and code 4.
     */
    private static IHRIdTag.TokenType resolveTokenType(int technology, int codify, errorInfo error) {
        IHRIdTag.TokenType retObj = null;
        switch (technology) {
            case 1:
                if (codify == 1001)
                    retObj = HRvalues.SELESTA.PHYSICAL_BADGE_TOKEN_TYPE;
                break;
            case 1001:
            case 1002:
                if (codify == 1002)
                    retObj = HRvalues.SELESTA.VIRTUAL_BADGE_TOKEN_TYPE;
                break;
        }
        if (retObj == null)
            error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__invalid_token_type, ERROR_CODE__INVALID_TOKEN_TYPE));
        return retObj;
    }

    /**
     * Appends a token_usage filter to HRSystem's shared select string and counts the rows. The
     * first row is kept, a second row replaces the result with null and adds code 5, and no row
     * adds code 6.
     */
    private static HRSystem resolveSystem(IHRIdTag.TokenType tokenType, errorInfo error) {
        // exactly one system must use the given token type
        String q = HRSystem.getSelectStringSTATIC();
        StringBuilder _str = new StringBuilder();
        _str.append("\n").append(q);
        _str.append("\nWHERE");
        _str.append("\n    token_usage = ? ");

        DbIteratorContainer qry = new DbIteratorContainer();
        qry.setQryString(_str.toString());
        DbQuery stmt = qry.getStmtIterate();
        stmt.setParameter(tokenType.getAppCode(), 0);

        stmt.open(error);
        boolean found = false;
        HRSystem result = new HRSystem();
        HRSystem retObj = null;
        while (error.isAllOk()) {
            // A null return from iterateOnNew ends the loop; result is reassigned so each call
            // continues from the latest object.
            result = (HRSystem) result.iterateOnNew(qry, error);
            if (result != null) {
                if (!found) {
                    retObj = result;
                    found = true;
                } else {
                    error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__too_many_systems_found_for_this_token_type, ERROR_CODE__TOO_MANY_SYSTEMS_FOUND_FOR_THIS_TOKEN_TYPE));
                    found = true;
                    retObj = null;
                    break;
                }
            } else break;
        }
        stmt.close(error);
        if (!found) error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.badge_resolver__no_system_found_for_this_token_type, ERROR_CODE__NO_SYSTEM_FOUND_FOR_THIS_TOKEN_TYPE));

        return retObj;
    }

    /**
     * Each later step is skipped once the errorInfo holds an error, including errors it held
     * before this call. A dirty errorInfo therefore yields null after only the token-type step.
     */
    public static Response resolveBadge(IBadge badge, IHRDateTime active, errorInfo error) {
        IHRIdTag.TokenType tokenType = resolveTokenType(badge.getTechnology(), badge.getCodify(), error);

        // we resolve the system only if our result is positive
        HRSystem system = null;
        if (error.isAllOk()) {
            system = resolveSystem(tokenType, error);
        }

        Response result = null;
        if (error.isAllOk() && system != null) {
            result = resolveToken(system.getSystemId(), badge.getBadgeCode(), active, error);
        }

        return result;
    }

    /**
     * Result of resolveBadge: the subject that holds the token, plus the badge's system, code and
     * type. Its constructor is private, and the shown code creates it only in resolveToken.
     */
    public static class Response {
        private IHRSbjIdent sbjIdent;
        private IHRBadgeInfo badgeInfo;

        private Response(IHRSbjIdent sbjIdent, IHRBadgeInfo badgeInfo) {
            this.sbjIdent = sbjIdent;
            this.badgeInfo = badgeInfo;
        }

        public IHRSbjIdent getSbjIdent() {
            return sbjIdent;
        }

        public IHRBadgeInfo getBadgeInfo() {
            return badgeInfo;
        }
    }

}
