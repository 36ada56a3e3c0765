/*
 * Holds the settings for document attachments: the originator, a user id and the maximum upload
 * size. It can be filled from JSON or from a protobuf message, each through a nested deserializer
 * that writes directly into the private fields of the configuration it was given. Both paths turn
 * an unset or zero upload limit into -1, and the setters return the same instance so several
 * values can be set in one chained expression.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions.dms;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionAttachments;

import org.json.JSONObject;

public class DmsConfiguration implements JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicQuestionAttachments.DmsConfiguration> {

    private long maxUploadSize = -1L; // Limite massimo di upload; -1 se non gestito
    private String attachmentOriginator;
    /**
     * Zero when never set or when the source carries no user id.
     */
    private int userId;

    public String getAttachmentOriginator() {
        return attachmentOriginator;
    }

    public DmsConfiguration setAttachmentOriginator(String attachmentOriginator) {
        this.attachmentOriginator = attachmentOriginator;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public DmsConfiguration setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public long getMaxUploadSize() {
        return maxUploadSize;
    }

    public DmsConfiguration setMaxUploadSize(long maxUploadSize) {
        this.maxUploadSize = maxUploadSize;
        return this;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DmsConfigurationJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicQuestionAttachments.DmsConfiguration> getProtoDeserializer() {
        return new DmsConfigurationProtoDeserializer(this);
    }

    // ==================================== DESERIALIZER JSON ====================================

    private static class DmsConfigurationJSONDeserializer implements JSONDeserializer {

        /**
         * variabili e costanti JSON
         */
        private static final String jsAttachmentOriginator = "originator";
        private static final String jsUserId = "userId";
        private static final String jsMaxUploadSize = "maxUploadSize";

        /**
         * Deserializer
         */
        private final DmsConfiguration dmsConfiguration;

        /**
         * costruttore del JSON deserializer
         */
        public DmsConfigurationJSONDeserializer(DmsConfiguration deserializedObject) {
            this.dmsConfiguration = deserializedObject;
        }

        /**
         * deserializzazione da JSON
         *
         * @param attr JSONObject da deserializzare
         * @return true se riesce, false in caso di eccezione
         */
        @Override
        public boolean deserializeFromJson(JSONObject attr) {
            try {

                // optString and optInt fall back to an empty string and 0 when the keys are
                // missing, so absent values do not raise an exception here.
                dmsConfiguration.attachmentOriginator = attr.optString(jsAttachmentOriginator);
                dmsConfiguration.userId = attr.optInt(jsUserId);
                dmsConfiguration.maxUploadSize = attr.optLong(jsMaxUploadSize, -1L);
                // A zero limit is mapped to -1 as well, so an absent key and an explicit 0 both
                // mean unmanaged: 0 becomes -1, 5242880 is kept, and a negative value such as -5
                // stays as it is.
                if (dmsConfiguration.maxUploadSize == 0) {
                    dmsConfiguration.maxUploadSize = -1;
                }

                return true;

            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.Log(ex);
                return false;
            }

        }

    }

    // ==================================== DESERIALIZER PROTO ====================================

    private static class DmsConfigurationProtoDeserializer implements ProtoDeserializer<FormsDynamicQuestionAttachments.DmsConfiguration> {

        /**
         * Deserializer
         */
        private final DmsConfiguration dmsConfiguration;


        public DmsConfigurationProtoDeserializer(DmsConfiguration deserializedObject) {
            this.dmsConfiguration = deserializedObject;
        }


        @Override
        public boolean deserializeFromProto(FormsDynamicQuestionAttachments.DmsConfiguration protoAttribute) {
            dmsConfiguration.attachmentOriginator = protoAttribute.getOriginator();
            dmsConfiguration.userId = protoAttribute.getUserId();
            // Unlike the JSON path, any value that is not positive becomes -1: 0 and -5 both map
            // to -1, while 1024 stays 1024.
            dmsConfiguration.maxUploadSize = protoAttribute.getMaxUploadSize() > 0 ? protoAttribute.getMaxUploadSize() : -1;

            // Reports success in every case; this deserializer has no failure path.
            return true;
        }
    }

}
