/*
 * Section variant that reports the default view type and adds an optional Link and a big-title
 * flag on top of the base DynamicSection data. Its JSON and proto deserializers run the base
 * deserializer over the same section first and only read the extra fields when that succeeds. A
 * caller-set override takes precedence over the parsed big-title flag.
 */
package com.renvalor.dynamicforms2.dynamicobjects.sections;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicSection;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.Link;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection;

import org.json.JSONObject;

public class DynamicDefaultSection extends DynamicSection {
    public static class DynamicDefaultSectionJSONDeserializer extends DynamicSectionJSONDeserializer {
        private static final String jsLink = "link";
        private static final String jsTitleBig = "titleBig";
        private final DynamicDefaultSection section;

        public DynamicDefaultSectionJSONDeserializer(DynamicDefaultSection section) {
            super(section);

            this.section = section;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonObject) {
            boolean result = false;

            try {
                // A false from the base deserializer skips the link and title fields and is
                // returned as is.
                if (super.deserializeFromJson(jsonObject)) {
                    result = true;

                    if (jsonObject.has(jsLink)) {
                        section.link = new Link();

                        // A link that does not parse is dropped back to null, while the section
                        // itself still reports success.
                        if (!section.link.getJsonDeserializer().deserializeFromJson(jsonObject.getJSONObject(jsLink))) {
                            section.link = null;
                        }
                    }

                    // An absent key means a normal-sized title.
                    section.titleBig = jsonObject.optBoolean(jsTitleBig, false);
                }
            }
            catch (Exception e) {
                // Exceptions, for example from a non-object "link" value, are logged and turn the
                // result to false.
                e.printStackTrace();
                Logger.Log(e);

                result = false;
            }

            return result;
        }
    }

    public static class DynamicDefaultSectionProtoDeserializer extends DynamicSectionProtoDeserializer {
        private final DynamicDefaultSection section;

        public DynamicDefaultSectionProtoDeserializer(DynamicDefaultSection section) {
            super(section);

            this.section = section;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicSection.DynamicSection protoObject) {
            boolean result = false;

            if (super.deserializeFromProto(protoObject)) {
                result = true;

                // Without default-section fields the call still succeeds, leaving link and
                // titleBig at their current values.
                if (protoObject.hasDefaultSectionFields()) {
                    if (protoObject.getDefaultSectionFields().hasLink()) {
                        section.link = new Link();

                        if (!section.link.getProtoDeserializer().deserializeFromProto(protoObject.getDefaultSectionFields().getLink())) {
                            section.link = null;
                        }
                    }

                    section.titleBig = protoObject.getDefaultSectionFields().getTitleBig();
                }
            }

            return result;
        }
    }

    /**
     * Null means no override, so the deserialized titleBig applies; e.g. titleBig parsed as true
     * with an override of false makes hasTitleBig return false.
     */
    private Boolean titleBigOverride;
    private boolean titleBig;

    public boolean hasTitleBig() {
        return titleBigOverride == null ? titleBig : titleBigOverride;
    }

    /**
     * Once set, the override cannot be cleared back to null, and it outranks any later
     * deserialization.
     */
    public void setTitleBigOverride(boolean titleBig) {
        titleBigOverride = titleBig;
    }

    private Link link;

    public boolean hasLink() {
        return link != null;
    }

    public Link getLink() {
        return link;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicDefaultSectionJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicSection.DynamicSection> getProtoDeserializer() {
        return new DynamicDefaultSectionProtoDeserializer(this);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_DEFAULT;
    }
}
