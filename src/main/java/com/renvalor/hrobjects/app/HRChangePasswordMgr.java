/*
 * Validates a password change held in four strings against the user's stored record. It stops at
 * the first rule that fails and adds one message resource to the given errorInfo.
 */
package com.renvalor.hrobjects.app;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.R;

public class HRChangePasswordMgr {
	private String username;
	private String old_password;
	private String new_password;
	private String confirmed_password;
	
	public HRChangePasswordMgr(String _username, String _old_password, String _new_password, String _confirmed_password){
		this.username = _username;
		this.old_password = _old_password;
		this.new_password = _new_password;
		this.confirmed_password = _confirmed_password;
	}
	
	public boolean validate(boolean bCheckOldPassword, errorInfo errorInfo){
		HRUser haUser = new HRUser();
		
		// Recupero username da DB
		if(!haUser.fillByUsername(this.username, errorInfo) && bCheckOldPassword){
			errorInfo.addError(new errorItem().setNativeErrorMessageId(R.string.error_unknown_username));
			return false;
		}
		
		// Controllo la vecchia password (da db) con quella inserita.
		if(!StringUtilities.isEmpty(haUser.getPassword()) && (StringUtilities.isEmpty(old_password) || (bCheckOldPassword && !StringUtilities.Equal(haUser.getPassword(), old_password)))){
			errorInfo.addError(new errorItem().setNativeErrorMessageId(R.string.old_password_incorrect));
			return false;
		}

		// Controllo la nuova password
		if(StringUtilities.isEmpty(this.new_password)){
			errorInfo.addError(new errorItem().setNativeErrorMessageId(R.string.new_password_must_not_be_empty));
			return false;
		}
		
		// Controllo che la nuova password sia diversa dalla vecchia
		if(StringUtilities.Equal(this.old_password, this.new_password)){
			errorInfo.addError(new errorItem().setNativeErrorMessageId(R.string.error_new_password_must_be_different_to_current_password));
			return false;
		}
		
		// Controllo la password confermata
		if(!StringUtilities.Equal(this.new_password, this.confirmed_password)){
			errorInfo.addError(new errorItem().setNativeErrorMessageId(R.string.error_new_password_is_different_to_confirmed_password));
			return false;
		}
		
		// Also returns false when errorInfo already held errors from before the call.
		return errorInfo.isAllOk();
	}
}
