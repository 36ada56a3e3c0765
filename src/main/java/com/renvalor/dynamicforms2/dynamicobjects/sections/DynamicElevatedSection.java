package com.renvalor.dynamicforms2.dynamicobjects.sections;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicSection;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection;

/**
 * Section variant with nothing beyond the base DynamicSection data. It reuses the base JSON and
 * proto deserializers bound to this instance, so only its view type differs.
 */
public class DynamicElevatedSection extends DynamicSection {
    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicSectionJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicSection.DynamicSection> getProtoDeserializer() {
        return new DynamicSectionProtoDeserializer(this);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ELEVATED;
    }
}
