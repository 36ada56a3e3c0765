/*
 * Adapts SPRoutine to typed responses. ExecuteService first fills parameters through
 * injectSelfParameters and then through each registered injector, in the order they were added. It
 * then posts the request and, only if error_info holds no errors, hands the reply to the
 * subclass's deserialize. A KO response adds its error item to error_info.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class ZSPRoutineClient
    extends SPRoutine
    implements IParameterInjectable {
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    IZWebServiceResponse z_response;
    List<IParameterInjector> injectors = new ArrayList<IParameterInjector>();

    /**
     * Uses fixed timeouts of 5000 ms to connect and 60000 ms to read.
     */
    public ZSPRoutineClient(String servlet_name) {
        super(servlet_name);
        setConnectTimeout( 5000 );
        setReadTimeout( 60000 );
        setAllowRedirect( true );
    }

    public IZWebServiceResponse getResponseObject() {
        return z_response;
    }

    public void ExecuteService(errorInfo error_info) {
        try {
            // Injectors run after the self parameters, so an injector that writes the same name
            // overrides them.
            injectSelfParameters();
            for (IParameterInjector injector : injectors)
                injector.inject(this);

            SPResponse response = super.execute(error_info);

            // error_info is checked as a whole, so an error already present before the call also
            // skips deserialization and leaves z_response unchanged.
            if (error_info.isAllOk()) {
                z_response = deserialize(response);
                if (z_response.KO())
                    error_info.addError(z_response.getErrorItem());
            }
        } catch (Exception ex) {
            error_info.addError( ex );
        }
    }

    public ZSPRoutineClient addParameterInjector(IParameterInjector injector) {
        injectors.add(injector);
        return this;
    }

    protected abstract IZWebServiceResponse deserialize(SPRoutine.SPResponse response) throws Exception;

    public void injectSelfParameters() throws Exception {}

    /**
     * Each overload ends in the map put, so booleans are sent as "true" or "false", dates in ISO
     * 8601 form and ints in decimal.
     */
    public void PushParameter(String name, String value) throws Exception {parameters.put(name, value); }
    public void PushParameter(String name, boolean value) throws Exception {PushParameter(name, value ? "true" : "false");}
    public void PushParameter(String name, IHRDate value) throws Exception {PushParameter(name, value.toISO8601());}
    public void PushParameter(String name, int value) throws Exception {PushParameter(name, String.valueOf(value));}
}
