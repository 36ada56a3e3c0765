package com.renvalor.hrprotobuf.gtl;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.UserBlocks;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HrWsGtlGetTeamwork {

    private static final Descriptors.Descriptor internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n#hr/gtl/hr_ws_gtl_get_teamwork.proto\u0012\u001ccom.zucchetti.hrp" +
                        "rotobuf.gtl\u001a\"common/web_service_responses.prot" +
                        "o\u001a\u0018hr/gtl/hr_gtl_data.proto\u001a%hr/gtl/hr" +
                        "_teamwork_rows_gtl_tmw.proto\u001a\u001fhr/gtl/hr_ar" +
                        "rears_gtl_tmw.proto\u001a&hr/gtl/hr_other_absen" +
                        "ces_gtl_tmw.proto\u001a$hr/gtl/hr_entity_notes_" +
                        "gtl_tmw.proto\u001a#hr/gtl/hr_attendance_data_gt" +
                        "l.proto\u001a\u0014hr/user_blocks.proto\"\u00ae\u0004\n\u0013G" +
                        "etTeamworkResponse\u0012B\n\bresponse\u0018\u0001 \u0001(\u000b2" +
                        "0.com.zucchetti.commonprotobuf.WebServi" +
                        "ceResponse\u0012J\n\u000battendances\u0018\u0002 \u0003(\u000b25.co" +
                        "m.zucchetti.hrprotobuf.gtl.TimesheetAtt" +
                        "endanceData\u0012A\n\rteamwork_rows\u0018\u0003 \u0003(\u000b2*.c" +
                        "om.zucchetti.hrprotobuf.gtl.TeamworkDat" +
                        "a\u00129\n\u0007arrears\u0018\u0004 \u0003(\u000b2(.com.zucchetti." +
                        "hrprotobuf.gtl.ArrearData\u0012F\n\u000eother_absences\u0018" +
                        "\u0005 \u0003(\u000b2..com.zucchetti.hrprotobuf.gtl.Oth" +
                        "erAbsenceData\u0012F\n\fentity_notes\u0018\u0006 \u0003(\u000b20." +
                        "com.zucchetti.hrprotobuf.gtl.TeamworkEn" +
                        "tityNote\u00122\n\u0005users\u0018\u0007 \u0003(\u000b2#.com.zucchetti.hr" +
                        "protobuf.UserBlock\u0012E\n\u000eteamwork_dates\u0018\b \u0003(\u000b2" +
                        "-.com.zucchetti.hrprotobuf.gtl.Timeshee" +
                        "tDayCrcB@\n\u001ccom.zucchetti.hrprotobuf.gtl\u00aa" +
                        "\u0002\u001ccom.zucchetti.hrprotobuf.gtl\u00ba\u0002\u0000b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
                com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor(),
                com.renvalor.hrprotobuf.gtl.HrGtlData.getDescriptor(), com.renvalor.hrprotobuf.gtl.HrTeamworkRowsGtlTmw.getDescriptor(),
                com.renvalor.hrprotobuf.gtl.HrArrearsGtlTmw.getDescriptor(),
                com.renvalor.hrprotobuf.gtl.HrOtherAbsencesGtlTmw.getDescriptor(),
                com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.getDescriptor(),
                com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.getDescriptor(),
                com.renvalor.hrprotobuf.UserBlocks.getDescriptor(),
        });
        internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_descriptor,
                new String[]{"Response", "Attendances", "TeamworkRows", "Arrears", "OtherAbsences", "EntityNotes", "Users", "TeamworkDates",});
        com.renvalor.commonprotobuf.WebServiceResponses.getDescriptor();
        com.renvalor.hrprotobuf.gtl.HrGtlData.getDescriptor();
        com.renvalor.hrprotobuf.gtl.HrTeamworkRowsGtlTmw.getDescriptor();
        com.renvalor.hrprotobuf.gtl.HrArrearsGtlTmw.getDescriptor();
        com.renvalor.hrprotobuf.gtl.HrOtherAbsencesGtlTmw.getDescriptor();
        com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.getDescriptor();
        com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.getDescriptor();
        com.renvalor.hrprotobuf.UserBlocks.getDescriptor();
    }

    private HrWsGtlGetTeamwork() {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetTeamworkResponse}
     */
    public static final class GetTeamworkResponse extends GeneratedMessageV3 implements GetTeamworkResponseOrBuilder {
        public static final int RESPONSE_FIELD_NUMBER = 1;
        public static final int ATTENDANCES_FIELD_NUMBER = 2;
        public static final int TEAMWORK_ROWS_FIELD_NUMBER = 3;
        public static final int ARREARS_FIELD_NUMBER = 4;
        public static final int OTHER_ABSENCES_FIELD_NUMBER = 5;
        public static final int ENTITY_NOTES_FIELD_NUMBER = 6;
        public static final int USERS_FIELD_NUMBER = 7;
        public static final int TEAMWORK_DATES_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0L;
        private static final GetTeamworkResponse DEFAULT_INSTANCE = new GetTeamworkResponse();
        private static final Parser<GetTeamworkResponse> PARSER =
                new AbstractParser<GetTeamworkResponse>() {
                    @Override
                    public GetTeamworkResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GetTeamworkResponse(input, extensionRegistry);
                    }
                };
        private byte memoizedIsInitialized = -1;
        private WebServiceResponses.WebServiceResponse response_;
        private List<com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData> attendances_;
        private List<HrTeamworkRowsGtlTmw.TeamworkData> teamworkRows_;
        private List<HrArrearsGtlTmw.ArrearData> arrears_;
        private List<HrOtherAbsencesGtlTmw.OtherAbsenceData> otherAbsences_;
        private List<com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote> entityNotes_;
        private List<com.renvalor.hrprotobuf.UserBlocks.UserBlock> users_;
        private List<HrGtlData.TimesheetDayCrc> teamworkDates_;

        // Use GetTeamworkResponse.newBuilder() to construct.
        private GetTeamworkResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private GetTeamworkResponse() {
            attendances_ = Collections.emptyList();
            teamworkRows_ = Collections.emptyList();
            arrears_ = Collections.emptyList();
            otherAbsences_ = Collections.emptyList();
            entityNotes_ = Collections.emptyList();
            users_ = Collections.emptyList();
            teamworkDates_ = Collections.emptyList();
        }

        private GetTeamworkResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            WebServiceResponses.WebServiceResponse.Builder subBuilder = null;
                            if (response_ != null) {
                                subBuilder = response_.toBuilder();
                            }
                            response_ = input.readMessage(WebServiceResponses.WebServiceResponse.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(response_);
                                response_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        case 18: {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                attendances_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            attendances_.add(
                                    input.readMessage(
                                            com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData.parser(),
                                            extensionRegistry));
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000002) == 0) {
                                teamworkRows_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            teamworkRows_.add(
                                    input.readMessage(HrTeamworkRowsGtlTmw.TeamworkData.parser(), extensionRegistry));
                            break;
                        }
                        case 34: {
                            if ((mutable_bitField0_ & 0x00000004) == 0) {
                                arrears_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            arrears_.add(
                                    input.readMessage(
                                            HrArrearsGtlTmw.ArrearData.parser(), extensionRegistry));
                            break;
                        }
                        case 42: {
                            if ((mutable_bitField0_ & 0x00000008) == 0) {
                                otherAbsences_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            otherAbsences_.add(
                                    input.readMessage(
                                            HrOtherAbsencesGtlTmw.OtherAbsenceData.parser(), extensionRegistry));
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 0x00000010) == 0) {
                                entityNotes_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            entityNotes_.add(
                                    input.readMessage(
                                            com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote.parser(), extensionRegistry));
                            break;
                        }
                        case 58: {
                            if ((mutable_bitField0_ & 0x00000020) == 0) {
                                users_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            users_.add(
                                    input.readMessage(
                                            com.renvalor.hrprotobuf.UserBlocks.UserBlock.parser(), extensionRegistry));
                            break;
                        }
                        case 66: {
                            if ((mutable_bitField0_ & 0x00000040) == 0) {
                                teamworkDates_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            teamworkDates_.add(
                                    input.readMessage(
                                            com.renvalor.hrprotobuf.gtl.HrGtlData.TimesheetDayCrc.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    attendances_ = Collections.unmodifiableList(attendances_);
                }
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    teamworkRows_ = Collections.unmodifiableList(teamworkRows_);
                }
                if ((mutable_bitField0_ & 0x00000004) != 0) {
                    arrears_ = Collections.unmodifiableList(arrears_);
                }
                if ((mutable_bitField0_ & 0x00000008) != 0) {
                    otherAbsences_ = Collections.unmodifiableList(otherAbsences_);
                }
                if ((mutable_bitField0_ & 0x00000010) != 0) {
                    entityNotes_ = Collections.unmodifiableList(entityNotes_);
                }
                if ((mutable_bitField0_ & 0x00000020) != 0) {
                    users_ = Collections.unmodifiableList(users_);
                }
                if ((mutable_bitField0_ & 0x00000040) != 0) {
                    teamworkDates_ = Collections.unmodifiableList(teamworkDates_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return HrWsGtlGetTeamwork.internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HrWsGtlGetTeamwork.internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetTeamworkResponse.class, Builder.class);
        }

        public static GetTeamworkResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetTeamworkResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetTeamworkResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetTeamworkResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetTeamworkResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetTeamworkResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GetTeamworkResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetTeamworkResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetTeamworkResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static GetTeamworkResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GetTeamworkResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetTeamworkResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GetTeamworkResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static GetTeamworkResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetTeamworkResponse> parser() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (response_ != null) {
                output.writeMessage(1, getResponse());
            }
            for (int i = 0; i < attendances_.size(); i++) {
                output.writeMessage(2, attendances_.get(i));
            }
            for (int i = 0; i < teamworkRows_.size(); i++) {
                output.writeMessage(3, teamworkRows_.get(i));
            }
            for (int i = 0; i < arrears_.size(); i++) {
                output.writeMessage(4, arrears_.get(i));
            }
            for (int i = 0; i < otherAbsences_.size(); i++) {
                output.writeMessage(5, otherAbsences_.get(i));
            }
            for (int i = 0; i < entityNotes_.size(); i++) {
                output.writeMessage(6, entityNotes_.get(i));
            }
            for (int i = 0; i < users_.size(); i++) {
                output.writeMessage(7, users_.get(i));
            }
            for (int i = 0; i < teamworkDates_.size(); i++) {
                output.writeMessage(8, teamworkDates_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (response_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getResponse());
            }
            for (int i = 0; i < attendances_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, attendances_.get(i));
            }
            for (int i = 0; i < teamworkRows_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, teamworkRows_.get(i));
            }
            for (int i = 0; i < arrears_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, arrears_.get(i));
            }
            for (int i = 0; i < otherAbsences_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(5, otherAbsences_.get(i));
            }
            for (int i = 0; i < entityNotes_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, entityNotes_.get(i));
            }
            for (int i = 0; i < users_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(7, users_.get(i));
            }
            for (int i = 0; i < teamworkDates_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(8, teamworkDates_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GetTeamworkResponse)) {
                return super.equals(obj);
            }
            GetTeamworkResponse other = (GetTeamworkResponse) obj;

            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse()) {
                if (!getResponse()
                        .equals(other.getResponse())) {
                    return false;
                }
            }
            if (!getAttendancesList()
                    .equals(other.getAttendancesList())) {
                return false;
            }
            if (!getTeamworkRowsList()
                    .equals(other.getTeamworkRowsList())) {
                return false;
            }
            if (!getArrearsList()
                    .equals(other.getArrearsList())) {
                return false;
            }
            if (!getOtherAbsencesList()
                    .equals(other.getOtherAbsencesList())) {
                return false;
            }
            if (!getEntityNotesList()
                    .equals(other.getEntityNotesList())) {
                return false;
            }
            if (!getUsersList()
                    .equals(other.getUsersList())) {
                return false;
            }
            if (!getTeamworkDatesList()
                    .equals(other.getTeamworkDatesList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getResponse()
                        .hashCode();
            }
            if (getAttendancesCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAttendancesList()
                        .hashCode();
            }
            if (getTeamworkRowsCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getTeamworkRowsList()
                        .hashCode();
            }
            if (getArrearsCount() > 0) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getArrearsList()
                        .hashCode();
            }
            if (getOtherAbsencesCount() > 0) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getOtherAbsencesList()
                        .hashCode();
            }
            if (getEntityNotesCount() > 0) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getEntityNotesList()
                        .hashCode();
            }
            if (getUsersCount() > 0) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getUsersList()
                        .hashCode();
            }
            if (getTeamworkDatesCount() > 0) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getTeamworkDatesList()
                        .hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new GetTeamworkResponse();
        }

        public Parser<GetTeamworkResponse> getParserForType() {
            return PARSER;
        }

        public GetTeamworkResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasResponse() {
            return response_ != null;
        }

        @Override
        public WebServiceResponses.WebServiceResponse getResponse() {
            return response_ == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : response_;
        }

        @Override
        public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
            return getResponse();
        }

        @Override
        public List<com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData> getAttendancesList() {
            return attendances_;
        }

        @Override
        public List<? extends HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder> getAttendancesOrBuilderList() {
            return attendances_;
        }

        @Override
        public int getAttendancesCount() {
            return attendances_.size();
        }

        @Override
        public com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData getAttendances(int index) {
            return attendances_.get(index);
        }

        @Override
        public HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder getAttendancesOrBuilder(
                int index) {
            return attendances_.get(index);
        }

        @Override
        public List<HrTeamworkRowsGtlTmw.TeamworkData> getTeamworkRowsList() {
            return teamworkRows_;
        }

        @Override
        public List<? extends HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder> getTeamworkRowsOrBuilderList() {
            return teamworkRows_;
        }

        @Override
        public int getTeamworkRowsCount() {
            return teamworkRows_.size();
        }

        @Override
        public HrTeamworkRowsGtlTmw.TeamworkData getTeamworkRows(int index) {
            return teamworkRows_.get(index);
        }

        @Override
        public HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder getTeamworkRowsOrBuilder(
                int index) {
            return teamworkRows_.get(index);
        }

        @Override
        public List<HrArrearsGtlTmw.ArrearData> getArrearsList() {
            return arrears_;
        }

        @Override
        public List<? extends HrArrearsGtlTmw.ArrearDataOrBuilder> getArrearsOrBuilderList() {
            return arrears_;
        }

        @Override
        public int getArrearsCount() {
            return arrears_.size();
        }

        @Override
        public HrArrearsGtlTmw.ArrearData getArrears(int index) {
            return arrears_.get(index);
        }

        @Override
        public HrArrearsGtlTmw.ArrearDataOrBuilder getArrearsOrBuilder(
                int index) {
            return arrears_.get(index);
        }

        @Override
        public List<HrOtherAbsencesGtlTmw.OtherAbsenceData> getOtherAbsencesList() {
            return otherAbsences_;
        }

        @Override
        public List<? extends HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder> getOtherAbsencesOrBuilderList() {
            return otherAbsences_;
        }

        @Override
        public int getOtherAbsencesCount() {
            return otherAbsences_.size();
        }

        @Override
        public HrOtherAbsencesGtlTmw.OtherAbsenceData getOtherAbsences(int index) {
            return otherAbsences_.get(index);
        }

        @Override
        public HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder getOtherAbsencesOrBuilder(
                int index) {
            return otherAbsences_.get(index);
        }

        @Override
        public List<HrEntityNotesGtlTmw.TeamworkEntityNote> getEntityNotesList() {
            return entityNotes_;
        }

        @Override
        public List<? extends HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder> getEntityNotesOrBuilderList() {
            return entityNotes_;
        }

        @Override
        public int getEntityNotesCount() {
            return entityNotes_.size();
        }

        @Override
        public HrEntityNotesGtlTmw.TeamworkEntityNote getEntityNotes(int index) {
            return entityNotes_.get(index);
        }

        @Override
        public HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder getEntityNotesOrBuilder(
                int index) {
            return entityNotes_.get(index);
        }

        @Override
        public List<UserBlocks.UserBlock> getUsersList() {
            return users_;
        }

        @Override
        public List<? extends UserBlocks.UserBlockOrBuilder> getUsersOrBuilderList() {
            return users_;
        }

        @Override
        public int getUsersCount() {
            return users_.size();
        }

        @Override
        public UserBlocks.UserBlock getUsers(int index) {
            return users_.get(index);
        }

        @Override
        public UserBlocks.UserBlockOrBuilder getUsersOrBuilder(
                int index) {
            return users_.get(index);
        }

        @Override
        public List<HrGtlData.TimesheetDayCrc> getTeamworkDatesList() {
            return teamworkDates_;
        }

        @Override
        public List<? extends HrGtlData.TimesheetDayCrcOrBuilder> getTeamworkDatesOrBuilderList() {
            return teamworkDates_;
        }

        @Override
        public int getTeamworkDatesCount() {
            return teamworkDates_.size();
        }

        @Override
        public HrGtlData.TimesheetDayCrc getTeamworkDates(int index) {
            return teamworkDates_.get(index);
        }

        @Override
        public HrGtlData.TimesheetDayCrcOrBuilder getTeamworkDatesOrBuilder(
                int index) {
            return teamworkDates_.get(index);
        }

        /**
         * Protobuf type {@code com.renvalor.hrprotobuf.gtl.GetTeamworkResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetTeamworkResponseOrBuilder {
            private int bitField0_;
            private WebServiceResponses.WebServiceResponse response_;
            private SingleFieldBuilderV3<
                    WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder> responseBuilder_;
            private List<com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData> attendances_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData, HrAttendanceDataGtl.TimesheetAttendanceData.Builder,
                    HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder> attendancesBuilder_;
            private List<HrTeamworkRowsGtlTmw.TeamworkData> teamworkRows_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    HrTeamworkRowsGtlTmw.TeamworkData, HrTeamworkRowsGtlTmw.TeamworkData.Builder,
                    HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder> teamworkRowsBuilder_;
            private List<HrArrearsGtlTmw.ArrearData> arrears_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    HrArrearsGtlTmw.ArrearData, HrArrearsGtlTmw.ArrearData.Builder,
                    HrArrearsGtlTmw.ArrearDataOrBuilder> arrearsBuilder_;
            private List<HrOtherAbsencesGtlTmw.OtherAbsenceData> otherAbsences_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    HrOtherAbsencesGtlTmw.OtherAbsenceData, HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder,
                    HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder> otherAbsencesBuilder_;
            private List<com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote> entityNotes_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote, HrEntityNotesGtlTmw.TeamworkEntityNote.Builder,
                    HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder> entityNotesBuilder_;
            private List<UserBlocks.UserBlock> users_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    UserBlocks.UserBlock, UserBlocks.UserBlock.Builder,
                    UserBlocks.UserBlockOrBuilder> usersBuilder_;
            private List<HrGtlData.TimesheetDayCrc> teamworkDates_ =
                    Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    HrGtlData.TimesheetDayCrc, HrGtlData.TimesheetDayCrc.Builder,
                    HrGtlData.TimesheetDayCrcOrBuilder> teamworkDatesBuilder_;

            // Construct using com.renvalor.hrprotobuf.gtl.HrWsGtlGetTeamwork.GetTeamworkResponse.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return HrWsGtlGetTeamwork.internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return HrWsGtlGetTeamwork.internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                GetTeamworkResponse.class, GetTeamworkResponse.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GetTeamworkResponse.alwaysUseFieldBuilders) {
                    getAttendancesFieldBuilder();
                    getTeamworkRowsFieldBuilder();
                    getArrearsFieldBuilder();
                    getOtherAbsencesFieldBuilder();
                    getEntityNotesFieldBuilder();
                    getUsersFieldBuilder();
                    getTeamworkDatesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (responseBuilder_ == null) {
                    response_ = null;
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }
                if (attendancesBuilder_ == null) {
                    attendances_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    attendancesBuilder_.clear();
                }
                if (teamworkRowsBuilder_ == null) {
                    teamworkRows_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    teamworkRowsBuilder_.clear();
                }
                if (arrearsBuilder_ == null) {
                    arrears_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    arrearsBuilder_.clear();
                }
                if (otherAbsencesBuilder_ == null) {
                    otherAbsences_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    otherAbsencesBuilder_.clear();
                }
                if (entityNotesBuilder_ == null) {
                    entityNotes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    entityNotesBuilder_.clear();
                }
                if (usersBuilder_ == null) {
                    users_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    usersBuilder_.clear();
                }
                if (teamworkDatesBuilder_ == null) {
                    teamworkDates_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    teamworkDatesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return HrWsGtlGetTeamwork.internal_static_com_renvalor_hrprotobuf_gtl_GetTeamworkResponse_descriptor;
            }

            @Override
            public GetTeamworkResponse getDefaultInstanceForType() {
                return GetTeamworkResponse.getDefaultInstance();
            }

            @Override
            public GetTeamworkResponse build() {
                GetTeamworkResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GetTeamworkResponse buildPartial() {
                GetTeamworkResponse result = new GetTeamworkResponse(this);
                if (responseBuilder_ == null) {
                    result.response_ = response_;
                } else {
                    result.response_ = responseBuilder_.build();
                }
                if (attendancesBuilder_ == null) {
                    if ((bitField0_ & 0x00000001) != 0) {
                        attendances_ = Collections.unmodifiableList(attendances_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.attendances_ = attendances_;
                } else {
                    result.attendances_ = attendancesBuilder_.build();
                }
                if (teamworkRowsBuilder_ == null) {
                    if ((bitField0_ & 0x00000002) != 0) {
                        teamworkRows_ = Collections.unmodifiableList(teamworkRows_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.teamworkRows_ = teamworkRows_;
                } else {
                    result.teamworkRows_ = teamworkRowsBuilder_.build();
                }
                if (arrearsBuilder_ == null) {
                    if ((bitField0_ & 0x00000004) != 0) {
                        arrears_ = Collections.unmodifiableList(arrears_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.arrears_ = arrears_;
                } else {
                    result.arrears_ = arrearsBuilder_.build();
                }
                if (otherAbsencesBuilder_ == null) {
                    if ((bitField0_ & 0x00000008) != 0) {
                        otherAbsences_ = Collections.unmodifiableList(otherAbsences_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.otherAbsences_ = otherAbsences_;
                } else {
                    result.otherAbsences_ = otherAbsencesBuilder_.build();
                }
                if (entityNotesBuilder_ == null) {
                    if ((bitField0_ & 0x00000010) != 0) {
                        entityNotes_ = Collections.unmodifiableList(entityNotes_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.entityNotes_ = entityNotes_;
                } else {
                    result.entityNotes_ = entityNotesBuilder_.build();
                }
                if (usersBuilder_ == null) {
                    if ((bitField0_ & 0x00000020) != 0) {
                        users_ = Collections.unmodifiableList(users_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.users_ = users_;
                } else {
                    result.users_ = usersBuilder_.build();
                }
                if (teamworkDatesBuilder_ == null) {
                    if ((bitField0_ & 0x00000040) != 0) {
                        teamworkDates_ = Collections.unmodifiableList(teamworkDates_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.teamworkDates_ = teamworkDates_;
                } else {
                    result.teamworkDates_ = teamworkDatesBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetTeamworkResponse) {
                    return mergeFrom((GetTeamworkResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(GetTeamworkResponse other) {
                if (other == GetTeamworkResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResponse()) {
                    mergeResponse(other.getResponse());
                }
                if (attendancesBuilder_ == null) {
                    if (!other.attendances_.isEmpty()) {
                        if (attendances_.isEmpty()) {
                            attendances_ = other.attendances_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureAttendancesIsMutable();
                            attendances_.addAll(other.attendances_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.attendances_.isEmpty()) {
                        if (attendancesBuilder_.isEmpty()) {
                            attendancesBuilder_.dispose();
                            attendancesBuilder_ = null;
                            attendances_ = other.attendances_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            attendancesBuilder_ =
                                    GetTeamworkResponse.alwaysUseFieldBuilders ?
                                            getAttendancesFieldBuilder() : null;
                        } else {
                            attendancesBuilder_.addAllMessages(other.attendances_);
                        }
                    }
                }
                if (teamworkRowsBuilder_ == null) {
                    if (!other.teamworkRows_.isEmpty()) {
                        if (teamworkRows_.isEmpty()) {
                            teamworkRows_ = other.teamworkRows_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureTeamworkRowsIsMutable();
                            teamworkRows_.addAll(other.teamworkRows_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.teamworkRows_.isEmpty()) {
                        if (teamworkRowsBuilder_.isEmpty()) {
                            teamworkRowsBuilder_.dispose();
                            teamworkRowsBuilder_ = null;
                            teamworkRows_ = other.teamworkRows_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            teamworkRowsBuilder_ =
                                    GetTeamworkResponse.alwaysUseFieldBuilders ?
                                            getTeamworkRowsFieldBuilder() : null;
                        } else {
                            teamworkRowsBuilder_.addAllMessages(other.teamworkRows_);
                        }
                    }
                }
                if (arrearsBuilder_ == null) {
                    if (!other.arrears_.isEmpty()) {
                        if (arrears_.isEmpty()) {
                            arrears_ = other.arrears_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureArrearsIsMutable();
                            arrears_.addAll(other.arrears_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.arrears_.isEmpty()) {
                        if (arrearsBuilder_.isEmpty()) {
                            arrearsBuilder_.dispose();
                            arrearsBuilder_ = null;
                            arrears_ = other.arrears_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            arrearsBuilder_ =
                                    GetTeamworkResponse.alwaysUseFieldBuilders ?
                                            getArrearsFieldBuilder() : null;
                        } else {
                            arrearsBuilder_.addAllMessages(other.arrears_);
                        }
                    }
                }
                if (otherAbsencesBuilder_ == null) {
                    if (!other.otherAbsences_.isEmpty()) {
                        if (otherAbsences_.isEmpty()) {
                            otherAbsences_ = other.otherAbsences_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureOtherAbsencesIsMutable();
                            otherAbsences_.addAll(other.otherAbsences_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.otherAbsences_.isEmpty()) {
                        if (otherAbsencesBuilder_.isEmpty()) {
                            otherAbsencesBuilder_.dispose();
                            otherAbsencesBuilder_ = null;
                            otherAbsences_ = other.otherAbsences_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            otherAbsencesBuilder_ =
                                    GetTeamworkResponse.alwaysUseFieldBuilders ?
                                            getOtherAbsencesFieldBuilder() : null;
                        } else {
                            otherAbsencesBuilder_.addAllMessages(other.otherAbsences_);
                        }
                    }
                }
                if (entityNotesBuilder_ == null) {
                    if (!other.entityNotes_.isEmpty()) {
                        if (entityNotes_.isEmpty()) {
                            entityNotes_ = other.entityNotes_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureEntityNotesIsMutable();
                            entityNotes_.addAll(other.entityNotes_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.entityNotes_.isEmpty()) {
                        if (entityNotesBuilder_.isEmpty()) {
                            entityNotesBuilder_.dispose();
                            entityNotesBuilder_ = null;
                            entityNotes_ = other.entityNotes_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            entityNotesBuilder_ =
                                    GetTeamworkResponse.alwaysUseFieldBuilders ?
                                            getEntityNotesFieldBuilder() : null;
                        } else {
                            entityNotesBuilder_.addAllMessages(other.entityNotes_);
                        }
                    }
                }
                if (usersBuilder_ == null) {
                    if (!other.users_.isEmpty()) {
                        if (users_.isEmpty()) {
                            users_ = other.users_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureUsersIsMutable();
                            users_.addAll(other.users_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.users_.isEmpty()) {
                        if (usersBuilder_.isEmpty()) {
                            usersBuilder_.dispose();
                            usersBuilder_ = null;
                            users_ = other.users_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            usersBuilder_ =
                                    GetTeamworkResponse.alwaysUseFieldBuilders ?
                                            getUsersFieldBuilder() : null;
                        } else {
                            usersBuilder_.addAllMessages(other.users_);
                        }
                    }
                }
                if (teamworkDatesBuilder_ == null) {
                    if (!other.teamworkDates_.isEmpty()) {
                        if (teamworkDates_.isEmpty()) {
                            teamworkDates_ = other.teamworkDates_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                        } else {
                            ensureTeamworkDatesIsMutable();
                            teamworkDates_.addAll(other.teamworkDates_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.teamworkDates_.isEmpty()) {
                        if (teamworkDatesBuilder_.isEmpty()) {
                            teamworkDatesBuilder_.dispose();
                            teamworkDatesBuilder_ = null;
                            teamworkDates_ = other.teamworkDates_;
                            bitField0_ = (bitField0_ & ~0x00000040);
                            teamworkDatesBuilder_ =
                                    GetTeamworkResponse.alwaysUseFieldBuilders ?
                                            getTeamworkDatesFieldBuilder() : null;
                        } else {
                            teamworkDatesBuilder_.addAllMessages(other.teamworkDates_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetTeamworkResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetTeamworkResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasResponse() {
                return responseBuilder_ != null || response_ != null;
            }

            @Override
            public WebServiceResponses.WebServiceResponse getResponse() {
                if (responseBuilder_ == null) {
                    return response_ == null ? WebServiceResponses.WebServiceResponse.getDefaultInstance() : response_;
                } else {
                    return responseBuilder_.getMessage();
                }
            }

            public Builder setResponse(WebServiceResponses.WebServiceResponse value) {
                if (responseBuilder_ == null) {
                    Objects.requireNonNull(value);
                    response_ = value;
                    onChanged();
                } else {
                    responseBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setResponse(
                    WebServiceResponses.WebServiceResponse.Builder builderForValue) {
                if (responseBuilder_ == null) {
                    response_ = builderForValue.build();
                    onChanged();
                } else {
                    responseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeResponse(WebServiceResponses.WebServiceResponse value) {
                if (responseBuilder_ == null) {
                    if (response_ != null) {
                        response_ =
                                WebServiceResponses.WebServiceResponse.newBuilder(response_).mergeFrom(value).buildPartial();
                    } else {
                        response_ = value;
                    }
                    onChanged();
                } else {
                    responseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearResponse() {
                if (responseBuilder_ == null) {
                    response_ = null;
                    onChanged();
                } else {
                    response_ = null;
                    responseBuilder_ = null;
                }

                return this;
            }

            public WebServiceResponses.WebServiceResponse.Builder getResponseBuilder() {

                onChanged();
                return getResponseFieldBuilder().getBuilder();
            }

            @Override
            public WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder() {
                if (responseBuilder_ != null) {
                    return responseBuilder_.getMessageOrBuilder();
                } else {
                    return response_ == null ?
                            WebServiceResponses.WebServiceResponse.getDefaultInstance() : response_;
                }
            }

            private SingleFieldBuilderV3<
                    WebServiceResponses.WebServiceResponse, WebServiceResponses.WebServiceResponse.Builder, WebServiceResponses.WebServiceResponseOrBuilder>
            getResponseFieldBuilder() {
                if (responseBuilder_ == null) {
                    responseBuilder_ = new SingleFieldBuilderV3<>(
                            getResponse(),
                            getParentForChildren(),
                            isClean());
                    response_ = null;
                }
                return responseBuilder_;
            }

            private void ensureAttendancesIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    attendances_ = new ArrayList<>(attendances_);
                    bitField0_ |= 0x00000001;
                }
            }

            @Override
            public List<com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData> getAttendancesList() {
                if (attendancesBuilder_ == null) {
                    return Collections.unmodifiableList(attendances_);
                } else {
                    return attendancesBuilder_.getMessageList();
                }
            }

            @Override
            public int getAttendancesCount() {
                if (attendancesBuilder_ == null) {
                    return attendances_.size();
                } else {
                    return attendancesBuilder_.getCount();
                }
            }

            @Override
            public com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData getAttendances(int index) {
                if (attendancesBuilder_ == null) {
                    return attendances_.get(index);
                } else {
                    return attendancesBuilder_.getMessage(index);
                }
            }

            public Builder setAttendances(
                    int index, com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData value) {
                if (attendancesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureAttendancesIsMutable();
                    attendances_.set(index, value);
                    onChanged();
                } else {
                    attendancesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setAttendances(
                    int index, HrAttendanceDataGtl.TimesheetAttendanceData.Builder builderForValue) {
                if (attendancesBuilder_ == null) {
                    ensureAttendancesIsMutable();
                    attendances_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    attendancesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAttendances(com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData value) {
                if (attendancesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureAttendancesIsMutable();
                    attendances_.add(value);
                    onChanged();
                } else {
                    attendancesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addAttendances(
                    int index, com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData value) {
                if (attendancesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureAttendancesIsMutable();
                    attendances_.add(index, value);
                    onChanged();
                } else {
                    attendancesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addAttendances(
                    HrAttendanceDataGtl.TimesheetAttendanceData.Builder builderForValue) {
                if (attendancesBuilder_ == null) {
                    ensureAttendancesIsMutable();
                    attendances_.add(builderForValue.build());
                    onChanged();
                } else {
                    attendancesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addAttendances(
                    int index, HrAttendanceDataGtl.TimesheetAttendanceData.Builder builderForValue) {
                if (attendancesBuilder_ == null) {
                    ensureAttendancesIsMutable();
                    attendances_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    attendancesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllAttendances(
                    Iterable<? extends com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData> values) {
                if (attendancesBuilder_ == null) {
                    ensureAttendancesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, attendances_);
                    onChanged();
                } else {
                    attendancesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearAttendances() {
                if (attendancesBuilder_ == null) {
                    attendances_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    attendancesBuilder_.clear();
                }
                return this;
            }

            public Builder removeAttendances(int index) {
                if (attendancesBuilder_ == null) {
                    ensureAttendancesIsMutable();
                    attendances_.remove(index);
                    onChanged();
                } else {
                    attendancesBuilder_.remove(index);
                }
                return this;
            }

            public HrAttendanceDataGtl.TimesheetAttendanceData.Builder getAttendancesBuilder(
                    int index) {
                return getAttendancesFieldBuilder().getBuilder(index);
            }

            @Override
            public HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder getAttendancesOrBuilder(
                    int index) {
                if (attendancesBuilder_ == null) {
                    return attendances_.get(index);
                } else {
                    return attendancesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder> getAttendancesOrBuilderList() {
                if (attendancesBuilder_ != null) {
                    return attendancesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(attendances_);
                }
            }

            public HrAttendanceDataGtl.TimesheetAttendanceData.Builder addAttendancesBuilder() {
                return getAttendancesFieldBuilder().addBuilder(
                        HrAttendanceDataGtl.TimesheetAttendanceData.getDefaultInstance());
            }

            public HrAttendanceDataGtl.TimesheetAttendanceData.Builder addAttendancesBuilder(
                    int index) {
                return getAttendancesFieldBuilder().addBuilder(
                        index, HrAttendanceDataGtl.TimesheetAttendanceData.getDefaultInstance());
            }

            public List<HrAttendanceDataGtl.TimesheetAttendanceData.Builder> getAttendancesBuilderList() {
                return getAttendancesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData, HrAttendanceDataGtl.TimesheetAttendanceData.Builder,
                    HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder>
            getAttendancesFieldBuilder() {
                if (attendancesBuilder_ == null) {
                    attendancesBuilder_ = new RepeatedFieldBuilderV3<>(
                            attendances_, (bitField0_ & 0x00000001) != 0, getParentForChildren(), isClean());
                    attendances_ = null;
                }
                return attendancesBuilder_;
            }

            private void ensureTeamworkRowsIsMutable() {
                if ((bitField0_ & 0x00000002) == 0) {
                    teamworkRows_ = new ArrayList<>(teamworkRows_);
                    bitField0_ |= 0x00000002;
                }
            }

            @Override
            public List<HrTeamworkRowsGtlTmw.TeamworkData> getTeamworkRowsList() {
                if (teamworkRowsBuilder_ == null) {
                    return Collections.unmodifiableList(teamworkRows_);
                } else {
                    return teamworkRowsBuilder_.getMessageList();
                }
            }

            @Override
            public int getTeamworkRowsCount() {
                if (teamworkRowsBuilder_ == null) {
                    return teamworkRows_.size();
                } else {
                    return teamworkRowsBuilder_.getCount();
                }
            }

            @Override
            public HrTeamworkRowsGtlTmw.TeamworkData getTeamworkRows(int index) {
                if (teamworkRowsBuilder_ == null) {
                    return teamworkRows_.get(index);
                } else {
                    return teamworkRowsBuilder_.getMessage(index);
                }
            }

            public Builder setTeamworkRows(
                    int index, HrTeamworkRowsGtlTmw.TeamworkData value) {
                if (teamworkRowsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTeamworkRowsIsMutable();
                    teamworkRows_.set(index, value);
                    onChanged();
                } else {
                    teamworkRowsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setTeamworkRows(
                    int index, HrTeamworkRowsGtlTmw.TeamworkData.Builder builderForValue) {
                if (teamworkRowsBuilder_ == null) {
                    ensureTeamworkRowsIsMutable();
                    teamworkRows_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    teamworkRowsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addTeamworkRows(HrTeamworkRowsGtlTmw.TeamworkData value) {
                if (teamworkRowsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTeamworkRowsIsMutable();
                    teamworkRows_.add(value);
                    onChanged();
                } else {
                    teamworkRowsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addTeamworkRows(
                    int index, HrTeamworkRowsGtlTmw.TeamworkData value) {
                if (teamworkRowsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTeamworkRowsIsMutable();
                    teamworkRows_.add(index, value);
                    onChanged();
                } else {
                    teamworkRowsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addTeamworkRows(
                    HrTeamworkRowsGtlTmw.TeamworkData.Builder builderForValue) {
                if (teamworkRowsBuilder_ == null) {
                    ensureTeamworkRowsIsMutable();
                    teamworkRows_.add(builderForValue.build());
                    onChanged();
                } else {
                    teamworkRowsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addTeamworkRows(
                    int index, HrTeamworkRowsGtlTmw.TeamworkData.Builder builderForValue) {
                if (teamworkRowsBuilder_ == null) {
                    ensureTeamworkRowsIsMutable();
                    teamworkRows_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    teamworkRowsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllTeamworkRows(
                    Iterable<? extends HrTeamworkRowsGtlTmw.TeamworkData> values) {
                if (teamworkRowsBuilder_ == null) {
                    ensureTeamworkRowsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, teamworkRows_);
                    onChanged();
                } else {
                    teamworkRowsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearTeamworkRows() {
                if (teamworkRowsBuilder_ == null) {
                    teamworkRows_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    teamworkRowsBuilder_.clear();
                }
                return this;
            }

            public Builder removeTeamworkRows(int index) {
                if (teamworkRowsBuilder_ == null) {
                    ensureTeamworkRowsIsMutable();
                    teamworkRows_.remove(index);
                    onChanged();
                } else {
                    teamworkRowsBuilder_.remove(index);
                }
                return this;
            }

            public HrTeamworkRowsGtlTmw.TeamworkData.Builder getTeamworkRowsBuilder(
                    int index) {
                return getTeamworkRowsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder getTeamworkRowsOrBuilder(
                    int index) {
                if (teamworkRowsBuilder_ == null) {
                    return teamworkRows_.get(index);
                } else {
                    return teamworkRowsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder> getTeamworkRowsOrBuilderList() {
                if (teamworkRowsBuilder_ != null) {
                    return teamworkRowsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(teamworkRows_);
                }
            }

            public HrTeamworkRowsGtlTmw.TeamworkData.Builder addTeamworkRowsBuilder() {
                return getTeamworkRowsFieldBuilder().addBuilder(
                        HrTeamworkRowsGtlTmw.TeamworkData.getDefaultInstance());
            }

            public HrTeamworkRowsGtlTmw.TeamworkData.Builder addTeamworkRowsBuilder(
                    int index) {
                return getTeamworkRowsFieldBuilder().addBuilder(
                        index, HrTeamworkRowsGtlTmw.TeamworkData.getDefaultInstance());
            }

            public List<HrTeamworkRowsGtlTmw.TeamworkData.Builder> getTeamworkRowsBuilderList() {
                return getTeamworkRowsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    HrTeamworkRowsGtlTmw.TeamworkData, HrTeamworkRowsGtlTmw.TeamworkData.Builder,
                    HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder>
            getTeamworkRowsFieldBuilder() {
                if (teamworkRowsBuilder_ == null) {
                    teamworkRowsBuilder_ = new RepeatedFieldBuilderV3<>(
                            teamworkRows_, (bitField0_ & 0x00000002) != 0, getParentForChildren(), isClean());
                    teamworkRows_ = null;
                }
                return teamworkRowsBuilder_;
            }

            private void ensureArrearsIsMutable() {
                if ((bitField0_ & 0x00000004) == 0) {
                    arrears_ = new ArrayList<>(arrears_);
                    bitField0_ |= 0x00000004;
                }
            }

            @Override
            public List<HrArrearsGtlTmw.ArrearData> getArrearsList() {
                if (arrearsBuilder_ == null) {
                    return Collections.unmodifiableList(arrears_);
                } else {
                    return arrearsBuilder_.getMessageList();
                }
            }

            @Override
            public int getArrearsCount() {
                if (arrearsBuilder_ == null) {
                    return arrears_.size();
                } else {
                    return arrearsBuilder_.getCount();
                }
            }

            @Override
            public HrArrearsGtlTmw.ArrearData getArrears(int index) {
                if (arrearsBuilder_ == null) {
                    return arrears_.get(index);
                } else {
                    return arrearsBuilder_.getMessage(index);
                }
            }

            public Builder setArrears(
                    int index, HrArrearsGtlTmw.ArrearData value) {
                if (arrearsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureArrearsIsMutable();
                    arrears_.set(index, value);
                    onChanged();
                } else {
                    arrearsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setArrears(
                    int index, HrArrearsGtlTmw.ArrearData.Builder builderForValue) {
                if (arrearsBuilder_ == null) {
                    ensureArrearsIsMutable();
                    arrears_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    arrearsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addArrears(HrArrearsGtlTmw.ArrearData value) {
                if (arrearsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureArrearsIsMutable();
                    arrears_.add(value);
                    onChanged();
                } else {
                    arrearsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addArrears(
                    int index, HrArrearsGtlTmw.ArrearData value) {
                if (arrearsBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureArrearsIsMutable();
                    arrears_.add(index, value);
                    onChanged();
                } else {
                    arrearsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addArrears(
                    HrArrearsGtlTmw.ArrearData.Builder builderForValue) {
                if (arrearsBuilder_ == null) {
                    ensureArrearsIsMutable();
                    arrears_.add(builderForValue.build());
                    onChanged();
                } else {
                    arrearsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addArrears(
                    int index, HrArrearsGtlTmw.ArrearData.Builder builderForValue) {
                if (arrearsBuilder_ == null) {
                    ensureArrearsIsMutable();
                    arrears_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    arrearsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllArrears(
                    Iterable<? extends HrArrearsGtlTmw.ArrearData> values) {
                if (arrearsBuilder_ == null) {
                    ensureArrearsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, arrears_);
                    onChanged();
                } else {
                    arrearsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearArrears() {
                if (arrearsBuilder_ == null) {
                    arrears_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    arrearsBuilder_.clear();
                }
                return this;
            }

            public Builder removeArrears(int index) {
                if (arrearsBuilder_ == null) {
                    ensureArrearsIsMutable();
                    arrears_.remove(index);
                    onChanged();
                } else {
                    arrearsBuilder_.remove(index);
                }
                return this;
            }

            public HrArrearsGtlTmw.ArrearData.Builder getArrearsBuilder(
                    int index) {
                return getArrearsFieldBuilder().getBuilder(index);
            }

            @Override
            public HrArrearsGtlTmw.ArrearDataOrBuilder getArrearsOrBuilder(
                    int index) {
                if (arrearsBuilder_ == null) {
                    return arrears_.get(index);
                } else {
                    return arrearsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrArrearsGtlTmw.ArrearDataOrBuilder> getArrearsOrBuilderList() {
                if (arrearsBuilder_ != null) {
                    return arrearsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(arrears_);
                }
            }

            public HrArrearsGtlTmw.ArrearData.Builder addArrearsBuilder() {
                return getArrearsFieldBuilder().addBuilder(
                        HrArrearsGtlTmw.ArrearData.getDefaultInstance());
            }

            public HrArrearsGtlTmw.ArrearData.Builder addArrearsBuilder(
                    int index) {
                return getArrearsFieldBuilder().addBuilder(
                        index, HrArrearsGtlTmw.ArrearData.getDefaultInstance());
            }

            public List<HrArrearsGtlTmw.ArrearData.Builder> getArrearsBuilderList() {
                return getArrearsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    HrArrearsGtlTmw.ArrearData, HrArrearsGtlTmw.ArrearData.Builder,
                    HrArrearsGtlTmw.ArrearDataOrBuilder>
            getArrearsFieldBuilder() {
                if (arrearsBuilder_ == null) {
                    arrearsBuilder_ = new RepeatedFieldBuilderV3<>(
                            arrears_, (bitField0_ & 0x00000004) != 0, getParentForChildren(), isClean());
                    arrears_ = null;
                }
                return arrearsBuilder_;
            }

            private void ensureOtherAbsencesIsMutable() {
                if ((bitField0_ & 0x00000008) == 0) {
                    otherAbsences_ = new ArrayList<>(otherAbsences_);
                    bitField0_ |= 0x00000008;
                }
            }

            @Override
            public List<HrOtherAbsencesGtlTmw.OtherAbsenceData> getOtherAbsencesList() {
                if (otherAbsencesBuilder_ == null) {
                    return Collections.unmodifiableList(otherAbsences_);
                } else {
                    return otherAbsencesBuilder_.getMessageList();
                }
            }

            @Override
            public int getOtherAbsencesCount() {
                if (otherAbsencesBuilder_ == null) {
                    return otherAbsences_.size();
                } else {
                    return otherAbsencesBuilder_.getCount();
                }
            }

            @Override
            public HrOtherAbsencesGtlTmw.OtherAbsenceData getOtherAbsences(int index) {
                if (otherAbsencesBuilder_ == null) {
                    return otherAbsences_.get(index);
                } else {
                    return otherAbsencesBuilder_.getMessage(index);
                }
            }

            public Builder setOtherAbsences(
                    int index, HrOtherAbsencesGtlTmw.OtherAbsenceData value) {
                if (otherAbsencesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureOtherAbsencesIsMutable();
                    otherAbsences_.set(index, value);
                    onChanged();
                } else {
                    otherAbsencesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setOtherAbsences(
                    int index, HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder builderForValue) {
                if (otherAbsencesBuilder_ == null) {
                    ensureOtherAbsencesIsMutable();
                    otherAbsences_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    otherAbsencesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addOtherAbsences(HrOtherAbsencesGtlTmw.OtherAbsenceData value) {
                if (otherAbsencesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureOtherAbsencesIsMutable();
                    otherAbsences_.add(value);
                    onChanged();
                } else {
                    otherAbsencesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addOtherAbsences(
                    int index, HrOtherAbsencesGtlTmw.OtherAbsenceData value) {
                if (otherAbsencesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureOtherAbsencesIsMutable();
                    otherAbsences_.add(index, value);
                    onChanged();
                } else {
                    otherAbsencesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addOtherAbsences(
                    HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder builderForValue) {
                if (otherAbsencesBuilder_ == null) {
                    ensureOtherAbsencesIsMutable();
                    otherAbsences_.add(builderForValue.build());
                    onChanged();
                } else {
                    otherAbsencesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addOtherAbsences(
                    int index, HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder builderForValue) {
                if (otherAbsencesBuilder_ == null) {
                    ensureOtherAbsencesIsMutable();
                    otherAbsences_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    otherAbsencesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllOtherAbsences(
                    Iterable<? extends HrOtherAbsencesGtlTmw.OtherAbsenceData> values) {
                if (otherAbsencesBuilder_ == null) {
                    ensureOtherAbsencesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, otherAbsences_);
                    onChanged();
                } else {
                    otherAbsencesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearOtherAbsences() {
                if (otherAbsencesBuilder_ == null) {
                    otherAbsences_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    otherAbsencesBuilder_.clear();
                }
                return this;
            }

            public Builder removeOtherAbsences(int index) {
                if (otherAbsencesBuilder_ == null) {
                    ensureOtherAbsencesIsMutable();
                    otherAbsences_.remove(index);
                    onChanged();
                } else {
                    otherAbsencesBuilder_.remove(index);
                }
                return this;
            }

            public HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder getOtherAbsencesBuilder(
                    int index) {
                return getOtherAbsencesFieldBuilder().getBuilder(index);
            }

            @Override
            public HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder getOtherAbsencesOrBuilder(
                    int index) {
                if (otherAbsencesBuilder_ == null) {
                    return otherAbsences_.get(index);
                } else {
                    return otherAbsencesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder> getOtherAbsencesOrBuilderList() {
                if (otherAbsencesBuilder_ != null) {
                    return otherAbsencesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(otherAbsences_);
                }
            }

            public HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder addOtherAbsencesBuilder() {
                return getOtherAbsencesFieldBuilder().addBuilder(
                        HrOtherAbsencesGtlTmw.OtherAbsenceData.getDefaultInstance());
            }

            public HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder addOtherAbsencesBuilder(
                    int index) {
                return getOtherAbsencesFieldBuilder().addBuilder(
                        index, HrOtherAbsencesGtlTmw.OtherAbsenceData.getDefaultInstance());
            }

            public List<HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder> getOtherAbsencesBuilderList() {
                return getOtherAbsencesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    HrOtherAbsencesGtlTmw.OtherAbsenceData, HrOtherAbsencesGtlTmw.OtherAbsenceData.Builder,
                    HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder>
            getOtherAbsencesFieldBuilder() {
                if (otherAbsencesBuilder_ == null) {
                    otherAbsencesBuilder_ = new RepeatedFieldBuilderV3<>(
                            otherAbsences_, (bitField0_ & 0x00000008) != 0, getParentForChildren(), isClean());
                    otherAbsences_ = null;
                }
                return otherAbsencesBuilder_;
            }

            private void ensureEntityNotesIsMutable() {
                if ((bitField0_ & 0x00000010) == 0) {
                    entityNotes_ = new ArrayList<>(entityNotes_);
                    bitField0_ |= 0x00000010;
                }
            }

            @Override
            public List<com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote> getEntityNotesList() {
                if (entityNotesBuilder_ == null) {
                    return Collections.unmodifiableList(entityNotes_);
                } else {
                    return entityNotesBuilder_.getMessageList();
                }
            }

            @Override
            public int getEntityNotesCount() {
                if (entityNotesBuilder_ == null) {
                    return entityNotes_.size();
                } else {
                    return entityNotesBuilder_.getCount();
                }
            }

            @Override
            public com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote getEntityNotes(int index) {
                if (entityNotesBuilder_ == null) {
                    return entityNotes_.get(index);
                } else {
                    return entityNotesBuilder_.getMessage(index);
                }
            }

            public Builder setEntityNotes(
                    int index, com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote value) {
                if (entityNotesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureEntityNotesIsMutable();
                    entityNotes_.set(index, value);
                    onChanged();
                } else {
                    entityNotesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setEntityNotes(
                    int index, HrEntityNotesGtlTmw.TeamworkEntityNote.Builder builderForValue) {
                if (entityNotesBuilder_ == null) {
                    ensureEntityNotesIsMutable();
                    entityNotes_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    entityNotesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addEntityNotes(com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote value) {
                if (entityNotesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureEntityNotesIsMutable();
                    entityNotes_.add(value);
                    onChanged();
                } else {
                    entityNotesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addEntityNotes(
                    int index, com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote value) {
                if (entityNotesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureEntityNotesIsMutable();
                    entityNotes_.add(index, value);
                    onChanged();
                } else {
                    entityNotesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addEntityNotes(
                    HrEntityNotesGtlTmw.TeamworkEntityNote.Builder builderForValue) {
                if (entityNotesBuilder_ == null) {
                    ensureEntityNotesIsMutable();
                    entityNotes_.add(builderForValue.build());
                    onChanged();
                } else {
                    entityNotesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addEntityNotes(
                    int index, HrEntityNotesGtlTmw.TeamworkEntityNote.Builder builderForValue) {
                if (entityNotesBuilder_ == null) {
                    ensureEntityNotesIsMutable();
                    entityNotes_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    entityNotesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllEntityNotes(
                    Iterable<? extends com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote> values) {
                if (entityNotesBuilder_ == null) {
                    ensureEntityNotesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, entityNotes_);
                    onChanged();
                } else {
                    entityNotesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearEntityNotes() {
                if (entityNotesBuilder_ == null) {
                    entityNotes_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    entityNotesBuilder_.clear();
                }
                return this;
            }

            public Builder removeEntityNotes(int index) {
                if (entityNotesBuilder_ == null) {
                    ensureEntityNotesIsMutable();
                    entityNotes_.remove(index);
                    onChanged();
                } else {
                    entityNotesBuilder_.remove(index);
                }
                return this;
            }

            public HrEntityNotesGtlTmw.TeamworkEntityNote.Builder getEntityNotesBuilder(
                    int index) {
                return getEntityNotesFieldBuilder().getBuilder(index);
            }

            @Override
            public HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder getEntityNotesOrBuilder(
                    int index) {
                if (entityNotesBuilder_ == null) {
                    return entityNotes_.get(index);
                } else {
                    return entityNotesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder> getEntityNotesOrBuilderList() {
                if (entityNotesBuilder_ != null) {
                    return entityNotesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(entityNotes_);
                }
            }

            public HrEntityNotesGtlTmw.TeamworkEntityNote.Builder addEntityNotesBuilder() {
                return getEntityNotesFieldBuilder().addBuilder(
                        HrEntityNotesGtlTmw.TeamworkEntityNote.getDefaultInstance());
            }

            public HrEntityNotesGtlTmw.TeamworkEntityNote.Builder addEntityNotesBuilder(
                    int index) {
                return getEntityNotesFieldBuilder().addBuilder(
                        index, HrEntityNotesGtlTmw.TeamworkEntityNote.getDefaultInstance());
            }

            public List<HrEntityNotesGtlTmw.TeamworkEntityNote.Builder> getEntityNotesBuilderList() {
                return getEntityNotesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    com.renvalor.hrprotobuf.gtl.HrEntityNotesGtlTmw.TeamworkEntityNote, HrEntityNotesGtlTmw.TeamworkEntityNote.Builder,
                    HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder>
            getEntityNotesFieldBuilder() {
                if (entityNotesBuilder_ == null) {
                    entityNotesBuilder_ = new RepeatedFieldBuilderV3<>(
                            entityNotes_, (bitField0_ & 0x00000010) != 0, getParentForChildren(), isClean());
                    entityNotes_ = null;
                }
                return entityNotesBuilder_;
            }

            private void ensureUsersIsMutable() {
                if ((bitField0_ & 0x00000020) == 0) {
                    users_ = new ArrayList<>(users_);
                    bitField0_ |= 0x00000020;
                }
            }

            @Override
            public List<UserBlocks.UserBlock> getUsersList() {
                if (usersBuilder_ == null) {
                    return Collections.unmodifiableList(users_);
                } else {
                    return usersBuilder_.getMessageList();
                }
            }

            @Override
            public int getUsersCount() {
                if (usersBuilder_ == null) {
                    return users_.size();
                } else {
                    return usersBuilder_.getCount();
                }
            }

            @Override
            public UserBlocks.UserBlock getUsers(int index) {
                if (usersBuilder_ == null) {
                    return users_.get(index);
                } else {
                    return usersBuilder_.getMessage(index);
                }
            }

            public Builder setUsers(
                    int index, UserBlocks.UserBlock value) {
                if (usersBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureUsersIsMutable();
                    users_.set(index, value);
                    onChanged();
                } else {
                    usersBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setUsers(
                    int index, UserBlocks.UserBlock.Builder builderForValue) {
                if (usersBuilder_ == null) {
                    ensureUsersIsMutable();
                    users_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    usersBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addUsers(UserBlocks.UserBlock value) {
                if (usersBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureUsersIsMutable();
                    users_.add(value);
                    onChanged();
                } else {
                    usersBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addUsers(
                    int index, UserBlocks.UserBlock value) {
                if (usersBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureUsersIsMutable();
                    users_.add(index, value);
                    onChanged();
                } else {
                    usersBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addUsers(
                    UserBlocks.UserBlock.Builder builderForValue) {
                if (usersBuilder_ == null) {
                    ensureUsersIsMutable();
                    users_.add(builderForValue.build());
                    onChanged();
                } else {
                    usersBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addUsers(
                    int index, UserBlocks.UserBlock.Builder builderForValue) {
                if (usersBuilder_ == null) {
                    ensureUsersIsMutable();
                    users_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    usersBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllUsers(
                    Iterable<? extends UserBlocks.UserBlock> values) {
                if (usersBuilder_ == null) {
                    ensureUsersIsMutable();
                    AbstractMessageLite.Builder.addAll(values, users_);
                    onChanged();
                } else {
                    usersBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearUsers() {
                if (usersBuilder_ == null) {
                    users_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                    onChanged();
                } else {
                    usersBuilder_.clear();
                }
                return this;
            }

            public Builder removeUsers(int index) {
                if (usersBuilder_ == null) {
                    ensureUsersIsMutable();
                    users_.remove(index);
                    onChanged();
                } else {
                    usersBuilder_.remove(index);
                }
                return this;
            }

            public UserBlocks.UserBlock.Builder getUsersBuilder(
                    int index) {
                return getUsersFieldBuilder().getBuilder(index);
            }

            @Override
            public UserBlocks.UserBlockOrBuilder getUsersOrBuilder(
                    int index) {
                if (usersBuilder_ == null) {
                    return users_.get(index);
                } else {
                    return usersBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends UserBlocks.UserBlockOrBuilder> getUsersOrBuilderList() {
                if (usersBuilder_ != null) {
                    return usersBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(users_);
                }
            }

            public UserBlocks.UserBlock.Builder addUsersBuilder() {
                return getUsersFieldBuilder().addBuilder(
                        UserBlocks.UserBlock.getDefaultInstance());
            }

            public UserBlocks.UserBlock.Builder addUsersBuilder(
                    int index) {
                return getUsersFieldBuilder().addBuilder(
                        index, UserBlocks.UserBlock.getDefaultInstance());
            }

            public List<UserBlocks.UserBlock.Builder> getUsersBuilderList() {
                return getUsersFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    UserBlocks.UserBlock, UserBlocks.UserBlock.Builder,
                    UserBlocks.UserBlockOrBuilder>
            getUsersFieldBuilder() {
                if (usersBuilder_ == null) {
                    usersBuilder_ = new RepeatedFieldBuilderV3<>(
                            users_, (bitField0_ & 0x00000020) != 0, getParentForChildren(), isClean());
                    users_ = null;
                }
                return usersBuilder_;
            }

            private void ensureTeamworkDatesIsMutable() {
                if ((bitField0_ & 0x00000040) == 0) {
                    teamworkDates_ = new ArrayList<>(teamworkDates_);
                    bitField0_ |= 0x00000040;
                }
            }

            @Override
            public List<HrGtlData.TimesheetDayCrc> getTeamworkDatesList() {
                if (teamworkDatesBuilder_ == null) {
                    return Collections.unmodifiableList(teamworkDates_);
                } else {
                    return teamworkDatesBuilder_.getMessageList();
                }
            }

            @Override
            public int getTeamworkDatesCount() {
                if (teamworkDatesBuilder_ == null) {
                    return teamworkDates_.size();
                } else {
                    return teamworkDatesBuilder_.getCount();
                }
            }

            @Override
            public HrGtlData.TimesheetDayCrc getTeamworkDates(int index) {
                if (teamworkDatesBuilder_ == null) {
                    return teamworkDates_.get(index);
                } else {
                    return teamworkDatesBuilder_.getMessage(index);
                }
            }

            public Builder setTeamworkDates(
                    int index, HrGtlData.TimesheetDayCrc value) {
                if (teamworkDatesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTeamworkDatesIsMutable();
                    teamworkDates_.set(index, value);
                    onChanged();
                } else {
                    teamworkDatesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setTeamworkDates(
                    int index, HrGtlData.TimesheetDayCrc.Builder builderForValue) {
                if (teamworkDatesBuilder_ == null) {
                    ensureTeamworkDatesIsMutable();
                    teamworkDates_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    teamworkDatesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addTeamworkDates(HrGtlData.TimesheetDayCrc value) {
                if (teamworkDatesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTeamworkDatesIsMutable();
                    teamworkDates_.add(value);
                    onChanged();
                } else {
                    teamworkDatesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addTeamworkDates(
                    int index, HrGtlData.TimesheetDayCrc value) {
                if (teamworkDatesBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureTeamworkDatesIsMutable();
                    teamworkDates_.add(index, value);
                    onChanged();
                } else {
                    teamworkDatesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addTeamworkDates(
                    HrGtlData.TimesheetDayCrc.Builder builderForValue) {
                if (teamworkDatesBuilder_ == null) {
                    ensureTeamworkDatesIsMutable();
                    teamworkDates_.add(builderForValue.build());
                    onChanged();
                } else {
                    teamworkDatesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addTeamworkDates(
                    int index, HrGtlData.TimesheetDayCrc.Builder builderForValue) {
                if (teamworkDatesBuilder_ == null) {
                    ensureTeamworkDatesIsMutable();
                    teamworkDates_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    teamworkDatesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllTeamworkDates(
                    Iterable<? extends HrGtlData.TimesheetDayCrc> values) {
                if (teamworkDatesBuilder_ == null) {
                    ensureTeamworkDatesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, teamworkDates_);
                    onChanged();
                } else {
                    teamworkDatesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearTeamworkDates() {
                if (teamworkDatesBuilder_ == null) {
                    teamworkDates_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                    onChanged();
                } else {
                    teamworkDatesBuilder_.clear();
                }
                return this;
            }

            public Builder removeTeamworkDates(int index) {
                if (teamworkDatesBuilder_ == null) {
                    ensureTeamworkDatesIsMutable();
                    teamworkDates_.remove(index);
                    onChanged();
                } else {
                    teamworkDatesBuilder_.remove(index);
                }
                return this;
            }

            public HrGtlData.TimesheetDayCrc.Builder getTeamworkDatesBuilder(
                    int index) {
                return getTeamworkDatesFieldBuilder().getBuilder(index);
            }

            @Override
            public HrGtlData.TimesheetDayCrcOrBuilder getTeamworkDatesOrBuilder(
                    int index) {
                if (teamworkDatesBuilder_ == null) {
                    return teamworkDates_.get(index);
                } else {
                    return teamworkDatesBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends HrGtlData.TimesheetDayCrcOrBuilder> getTeamworkDatesOrBuilderList() {
                if (teamworkDatesBuilder_ != null) {
                    return teamworkDatesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(teamworkDates_);
                }
            }

            public HrGtlData.TimesheetDayCrc.Builder addTeamworkDatesBuilder() {
                return getTeamworkDatesFieldBuilder().addBuilder(
                        HrGtlData.TimesheetDayCrc.getDefaultInstance());
            }

            public HrGtlData.TimesheetDayCrc.Builder addTeamworkDatesBuilder(
                    int index) {
                return getTeamworkDatesFieldBuilder().addBuilder(
                        index, HrGtlData.TimesheetDayCrc.getDefaultInstance());
            }

            public List<HrGtlData.TimesheetDayCrc.Builder> getTeamworkDatesBuilderList() {
                return getTeamworkDatesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    HrGtlData.TimesheetDayCrc, HrGtlData.TimesheetDayCrc.Builder,
                    HrGtlData.TimesheetDayCrcOrBuilder>
            getTeamworkDatesFieldBuilder() {
                if (teamworkDatesBuilder_ == null) {
                    teamworkDatesBuilder_ = new RepeatedFieldBuilderV3<>(
                            teamworkDates_, (bitField0_ & 0x00000040) != 0, getParentForChildren(), isClean());
                    teamworkDates_ = null;
                }
                return teamworkDatesBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface GetTeamworkResponseOrBuilder extends
            MessageOrBuilder {

        boolean hasResponse();

        WebServiceResponses.WebServiceResponse getResponse();

        WebServiceResponses.WebServiceResponseOrBuilder getResponseOrBuilder();

        List<com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData> getAttendancesList();

        com.renvalor.hrprotobuf.gtl.HrAttendanceDataGtl.TimesheetAttendanceData getAttendances(int index);

        int getAttendancesCount();

        List<? extends HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder> getAttendancesOrBuilderList();

        HrAttendanceDataGtl.TimesheetAttendanceDataOrBuilder getAttendancesOrBuilder(
                int index);

        List<HrTeamworkRowsGtlTmw.TeamworkData> getTeamworkRowsList();

        HrTeamworkRowsGtlTmw.TeamworkData getTeamworkRows(int index);

        int getTeamworkRowsCount();

        List<? extends HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder> getTeamworkRowsOrBuilderList();

        HrTeamworkRowsGtlTmw.TeamworkDataOrBuilder getTeamworkRowsOrBuilder(
                int index);

        List<HrArrearsGtlTmw.ArrearData> getArrearsList();

        HrArrearsGtlTmw.ArrearData getArrears(int index);

        int getArrearsCount();

        List<? extends HrArrearsGtlTmw.ArrearDataOrBuilder> getArrearsOrBuilderList();

        HrArrearsGtlTmw.ArrearDataOrBuilder getArrearsOrBuilder(
                int index);

        List<HrOtherAbsencesGtlTmw.OtherAbsenceData> getOtherAbsencesList();

        HrOtherAbsencesGtlTmw.OtherAbsenceData getOtherAbsences(int index);

        int getOtherAbsencesCount();

        List<? extends HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder> getOtherAbsencesOrBuilderList();

        HrOtherAbsencesGtlTmw.OtherAbsenceDataOrBuilder getOtherAbsencesOrBuilder(
                int index);

        List<HrEntityNotesGtlTmw.TeamworkEntityNote> getEntityNotesList();

        HrEntityNotesGtlTmw.TeamworkEntityNote getEntityNotes(int index);

        int getEntityNotesCount();

        List<? extends HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder> getEntityNotesOrBuilderList();

        HrEntityNotesGtlTmw.TeamworkEntityNoteOrBuilder getEntityNotesOrBuilder(
                int index);

        List<UserBlocks.UserBlock> getUsersList();

        UserBlocks.UserBlock getUsers(int index);

        int getUsersCount();

        List<? extends UserBlocks.UserBlockOrBuilder> getUsersOrBuilderList();

        UserBlocks.UserBlockOrBuilder getUsersOrBuilder(
                int index);

        List<HrGtlData.TimesheetDayCrc> getTeamworkDatesList();

        HrGtlData.TimesheetDayCrc getTeamworkDates(int index);

        int getTeamworkDatesCount();

        List<? extends HrGtlData.TimesheetDayCrcOrBuilder> getTeamworkDatesOrBuilderList();

        HrGtlData.TimesheetDayCrcOrBuilder getTeamworkDatesOrBuilder(
                int index);
    }

}
