/*
 * Target that takes named int, String, IHRDate or boolean values through PushParameter. It also
 * registers IParameterInjector objects, whose inject method is handed a target of this type.
 */
package com.renvalor.zinterfaces.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;

public interface IParameterInjectable{

    IParameterInjectable addParameterInjector( IParameterInjector iParameterInjector );

    void PushParameter(String w_name, int w_value ) throws Exception;
    void PushParameter(String w_name, String w_value ) throws Exception;
    void PushParameter(String w_name, IHRDate w_value ) throws Exception;
    void PushParameter(String w_name, boolean w_value ) throws Exception;
}
