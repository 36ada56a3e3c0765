/*
 * Stores a user data reply locally for the user id given at construction. The related subjects are
 * written to the HRRelatedSubject table, that table is synced for the subject found by the user
 * id, and the SubjectData message is saved as a generic value. The steps run in that order, and an
 * error in errinfo stops the remaining ones.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRRelatedSubject;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUserIdent;
import com.renvalor.hrobjects.app.GenericValue;
import com.renvalor.hrprotobuf.HrSubject;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserDataResponse;
import com.renvalor.zobjects.webservices.ProtobufUtils;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsERMGetUserDataParser extends ZWebServiceParser<HRwsERMGetUserDataResponse>
{
	int user_id;
	
	public HRwsERMGetUserDataParser(int user_id) 
	{
		super();
		this.user_id = user_id;
	}

	@Override
	public void parseResponse(HRwsERMGetUserDataResponse response, DbSyncContext dbsc, IProgressPublisher publisher, errorInfo errinfo) throws Exception 
	{
		super.parseResponse(response, dbsc, publisher, errinfo);
		if (!errinfo.isAllOk())
			return;
		
		/**
		 * Calcola il soggetto collegato all'user_id.
		 */
		HRSubject subject = new HRSubject();
		// The subject is looked up before any write because its identifier drives the sync. If no
		// subject matches, the method ends with nothing written and no error added.
		boolean found = subject.fillByUserId(user_id, errinfo);
		if (!errinfo.isAllOk() || !found)
			return;
		
		/**
		 * Inserisci gli oggetti correlati al soggetto.
		 */
		HRRelatedSubject related = new HRRelatedSubject();
		dbsc.setSyncStamp(related);
		for (HrSubject.HRRelatedSubjectRecord el: response.getPayload().getRelatedSubjectsList())
		{
			if (!errinfo.isAllOk())
				break;
			
			/**
			 * Passa all'oggetto correlato, ed effettua un doReplace.
			 */
			related.emptyValues();
			related.fromProto(el);
			related.doReplace(errinfo);
		}
		if (!errinfo.isAllOk())
			return;
		
		/**
		 * Sincronizza gli oggetti correlati al soggetto.
		 */
		HRRelatedSubject.customSyncTable(subject.getSbjIdent(), dbsc, errinfo);
		if (!errinfo.isAllOk())
			return;
		
		/**
		 * Salva il SubjectData proto.
		 */
		GenericValue generic = new GenericValue();
		// The serialized SubjectData bytes are saved as a string under data and
		// subject_data_proto, keyed by the ERM code and the user identity.
		generic.writeValueString("data", HRWebApplication.ERM.getCode(), new HRUserIdent(user_id), "subject_data_proto", ProtobufUtils.raw_serialize(response.getPayload().getSubjectData()), errinfo);
	}

}
