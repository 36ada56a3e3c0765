/*
 * Describes a company entity such as a job order, cost centre or machine, filterable and
 * parcelable, with value, description and validity dates. The nested EntityType maps each kind to
 * an HR code and a JSON tag; it reads an entity's value from JSON by that tag and passes across
 * parcels by ordinal. valuesGTL returns the 16 types with codes 1-16, valuesHTR all 20.
 */
package com.renvalor.hrinterfaces.GTL;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONException;

public interface IHREntity extends IFilterableItem, Parcelable
{
    /**
     * Declaration order sets the ordinals used by the parcel code below.
     */
    enum EntityType implements Parcelable
    {
        ///Codici web dell'entità e tag json da utilizzare in funzione del tipo
        JobOrder(1, "idjoborder"),
        Activity (2, "idactivity"),
        CostCenter(3, "idcostcnt"),
        Department(4, "idunit"),
        Branch(5, "iddependen"),
        Team(6, "idteam"),
        Item(7, "idarticolo"),
        GenericEntity1(8, "identk4"),
        GenericEntity2(9, "identk5"),
        Customer(10, "idclient"),
        Site(11, "idoffice"),
        Yard(12, "idyardent"),
        Vehicle(13, "idprogcar"),
        MachineGroup(14, "idmachgrp"),
        Machine(15, "idmach"),
        MachineComponent(16, "idmachcmp"),
        HTRGenericEntity1(100, "genericentity1"),
        HTRGenericEntity2(101, "genericentity2"),
        HTRGenericEntity3(102, "genericentity3"),
        HTRGenericEntity4(103, "genericentity4");

        /**
         * HR code and JSON key, fixed per constant.
         */
        private final int code;
        private final String json_tag;
        EntityType(int code, String tag)
        {
            this.code = code;
            this.json_tag = tag;
        }

        /**
         * Unknown codes return null, e.g. 17 or 0 give null; 100-103 give the HTR generic
         * entities.
         */
        static public EntityType fromHRcode(int code)
        {
            switch (code)
            {
                case 1: return JobOrder;
                case 2: return Activity;
                case 3: return CostCenter;
                case 4: return Department;
                case 5: return Branch;
                case 6: return Team;
                case 7: return Item;
                case 8: return GenericEntity1;
                case 9: return GenericEntity2;
                case 10: return Customer;
                case 11: return Site;
                case 12: return Yard;
                case 13: return Vehicle;
                case 14: return MachineGroup;
                case 15: return Machine;
                case 16: return MachineComponent;
                case 100: return HTRGenericEntity1;
                case 101: return HTRGenericEntity2;
                case 102: return HTRGenericEntity3;
                case 103: return HTRGenericEntity4;
            }

            return null;
        }

        public int getHRcode()
        {
            return this.code;
        }
        /**
         * Returns 0, an int of the same type as getHRcode.
         */
        public static int getHRcodeTYPE()
        {
            return 0;
        }
        public String getJSONtag()
        {
            return this.json_tag;
        }

        /**
         * Builds a new array on each call; it holds the 16 types with codes 1-16 in code order and
         * leaves out codes 100-103.
         */
        public static EntityType[] valuesGTL()
        {
            EntityType[] toRet = new EntityType[16];
            toRet[0] = JobOrder;
            toRet[1] = Activity;
            toRet[2] = CostCenter;
            toRet[3] = Department;
            toRet[4] = Branch;
            toRet[5] = Team;
            toRet[6] = Item;
            toRet[7] = GenericEntity1;
            toRet[8] = GenericEntity2;
            toRet[9] = Customer;
            toRet[10] = Site;
            toRet[11] = Yard;
            toRet[12] = Vehicle;
            toRet[13] = MachineGroup;
            toRet[14] = Machine;
            toRet[15] = MachineComponent;
            return toRet;
        }

        /**
         * Returns all 20 types, the GTL ones included; values() yields a fresh copy on each call.
         */
        public static EntityType[] valuesHTR()
        {
            return values();
        }

        /**
         * Reads the value under this type's tag as a string, or "" when the tag is absent, e.g.
         * {"idclient":"C7"} gives "C7" for Customer and "" for Site.
         */
        public String getJSONValue(JSONObjectExt  oJSONObj) throws JSONException
        {
            return oJSONObj.has(this.getJSONtag()) ? oJSONObj.getString(this.getJSONtag()) : "";
        }

        @Override
        public int describeContents()
        {
            // No file descriptors are written, so 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            // Writes the ordinal, not the HR code, so writer and reader must share the same
            // constant order; inserting a constant shifts every later ordinal.
            parcel.writeInt(this.ordinal());
        }

        public final static Parcelable.Creator<EntityType> CREATOR = new Parcelable.Creator<EntityType>()
        {
            @Override
            public EntityType createFromParcel(Parcel parcel)
            {
                // Indexes values() by the stored ordinal; an int out of range throws
                // ArrayIndexOutOfBoundsException.
                return EntityType.values()[parcel.readInt()];
            }

            @Override
            public EntityType[] newArray(int size)
            {
                return new EntityType[size];
            }
        };

    }

    /**
     * Restituisce il tipo di entità
     * @return tipo di entità
     */
    EntityType getEntityType();

    /**
     * Restituisce il codice azienda
     * @return codice azienda
     */
    String getCompanyId();

    /**
     * Restituisce il valore dell'attività
     * @return valore dell'attività
     */
    String getEntityValue();

    /**
     * Restituisce la descrizione dell'attività
     * @return stringa descrizione dell'attività
     */
    String getEntityDescription();

    /**
     * Restituisce la data di inizio della validità dell'attività
     * @return Data di inizio della validità dell'attività
     */
    IHRDate getStartDate();

    /**
     * Restituisce la data di fine della validità dell'attività
     * @return Data di fine della validità dell'attività
     */
    IHRDate getEndDate();
}
