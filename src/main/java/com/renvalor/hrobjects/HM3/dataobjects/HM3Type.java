/*
 * A dish type, loaded either through its DAO base or from a web-service JSON object, whose
 * capitalized description serves as its display title. Types sort by id, and clone copies only the
 * id and the description.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import android.content.Context;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HM3.IHM3Type;
import com.renvalor.hrobjects.dao.HM3TypeDAO;

import java.util.Comparator;

import org.json.JSONException;

public class HM3Type extends HM3TypeDAO implements IHM3Type
{
    // costanti

    public static final String JSON_type_id = "typeCode";
    public static final String JSON_description = "typeDesc";


    // funzioni

    public HM3Type()
    {
    }


    private HM3Type(HM3Type source)
    {
        this();
        this.type_id = source.type_id;
        this.description = source.description;
    }


    /**
     * Returns a fresh HM3Type, so base-class code that creates new rows gets this concrete
     * subtype.
     */
    @Override
    protected DbDao factoryNew()
    {
        return new HM3Type();
    }


    /**
     * Overwrites the id and description from the JSON keys typeCode and typeDesc; a read failure
     * propagates as JSONException.
     */
    public void fromWebServiceValues(JSONObjectExt jsonType) throws JSONException
    {
        this.type_id = jsonType.getString(JSON_type_id);
        this.description = jsonType.getString(JSON_description);
    }

    public static Comparator<HM3Type> getComparator()
    {
        return new Comparator<HM3Type>()
        {
            @Override
            public int compare(HM3Type item1, HM3Type item2)
            {
                // Ordering is by type id, not by description, so the list from
                // HM3Reservation.getTypes follows code order.
                return item1.type_id.compareTo(item2.type_id);
            }
        };
    }

    @Override
    public String getItemIdentityValue()
    {
        return super.toString();
    }

    /**
     * The short title is the same as the full title.
     */
    @Override
    public String getItemViewShortTitle(Context context)
    {
        return getItemViewTitle(context);
    }

    @Override
    public String getItemViewTitle(Context context)
    {
        return StringUtilities.capitalize(getDescription());
    }


    public HM3Type clone()
    {
        return new HM3Type(this);
    }
}
