/*
 * Turns a semicolon-separated list of key=value entries into a Response holding the person fields
 * of a QR code. The first entry must be QRTYPE=PERSON and the last must be CRC=<hex>. The entries
 * in between are rebuilt, in order and as received, into a text whose CRC32 or
 * StringUtilities.crc32Site value must equal that CRC. Only after the CRC matches are the stored
 * values copied into the Response and checked for emptiness, with the two dates read as ISO 8601.
 * Every problem appends an errorItem with code 1 to the caller's errorInfo, and parse returns a
 * Response even on failure, so callers must judge success from the errors.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Holds only static members, and parse keeps all its working state in locals, so concurrent calls
 * share nothing but the constant keys.
 */
public class HRQrPersonParser {

    /***********************************************************************************************
     * CONSTANTS
     **********************************************************************************************/
    public static final int GENERIC__ERROR_CODE = 1;

    /**
     * Keys are compared with each entry's key after it is trimmed and upper-cased, so these
     * constants must stay upper case or no entry will match them.
     */
    private static final String COMPANY_ID__KEY = "CMPID";
    private static final String COMPANY_SBJ_ID__KEY = "CMPSBJID";
    private static final String CRC__KEY = "CRC";
    private static final String DATE_FINISH_QR__KEY = "DTFINISHQR";
    private static final String DATE_START_QR__KEY = "DTSTARTQR";
    private static final String EMPLOYEE_ID__KEY = "EMPID";
    /**
     * Both separators are passed to String.split as regular expressions; ; and = have no special
     * meaning there, but a separator such as | or . would have to be quoted.
     */
    private static final String ENTRY__SEPARATOR = ";";
    private static final String KEY_VALUE__SEPARATOR = "=";
    private static final String QR_TYPE_PERSON__VALUE = "PERSON";
    private static final String QR_TYPE__KEY = "QRTYPE";
    private static final String SBJ_NAME__KEY = "SBJNAME";
    private static final String SBJ_SURNAME__KEY = "SBJSURNAME";
    private static final String SUBJECT_ID__KEY = "SBJID";

    /***********************************************************************************************
     * PARSE
     **********************************************************************************************/
    public static Response parse(String qrCode, errorInfo errors) {
        // The same object is returned on every path, empty or partly filled when a check fails, so
        // the result alone does not show success.
        Response response = new Response();

        // Any exception thrown below ends parsing and is recorded with its message, for example a
        // NumberFormatException from a CRC value that is not hexadecimal.
        try {
            // Check null or empty
            if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(qrCode))){
                addErrorItem(errors, GENERIC__ERROR_CODE, "Empty QrCode");
                return response;
            }

            // Holds the trimmed values of recognised keys; a key repeated in the code overwrites
            // the earlier value, so the last occurrence wins.
            Map<String, String> parsedInfoPiece = new HashMap<>();

            // Split
            String[] splitQrCode = qrCode.split(ENTRY__SEPARATOR);

            // Try to read the QrType
            String qrTypeChunk = splitQrCode[0];
            // The limit of 2 splits only at the first =, so a value containing = survives whole:
            // QRTYPE=A=B gives QRTYPE and A=B.
            String[] qrTypeChunkSplit = qrTypeChunk.split(KEY_VALUE__SEPARATOR, 2);
            // The key match ignores case and surrounding spaces; the value is checked separately
            // below, after it has been stored on the Response.
            if(qrTypeChunkSplit.length != 2 || (!qrTypeChunkSplit[0].trim().equalsIgnoreCase(QR_TYPE__KEY))){
                addErrorItem(errors, GENERIC__ERROR_CODE, "QrType not found");
                return response;
            }

            // Add the QRType
            parsedInfoPiece.put(QR_TYPE__KEY, qrTypeChunkSplit[1].trim());
            // Set before the PERSON check, so a caller can see which type was read even when it is
            // rejected.
            response.setQrType(StringUtilities.emptyOrTrim(parsedInfoPiece.get(QR_TYPE__KEY)));

            // Check the QrType value
            if(!response.getQrType().equalsIgnoreCase(QR_TYPE_PERSON__VALUE)){
                addErrorItem(errors, GENERIC__ERROR_CODE, "QrType not valid");
                return response;
            }

            // Check for crc presence
            if(splitQrCode.length < 2){
                // String.split drops trailing empty strings, so QRTYPE=PERSON; also yields a
                // single entry and fails here.
                addErrorItem(errors, GENERIC__ERROR_CODE, "CRC not found");
                return response;
            }

