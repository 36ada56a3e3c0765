/*
 * Lets a module expose its IModule and an HREntitiesMgr for a given application id and package
 * name.
 */
package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;

public interface IHRModuleEntitiesProvider {

	IModule getModule();

	HREntitiesMgr getEntitiesMgr(String sApplicationID,String sPackageName);

}
