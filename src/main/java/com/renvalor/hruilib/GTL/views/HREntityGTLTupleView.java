/*
 * Tuple view that accepts only HREntitiesTuple. setTuple rejects any other type, and the other
 * methods cast the inherited tuple field on the strength of that check. Changes to locked entities
 * are passed on to the tuple, then the adapter is told to redraw so the rows match.
 */
package com.renvalor.hruilib.GTL.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntitiesTuple;
import com.renvalor.hrobjects.GTL.HREntityIdent;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.views.HREntityTupleView;

import java.util.ArrayList;
import java.util.HashMap;

public class HREntityGTLTupleView extends HREntityTupleView{
    public HREntityGTLTupleView(Context context) {
        super(context);
    }

    public HREntityGTLTupleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HREntityGTLTupleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HREntitiesTuple getTuple(){
        return (HREntitiesTuple)tuple;
    }

    public void setTupleLockedEntities(ArrayList<IHREntity.EntityType> entities){
        ((HREntitiesTuple)tuple).setLockedEntities(entities);
        // Without this notification the rows keep showing their old lock state until something
        // else refreshes the adapter.
        getAdapter().notifyDataSetChanged();
    }

    public ArrayList<IHREntity.EntityType> buildLockedEntitiesFromValues(HashMap<IHREntity.EntityType, HREntityIdent> entities){
        // The tuple computes the locked list from the given values; the adapter is refreshed
        // before the result is returned so the view already reflects it.
        ArrayList<IHREntity.EntityType> res =  ((HREntitiesTuple)tuple).buildLockedEntitiesFromValues(entities);
        getAdapter().notifyDataSetChanged();
        return res;
    }

    public HashMap<IHREntity.EntityType, HREntityIdent> getValuesForLockedEntities(){
        return ((HREntitiesTuple)tuple).getValuesForLockedEntities();
    }

    protected HREntitiesMgr getEntitiesMgr(){
        // Looks up the module in the app model by the tuple's module code and casts its config to
        // HRModuleConfigGTL; a module whose config is another type makes this cast throw
        // ClassCastException.
        return ((HRModuleConfigGTL) AppConfiguration.getModel().getModule(tuple.getModule().getModuleCode()).getModuleConfig()).getEntitiesManager();
    }

    public void setTuple(IHREntitiesTuple tuple) {
        // A null tuple also fails the instanceof test and throws, so a tuple accepted here is
        // never null and always an HREntitiesTuple.
        if(!(tuple instanceof HREntitiesTuple))
            throw new IllegalStateException("Tuple must be an instance of " + "HREntitiesTuple");
        super.setTuple(tuple);
    }
}
