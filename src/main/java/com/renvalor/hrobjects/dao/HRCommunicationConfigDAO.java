/*
 * Maps one row of the hrc_communication_config table onto fields, with a three-part key of
 * user_id, type_id and subtype_id, and supplies the SQL and parameter binding that DbSyncableDao
 * works with. Each bind... method fills the placeholders of a matching get...String statement and
 * must keep the order of its question marks. getDbValues reads columns by position in the order
 * given by getColumnsStringSTATIC. Text form, hashing and equality depend only on the three key
 * fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRCommunicationConfigDAO
        extends DbSyncableDao
{
    /**
     * The only numeric key part: equals compares it with == and toString turns it into text.
     */
    protected int user_id;
    protected String type_id;
    protected String subtype_id;
    protected String type_desc;
    protected String subtype_desc;
    protected int communication_order;
    protected String hint_message;
    protected String form;
    protected String answer_bdc;

    public int getFieldCount()
    {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    //columns...

    public static String getColumnsStringSTATIC(String table_prefix)
    {
        // A prefix of "h" gives "h.user_id, h.type_id, ..., h.sync_stamp " for use inside a join,
        // and null gives bare names. getDbValues reads the ten columns in exactly this order.
        return String.format("%1$suser_id, %1$stype_id, %1$ssubtype_id, %1$stype_desc, %1$ssubtype_desc, %1$scommunication_order, %1$shint_message, %1$sform, %1$sanswer_bdc, %1$ssync_stamp ", (table_prefix != null) ? (table_prefix + ".") : "");
    }

    public static String getSelectStringSTATIC()
    {
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    //setters and getters....

    public int getUserId()
    {
        return user_id;
    }

    public void setUserId(int user_id)
    {
        this.user_id = user_id;
    }

    public String getTypeId()
    {
        return type_id;
    }

    public void setTypeId(String type_id)
    {
        this.type_id = type_id;
    }

    public String getSubtypeId()
    {
        return subtype_id;
    }

    public void setSubtypeId(String subtype_id)
    {
        this.subtype_id = subtype_id;
    }

    public String getTypeDesc()
    {
        return type_desc;
    }

    public void setTypeDesc(String type_desc)
    {
        this.type_desc = type_desc;
    }

    public String getSubtypeDesc()
    {
        return subtype_desc;
    }

    public void setSubtypeDesc(String subtype_desc)
    {
        this.subtype_desc = subtype_desc;
    }

    public int getCommunicationOrder()
    {
        return communication_order;
    }

    public void setCommunicationOrder(int communication_order)
    {
        this.communication_order = communication_order;
    }

    public String getHintMessage()
    {
        return hint_message;
    }

    public void setHintMessage(String hint_message)
    {
        this.hint_message = hint_message;
    }

    public String getForm()
    {
        return form;
    }

    public void setForm(String form)
    {
        this.form = form;
    }

    public String getAnswerBdc()
    {
        return answer_bdc;
    }

    public void setAnswerBdc(String answer_bdc)
    {
        this.answer_bdc = answer_bdc;
    }

    //virtual methods...

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
    {
        // Ten 1-based positions in the column order of the insert and replace statements; the
        // method returns true whatever the binds do.
        stmt.bind(user_id, 1, info).bind(type_id, 2, info).bind(subtype_id, 3, info).bind(type_desc, 4, info).bind(subtype_desc, 5, info).bind(communication_order, 6, info).bind(hint_message, 7, info).bind(form, 8, info).bind(answer_bdc, 9, info).bind(sync_stamp, 10, info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
    {
        // The three key parts, in the order of the where clauses of the delete and existence
        // statements.
        stmt.bind(user_id, 1, info).bind(type_id, 2, info).bind(subtype_id, 3, info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
    {
        // The six data columns and sync_stamp fill the set list at 1 to 7, and the key parts
        // follow at 8 to 10 for the where clause.
        stmt.bind(type_desc, 1, info).bind(subtype_desc, 2, info).bind(communication_order, 3, info).bind(hint_message, 4, info).bind(form, 5, info).bind(answer_bdc, 6, info).bind(sync_stamp, 7, info).bind(user_id, 8, info).bind(type_id, 9, info).bind(subtype_id, 10, info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo info)
    {
        // Query parameters are 0-based, unlike the 1-based statement binds.
        stmt.setParameter(user_id, 0);
        stmt.setParameter(type_id, 1);
        stmt.setParameter(subtype_id, 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo info)
    {
        // Binds user and type but not subtype, so the iterator yields every subtype row for one
        // user and type; its statement has no order by.
        stmt.setParameter(user_id, 0);
        stmt.setParameter(type_id, 1);
        return true;
    }

    @Override
    public void getDbValues(DbBaseQuery stmt)
    {
        getDbValues(stmt, 0);
    }

    public void getDbValues(DbBaseQuery stmt, int firstIndex)
    {
        // With firstIndex 2, user_id comes from column 2 and sync_stamp from column 11, which lets
        // a row be read out of a join that selects other columns first.
        user_id = stmt.getValue(firstIndex + 0, user_id);
        type_id = stmt.getValue(firstIndex + 1, type_id).trim();
        subtype_id = stmt.getValue(firstIndex + 2, subtype_id).trim();
        type_desc = stmt.getValue(firstIndex + 3, type_desc).trim();
        subtype_desc = stmt.getValue(firstIndex + 4, subtype_desc).trim();
        communication_order = stmt.getValue(firstIndex + 5, communication_order);
        hint_message = stmt.getValue(firstIndex + 6, hint_message).trim();
        // form and answer_bdc are stored as read, without the trim applied to the other text
        // columns, so any surrounding whitespace in them is kept.
        form = stmt.getValue(firstIndex + 7, form);
        answer_bdc = stmt.getValue(firstIndex + 8, answer_bdc);
        sync_stamp = stmt.getValue(firstIndex + 9, sync_stamp);
    }

    @Override
    public void emptyValues()
    {
        super.emptyValues();
        // Key fields are not touched in this override; the order resets to 0 and the text fields
        // to empty strings.
        type_desc = "";
        subtype_desc = "";
        communication_order = 0;
        hint_message = "";
        form = "";
        answer_bdc = "";
    }

    @Override
    public String toString()
    {
        // User 7, type "T1" and subtype "S2" give "7/T1/S2".
        return StringUtilities.join("/", Arrays.asList(String.valueOf(user_id), type_id, subtype_id));
    }

    @Override
    public int hashCode()
    {
        // Built from the same three key fields that equals compares.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof HRCommunicationConfigDAO)
        {
            HRCommunicationConfigDAO other = (HRCommunicationConfigDAO)o;
            // Only the key takes part; descriptions, order, hint, form and answer_bdc are ignored.
            return (other.user_id == user_id) && StringUtilities.Equal(other.type_id, type_id) && StringUtilities.Equal(other.subtype_id, subtype_id);
        }
        return false;
    }

    public static int getFieldCountSTATIC()
    {
        // The nine fields of this class plus sync_stamp, matching the ten columns and placeholders
        // of the insert.
        return 10;
    }

    public static String getTableNameSTATIC()
    {
        return "hrc_communication_config";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from hrc_communication_config where user_id = ? AND type_id = ? AND subtype_id = ?";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from hrc_communication_config where user_id = ? AND type_id = ? AND subtype_id = ? limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // Same column order as getColumnsStringSTATIC; bindFullIterator fills the two
        // placeholders.
        return "select user_id, type_id, subtype_id, type_desc, subtype_desc, communication_order, hint_message, form, answer_bdc, sync_stamp from hrc_communication_config WHERE user_id = ? AND type_id = ?";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into hrc_communication_config(user_id, type_id, subtype_id, type_desc, subtype_desc, communication_order, hint_message, form, answer_bdc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getReplaceString()
    {
        // Same ten columns and binding as the insert, but replace into overwrites a row that
        // already has the key instead of failing.
        return "replace into hrc_communication_config(user_id, type_id, subtype_id, type_desc, subtype_desc, communication_order, hint_message, form, answer_bdc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select user_id, type_id, subtype_id, type_desc, subtype_desc, communication_order, hint_message, form, answer_bdc, sync_stamp from hrc_communication_config where user_id = ? AND type_id = ? AND subtype_id = ?";
    }

    @Override
    protected String getUpdateString()
    {
        // The set list is in the order bindForFullUpdate binds, with the key last.
        return "update hrc_communication_config set type_desc = ?, subtype_desc = ?, communication_order = ?, hint_message = ?, form = ?, answer_bdc = ?, sync_stamp = ?  where user_id = ? AND type_id = ? AND subtype_id = ?";
    }
}
