/*
 * Base class for injectors that send serialized targets as the single pTARGETS parameter, with
 * each subclass supplying the JSON text.
 */
package com.renvalor.hrobjects.parametersinjectors;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

import org.json.JSONException;

public abstract class HRTargetsParameterInjector implements IParameterInjector {

    protected HRWebApplication webApplication;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HRTargetsParameterInjector(HRWebApplication aWebApplication) {
        this.webApplication = aWebApplication;
    }

    protected abstract String getSerializedString() throws JSONException;

    @Override
    public void inject(IParameterInjectable parametersTarget) throws Exception {
        parametersTarget.PushParameter("pTARGETS", getSerializedString());
    }

    @Override
    public String toString() {
        // An empty serialization leaves only the header line. A JSON parse error is printed and
        // also leaves the body empty.
        String targetsJson = "";

        try {
            String targets = getSerializedString();
            if (!StringUtilities.isEmpty(targets)) {
                // Re-parses the text so it prints with four-space indentation.
                targetsJson = new JSONObjectExt(targets).toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "pTARGETS = \n" + targetsJson;
    }
}
