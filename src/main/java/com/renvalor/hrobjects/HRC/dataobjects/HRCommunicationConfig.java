/*
 * Data object for a user's communication configuration rows, keyed by user id, type id and subtype
 * id. Two static queries filter by user id: listTypes returns the distinct type ids and list
 * returns whole rows ordered by communication_order. Both return an empty result if any error is
 * recorded in Err_io. Instance methods copy the key and descriptive fields to and from protobuf
 * messages. The form and answer protobufs are kept as raw serialized bytes, going through
 * ProtobufUtils in both directions.
 */
package com.renvalor.hrobjects.HRC.dataobjects;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsDynamicForm;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationConfigIdentWrapper;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationBO;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationConfigIdentWrapper;
import com.renvalor.hrobjects.dao.HRCommunicationConfigDAO;
import com.renvalor.hrprotobuf.hrc.HrHrcData;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HRCommunicationConfig extends HRCommunicationConfigDAO {

	/**
	 * Parameter index 0 is the user id. Each type id appears once, in type_id order.
	 */
	private final static String
		SQL_GET_COMMUNICATIONS_TYPES_BY_USER =
				"select distinct type_id as TYPE " +
					"from " + getTableNameSTATIC() +
					" where " +
					"user_id = ?"+
					" order by type_id";

	private final static String
		SQL_GET_COMMUNICATIONS_BY_USER =
				"select * from " + getTableNameSTATIC() +
					" where user_id = ?"+
					" order by communication_order";

	/**
	 * Package-private and may be null; list creates its working object without an owner.
	 */
	HRCommunicationBO owner;

	public HRCommunicationConfig(HRCommunicationBO owner) {
		super();
		this.owner = owner;
	}

	public void setOwner(HRCommunicationBO owner) {
		this.owner = owner;
	}

	@Override
	protected DbDao factoryNew() {
		// New instances created through the DAO share this object's owner.
		return new HRCommunicationConfig(owner);
	}

	public void setKeyFromProto(HrHrcData.HRCommunicationConfigIdent proto) {
		// Trimming keeps stray whitespace from the protobuf out of the stored key; getKeyProto
		// sends the values back untrimmed as stored.
		setTypeId(proto.getTypeId().trim());
		setSubtypeId(proto.getSubtypeId().trim());
	}

	public void setDataFromProto(HrHrcData.HRCommunicationConfigData proto) {
		setTypeDesc(proto.getTypeDesc().trim());
		setSubtypeDesc(proto.getSubtypeDesc().trim());
		setCommunicationOrder(proto.getOrder());
		setHintMessage(proto.getHintMessage().trim());
	}

	public HrHrcData.HRCommunicationConfigIdent getKeyProto() {

		HrHrcData.HRCommunicationConfigIdent.Builder builderKey = HrHrcData.HRCommunicationConfigIdent.newBuilder();
		builderKey.setTypeId(getTypeId());
		builderKey.setSubtypeId(getSubtypeId());

		return builderKey.build();

	}

	/**
	 * HRModuleConfigHRC.loadConfig relies on this set, and an empty result there makes
	 * checkValidUserConfig fail.
	 */
	public static HashSet<String> listTypes(int userId, errorInfo Err_io) {

		HashSet<String> ret = new HashSet<>();
		DbQuery Qry_loc = DbSelector.get().createQuery();

		Qry_loc.setSqlString(SQL_GET_COMMUNICATIONS_TYPES_BY_USER);
		Qry_loc.setParameter(userId, 0);
		Qry_loc.open(Err_io);

		// Reading stops at the first status other than Ready, so an error ends the loop as well as
		// the end of the rows.
		while (Qry_loc.ReadNext(Err_io) == DbQuery.QueryStatus.Ready) {
			ret.add(Qry_loc.getValue(0,""));
		}

		Qry_loc.close(Err_io);
		// The query is closed before checking for errors, so a failure in open, read or close all
		// discard the partial set.
		if (!Err_io.isAllOk())
			ret.clear();
		return ret;

	}

	public static List<HRCommunicationConfig> list(int userId, errorInfo Err_io) {

		List<HRCommunicationConfig> ret = new ArrayList<>();
		DbIteratorContainer iterCont = new DbIteratorContainer();
		iterCont.setQryString(SQL_GET_COMMUNICATIONS_BY_USER);
		iterCont.getStmtIterate().setParameter(userId, 0);
		iterCont.getStmtIterate().open(Err_io);
		if(Err_io.isAllOk()) {

			// The seed object is only the starting point for iterateOnNew. The loop ends when
			// iterateOnNew returns null or when Err_io records an error.
			HRCommunicationConfig clsWorkingObject = new HRCommunicationConfig(null);
			clsWorkingObject.emptyValues();

			while((clsWorkingObject =  (HRCommunicationConfig) clsWorkingObject.iterateOnNew(iterCont, Err_io)) != null && Err_io.isAllOk()) {
				ret.add(clsWorkingObject);
			}

		}
		// Rows already collected before an error are dropped, so callers see either the full list
		// or an empty one.
		if (!Err_io.isAllOk())
			ret.clear();
		return ret;

	}

	public FormsDynamicForm.DynamicForm getFormData() throws InvalidProtocolBufferException {
		// Throws InvalidProtocolBufferException when the stored bytes do not parse as a
		// DynamicForm. getAnswerData behaves the same for FormAnswer.
		return FormsDynamicForm.DynamicForm.parseFrom(ProtobufUtils.raw_deserialize(getForm()));
	}

	public void setFormData(FormsDynamicForm.DynamicForm form) {
		setForm(ProtobufUtils.raw_serialize(form));
	}

	public FormsAnswerForm.FormAnswer getAnswerData() throws InvalidProtocolBufferException {
		return FormsAnswerForm.FormAnswer.parseFrom(ProtobufUtils.raw_deserialize(getAnswerBdc()));
	}

	public void setAnswerData(FormsAnswerForm.FormAnswer form) {
		setAnswerBdc(ProtobufUtils.raw_serialize(form));
	}

	public boolean isDocumentType() {
		// A configuration counts as a document type only when its type id equals "DOC".
		return StringUtilities.Equal(getTypeId(), "DOC");
	}

	public IHRCommunicationConfigIdentWrapper getKey() {
		return
				new HRCommunicationConfigIdentWrapper(getUserId(), getKeyProto());
	}

    public void setKey(IHRCommunicationConfigIdentWrapper key) {
        // The user id comes from the wrapper, and the type and subtype come from its proto,
        // trimmed by setKeyFromProto.
        setUserId(key.getUserId());
		setKeyFromProto(key.getProto());
    }

}
