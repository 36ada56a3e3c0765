/*
 * One missing-stamp entry, as handed out by IHRWMissingStampMgr.getItems and doAddItem. It holds a
 * direction, a time and pre and post flags, each with has checks, along with edit and delete
 * permissions and validation into an errorInfo.
 */
package com.renvalor.hrinterfaces.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;

/**
 * This only silences an IntelliJ inspection about boolean methods whose results are always
 * negated, and has no effect at runtime.
 */
@SuppressWarnings( "BooleanMethodIsAlwaysInverted" )
public interface IHRWMissingStampItem
{
	IHRStamp.Direction getDirection();

	void setDirection( final IHRStamp.Direction value );

	void setTime( final IHRSpecializedTime value );

	boolean getIsPreNot();

	void setIsPreNot( boolean value );

	boolean getIsPostNot();

	void setIsPostNot( boolean value );

	boolean is_empty();

	boolean canDeleteThis();

	boolean canChange();

	boolean hasDirection();

	IHRDateTime getDateTime();

	String getCaption( Context o_context );

	IHRSpecializedTime getTime();

	boolean hasCaption();

	boolean hasPreNot();

	boolean hasPostNot();

	boolean validate( final errorInfo o_errorInfo );

}
