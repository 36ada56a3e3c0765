/*
 * Sends a protobuf message as prefixed Base64 text produced by ProtobufUtils.serialize, with
 * compression requested by default. The chained setter can switch compression off before inject.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.webservices.ProtobufUtils;

/**
 * Generic parameter injector that can be used to inject protocol buffer messages.
 */

public class ParameterInjectorProtobuf extends GenericParameterInjector<GeneratedMessageV3> {

    /**
     * Only a request: serialize compresses just when the encoded message is larger than its size
     * threshold.
     */
    private boolean require_compression = true;

    public ParameterInjectorProtobuf(String paramTag, GeneratedMessageV3 source_object) {
        setParamTag(paramTag).setParam(source_object);
    }

    public ParameterInjectorProtobuf setRequireCompression(boolean compression) {
        this.require_compression = compression;
        return this;
    }

    @Override
    public void inject(IParameterInjectable injectable) throws Exception {
        String payload = ProtobufUtils.serialize(param, require_compression);
        injectable.PushParameter(paramTag, payload);
    }

    @Override
    public String toString() {
        // Shows the message's class name and text form, not the encoded payload.
        return  this.paramTag + " = [" + param.getClass().getSimpleName() + "]\n" +
                this.param.toString();
    }
}