            // Initialize variables
            StringBuilder crcStringBuilder = new StringBuilder();
            // The checksummed text starts from the first entry exactly as received, untrimmed. For
            // QRTYPE=PERSON;EMPID=7;CRC=1A2B it becomes QRTYPE=PERSON;EMPID=7; and leaves out the
            // CRC entry itself.
            crcStringBuilder.append(qrTypeChunk).append(ENTRY__SEPARATOR);
            // Index 0 was consumed as the QR type, so the scan starts at the second entry.
            int currentStart = 1;
            long crc = 0L;
            boolean crcFound = false;

            // Scan
            for(int currentIndex = currentStart; currentIndex <= splitQrCode.length - 1; currentIndex++){
                String qrCodeChunk = splitQrCode[currentIndex];
                String[] qrCodeChunkSplit = qrCodeChunk.split(KEY_VALUE__SEPARATOR, 2);

                // Not a key-value
                if(qrCodeChunkSplit.length < 2){
                    // Entries without = are kept in the checksummed text but not stored. An empty
                    // entry from ;; adds just the separator, so the rebuilt text still matches the
                    // original prefix.
                    crcStringBuilder.append(qrCodeChunk).append(ENTRY__SEPARATOR);
                    continue;
                }

                // Only the key is normalised here; the value keeps its spaces until it is trimmed
                // when stored.
                String key = qrCodeChunkSplit[0].trim().toUpperCase();
                String value = qrCodeChunkSplit[1];

                switch (key){
                    // A repeated QRTYPE entry is neither stored nor added to the checksummed text.
                    case QR_TYPE__KEY:
                        // Do nothing
                        break;

                    case SUBJECT_ID__KEY:
                    case COMPANY_SBJ_ID__KEY:
                    case EMPLOYEE_ID__KEY:
                    case COMPANY_ID__KEY:
                    case SBJ_SURNAME__KEY:
                    case SBJ_NAME__KEY:
                    case DATE_START_QR__KEY:
                    case DATE_FINISH_QR__KEY:
                        parsedInfoPiece.put(key, value.trim());
                        // The raw chunk, not the trimmed value, is appended, so spaces inside an
                        // entry count toward the checksum.
                        crcStringBuilder.append(qrCodeChunk).append(ENTRY__SEPARATOR);
                        break;

                    case CRC__KEY:
                        // The crc is accepted only as the last entry
                        if(currentIndex == splitQrCode.length - 1){
                            // The value is read as hexadecimal, so CRC=1A2B3C4D gives 439041101;
                            // text that is not hex throws and lands in the outer catch.
                            crc = Long.decode("0x" + value.trim());
                            crcFound = true;
                        }
                        break;

                    default:
                        // Unknown keys are covered by the checksum but otherwise ignored, so extra
                        // fields do not fail the parse.
                        crcStringBuilder.append(qrCodeChunk).append(ENTRY__SEPARATOR);
                }
            }

            // Get the crcString
            String crcString = crcStringBuilder.toString();

            // Calculate the crc
            byte[] crcBytes = crcString.getBytes();
            // getBytes uses the platform default charset, which decides the bytes, and so the
            // checksum, for non-ASCII characters such as accented names.
            Checksum checksum = new CRC32();
            checksum.update(crcBytes, 0, crcBytes.length);
            // CRC32 yields an unsigned 32-bit value in a long, 0 to 4294967295, the same range an
            // eight-digit hex CRC decodes to.
            long computedChecksum = checksum.getValue();

            // Also compute the site crc
            long siteComputedChecksum = StringUtilities.crc32Site(crcString);

            // Check the crc against both checksums
            if(!(crc == computedChecksum || crc == siteComputedChecksum) || !crcFound){
                // A match with either checksum is accepted. crcFound is still required because crc
                // starts at 0 and would otherwise match a checksum of 0 when no CRC entry is
                // present.
                addErrorItem(errors, GENERIC__ERROR_CODE, "CRC not valid");
                return response;
            }

