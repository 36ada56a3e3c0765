/*
 * Combines employee, company, subject and optional badge information for one person, together with
 * a temporary flag. It supplies list and filter text, workflow captions and formatted employee or
 * company labels. Identity comes from one compare string built from the subject and employee
 * idents, and it crosses process boundaries through Parcelable. Two factories build instances:
 * createByEmployee reads employee, company and subject records by primary key in that order, and
 * buildFromProto converts a protobuf UserBlock. SimplifiedPersonInfo wraps the same instance as a
 * lighter filterable item that shows only the name.
 */
package com.renvalor.hrobjects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRBadgeInfo;
import com.renvalor.hrinterfaces.IHRCompanyInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.UserBlocks;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Arrays;

public class HRPersonInfo implements IHRPersonInfo
{
    private IHREmpInfo empInfo;
    private IHRSbjInfo sbjInfo;
    private IHRCompanyInfo companyInfo;
    private IHRBadgeInfo badgeInfo;
    private boolean temporary;

    /**
     * Any part may be null here; isSbjEmpAllOk reports which are present. toString, the view and
     * format methods, and getCompareString dereference emp, company and subject info directly.
     */
    public HRPersonInfo(IHREmpInfo empInfo, IHRCompanyInfo companyInfo, IHRSbjInfo sbjInfo, IHRBadgeInfo badgeInfo, boolean temporary)
    {
        this.empInfo = empInfo;
        this.companyInfo = companyInfo;
        this.sbjInfo = sbjInfo;
        this.badgeInfo = badgeInfo;
        this.temporary = temporary;
    }

    public HRPersonInfo(IHREmpInfo empInfo, IHRCompanyInfo companyInfo, IHRSbjInfo sbjInfo, IHRBadgeInfo badgeInfo)
    {
        this(empInfo, companyInfo, sbjInfo, badgeInfo, false);
    }

    /**
     * Only items made by getSimplifiedFilterableItem unwrap to their person; any other item,
     * including null, gives null because instanceof is false.
     */
    public static IHRPersonInfo resolvePersonInfoFromSimplifiedObject(IFilterableItem fi)
    {
        IHRPersonInfo out;
        if (fi instanceof HRPersonInfo.SimplifiedPersonInfo)
        {
            out = ((HRPersonInfo.SimplifiedPersonInfo) fi).getPersonInfo();
        }
        else
        {
            out = null;
        }
        return out;
    }

    @Override
    public IHREmpInfo getEmpInfo()
    {
        return empInfo;
    }

    @Override
    public IHRCompanyInfo getCompanyInfo()
    {
        return companyInfo;
    }

    @Override
    public IHRSbjInfo getSbjInfo()
    {
        return sbjInfo;
    }

    @Override
    public IHRBadgeInfo getBadgeInfo()
    {
        return badgeInfo;
    }

    @Override
    public boolean isTemporary()
    {
        return temporary;
    }

    @Override
    public String toString()
    {
        // The bracket tokens are joined with single spaces too, so the text begins with "["
        // followed by two spaces.
        return StringUtilities.join(" ", Arrays.asList("[ ", empInfo.getEmpIdent().toString(), companyInfo.getDescription().trim(), sbjInfo.getSbjIdent().toString(), sbjInfo.getSurname().trim(), sbjInfo.getName().trim(), " ]"));
    }

    @Override
    public boolean isSbjEmpAllOk()
    {
        return (empInfo != null && companyInfo != null && sbjInfo != null);
    }

    /**
     * The badge is required only when checkBadgeInfo is true; otherwise this is the same as the
     * three-part check.
     */
    @Override
    public boolean isSbjEmpAllOk(boolean checkBadgeInfo)
    {
        return isSbjEmpAllOk() && (badgeInfo != null || !checkBadgeInfo);
    }

    /**
     * Null-safe wrapper: a null person gives false instead of throwing.
     */
    public static boolean isSbjEmpAllOk(IHRPersonInfo personInfo)
    {
        return personInfo != null && personInfo.isSbjEmpAllOk();
    }

    public static boolean isSbjEmpAllOk(IHRPersonInfo personInfo, boolean checkBadgeInfo)
    {
        return personInfo != null && personInfo.isSbjEmpAllOk(checkBadgeInfo);
    }

    @Override
    public String getFilterTarget()
    {
        return sbjInfo.getFilterFullName();
    }

