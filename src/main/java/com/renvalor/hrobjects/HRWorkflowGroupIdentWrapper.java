/*
 * Wraps a single WorkflowGroupIdent protobuf message so it can travel as a list parameter item. It
 * can also be passed through an Android Parcel. factory builds the message from an
 * IHRWorkflowGroupIdent. The base class uses parseProto and factoryObjectListParameterItem to
 * rebuild items. The Parcel constructor reads back exactly the Serializable that writeToParcel
 * wrote.
 */
package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdentWrapper;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.zobjects.webservices.ObjectListParameterItem;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobufItem;

public class HRWorkflowGroupIdentWrapper extends ObjectListParameterProtobufItem<HrHrwData.WorkflowGroupIdent> implements IHRWorkflowGroupIdentWrapper
{
	//	Constructors
	//
	public HRWorkflowGroupIdentWrapper(HrHrwData.WorkflowGroupIdent protobufObj)
	{
		super(protobufObj);
	}

	//	WRAP
	//
	public static HRWorkflowGroupIdentWrapper factory(IHRWorkflowGroupIdent HRWorkflowGroupIdent)
	{
		HrHrwData.WorkflowGroupIdent.Builder builder = HrHrwData.WorkflowGroupIdent.newBuilder();

		// Protobuf builder setters reject null, so the ident's group and process ids must be
		// non-null here; the module enum goes through HRProtobufConverters to get its protobuf
		// form.
		builder.setModuleId(HRProtobufConverters.parse(HRWorkflowGroupIdent.getWorkflowModuleId()))
				.setGroupId(HRWorkflowGroupIdent.getGroupId())
				.setProcessId(HRWorkflowGroupIdent.getProcessId());

		return(new HRWorkflowGroupIdentWrapper(builder.build()) );
	}

	@Override
	protected HrHrwData.WorkflowGroupIdent parseProto(byte[] bytes) throws InvalidProtocolBufferException
	{
		// Called by the base class to rebuild the wrapped message from serialized bytes.
		return(HrHrwData.WorkflowGroupIdent.parseFrom(bytes));
	}

	//	Serializable-Parcelable
	//
	@Override
	public ObjectListParameterItem factoryObjectListParameterItem()
	{
		// Supplies a blank instance for the base class to fill; it starts with a null message.
		return(new HRWorkflowGroupIdentWrapper((HrHrwData.WorkflowGroupIdent)null));
	}
	@Override
	public int describeContents()
	{
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes the message as a Serializable; the Parcel constructor below must read it the same
		// way, or unparceling breaks.
		dest.writeSerializable(getProto());
	}

	public static final Parcelable.Creator<HRWorkflowGroupIdentWrapper> CREATOR =
			new Parcelable.Creator<HRWorkflowGroupIdentWrapper>()
			{
				@Override
				public HRWorkflowGroupIdentWrapper createFromParcel(Parcel in)
				{
					return new HRWorkflowGroupIdentWrapper(in);
				}

				@Override
				public HRWorkflowGroupIdentWrapper[] newArray(int size)
				{
					return new HRWorkflowGroupIdentWrapper[size];
				}
			};

	protected HRWorkflowGroupIdentWrapper(Parcel in)
	{
		this((HrHrwData.WorkflowGroupIdent)in.readSerializable());
	}
}
