/*
 * Holds the one setting of a QR code question, whether its code content is shown, and fills it
 * from JSON or protobuf once the base question fields parse. The item view type always selects the
 * QR code view holder.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicQRCodeQuestion extends DynamicQuestion {

    /**
     * The JSON fallback when visibleCodeContent is absent; the proto path gives false for an unset
     * flag.
     */
    private static final boolean DEFAULT_VISIBLE_CONTENT = false;
    private boolean visibleContent;


    /* Getters */

    @SuppressWarnings("unused")
    public boolean isVisibleContent() {
        return visibleContent;
    }


    /* Deserializer interface */

    @Override
    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
		// Each call returns a new deserializer that writes into this question.
		return new DynamicQRCodeQuestion.DynamicQRCodeQuestionProtoDeserializer(this);
	}

    @Override
    public JSONDeserializer getJsonDeserializer() {
		return new DynamicQRCodeQuestion.DynamicQRCodeQuestionJSONDeserializer(this);
	}

    @Override
    public int getAnswerType() {
		return 0;
	}

    /* Multiviewtype Adapter interface */

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_QUESTION_QRCODE;
    }

    /*
		The deserializers
	 */

    public static class DynamicQRCodeQuestionJSONDeserializer extends DynamicQuestion.DynamicQuestionJSONDeserializer {

        private final DynamicQRCodeQuestion codeQuestion;

        private static final String jsVisibleContent = "visibleCodeContent";

        public DynamicQRCodeQuestionJSONDeserializer(DynamicQRCodeQuestion question) {
            super(question);

            codeQuestion = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsData) {

            boolean res = false;

            try {

                // Base fields first; the visibility flag is read only when they succeed.
                res = super.deserializeFromJson(jsData);

                if (res) {
                    // optBoolean returns the default when the key is missing.
                    codeQuestion.visibleContent = jsData.optBoolean(jsVisibleContent, DEFAULT_VISIBLE_CONTENT);
				}

            }
            catch (Exception ex) {

                // An exception from the base step leaves res false, so false is returned after
                // logging.
                ex.printStackTrace();

                Logger.Log(ex);
            }

            return res;
        }
    }

	public static class DynamicQRCodeQuestionProtoDeserializer extends DynamicQuestion.DynamicQuestionProtoDeserializer {

		private final DynamicQRCodeQuestion codeQuestion;

		public DynamicQRCodeQuestionProtoDeserializer(DynamicQRCodeQuestion question) {
			super(question);

			codeQuestion = question;
		}

		@Override
		public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoQuestion) {

			boolean res = super.deserializeFromProto(protoQuestion);

			if (res) {

				// The QR sub-message is required; a proto without it fails and leaves
				// visibleContent unchanged.
				res = protoQuestion.hasQrCodeQuestionFields();

				if (res) {

					codeQuestion.visibleContent = protoQuestion.getQrCodeQuestionFields().getIsContentVisible();
				}
			}

			return res;
		}
	}
}
