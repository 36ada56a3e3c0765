/*
 * Shows an HR entities tuple that must be an HREntitiesTupleTMW. setTuple rejects any other tuple
 * type before handing it to the parent view, which lets getTuple cast without checking.
 * getEntitiesMgr finds the module of the current tuple through AppConfiguration by its module code
 * and returns the entities manager from that module's TMW configuration.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.views.HREntityTupleView;

public class HREntityTMWTupleView extends HREntityTupleView {

    public HREntityTMWTupleView(Context context) {
        super(context);
    }

    public HREntityTMWTupleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HREntityTMWTupleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HREntitiesTupleTMW getTuple(){
        // Cast cannot fail for tuples set through setTuple, which rejects other types.
        return (HREntitiesTupleTMW)tuple;
    }

    @Override
    protected HREntitiesMgr getEntitiesMgr() {
        // Assumes a tuple is set and that its module's configuration is an HRModuleConfigGTL_TMW;
        // otherwise the cast throws.
        return ((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule(tuple.getModule().getModuleCode()).getModuleConfig()).getEntitiesManager();
    }

    @Override
    public void setTuple(IHREntitiesTuple tuple) {
        if (tuple instanceof HREntitiesTupleTMW == false) throw new IllegalStateException("Tuple must be an instance of " + "HREntitiesTupleTMW");
        super.setTuple(tuple);
    }
}
