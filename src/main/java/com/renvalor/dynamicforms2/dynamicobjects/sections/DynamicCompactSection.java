/*
 * Section variant that reports the compact view type and adds an optional Link plus checkable and
 * initial-checked flags on top of the base DynamicSection data. Both its JSON and proto
 * deserializers first run the base deserializer over the same section instance. They read the
 * extra fields only if that base step succeeds, so a false from the base is passed on and leaves
 * those fields untouched.
 */
package com.renvalor.dynamicforms2.dynamicobjects.sections;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicSection;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.Link;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection;

import org.json.JSONObject;

public class DynamicCompactSection extends DynamicSection {
    public static class DynamicCompactSectionJSONDeserializer extends DynamicSectionJSONDeserializer {
        private static final String jsInitialCheckedState = "initialCheckedState";
        private static final String jsIsCheckable = "checkable";
        private static final String jsLink = "link";
        private final DynamicCompactSection section;

        public DynamicCompactSectionJSONDeserializer(DynamicCompactSection section) {
            super(section);

            this.section = section;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonObject) {
            // Starts false so that a failed base parse is returned as failure without reading
            // anything further.
            boolean result = false;

            try {
                if (super.deserializeFromJson(jsonObject)) {
                    result = true;

                    if (jsonObject.has(jsLink)) {
                        section.link = new Link();

                        // A link that fails to parse is reset to null so that hasLink reports
                        // false. The section still counts as parsed.
                        if (!section.link.getJsonDeserializer().deserializeFromJson(jsonObject.getJSONObject(jsLink))) {
                            section.link = null;
                        }
                    }

                    // Absent keys leave both flags false.
                    section.checkable = jsonObject.optBoolean(jsIsCheckable, false);
                    section.initialCheckedState = jsonObject.optBoolean(jsInitialCheckedState, false);
                }
            }
            catch (Exception e) {
                // Catches failures such as a "link" value that is not a JSON object; the call then
                // reports false even if the base fields were already set.
                e.printStackTrace();
                Logger.Log(e);

                result = false;
            }

            return result;
        }
    }

    public static class DynamicCompactSectionProtoDeserializer extends DynamicSectionProtoDeserializer {
        private final DynamicCompactSection section;

        public DynamicCompactSectionProtoDeserializer(DynamicCompactSection section) {
            super(section);

            this.section = section;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicSection.DynamicSection protoObject) {
            boolean result = false;

            // Unlike the JSON path there is no try/catch here, so exceptions from the base
            // deserializer or from Link propagate to the caller.
            if (super.deserializeFromProto(protoObject)) {
                result = true;

                // A message without compact fields still succeeds; link, checkable and
                // initialCheckedState keep their current values, which on a new instance are null
                // and false.
                if (protoObject.hasCompactSectionFields()) {
                    if (protoObject.getCompactSectionFields().hasLink()) {
                        section.link = new Link();

                        if (!section.link.getProtoDeserializer().deserializeFromProto(protoObject.getCompactSectionFields().getLink())) {
                            section.link = null;
                        }
                    }

                    section.checkable = protoObject.getCompactSectionFields().getCheckable();
                    section.initialCheckedState = protoObject.getCompactSectionFields().getInitialCheckedState();
                }
            }

            return result;
        }
    }

    private Link link;

    /**
     * True only after a link was present and parsed successfully.
     */
    public boolean hasLink() {
        return link != null;
    }

    public Link getLink() {
        return link;
    }

    private boolean checkable;
    private boolean initialCheckedState;

    public boolean isCheckable() {
        return checkable;
    }

    public boolean getInitialCheckedState() {
        return initialCheckedState;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicCompactSectionJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicSection.DynamicSection> getProtoDeserializer() {
        return new DynamicCompactSectionProtoDeserializer(this);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_COMPACT;
    }
}
