/*
 * Base for protobuf responses: holds a generated message of type T set through writePayload, and
 * dumps end in ".protobuf".
 */
package com.renvalor.zobjects.webservices;

import com.google.protobuf.GeneratedMessageV3;

public abstract class ZWebServiceResponseProtobuf<T extends GeneratedMessageV3> extends ZWebServiceResponse
{
	protected T payload;

	public void writePayload(T payload)
	{
		this.payload=payload;
	}

	@Override
	String getDumpFileExtension()
	{
		return ".protobuf";
	}
}