            // Now read the values
            response.setCompanyId(StringUtilities.emptyOrTrim(parsedInfoPiece.get(COMPANY_ID__KEY)));
            // The field checks below do not return, so every missing field adds its own error and
            // the caller gets them all at once.
            if(StringUtilities.isEmpty(response.getCompanyId())){
                addErrorItem(errors, GENERIC__ERROR_CODE, "CmpId not valid");
            }
            response.setEmployeeId(StringUtilities.emptyOrTrim(parsedInfoPiece.get(EMPLOYEE_ID__KEY)));
            if(StringUtilities.isEmpty(response.getEmployeeId())){
                addErrorItem(errors, GENERIC__ERROR_CODE, "EmpId not valid");
            }
            response.setSubjectSurname(StringUtilities.emptyOrTrim(parsedInfoPiece.get(SBJ_SURNAME__KEY)));
            if(StringUtilities.isEmpty(response.getSubjectSurname())){
                addErrorItem(errors, GENERIC__ERROR_CODE, "SbjSurname not valid");
            }
            response.setSubjectName(StringUtilities.emptyOrTrim(parsedInfoPiece.get(SBJ_NAME__KEY)));
            if(StringUtilities.isEmpty(response.getSubjectName())){
                addErrorItem(errors, GENERIC__ERROR_CODE, "SbjName not valid");
            }
            response.setCompanySubjectId(StringUtilities.emptyOrTrim(parsedInfoPiece.get(COMPANY_SBJ_ID__KEY)));
            if(StringUtilities.isEmpty(response.getCompanySubjectId())){
                addErrorItem(errors, GENERIC__ERROR_CODE, "CmpSbjId not valid");
            }
            response.setSubjectId(StringUtilities.emptyOrTrim(parsedInfoPiece.get(SUBJECT_ID__KEY)));
            if(StringUtilities.isEmpty(response.getSubjectId())){
                addErrorItem(errors, GENERIC__ERROR_CODE, "SbjId not valid");
            }
            // Add the date
            try {
                // Only IllegalArgumentException is handled here; any other exception from the date
                // parser goes to the outer catch and skips the finish date.
                response.setDtStartQr(HRDate.parseISO8601(parsedInfoPiece.get(DATE_START_QR__KEY)));
            } catch (IllegalArgumentException e) {
                addErrorItem(errors, GENERIC__ERROR_CODE, "DtStartQr not valid");
            }
            // Add the date
            try {
                response.setDtFinishQr(HRDate.parseISO8601(parsedInfoPiece.get(DATE_FINISH_QR__KEY)));
            } catch (IllegalArgumentException e) {
                addErrorItem(errors, GENERIC__ERROR_CODE, "DtFinishQr not valid");
            }

        } catch (Exception e) {
            // Returns the same Response, which may already hold the fields read before the
            // exception.
            addErrorItem(errors, GENERIC__ERROR_CODE, e.getMessage());
            return response;
        }

        return response;
    }

    /***********************************************************************************************
     * PRIVATE METHODS
     **********************************************************************************************/
    private static void addErrorItem(errorInfo errors, int errorCode, String errorMessage){
        // Appends to the caller's errorInfo rather than replacing its contents, so errors added
        // before parse was called stay in place.
        errorItem errorItem = new errorItem();
        errorItem.setErrorNumber(errorCode);
        errorItem.setNativeErrorMessage(errorMessage);
        errors.addError(errorItem);
    }


    /***********************************************************************************************
     * RESPONSE
     **********************************************************************************************/
    public static class Response {
        /**
         * Built only by parse through the private constructor. The protected setters return this
         * for chaining and are reachable within this package, while other callers read through the
         * getters.
         */
        private String qrType;

        private String companyId;
        private String employeeId;
        private String subjectId;
        private String companySubjectId;
        private String subjectName;
        private String subjectSurname;

        private IHRDate dtStartQr;
        private IHRDate dtFinishQr;

        private Response() {
        }

        /*******************************************************************************************
         * GETTER/SETTERS
         ******************************************************************************************/
        public String getQrType() {
            return qrType;
        }

        protected Response setQrType(String qrType) {
            this.qrType = qrType;
            return this;
        }

        public String getSubjectId() {
            return subjectId;
        }

        protected Response setSubjectId(String subjectId) {
            this.subjectId = subjectId;
            return this;
        }

        public String getCompanySubjectId() {
            return companySubjectId;
        }

        protected Response setCompanySubjectId(String companySubjectId) {
            this.companySubjectId = companySubjectId;
            return this;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        protected Response setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
            return this;
        }

        public String getCompanyId() {
            return companyId;
        }

        protected Response setCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public String getSubjectName() {
            return subjectName;
        }

        protected Response setSubjectName(String subjectName) {
            this.subjectName = subjectName;
            return this;
        }

        public String getSubjectSurname() {
            return subjectSurname;
        }

        protected Response setSubjectSurname(String subjectSurname) {
            this.subjectSurname = subjectSurname;
            return this;
        }

        public IHRDate getDtStartQr() {
            return dtStartQr;
        }

        protected Response setDtStartQr(IHRDate dtStartQr) {
            this.dtStartQr = dtStartQr;
            return this;
        }

        public IHRDate getDtFinishQr() {
            return dtFinishQr;
        }

        protected Response setDtFinishQr(IHRDate dtFinishQr) {
            this.dtFinishQr = dtFinishQr;
            return this;
        }
    }

}
