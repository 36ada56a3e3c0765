/*
 * Maps one row of subject_related, keyed by company_id, subject_id and the integer row_nr, onto an
 * object used by the inherited DbSyncableDao operations. Each SQL string has a matching bind
 * method whose order must follow its placeholders, and getDbValues copies a result row into the
 * fields in the order of getColumnsStringSTATIC. Full iteration binds company_id and subject_id
 * only, so it lists every numbered row stored under one subject. Besides the key, a row carries
 * names, an identifier, integer sex_value, a date, relation type id and description, a deceased
 * flag and the inherited sync_stamp.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRRelatedSubjectDAO extends DbSyncableDao {
  public int getFieldCount() {
    return getFieldCountSTATIC();
  }

  @Override
  public String getTableName() {
    return getTableNameSTATIC();
  }

  @Override
  public String getSelectString() {
    return getSelectStringSTATIC();
  }

  /**
   * Lists the twelve columns in table order; "r" gives "r.company_id, r.subject_id, r.row_nr, ..."
   * and null gives bare names, with a space at the end.
   */
  public static String getColumnsStringSTATIC(String tableName) {
    String point = tableName!=null ? tableName + "." 
                                      : "";
    return String.format("%1$scompany_id, %1$ssubject_id, %1$srow_nr, %1$slast_name, %1$sfirst_name, %1$snational_identifier, %1$ssex_value, %1$sbirth_date, %1$srelation_type_id, %1$srelation_type_desc, %1$sis_deceased, %1$ssync_stamp ", point);
  }

  public static String getSelectStringSTATIC() {
    return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
  }

  public String getCompanyId() {
    return company_id;
  }

  public void setCompanyId(String newcompany_id) {
    company_id = newcompany_id;
  }

  public String getSubjectId() {
    return subject_id;
  }

  public void setSubjectId(String newsubject_id) {
    subject_id = newsubject_id;
  }

  public int getRowNr() {
    return row_nr;
  }

  public void setRowNr(int newrow_nr) {
    row_nr = newrow_nr;
  }

  public String getLastName() {
    return last_name;
  }

  public void setLastName(String newlast_name) {
    last_name = newlast_name;
  }

  public String getFirstName() {
    return first_name;
  }

  public void setFirstName(String newfirst_name) {
    first_name = newfirst_name;
  }

  public String getNationalIdentifier() {
    return national_identifier;
  }

  public void setNationalIdentifier(String newnational_identifier) {
    national_identifier = newnational_identifier;
  }

  public int getSexValue() {
    return sex_value;
  }

  public void setSexValue(int newsex_value) {
    sex_value = newsex_value;
  }

  public IHRDate getBirthDate() {
    return birth_date;
  }

  public void setBirthDate(IHRDate newbirth_date) {
    birth_date = newbirth_date;
  }

  public String getRelationTypeId() {
    return relation_type_id;
  }

  public void setRelationTypeId(String newrelation_type_id) {
    relation_type_id = newrelation_type_id;
  }

  public String getRelationTypeDesc() {
    return relation_type_desc;
  }

  public void setRelationTypeDesc(String newrelation_type_desc) {
    relation_type_desc = newrelation_type_desc;
  }

  public boolean getIsDeceased() {
    return is_deceased;
  }

  public void setIsDeceased(boolean newis_deceased) {
    is_deceased = newis_deceased;
  }

  /**
   * Twelve 1-based positions in insert and replace order; row_nr, sex_value, birth_date and
   * is_deceased go through the overloads of bind for their own types. Returns true without
   * checking rei.
   */
  @Override
  protected boolean bindAllColumns( DbStatement stmt, errorInfo rei ) {
    stmt.bind( company_id, 1, rei );
    stmt.bind( subject_id, 2, rei );
    stmt.bind( row_nr, 3, rei );
    stmt.bind( last_name, 4, rei );
    stmt.bind( first_name, 5, rei );
    stmt.bind( national_identifier, 6, rei );
    stmt.bind( sex_value, 7, rei );
    stmt.bind( birth_date, 8, rei );
    stmt.bind( relation_type_id, 9, rei );
    stmt.bind( relation_type_desc, 10, rei );
    stmt.bind( is_deceased, 11, rei );
    stmt.bind( sync_stamp, 12, rei );
    return true;
  }

  /**
   * Binds the key, including the integer row_nr, in the order of the delete and existence WHERE
   * clauses.
   */
  @Override
  protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo rei ) {
    stmt.bind( company_id, 1, rei );
    stmt.bind( subject_id, 2, rei );
    stmt.bind( row_nr, 3, rei );
    return true;
  }

  /**
   * The nine SET columns take positions 1 to 9 and the keys 10 to 12, matching getUpdateString;
   * inserting a new column means shifting every later position.
   */
  @Override
  protected boolean bindForFullUpdate( DbStatement stmt, errorInfo rei ) {
    stmt.bind( last_name, 1, rei );
    stmt.bind( first_name, 2, rei );
    stmt.bind( national_identifier, 3, rei );
    stmt.bind( sex_value, 4, rei );
    stmt.bind( birth_date, 5, rei );
    stmt.bind( relation_type_id, 6, rei );
    stmt.bind( relation_type_desc, 7, rei );
    stmt.bind( is_deceased, 8, rei );
    stmt.bind( sync_stamp, 9, rei );
    stmt.bind( company_id, 10, rei );
    stmt.bind( subject_id, 11, rei );
    stmt.bind( row_nr, 12, rei );
    return true;
  }

  /**
   * 0-based parameters for getSelectByPrimaryKeyString: company_id at 0, subject_id at 1, row_nr
   * at 2.
   */
  @Override
  protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo rei ) {
   query.setParameter( company_id, 0 );
   query.setParameter( subject_id, 1 );
   query.setParameter( row_nr, 2 );
   return true;
  }

  /**
   * row_nr is left unbound because getFullIteratorString filters only on company and subject.
   */
  @Override
  protected boolean bindFullIterator( DbBaseQuery query, errorInfo rei ) {
   query.setParameter( company_id, 0 );
   query.setParameter( subject_id, 1 );
   return true;
  }

  /**
   * Reads twelve columns from firstIndex on, so a caller whose row has these columns after others
   * can pass their offset. Only the text columns are trimmed; row_nr, sex_value, birth_date,
   * is_deceased and sync_stamp are taken as returned by getValue's typed overloads.
   */
  public void getDbValues(DbBaseQuery query, int firstIndex) {
    int col = firstIndex;
    company_id = query.getValue(col++, company_id).trim();
    subject_id = query.getValue(col++, subject_id).trim();
    row_nr = query.getValue(col++, row_nr);
    last_name = query.getValue(col++, last_name).trim();
    first_name = query.getValue(col++, first_name).trim();
    national_identifier = query.getValue(col++, national_identifier).trim();
    sex_value = query.getValue(col++, sex_value);
    birth_date = query.getValue(col++, birth_date);
    relation_type_id = query.getValue(col++, relation_type_id).trim();
    relation_type_desc = query.getValue(col++, relation_type_desc).trim();
    is_deceased = query.getValue(col++, is_deceased);
    sync_stamp = query.getValue(col++, sync_stamp);
  }

  @Override
  public void getDbValues(DbBaseQuery query) {
    getDbValues(query, 0);
  }

  /**
   * Resets every non-key field, giving birth_date the value of HRDate.zero() and is_deceased
   * false; the key fields are not set here.
   */
  @Override
  public void emptyValues() {
    super.emptyValues();
    last_name = "";
    first_name = "";
    national_identifier = "";
    sex_value = 0;
    birth_date = HRDate.zero();
    relation_type_id = "";
    relation_type_desc = "";
    is_deceased = false;

  }

  /**
   * row_nr is turned into text so all three key parts can be joined, giving "C1/S9/3" for row 3;
   * hashCode hashes this string.
   */
  @Override
  public String toString() {
    return StringUtilities.join("/", Arrays.asList(company_id, subject_id, String.valueOf(row_nr)));
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  /**
   * Compares the two string keys and row_nr with ==; any other field may differ and the objects
   * still count as equal.
   */
  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof HRRelatedSubjectDAO) {
      HRRelatedSubjectDAO rhs = (HRRelatedSubjectDAO) obj;
      equal =  true;
      equal = equal && StringUtilities.Equal(rhs.company_id, company_id);
      equal = equal && StringUtilities.Equal(rhs.subject_id, subject_id);
      equal = equal && rhs.row_nr == row_nr;

    }
    return equal;
 
  }

  /**
   * Twelve matches the columns in the select, insert and replace strings and the positions
   * bindAllColumns fills.
   */
  public static int getFieldCountSTATIC() {
    return 12;
  }

  public static String getTableNameSTATIC() {
    return "subject_related";
  }

  @Override
  protected String getDeleteString() {
    return "delete from subject_related where company_id = ? AND subject_id = ? AND row_nr = ?";
  }

  @Override
  protected String getExistenceQueryString() {
    return "select exists(select 1 from subject_related where company_id = ? AND subject_id = ? AND row_nr = ? limit 1)";
  }

  @Override
  protected String getFullIteratorString() {
    return "select company_id, subject_id, row_nr, last_name, first_name, national_identifier, sex_value, birth_date, relation_type_id, relation_type_desc, is_deceased, sync_stamp from subject_related WHERE company_id = ? AND subject_id = ?";
  }

  @Override
  protected String getInsertString() {
    return "insert into subject_related(company_id, subject_id, row_nr, last_name, first_name, national_identifier, sex_value, birth_date, relation_type_id, relation_type_desc, is_deceased, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected String getReplaceString() {
    return "replace into subject_related(company_id, subject_id, row_nr, last_name, first_name, national_identifier, sex_value, birth_date, relation_type_id, relation_type_desc, is_deceased, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected String getSelectByPrimaryKeyString() {
    return "select company_id, subject_id, row_nr, last_name, first_name, national_identifier, sex_value, birth_date, relation_type_id, relation_type_desc, is_deceased, sync_stamp from subject_related where company_id = ? AND subject_id = ? AND row_nr = ?";
  }

  @Override
  protected String getUpdateString() {
    return "update subject_related set last_name = ?, first_name = ?, national_identifier = ?, sex_value = ?, birth_date = ?, relation_type_id = ?, relation_type_desc = ?, is_deceased = ?, sync_stamp = ?  where company_id = ? AND subject_id = ? AND row_nr = ?";
  }


  /**
   * company_id, subject_id and row_nr form the key in every WHERE clause; the fields after them
   * are the data columns that an update rewrites.
   */
  protected String company_id;
  protected String subject_id;
  protected int row_nr;
  protected String last_name;
  protected String first_name;
  protected String national_identifier;
  protected int sex_value;
  protected IHRDate birth_date;
  protected String relation_type_id;
  protected String relation_type_desc;
  protected boolean is_deceased;
  
}