    /**
     * The " [id]" suffix is added only for a non-empty employee id; employee id "42" gives
     * "<friendly name> [42]".
     */
    @Override
    public String getItemViewTitle(Context context)
    {
        return sbjInfo.getFriendlyFullName(context) +
                (StringUtilities.isEmpty(empInfo.getEmpIdent().getEmpId()) ? "" : String.format(" [%s]", empInfo.getEmpIdent().getEmpId()));
    }

    @Override
    public boolean hasItemViewSubtitle()
    {
        return companyInfo.hasFullDescription();
    }

    @Override
    public String getItemViewSubtitle(Context context)
    {
        return companyInfo.getFullDescription();
    }

    /**
     * Subject ident, a slash, then employee ident. equals and hashCode both derive from this
     * string, so two instances with equal idents match even if company, badge or temporary differ.
     */
    @Override
    public String getCompareString()
    {
        return this.getSbjInfo().getSbjIdent().toString() + "/" + this.getEmpInfo().getEmpIdent().toString();
    }

    @Override
    public IFilterableItem getSimplifiedFilterableItem()
    {
        return new HRPersonInfo.SimplifiedPersonInfo();
    }

    @Override
    public int hashCode()
    {
        return getCompareString().hashCode();
    }

    /**
     * Only HRPersonInfo instances can be equal; another IHRPersonInfo implementation with the same
     * idents gives false.
     */
    @Override
    public boolean equals(Object o)
    {
        boolean out = false;
        if (o instanceof HRPersonInfo)
        {
            HRPersonInfo otherPersonInfo = (HRPersonInfo) o;
            out = StringUtilities.Equal(this.getCompareString(), otherPersonInfo.getCompareString());
        }
        return out;
    }

    /**
     * Reads the configuration of module "AP110" at subject level and "AP100" otherwise. A null
     * configuration yields an empty string. With multiple companies the caption is "name
     * [companyId/empId]"; otherwise it is "name [empId]".
     */
    @Override
    public String getWorkflowTimelineItemCaption(Context context, boolean sbjLevel)
    {
        String out = "";
        HRModuleConfigHRW config = null;
        if (sbjLevel)
        {
            config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
        }
        else
        {
            config = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
        }
        if (config != null)
        {
            if (config.hasMultipleCompanies(sbjLevel))
            {
                out = String.format("%1$s [%2$s/%3$s]",
                        getSbjInfo().getFriendlyFullName(context),
                        getCompanyInfo().getCompanyId(),
                        getEmpInfo().getEmpIdent().getEmpId()
                        );
            }
            else
            {
                out = String.format("%1$s [%2$s]",
                        getSbjInfo().getFriendlyFullName(context),
                        getEmpInfo().getEmpIdent().getEmpId()
                );
            }
        }
        return out;
    }

    @Override
    public String getFormattedCompany(Context context, boolean showFullText)
    {
        String out;
        // The full description is used only when asked for and available; otherwise the short
        // description is returned.
        if (showFullText && companyInfo.hasFullDescription())
        {
            out = companyInfo.getFullDescription();
        }
        else
        {
            out = companyInfo.getDescription();
        }
        return out;
    }

    @Override
    public String getFormattedEmployee(Context context, boolean appendEmpIdent)
    {
        String out;
        if (appendEmpIdent && !StringUtilities.isEmpty(empInfo.getEmpIdent().getEmpId()))
        {
            out = String.format("%s [%s]", sbjInfo.getFriendlyFullName(context), empInfo.getEmpIdent().getEmpId());
        }
        else
        {
            out = sbjInfo.getFriendlyFullName(context);
        }
        return out;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order (emp, company, subject, badge, then temporary as one byte) must match the
     * read order in Builder.createFromParcel, or the fields will be read back into the wrong
     * slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(empInfo, flags);
        dest.writeParcelable(companyInfo, flags);
        dest.writeParcelable(sbjInfo, flags);
        dest.writeParcelable(badgeInfo, flags);
        dest.writeByte((byte) (temporary ? 1 : 0));
    }

    public static class Builder
    {
        /**
         * Reads in the same order as writeToParcel; any non-zero byte restores temporary as true.
         */
        private static HRPersonInfo createFromParcel(Parcel in)
        {
            return new HRPersonInfo(
                    in.readParcelable(IHREmpInfo.class.getClassLoader()),
                    in.readParcelable(IHRCompanyInfo.class.getClassLoader()),
                    in.readParcelable(IHRSbjInfo.class.getClassLoader()),
                    in.readParcelable(IHRBadgeInfo.class.getClassLoader()),
                    in.readByte() != 0);
        }
    }

