/*
 * Validation rule that pairs the inherited expression with an error message and a sort order, and
 * can be filled from either a JSON object or a protobuf ValidityDependency through its nested
 * deserializers. Both deserializers call setupStringRule first, which parses the rule and collects
 * the referenced field UUIDs, then write message and order directly into the owning instance.
 * isValid fails open: only a non-null false result marks the value invalid. Instances compare by
 * order, so sorting a collection of rules puts lower order values first.
 */
package com.renvalor.dynamicforms2.dependencies;

import android.content.Context;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class ValidationDependencies extends Dependencies implements JSONDeserializableObject,
        Comparable<ValidationDependencies>,
        ProtoDeserializableObject<FormsDynamicQuestion.ValidityDependency>
{

    private String message;
    private int order;

    public ValidationDependencies()
    {

    }

    /**
     * Falls back to the value_not_valid string resource when the stored message is empty; JSON
     * input without a message stores an empty string, which takes this path.
     */
    public String getMessage(Context context)
    {
        if (StringUtilities.isEmpty(this.message))
        {
            return context.getString(R.string.value_not_valid);
        } else
        {
            return this.message;
        }
    }

    /**
     * Returns the stored message as it is, possibly empty, with no resource fallback.
     */
    public String getRawMessage()
    {
        return this.message;
    }

    public int getOrder()
    {
        return this.order;
    }

    /**
     * Exceptions thrown while reading the boolean are caught too and count as valid.
     */
    public boolean isValid()
    {
        // Calcolo il valore, ritornandolo come booleano (valido se non calcolabile).
        try
        {
            Variant outVariant = this.calculate();
            boolean isValid = (outVariant == null) || (outVariant.getBoolean());
            return isValid;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            Logger.Log(ex);
            return true;
        }
    }

    /**
     * Orders by subtraction; with the JSON default 9999, a rule with order 1 gives 1 - 9999 =
     * -9998 against it and sorts first.
     */
    @Override
    public int compareTo(ValidationDependencies other)
    {
        return this.order - other.order;
    }

    @Override
    public JSONDeserializer getJsonDeserializer()
    {
        return new ValidationDependencyJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicQuestion.ValidityDependency> getProtoDeserializer()
    {
        return new ValidationDependencyProtoDeserializer(this);
    }

    public static class ValidationDependencyProtoDeserializer implements ProtoDeserializer<FormsDynamicQuestion.ValidityDependency>
    {

        private final ValidationDependencies validationDependencies;

        public ValidationDependencyProtoDeserializer(ValidationDependencies validationDependencies)
        {
            this.validationDependencies = validationDependencies;
        }

        /**
         * Always reports success. Fields come from the proto getters, so an unset order arrives as
         * the protobuf default 0 rather than the 9999 used for JSON.
         */
        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.ValidityDependency proto)
        {
            // Setup della stringa.
            this.validationDependencies.setupStringRule(proto.getValidityDependecyRule());
            this.validationDependencies.message = proto.getNotValidMessage();
            this.validationDependencies.order = proto.getOrder();
            return true;
        }
    }

    public static class ValidationDependencyJSONDeserializer implements JSONDeserializer
    {
        private final ValidationDependencies validationDependencies;

        // Json attributes names.
        private static final String jsRule = "rule";
        private static final String jsMessage = "message";
        private static final String jsOrder = "order";

        public ValidationDependencyJSONDeserializer(ValidationDependencies validationDependencies)
        {
            this.validationDependencies = validationDependencies;
        }

        /**
         * The rule is mandatory: getString throws when it is missing and the catch returns false.
         * message and order are optional, defaulting to an empty string and 9999, which puts rules
         * without an order after ordered ones in a sort.
         */
        @Override
        public boolean deserializeFromJson(JSONObject jsonObject)
        {
            try
            {
                String rule = jsonObject.getString(jsRule);
                // Setup della stringa.
                this.validationDependencies.setupStringRule(rule);
                this.validationDependencies.message = jsonObject.optString(jsMessage, "");
                this.validationDependencies.order = jsonObject.optInt(jsOrder, 9999);
                return true;
            } catch (Exception ex)
            {
                ex.printStackTrace();
                Logger.Log(ex);
                return false;
            }
        }
    }
}
