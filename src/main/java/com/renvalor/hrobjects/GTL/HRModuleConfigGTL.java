/*
 * Holds the GTL configuration objects for a module and loads them in a fixed order. loadConfig
 * first runs the base load, then loadEmployeeConfig when an employee is logged in, then
 * loadUserConfig. Each stage runs only while err is still clean, and subclasses extend the two
 * protected loaders. invalidate drops every cached object, and the getters then return null until
 * the next load. Two static helpers turn module availability into bit masks.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.math.BitMask;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntitiesTupleContainer;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zobjects.app.ZPrefsContext;

public abstract class HRModuleConfigGTL extends HRModuleConfigStamps {
    /**
     * All five are null until loaded and are set back to null by invalidate; the getters return
     * them as they are.
     */
    protected HRUserConfigGTL       userConfigGTL;
    protected HRCommonConfigGTL 	CommonConfigGTL;
    protected HRCompanyConfigGTL 	CompanyConfigGTL;
    protected HREmployeeConfigGTL EmployeeConfigGTL;
    protected HREntitiesMgr EntitiesManager;

	/**
	 * AP400 and AP401 each contribute 1, AP405 contributes 2 and TMWAPP contributes 4. For
	 * example, with only AP400 and TMWAPP available the result is 5.
	 */
	public static int HRWS_GTL_Modules()
	{// return bitmask of GTL & TMW modules
		BitMask mask = new BitMask(0);

		if (AppConfiguration.getModel().getModule("AP400").isAvailable())	{mask.AddBits(1);}
        if (AppConfiguration.getModel().getModule("AP401").isAvailable())	{mask.AddBits(1);}
        if (AppConfiguration.getModel().getModule("AP405").isAvailable())	{mask.AddBits(2);}
		if (AppConfiguration.getModel().getModule("TMWAPP").isAvailable())	{mask.AddBits(4);}

		return mask.getValue();
	}

	/**
	 * The result is 4 when TMWAPP is available and 0 otherwise.
	 */
	public static int HRWS_GTL_TMW_Modules()
	{// return bitmask of TMW module only
		BitMask mask = new BitMask(0);

		if (AppConfiguration.getModel().getModule("TMWAPP").isAvailable())
		{
			mask.AddBits(4);
		}

		return mask.getValue();
	}

	public HRUserConfigGTL getUserConfigGTL()
	{
		return this.userConfigGTL;
	}

	public HRCommonConfigGTL getCommonConfigGTL()
	{
		return this.CommonConfigGTL;
	}

	public HRCompanyConfigGTL getCompanyConfigGTL()
	{
		return this.CompanyConfigGTL;
	}

	public HREmployeeConfigGTL getEmployeeConfigGTL()
	{
		return this.EmployeeConfigGTL;
	}

	@Override
    public HREntitiesMgr getEntitiesManager()
    {
        return EntitiesManager;
    }

    @Override
    public IHREntitiesTuple factoryEntitiesTuple(IHREntitiesTupleContainer tuples){
        // Both factories tie the new tuple to this instance's module.
        HREntitiesTuple entitiesTuple = new HREntitiesTuple(tuples, module);
        return entitiesTuple;
    }

    @Override
    public IHREntitiesTuple factoryEntitiesTuple(IHRDate time){
        HREntitiesTuple entitiesTuple = new HREntitiesTuple(module, time);
        return entitiesTuple;
    }

	@Override
	public void invalidate() {
		this.CommonConfigGTL = null;
		this.CompanyConfigGTL = null;
		this.EmployeeConfigGTL = null;
        this.EntitiesManager = null;
		this.userConfigGTL = null;
	}

	@Override
	public void loadConfig(errorInfo err) {
		super.loadConfig(err);

		// Employee and company config load only when there is a logged employee. User config loads
		// even without one.
		IHREmpIdent ident =  logged_employee;

		if (err.isAllOk() && (ident != null))
		{
			loadEmployeeConfig(ident, err);
		}

		if (err.isAllOk())
		{
			loadUserConfig(err);
		}
	}


	/**
	 * The company config is keyed by the employee's company. company_not_found is added only when
	 * the lookup found no row without raising an error itself, so an earlier database error is not
	 * masked.
	 */
	protected boolean loadEmployeeConfig(IHREmpIdent ident, errorInfo err)
	{
		this.CompanyConfigGTL = new HRCompanyConfigGTL();
		this.CompanyConfigGTL.setCompanyId(ident.getCompanyId());

		if(!CompanyConfigGTL.getByPrimaryKey(err) && err.isAllOk())
		{
			errorItem errItem = new errorItem();
			errItem.setNativeErrorMessageIdWithParams(R.string.company_not_found, HRCompanyConfigGTL.getTableNameSTATIC(), CompanyConfigGTL.getCompanyId());
			err.addError(errItem);
		}

		return err.isAllOk();
	}


	protected boolean loadUserConfig(errorInfo err)
	{
		this.CommonConfigGTL = new  HRCommonConfigGTL();
		// The common config row is keyed by the site environment taken from the preferences
		// context.
		this.CommonConfigGTL.setEnvironment(ZPrefsContext.get().getSiteEnvironment());

		if (!CommonConfigGTL.getByPrimaryKey(err) && err.isAllOk())
		{
			errorItem errItem = new errorItem();
			errItem.setNativeErrorMessageIdWithParams(R.string.common_not_found, HRCommonConfigGTL.getTableNameSTATIC());
			err.addError(errItem);
		}

		// The user config is keyed by the logged user's id. Its lookup still runs after a
		// common-config error, but its not-found report is then skipped because err is no longer
		// clean.
		this.userConfigGTL = new HRUserConfigGTL();
		this.userConfigGTL.setUserId(this.logged_user.getUserId());
		this.userConfigGTL.getByPrimaryKey(err);

		if (!userConfigGTL.getByPrimaryKey(err) && err.isAllOk())
		{
			PushUserConfigurationNotFoundError(err);
		}

		// Returns false if any step in this method or before it left an error in err.
		return err.isAllOk();
	}
}