    /**
     * Android unmarshals a Parcelable through this static CREATOR field; it delegates to Builder
     * so the read order lives in one place.
     */
    public static final Parcelable.Creator<HRPersonInfo> CREATOR = new Parcelable.Creator<HRPersonInfo>()
    {
        public HRPersonInfo createFromParcel(Parcel in)
        {
            return Builder.createFromParcel(in);
        }

        public HRPersonInfo[] newArray(int size)
        {
            return new HRPersonInfo[size];
        }
    };

    @Override
    public String getItemViewDescription(Context context)
    {
        return null;
    }

    @Override
    public boolean hasItemViewDescription()
    {
        return false;
    }

    /**
     * Inner, non-static class, so each instance holds its outer person; the title omits the
     * employee id, and it has no subtitle or description.
     */
    private class SimplifiedPersonInfo implements IFilterableItem
    {
        @Override
        public String getFilterTarget()
        {
            return HRPersonInfo.this.getFilterTarget();
        }

        @Override
        public String getItemViewTitle(Context context)
        {
            return HRPersonInfo.this.sbjInfo.getFriendlyFullName(context);
        }

        @Override
        public String getItemViewDescription(Context context)
        {
            return null;
        }

        @Override
        public boolean hasItemViewDescription()
        {
            return false;
        }

        @Override
        public boolean hasItemViewSubtitle()
        {
            return false;
        }

        @Override
        public String getItemViewSubtitle(Context context)
        {
            return null;
        }

        public IHRPersonInfo getPersonInfo()
        {
            return HRPersonInfo.this;
        }
    }

    /**
     * Each lookup runs only if the previous record was found and nchk reports no error, so any
     * failure returns null. The subject key uses the employee's subject company id, which may
     * differ from the employee's own company id. The badge is left null.
     */
    public static HRPersonInfo createByEmployee(IHREmpIdent ident, errorInfo nchk)
    {
        HRPersonInfo out = null;

        final HREmployee employee = new HREmployee();
        employee.emptyValues();
        employee.setCompanyId(ident.getCompanyId());
        employee.setEmpId(ident.getEmpId());

        if (employee.getByPrimaryKey(nchk) && nchk.isAllOk())
        {
            final HRCompany company = new HRCompany();
            company.emptyValues();
            company.setCompany_id(employee.getCompanyId());
            if (company.getByPrimaryKey(nchk) && nchk.isAllOk())
            {
                final HRSubject subject = new HRSubject();
                subject.emptyValues();
                subject.setCompanyId(employee.getCompanySbjId());
                subject.setSubjectId(employee.getSubjectId());
                if (subject.getByPrimaryKey(nchk) && nchk.isAllOk())
                {
                    out = new HRPersonInfo(employee.getHREmpInfo(), company.getCompanyInfo(), subject.getSbjInfo(), null);
                }
            }
        }
        return out;
    }

    /**
     * Names are capitalized only on request. The company info takes the employee's company id,
     * while the subject ident uses the subject's own company id. Hire and resign dates go through
     * ProtobufConverters.parse, and the result has no badge and is not temporary.
     */
    public static HRPersonInfo buildFromProto(UserBlocks.UserBlock userBlock, boolean capitalize)
    {
        String lastname = userBlock.getSubject().getLastName();
        String firstname = userBlock.getSubject().getFirstName();
        if (capitalize)
        {
            lastname = StringUtilities.capitalize(lastname);
            firstname = StringUtilities.capitalize(firstname);
        }
        HREmpIdent empIdent = new HREmpIdent(userBlock.getEmployee().getId().getCompanyId(), userBlock.getEmployee().getId().getEmployeeId());
        IHREmpInfo empInfo = new HREmpInfo(empIdent,
                ProtobufConverters.parse(userBlock.getEmployee().getHireDate()),
                ProtobufConverters.parse(userBlock.getEmployee().getResignDate()));
        IHRCompanyInfo companyInfo = new HRCompanyInfo(userBlock.getEmployee().getId().getCompanyId(), userBlock.getEmployee().getCompanyDesc());
        HRSbjIdent sbjIdent = new HRSbjIdent(userBlock.getSubject().getId().getCompanyId(), userBlock.getSubject().getId().getSubjectId());
        IHRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent, firstname, lastname);
        return new HRPersonInfo(empInfo, companyInfo, sbjInfo, null);
    }
}
