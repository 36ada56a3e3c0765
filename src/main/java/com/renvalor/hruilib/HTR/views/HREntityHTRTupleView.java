/*
 * Provides a tuple view that accepts only HREntitiesTupleAbs tuples and gets its entities manager
 * from the HTR module configuration. That manager is looked up by the company id of the tuple
 * container's employee identity and by the container's entities-manager section.
 */
package com.renvalor.hruilib.HTR.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.HREntitiesTupleAbs;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.workobjects.HREntitiesTupleHTR;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.views.HREntityTupleView;

public class HREntityHTRTupleView extends HREntityTupleView {
    public HREntityHTRTupleView(Context context) {
        super(context);
    }

    public HREntityHTRTupleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HREntityHTRTupleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IHREntitiesTuple getTuple(){
        return tuple;
    }

    @Override
    public void setTuple(IHREntitiesTuple tuple) {
        // Anything else is rejected with IllegalStateException before the parent view sees it.
        if (!(tuple instanceof HREntitiesTupleAbs)) {
            throw new IllegalStateException("Tuple must be an instance of " + HREntitiesTupleAbs.class.getSimpleName());
        } else {
            super.setTuple(tuple);
        }
    }

    @Override
    protected HREntitiesMgr getEntitiesMgr() {
        // The module is found by the tuple's module code in the app model, and its config is cast
        // to HRModuleConfigHTR.
        HRModuleConfigHTR moduleConfig = (HRModuleConfigHTR) AppConfiguration.getModel().getModule(tuple.getModule().getModuleCode()).getModuleConfig();
        // This casts the tuple to HREntitiesTupleHTR, while setTuple only checks for
        // HREntitiesTupleAbs. Any other subclass fails here with ClassCastException.
        return moduleConfig.getEntitiesMgr(((HREntitiesTupleHTR) tuple).getTupleContainer().getEmpIdent().getCompanyId(), ((HREntitiesTupleHTR) tuple).getTupleContainer().getEntitiesManagerSection());
    }
}
