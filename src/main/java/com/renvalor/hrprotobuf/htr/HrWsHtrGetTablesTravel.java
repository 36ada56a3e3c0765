package com.renvalor.hrprotobuf.htr;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.CommonBlocks;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HrWsHtrGetTablesTravel {

	/** Descrittore dei file */
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor =
			com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
				"\n(hr/htr/hr_ws_htr_get_tables_travel.proto\u0012\u001ccom.zucchetti.hrprotobuf.htr\u001a\"common/web_service_responses.proto\u001a\u001acommon/common_blocks.proto\u001a\u0017hr/hr_common_data.proto\u001a\u0018hr/htr/hr_htr_data.proto\u001a\u001chr/gtl/hr_entities_gtl.proto\"\u009d\n\n\u0017GetTablesTravelResponse\u0012E\n\bresponse\u0018\u0001 \u0001(\u000b23.com.zucchetti.commonprotobuf.WebServiceResponseCrc\u0012?\n\tcar_types\u0018\u0002 \u0003(\u000b2,.com.zucchetti.hrprotobuf.htr.HTRCarTypeData\u0012A\n\ncar_models\u0018\u0003 \u0003(\u000b2-.com.zucchetti.hrprotobuf.htr.HTRCarModelData\u0012E\n\frefund_types\u0018\u0004 \u0003(\u000b2/.com.zucchetti.hrprotobuf.htr.HTRRefundTypeData\u0012C\n\u000bcar_refunds\u0018\u0010 \u0003(\u000b2..com.zucchetti.hrprotobuf.htr.HTRCarRefundData\u0012<\n\u0007reasons\u0018\u0005 \u0003(\u000b2+.com.zucchetti.hrprotobuf.htr.HTRReasonData\u0012Y\n\u0016contractual_treatments\u0018\u0006 \u0003(\u000b29.com.zucchetti.hrprotobuf.htr.HTRContractualTreatmentData\u0012G\n\rpayment_types\u0018\u0007 \u0003(\u000b20.com.zucchetti.hrprotobuf.htr.HTRPaymentTypeData\u0012@\n\tsuppliers\u0018\b \u0003(\u000b2-.com.zucchetti.hrprotobuf.htr.HTRSupplierData\u0012?\n\tvat_rates\u0018\t \u0003(\u000b2,.com.zucchetti.hrprotobuf.htr.HTRVatRateData\u0012G\n\rexpense_types\u0018\n \u0003(\u000b20.com.zucchetti.hrprotobuf.htr.HTRExpenseTypeData\u0012R\n\u0013merchant_categories\u0018\f \u0003(\u000b25.com.zucchetti.hrprotobuf.htr.HTRMerchantCategoryData\u00129\n\tcustomers\u0018\r \u0003(\u000b2&.com.zucchetti.hrprotobuf.CustomerData\u0012A\n\u000bcostcenters\u0018\u000e \u0003(\u000b2(.com.zucchetti.hrprotobuf.CostCenterDataB\u0002\u0018\u0001\u0012=\n\tjoborders\u0018\u000f \u0003(\u000b2&.com.zucchetti.hrprotobuf.JobOrderDataB\u0002\u0018\u0001\u0012[\n\u0017biohazard_travel_levels\u0018\u0011 \u0003(\u000b2:.com.zucchetti.hrprotobuf.htr.HTRBiohazardTravelLevelsData\u0012:\n\bentities\u00182 \u0003(\u000b2(.com.zucchetti.hrprotobuf.gtl.EntityData\u0012S\n\u0012custom_item_routes\u0018< \u0003(\u000b27.com.zucchetti.hrprotobuf.htr.HTRCustomItemsRouteRecordB@\n\u001ccom.zucchetti.hrprotobuf.htr\u00aa\u0002\u001ccom.zucchetti.hrprotobuf.htr\u00ba\u0002\0b\u0006proto3"
			},
				new com.google.protobuf.Descriptors.FileDescriptor[] {
					WebServiceResponses.getDescriptor(),
					CommonBlocks.getDescriptor(),
					HrCommonData.getDescriptor(),
					HrHtrData.getDescriptor(),
					HrEntitiesGtl.getDescriptor(),
				});
	private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor =
			(Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable;

	static {
		String[] fieldNames = {"Response", "CarTypes", "CarModels", "RefundTypes", "CarRefunds", "Reasons",
				"ContractualTreatments", "PaymentTypes", "Suppliers", "VatRates", "ExpenseTypes", "MerchantCategories",
				"Customers", "Costcenters", "Joborders", "BiohazardTravelLevels", "Entities", "CustomItemRoutes"};
		internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor, fieldNames);
		WebServiceResponses.getDescriptor();
		CommonBlocks.getDescriptor();
		HrCommonData.getDescriptor();
		HrHtrData.getDescriptor();
		HrEntitiesGtl.getDescriptor();
	}

	private HrWsHtrGetTablesTravel() {}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static void registerAllExtensions(ExtensionRegistryLite lite) {}


	/**
	 * Protobuf type {@code com.renvalor.hrprotobuf.htr.GetTablesTravelResponse}
	 */
	public  static final class GetTablesTravelResponse extends com.google.protobuf.GeneratedMessageV3
			implements
			GetTablesTravelResponseOrBuilder {
		private static final long serialVersionUID = 0L;
		private static final GetTablesTravelResponse DEFAULT_INSTANCE = new GetTablesTravelResponse();
		private static final Parser<GetTablesTravelResponse> PARSER = new AbstractParser<GetTablesTravelResponse>() {
			@java.lang.Override
			public GetTablesTravelResponse parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
					throws InvalidProtocolBufferException {
				return new GetTablesTravelResponse(stream, lite);
			}
		};

		private byte memoizedIsInitialized = -1;

		public static final int RESPONSE_FIELD_NUMBER = 1;
		private com.renvalor.commonprotobuf.WebServiceResponses.WebServiceResponseCrc response_;

		public static final int CAR_TYPES_FIELD_NUMBER = 2;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarTypeData> carTypes_;

		public static final int CAR_MODELS_FIELD_NUMBER = 3;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarModelData> carModels_;

		public static final int REFUND_TYPES_FIELD_NUMBER = 4;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRRefundTypeData> refundTypes_;

		public static final int CAR_REFUNDS_FIELD_NUMBER = 16;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCarRefundData> carRefunds_;

		public static final int REASONS_FIELD_NUMBER = 5;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRReasonData> reasons_;

		public static final int CONTRACTUAL_TREATMENTS_FIELD_NUMBER = 6;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRContractualTreatmentData> contractualTreatments_;

		public static final int PAYMENT_TYPES_FIELD_NUMBER = 7;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeData> paymentTypes_;

		public static final int SUPPLIERS_FIELD_NUMBER = 8;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierData> suppliers_;

		public static final int VAT_RATES_FIELD_NUMBER = 9;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRVatRateData> vatRates_;

		public static final int EXPENSE_TYPES_FIELD_NUMBER = 10;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeData> expenseTypes_;

		public static final int MERCHANT_CATEGORIES_FIELD_NUMBER = 12;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData> merchantCategories_;

		public static final int CUSTOMERS_FIELD_NUMBER = 13;
		private List<HrCommonData.CustomerData> customers_;

		public static final int COSTCENTERS_FIELD_NUMBER = 14;
		private List<HrCommonData.CostCenterData> costcenters_;

		public static final int JOBORDERS_FIELD_NUMBER = 15;
		private List<HrCommonData.JobOrderData> joborders_;

		public static final int BIOHAZARD_TRAVEL_LEVELS_FIELD_NUMBER = 17;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRBiohazardTravelLevelsData> biohazardTravelLevels_;

		public static final int ENTITIES_FIELD_NUMBER = 50;
		private List<HrEntitiesGtl.EntityData> entities_;

		public static final int CUSTOM_ITEM_ROUTES_FIELD_NUMBER = 60;
		private List<com.renvalor.hrprotobuf.htr.HrHtrData.HTRCustomItemsRouteRecord> customItemRoutes_;

		private GetTablesTravelResponse(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		private GetTablesTravelResponse() {
			carTypes_ = Collections.emptyList();
			carModels_ = Collections.emptyList();
			refundTypes_ = Collections.emptyList();
			carRefunds_ = Collections.emptyList();
			reasons_ = Collections.emptyList();
			contractualTreatments_ = Collections.emptyList();
			paymentTypes_ = Collections.emptyList();
			suppliers_ = Collections.emptyList();
			vatRates_ = Collections.emptyList();
			expenseTypes_ = Collections.emptyList();
			merchantCategories_ = Collections.emptyList();
			customers_ = Collections.emptyList();
			costcenters_ = Collections.emptyList();
			joborders_ = Collections.emptyList();
			biohazardTravelLevels_ = Collections.emptyList();
			entities_ = Collections.emptyList();
			customItemRoutes_ = Collections.emptyList();
		}

		@java.lang.Override
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
			return new GetTablesTravelResponse();
		}

		@java.lang.Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		private GetTablesTravelResponse(CodedInputStream stream, ExtensionRegistryLite lite)
				throws InvalidProtocolBufferException {
			this();
			Objects.requireNonNull(lite);
			UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			// bits marking which repeated fields have been replaced by a mutable list
			int mutableBitField = 0;
			try {
				boolean done = false;
				while (!done) {
					int tag = stream.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10: {
							WebServiceResponses.WebServiceResponseCrc.Builder responseBuilder = null;
							if (response_ != null) {
								responseBuilder = response_.toBuilder();
							}
							response_ = stream.readMessage(WebServiceResponses.WebServiceResponseCrc.parser(), lite);
							if (responseBuilder != null) {
								responseBuilder.mergeFrom(response_);
								response_ = responseBuilder.buildPartial();
							}
							break;
						}
						case 18: {
							if ((mutableBitField & 1) == 0) {
								carTypes_ = new ArrayList<>();
								mutableBitField |= 1;
							}
							carTypes_.add(stream.readMessage(HrHtrData.HTRCarTypeData.parser(), lite));
							break;
						}
						case 26: {
							if ((mutableBitField & 2) == 0) {
								carModels_ = new ArrayList<>();
								mutableBitField |= 2;
							}
							carModels_.add(stream.readMessage(HrHtrData.HTRCarModelData.parser(), lite));
							break;
						}
						case 34: {
							if ((mutableBitField & 4) == 0) {
								refundTypes_ = new ArrayList<>();
								mutableBitField |= 4;
							}
							refundTypes_.add(stream.readMessage(HrHtrData.HTRRefundTypeData.parser(), lite));
							break;
						}
						case 42: {
							if ((mutableBitField & 0x10) == 0) {
								reasons_ = new ArrayList<>();
								mutableBitField |= 0x10;
							}
							reasons_.add(stream.readMessage(HrHtrData.HTRReasonData.parser(), lite));
							break;
						}
						case 50: {
							if ((mutableBitField & 0x20) == 0) {
								contractualTreatments_ = new ArrayList<>();
								mutableBitField |= 0x20;
							}
							contractualTreatments_.add(stream.readMessage(HrHtrData.HTRContractualTreatmentData.parser(), lite));
							break;
						}
						case 58: {
							if ((mutableBitField & 0x40) == 0) {
								paymentTypes_ = new ArrayList<>();
								mutableBitField |= 0x40;
							}
							paymentTypes_.add(stream.readMessage(HrHtrData.HTRPaymentTypeData.parser(), lite));
							break;
						}
						case 66: {
							if ((mutableBitField & 0x80) == 0) {
								suppliers_ = new ArrayList<>();
								mutableBitField |= 0x80;
							}
							suppliers_.add(stream.readMessage(HrHtrData.HTRSupplierData.parser(), lite));
							break;
						}
						case 74: {
							if ((mutableBitField & 0x100) == 0) {
								vatRates_ = new ArrayList<>();
								mutableBitField |= 0x100;
							}
							vatRates_.add(stream.readMessage(HrHtrData.HTRVatRateData.parser(), lite));
							break;
						}
						case 82: {
							if ((mutableBitField & 0x200) == 0) {
								expenseTypes_ = new ArrayList<>();
								mutableBitField |= 0x200;
							}
							expenseTypes_.add(stream.readMessage(HrHtrData.HTRExpenseTypeData.parser(), lite));
							break;
						}
						case 98: {
							if ((mutableBitField & 0x400) == 0) {
								merchantCategories_ = new ArrayList<>();
								mutableBitField |= 0x400;
							}
							merchantCategories_.add(stream.readMessage(HrHtrData.HTRMerchantCategoryData.parser(), lite));
							break;
						}
						case 106: {
							if ((mutableBitField & 0x800) == 0) {
								customers_ = new ArrayList<>();
								mutableBitField |= 0x800;
							}
							customers_.add(stream.readMessage(HrCommonData.CustomerData.parser(), lite));
							break;
						}
						case 114: {
							if ((mutableBitField & 0x1000) == 0) {
								costcenters_ = new ArrayList<>();
								mutableBitField |= 0x1000;
							}
							costcenters_.add(stream.readMessage(HrCommonData.CostCenterData.parser(), lite));
							break;
						}
						case 122: {
							if ((mutableBitField & 0x2000) == 0) {
								joborders_ = new ArrayList<>();
								mutableBitField |= 0x2000;
							}
							joborders_.add(stream.readMessage(HrCommonData.JobOrderData.parser(), lite));
							break;
						}
						case 130: {
							if ((mutableBitField & 8) == 0) {
								carRefunds_ = new ArrayList<>();
								mutableBitField |= 8;
							}
							carRefunds_.add(stream.readMessage(HrHtrData.HTRCarRefundData.parser(), lite));
							break;
						}
						case 138: {
							if ((mutableBitField & 0x4000) == 0) {
								biohazardTravelLevels_ = new ArrayList<>();
								mutableBitField |= 0x4000;
							}
							biohazardTravelLevels_.add(stream.readMessage(HrHtrData.HTRBiohazardTravelLevelsData.parser(), lite));
							break;
						}
						case 402: {
							if ((mutableBitField & 0x8000) == 0) {
								entities_ = new ArrayList<>();
								mutableBitField |= 0x8000;
							}
							entities_.add(stream.readMessage(HrEntitiesGtl.EntityData.parser(), lite));
							break;
						}
						case 482: {
							if ((mutableBitField & 0x10000) == 0) {
								customItemRoutes_ = new ArrayList<>();
								mutableBitField |= 0x10000;
							}
							customItemRoutes_.add(stream.readMessage(HrHtrData.HTRCustomItemsRouteRecord.parser(), lite));
							break;
						}
						default:
							if (!parseUnknownField(stream, unknownFieldsBuilder, lite, tag)) {
								done = true;
							}
							break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				if ((mutableBitField & 1) != 0) {
					carTypes_ = Collections.unmodifiableList(carTypes_);
				}
				if ((mutableBitField & 2) != 0) {
					carModels_ = Collections.unmodifiableList(carModels_);
				}
				if ((mutableBitField & 4) != 0) {
					refundTypes_ = Collections.unmodifiableList(refundTypes_);
				}
				if ((mutableBitField & 0x10) != 0) {
					reasons_ = Collections.unmodifiableList(reasons_);
				}
				if ((mutableBitField & 0x20) != 0) {
					contractualTreatments_ = Collections.unmodifiableList(contractualTreatments_);
				}
				if ((mutableBitField & 0x40) != 0) {
					paymentTypes_ = Collections.unmodifiableList(paymentTypes_);
				}
				if ((mutableBitField & 0x80) != 0) {
					suppliers_ = Collections.unmodifiableList(suppliers_);
				}
				if ((mutableBitField & 0x100) != 0) {
					vatRates_ = Collections.unmodifiableList(vatRates_);
				}
				if ((mutableBitField & 0x200) != 0) {
					expenseTypes_ = Collections.unmodifiableList(expenseTypes_);
				}
				if ((mutableBitField & 0x400) != 0) {
					merchantCategories_ = Collections.unmodifiableList(merchantCategories_);
				}
				if ((mutableBitField & 0x800) != 0) {
					customers_ = Collections.unmodifiableList(customers_);
				}
				if ((mutableBitField & 0x1000) != 0) {
					costcenters_ = Collections.unmodifiableList(costcenters_);
				}
				if ((mutableBitField & 0x2000) != 0) {
					joborders_ = Collections.unmodifiableList(joborders_);
				}
				if ((mutableBitField & 8) != 0) {
					carRefunds_ = Collections.unmodifiableList(carRefunds_);
				}
				if ((mutableBitField & 0x4000) != 0) {
					biohazardTravelLevels_ = Collections.unmodifiableList(biohazardTravelLevels_);
				}
				if ((mutableBitField & 0x8000) != 0) {
					entities_ = Collections.unmodifiableList(entities_);
				}
				if ((mutableBitField & 0x10000) != 0) {
					customItemRoutes_ = Collections.unmodifiableList(customItemRoutes_);
				}
				this.unknownFields = unknownFieldsBuilder.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return HrWsHtrGetTablesTravel.internal_static_com_renvalor_hrprotobuf_htr_GetTablesTravelResponse_descriptor;
		}

	}
}
