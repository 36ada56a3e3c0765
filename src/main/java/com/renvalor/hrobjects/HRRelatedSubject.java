/*
 * Represents a person related to an HR subject: it fills its DAO fields from protobuf messages,
 * reads them back from the local database and shows them as list items with title, subtitle,
 * description and filter text. fromProto sets the key first and then the data. The name fields
 * feed a cached subject info object that is built lazily. customSyncTable removes rows for a
 * subject that a newer sync pass did not stamp.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrobjects.dao.HRRelatedSubjectDAO;
import com.renvalor.hrprotobuf.HrSubject;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HRRelatedSubject extends HRRelatedSubjectDAO implements IHRRelatedSubject {

	/**
	 * Built on the first getSubjectInfo call from the name and key fields at that moment; later
	 * changes to those fields do not rebuild it.
	 */
	protected HRSbjInfo subject_info;

	@Override
	protected DbDao factoryNew() {
		return new HRRelatedSubject();
	}

	public CommonEnums.Sex getSex() {
		// Converts the stored number back to the generated enum, whose forNumber returns null for
		// a number it does not know.
		return CommonEnums.Sex.forNumber(sex_value);
	}

	public void setSex(CommonEnums.Sex p_sex) {
		this.sex_value = p_sex.getNumber();
	}

	/**
	 * Leading and trailing spaces are trimmed from the ids, so the stored key is whitespace-free.
	 */
	public void SetKeyFromProto(HrSubject.HRRelatedSubjectIdent p_related_person) {
		company_id = p_related_person.getId().getCompanyId().trim();
		subject_id = p_related_person.getId().getSubjectId().trim();
		row_nr = p_related_person.getRowNr();
	}

	public void SetDataFromProto(HrSubject.HRRelatedSubjectData p_data) {
		this.last_name = p_data.getLastName().trim();
		this.first_name = p_data.getFirstName().trim();
		this.national_identifier = p_data.getNationalIdentifier().trim();
		setSex(p_data.getSex());
		// The protobuf date is converted with ProtobufConverters before it is stored in
		// birth_date.
		this.birth_date = ProtobufConverters.parse(p_data.getBirthDate());
		this.relation_type_id = p_data.getRelationTypeId().trim();
		this.relation_type_desc = p_data.getRelationTypeDesc().trim();
		this.is_deceased = p_data.getIsDeceased();
	}

	public void fromProto(HrSubject.HRRelatedSubjectRecord p_message) {
		SetKeyFromProto(p_message.getKey());
		SetDataFromProto(p_message.getData());
	}

	@Override
	public HrSubject.HRRelatedSubjectIdent getIdent() {
		// Nests company and subject ids in a subject ident, then adds row_nr to tell apart the
		// related people of the same subject.
		return HrSubject.HRRelatedSubjectIdent.newBuilder().setId(HrSubject.HRSubjectIdent.newBuilder().setCompanyId(company_id).setSubjectId(subject_id)).setRowNr(row_nr).build();
	}

	@Override
	public IHRSbjInfo getSubjectInfo() {
		if (subject_info == null) {
			this.subject_info = new HRSbjInfo(new HRSbjIdent(company_id, subject_id), first_name, last_name);
		}
		return subject_info;
	}

	/**
	 * Builds the select from the DAO column list and binds company and subject as query parameters
	 * 0 and 1. With p_include_deceased false it adds "and is_deceased = 0". Rows come back ordered
	 * by row_nr, and each row becomes a new instance. The loop stops at the first error, but rows
	 * already added stay in the returned list.
	 */
	static public List<HRRelatedSubject> doList(IHRSbjIdent p_ident, boolean p_include_deceased, errorInfo p_error) {
		List<HRRelatedSubject> res = new ArrayList<HRRelatedSubject>();
		StringBuilder qry = new StringBuilder();
		qry.append(getSelectStringSTATIC());
		qry.append(" where company_id = ?");
		qry.append(" and subject_id = ?");
		if (!p_include_deceased) {
			qry.append(" and is_deceased = 0");
		}
		qry.append(" order by row_nr");
		DbIteratorContainer qry_related_people = new DbIteratorContainer();
		qry_related_people.setQryString(qry.toString());
		DbQuery qry_iterate = qry_related_people.getStmtIterate();
		qry_iterate.setParameter(p_ident.getCompanyId(), 0).setParameter(p_ident.getSubjectId(), 1);
		qry_iterate.open(p_error);
		HRRelatedSubject rs = new HRRelatedSubject();
		rs.emptyValues();
		// iterateOnNew returns a fresh instance per row, so rs is replaced each time and the list
		// holds separate objects; null ends the loop.
		while ((rs = (HRRelatedSubject) rs.iterateOnNew(qry_related_people, p_error)) != null) {
			if (!p_error.isAllOk()) {
				break;
			}
			res.add(rs);
		}
		// Runs on both normal end and error break, so the query is always closed before returning.
		qry_iterate.close(p_error);
		return res;
	}

	@Override
	public String getItemIdentityValue() {
		// Uses the protobuf text form of the full ident, so company, subject and row number
		// together make the identity.
		return getIdent().toString();
	}

	@Override
	public String getItemViewShortTitle(Context p_context) {
		return getItemViewTitle(p_context);
	}

	@Override
	public String getItemViewTitle(Context p_context) {
		// Title comes from the cached subject info, so it reflects the names present when that
		// cache was first built.
		return getSubjectInfo().getFriendlyFullName(p_context);
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return !StringUtilities.isEmpty(relation_type_desc);
	}

	@Override
	public String getItemViewSubtitle(Context p_context) {
		return relation_type_desc;
	}

	@Override
	public boolean hasItemViewDescription() {
		return !StringUtilities.isEmpty(national_identifier);
	}

	@Override
	public String getItemViewDescription(Context p_context) {
		return national_identifier;
	}

	@Override
	public String getFilterTarget() {
		// Filtering matches on last name, first name and national identifier, joined by the shared
		// filter helper.
		return StringUtilities.join4filter(Arrays.asList(new String[]{last_name, first_name, national_identifier}));
	}

	// elimina le correlate del soggetto con sync_stamp precedente al livello di sincronizzazione corrente
	static public int customSyncTable(IHRSbjIdent p_ident, DbSyncContext p_context, errorInfo p_error) {
		// DbStatement binds are 1-based, unlike the 0-based DbQuery parameters in doList. The
		// return value is the deleted row count; for example, with sync level 5, rows stamped 4
		// are removed and rows stamped 5 are kept.
		DbStatement dbstmt = DbSelector.get().createStatement();
		dbstmt.setSqlString(" delete from " + getTableNameSTATIC() + "\nwhere company_id = ? and subject_id = ?\nand sync_stamp < ?");
		dbstmt.bind(p_ident.getCompanyId(), 1, p_error).bind(p_ident.getSubjectId(), 2, p_error).bind(p_context.getSyncLevel(p_error), 3, p_error);
		return dbstmt.executeUpdateDelete(p_error);
	}

}
