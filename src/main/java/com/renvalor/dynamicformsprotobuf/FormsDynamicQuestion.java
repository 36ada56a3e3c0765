package com.renvalor.dynamicformsprotobuf;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * This file shows one section of the FormsDynamicQuestion class. This section sets up the
 * file descriptor, the descriptors and field accessor tables for the DynamicQuestion and
 * ValidityDependency messages, and the registration methods.
 */
public final class FormsDynamicQuestion {
// Must be initialized before the message descriptors below, which read it through getDescriptor()
private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001cforms_dynamic_question.proto\u0012\"com.renvalor.dynamicformsprotobuf\u001a$forms_dynamic_question_boolean.proto\u001a!forms_dynamic_question_text.proto\u001a(forms_dynamic_question_multivalues.proto\u001a%forms_dynamic_question_location.proto\u001a!forms_dynamic_question_date.proto\u001a!forms_dynamic_question_time.proto\u001a%forms_dynamic_question_datetime.proto\u001a$forms_dynamic_question_numeric.proto\u001a#forms_dynamic_question_qrcode.proto\u001a#forms_dynamic_question_static.proto\u001a(forms_dynamic_question_attachments.proto\u001a&forms_dynamic_question_signature.proto\"\u00cf\f\n\u000fDynamicQuestion\u0012>\n\u0004type\u0018\u0001 \u0001(\u000e20.com.renvalor.dynamicformsprotobuf.QuestionType\u0012\f\n\u0004uuid\u0018\u0002 \u0001(\t\u0012\r\n\u0005title\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0004 \u0001(\t\u0012\r\n\u0005order\u0018\u0005 \u0001(\u0005\u0012\u0014\n\fanswer_field\u0018\u0006 \u0001(\t\u0012\u0014\n\nsection_id\u0018\u0007 \u0001(\tH\0\u0012\u0012\n\bgroup_id\u0018\b \u0001(\tH\0\u0012\u0011\n\u0007page_id\u0018\t \u0001(\tH\0\u0012\"\n\u001avisibility_dependency_rule\u0018\n \u0001(\t\u0012\u001e\n\u0016enable_dependency_rule\u0018\u000b \u0001(\t\u0012#\n\u001brequirement_dependency_rule\u0018\f \u0001(\t\u0012\u001d\n\u0015value_dependency_rule\u0018\r \u0001(\t\u0012U\n\u0015validity_dependencies\u0018\u000e \u0003(\u000b26.com.renvalor.dynamicformsprotobuf.ValidityDependency\u0012\\\n\u0017boolean_question_fields\u00182 \u0001(\u000b29.com.renvalor.dynamicformsprotobuf.BooleanQuestionFieldsH\u0001\u0012V\n\u0014text_question_fields\u00183 \u0001(\u000b26.com.renvalor.dynamicformsprotobuf.TextQuestionFieldsH\u0001\u0012d\n\u001bmultivalues_question_fields\u00184 \u0001(\u000b2=.com.renvalor.dynamicformsprotobuf.MultiValuesQuestionFieldsH\u0001\u0012^\n\u0018location_question_fields\u00185 \u0001(\u000b2:.com.renvalor.dynamicformsprotobuf.LocationQuestionFieldsH\u0001\u0012V\n\u0014date_question_fields\u00186 \u0001(\u000b26.com.renvalor.dynamicformsprotobuf.DateQuestionFieldsH\u0001\u0012\\\n\u0017numeric_question_fields\u00187 \u0001(\u000b29.com.renvalor.dynamicformsprotobuf.NumericQuestionFieldsH\u0001\u0012[\n\u0017qr_code_question_fields\u00188 \u0001(\u000b28.com.renvalor.dynamicformsprotobuf.QrCodeQuestionFieldsH\u0001\u0012Z\n\u0016static_question_fields\u00189 \u0001(\u000b28.com.renvalor.dynamicformsprotobuf.StaticQuestionFieldsH\u0001\u0012d\n\u001battachments_question_fields\u0018: \u0001(\u000b2=.com.renvalor.dynamicformsprotobuf.AttachmentsQuestionFieldsH\u0001\u0012`\n\u0019signature_question_fields\u0018; \u0001(\u000b2;.com.renvalor.dynamicformsprotobuf.SignatureQuestionFieldsH\u0001\u0012V\n\u0014time_question_fields\u0018< \u0001(\u000b26.com.renvalor.dynamicformsprotobuf.TimeQuestionFieldsH\u0001\u0012^\n\u0018datetime_question_fields\u0018= \u0001(\u000b2:.com.renvalor.dynamicformsprotobuf.DateTimeQuestionFieldsH\u0001B\u000b\n\tcontainerB\u0011\n\u000fquestion_fields\"_\n\u0012ValidityDependency\u0012\u001f\n\u0017validity_dependecy_rule\u0018\u0001 \u0001(\t\u0012\r\n\u0005order\u0018\u0002 \u0001(\u0005\u0012\u0019\n\u0011not_valid_message\u0018\u0003 \u0001(\t*\u00e7\u0002\n\fQuestionType\u0012\u0016\n\u0012QuestionTypeStatic\u0010\0\u0012\u0014\n\u0010QuestionTypeText\u0010\u0001\u0012\u0014\n\u0010QuestionTypeDate\u0010\u0002\u0012\u0014\n\u0010QuestionTypeTime\u0010\u0003\u0012\u0018\n\u0014QuestionTypeDatetime\u0010\u0004\u0012\u0017\n\u0013QuestionTypeNumeric\u0010\u0005\u0012\u0017\n\u0013QuestionTypeBoolean\u0010\u0006\u0012\u0016\n\u0012QuestionTypeSearch\u0010\u0007\u0012\u0015\n\u0011QuestionTypeCombo\u0010\b\u0012\u0018\n\u0014QuestionTypeSelector\u0010\t\u0012\u0016\n\u0012QuestionTypeQrCode\u0010\n\u0012\u0018\n\u0014QuestionTypeLocation\u0010\u000b\u0012\u0019\n\u0015QuestionTypeSignature\u0010\f\u0012\u001b\n\u0017QuestionTypeAttachments\u0010\rBL\n\"com.renvalor.dynamicformsprotobuf\u00aa\u0002\"com.renvalor.dynamicformsprotobuf\u00ba\u0002\0b\u0006proto3"},
	new Descriptors.FileDescriptor[]{FormsDynamicQuestionBoolean.getDescriptor(),
	FormsDynamicQuestionText.getDescriptor(), FormsDynamicQuestionMultivalues.getDescriptor(),
	FormsDynamicQuestionLocation.getDescriptor(), FormsDynamicQuestionDate.getDescriptor(),
	FormsDynamicQuestionTime.getDescriptor(), FormsDynamicQuestionDatetime.getDescriptor(),
	FormsDynamicQuestionNumeric.getDescriptor(), FormsDynamicQuestionQrcode.getDescriptor(),
	FormsDynamicQuestionStatic.getDescriptor(), FormsDynamicQuestionAttachments.getDescriptor(),
	FormsDynamicQuestionSignature.getDescriptor()});
