/*
 * Holds an HR entity's code and description, the code of the module it belongs to, a view format
 * and an additional description, and renders them as list items. The view format picks the
 * displayed text through the static getDescription. For modules AP400, AP401 and AP405 the format
 * comes from the GTL module configuration rather than from the caller. Instances travel as a
 * Parcel or as JSON, and each path writes and reads the fields in a fixed order or key set.
 * Identity rests on the code alone, while content comparison uses the formatted description.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class HREntityIdent implements IHREntityIdent {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<HREntityIdent> CREATOR = new Parcelable.Creator<HREntityIdent>() {
        @Override
        public HREntityIdent createFromParcel(Parcel in) {
            return new HREntityIdent(in);
        }

        @Override
        public HREntityIdent[] newArray(int size) {
            return new HREntityIdent[size];
        }
    };

    private String code;

    private String description;

    private String module;

    private IHRTimesheet.EntityViewFormat format;

    private String additionalDescription;

    /**
     * JSON key names shared by toJSON, fromJSON and the JSONObject constructor.
     */
    private static class Keys {
        // Keys for serialization:
        final static String CODE = "code";
        final static String DESCRIPTION = "description";
        final static String MODULE = "moduleCode";
        final static String FORMAT = "format";
        final static String ADDITIONAL_DESCRIPTION = "additionalDescription";
    }

    public HREntityIdent() {

    }

    /**
     * Sets the Desc format and an empty additional description; the constructors that chain here
     * rely on these defaults.
     */
    public HREntityIdent(String code, String description, String module) {
        this.code = code;
        this.description = description;
        this.module = module;
        this.format = IHRTimesheet.EntityViewFormat.Desc;
        this.additionalDescription = "";
    }

    public HREntityIdent(String code, String description, String module, IHRTimesheet.EntityViewFormat format) {
        this(code, description, module);
        // For the three GTL modules the format argument is ignored, and if the module has no
        // configuration the Desc default stays. For example, AP401 with format Code shows the
        // format configured for AP401, while TRAVEL with format Code shows Code.
        switch (module) {
            case "AP400":
            case "AP401":
            case "AP405":
                // GTL modules take the format from their own configuration
                HRModuleConfigGTL config = (HRModuleConfigGTL) AppConfiguration.get().getAppModel().getModule(module).getModuleConfig();
                if (config != null)
                    this.format = config.getCommonConfigGTL().getEntityViewFormat();
                break;
            default:
                this.format = format;
        }
    }

    @Deprecated
    public HREntityIdent(String code, String description, IModule module) {
        this(code, description, module.getModuleCode());
    }

    /**
     * Reads in writeToParcel order; the format travels as its HR code int and is mapped back with
     * fromHRCode.
     */
    public HREntityIdent(Parcel in) {
        this.code = in.readString();
        this.description = in.readString();
        this.module = in.readString();
        this.format = IHRTimesheet.EntityViewFormat.fromHRCode(in.readInt());
        this.additionalDescription = in.readString();
    }

    /**
     * Needs the code, description, moduleCode and format keys; getString and getInt throw
     * JSONException when one is missing.
     */
    public HREntityIdent(JSONObject jsonObject) throws JSONException {
        this.code = jsonObject.getString(Keys.CODE);
        this.description = jsonObject.getString(Keys.DESCRIPTION);
        this.module = jsonObject.getString(Keys.MODULE);
        this.format = IHRTimesheet.EntityViewFormat.fromHRCode(jsonObject.getInt(Keys.FORMAT));
    }

    /**
     * Overwrites all five fields in turn, so input without additionalDescription throws
     * JSONException after the first four have already been replaced.
     */
    @Override
    public boolean fromJSON(JSONObject jsonObject) throws JSONException {
        this.code = jsonObject.getString(Keys.CODE);
        this.description = jsonObject.getString(Keys.DESCRIPTION);
        this.module = jsonObject.getString(Keys.MODULE);
        this.format = IHRTimesheet.EntityViewFormat.fromHRCode(jsonObject.getInt(Keys.FORMAT));
        this.additionalDescription = jsonObject.getString(Keys.ADDITIONAL_DESCRIPTION);
        return true;
    }

    /**
     * Writes the format as its HR code int so that fromJSON and the JSON constructor can map it
     * back with fromHRCode.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(Keys.CODE, this.code);
        jsonObject.put(Keys.DESCRIPTION, this.description);
        jsonObject.put(Keys.MODULE, this.module);
        jsonObject.put(Keys.FORMAT, this.format.getHRcode());
        jsonObject.put(Keys.ADDITIONAL_DESCRIPTION, this.additionalDescription);
        return jsonObject;
    }

    /**
     * Items match when their codes match (see equals), even if their descriptions differ;
     * isContentTheSame then compares the formatted descriptions.
     */
    @Override
    public boolean isItemTheSame(IHREntityIdent otherItem) {
        return this.equals(otherItem);
    }

    @Override
    public boolean isContentTheSame(IHREntityIdent otherItem) {
        return getDescription().equals(otherItem.getDescription());
    }

    /**
     * Gives an item with empty code and description. For GTL modules the format is the configured
     * one, or Desc when there is none; any other module gets HRModuleConfigHTR.ENTITY_VIEW_FORMAT.
     */
    public static HREntityIdent empty(IModule module) {
        IHRTimesheet.EntityViewFormat format;

        switch (module.getModuleCode()) {
            case "AP400":
            case "AP401":
            case "AP405":
                HRModuleConfigGTL config = (HRModuleConfigGTL) AppConfiguration.get().getAppModel().getModule(module.getModuleCode()).getModuleConfig();
                if (config != null)
                    format = config.getCommonConfigGTL().getEntityViewFormat();
                else
                    format = IHRTimesheet.EntityViewFormat.Desc;

                break;
            default:
                format = HRModuleConfigHTR.ENTITY_VIEW_FORMAT;
        }

        return new HREntityIdent("", "", module.getModuleCode(), format);
    }

    /**
     * Uses the empty_entity string resource as the description when a Context is given, otherwise
     * an empty one; the format stays Desc.
     */
    public static HREntityIdent empty(Context ctx, IModule module) {
        String empty_description = "";
        if (ctx != null) {
            empty_description = ctx.getString(R.string.empty_entity);
        }
        return new HREntityIdent("", empty_description, module.getModuleCode());
    }

    /**
     * The format argument still gives way to the module configuration for AP400, AP401 and AP405.
     */
    public static HREntityIdent empty(IModule module, IHRTimesheet.EntityViewFormat format) {
        return new HREntityIdent("", "", module.getModuleCode(), format);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return getDescription(format, code, description);
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Code gives the trimmed code and Desc the trimmed description; CodeDesc joins both with " - "
     * unless the code is empty. For example, CodeDesc with code " 12 " and description "Office "
     * gives "12 - Office", and with code "" gives "Office". Any other format returns the
     * description untrimmed.
     */
    public static String getDescription(IHRTimesheet.EntityViewFormat format, String code, String description) {
        String value = description;
        switch (format) {
            case Code:
                value = code.trim();
                break;
            case Desc:
                value = description.trim();
                break;
            case CodeDesc:
                if (code.equals(""))
                    value = description.trim();
                else
                    value = code.trim() + " - " + description.trim();
                break;
        }
        return value;
    }

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public void setAdditionalDescription(String additionalDescription) {
        this.additionalDescription = additionalDescription;
    }

    /**
     * Empty means the code is the empty string, whatever the description, which is what the empty
     * factories produce.
     */
    @Override
    public boolean isEmpty() {
        return code.equals("");
    }

    @Override
    public String getFilterTarget() {
        return getDescription();
    }

    /**
     * A subtitle shows only for the PAYIMP, TRAVEL and EXPENSE modules, and only when the
     * additional description is not empty according to StringUtilities.isEmpty.
     */
    @Override
    public boolean hasItemViewSubtitle() {
        boolean inSubtitleModule;

        switch (module) {
            case "PAYIMP":
            case "TRAVEL":
            case "EXPENSE":
                inSubtitleModule = true;
                break;
            default:
                inSubtitleModule = false;
                break;
        }

        return inSubtitleModule && !StringUtilities.isEmpty(additionalDescription);
    }

    @Override
    public String getItemIdentityValue() {
        return getCode();
    }

    @Override
    public String getItemViewShortTitle(Context ctx) {
        return getItemViewTitle(ctx);
    }

    @Override
    public String getItemViewTitle(Context ctx) {
        return getDescription();
    }

    @Override
    public String getItemViewDescription(Context ctx) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public String getItemViewSubtitle(Context ctx) {
        return getAdditionalDescription();
    }

    /**
     * Equality uses the code alone, in step with hashCode; items with the same code but a
     * different module or description are equal.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof  HREntityIdent) && ((HREntityIdent)o).getCode().equals(this.getCode());
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    @Override
    public String toString() {
        return getDescription();
    }

    /**
     * The field order here defines the Parcel layout that HREntityIdent(Parcel) reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeString(this.module);
        dest.writeInt(this.format.getHRcode());
        dest.writeString(this.additionalDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