private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor = (Descriptors.Descriptor) getDescriptor()
	.getMessageTypes().get(0);
private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable;
private static final Descriptors.Descriptor internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor;
private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_fieldAccessorTable;

static
	{
	String[] ss = {"Type", "Uuid", "Title", "Description", "Order", "AnswerField", "SectionId", "GroupId", "PageId",
		"VisibilityDependencyRule", "EnableDependencyRule", "RequirementDependencyRule", "ValueDependencyRule",
		"ValidityDependencies", "BooleanQuestionFields", "TextQuestionFields", "MultivaluesQuestionFields",
		"LocationQuestionFields", "DateQuestionFields", "NumericQuestionFields", "QrCodeQuestionFields",
		"StaticQuestionFields", "AttachmentsQuestionFields", "SignatureQuestionFields", "TimeQuestionFields",
		"DatetimeQuestionFields", "Container", "QuestionFields"};
	internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_DynamicQuestion_descriptor,
		ss);
	internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor = (Descriptors.Descriptor) getDescriptor()
		.getMessageTypes().get(1);
	String[] ss1 = {"ValidityDependecyRule", "Order", "NotValidMessage"};
	internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_renvalor_dynamicformsprotobuf_ValidityDependency_descriptor,
		ss1);
	FormsDynamicQuestionBoolean.getDescriptor();
	FormsDynamicQuestionText.getDescriptor();
	FormsDynamicQuestionMultivalues.getDescriptor();
	FormsDynamicQuestionLocation.getDescriptor();
	FormsDynamicQuestionDate.getDescriptor();
	FormsDynamicQuestionTime.getDescriptor();
	FormsDynamicQuestionDatetime.getDescriptor();
	FormsDynamicQuestionNumeric.getDescriptor();
	FormsDynamicQuestionQrcode.getDescriptor();
	FormsDynamicQuestionStatic.getDescriptor();
	FormsDynamicQuestionAttachments.getDescriptor();
	FormsDynamicQuestionSignature.getDescriptor();
	}

private FormsDynamicQuestion() 
	{
	// Empty constructor
	}
public static void registerAllExtensions(ExtensionRegistry registry) 
	{
	registerAllExtensions((ExtensionRegistryLite) registry);
	}
public static Descriptors.FileDescriptor getDescriptor() 
	{
	return descriptor;
	}
public static void registerAllExtensions(ExtensionRegistryLite registry) 
	{
	// No extensions to register
	}
}
