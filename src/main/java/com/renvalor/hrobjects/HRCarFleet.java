/*
 * Maps one row of the car_fleet table, keyed by company and car identifiers, to an object that the
 * database layer can insert, replace, update, delete and read back. The column positions in the
 * SQL strings at the bottom must match the bind and read methods position by position. Values also
 * arrive from versioned web-service JSON and from protobuf records. Related lookup objects such as
 * maker, model, telepass or city are set by callers and turned into display strings for the UI
 * interface. Photo and QR images load lazily from the document store under the logged-in user, and
 * static queries list bookable, viewable or date-usable cars, with null plus errorInfo signalling
 * failure.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrinterfaces.IHRCarInfo;
import com.renvalor.hrinterfaces.enums.HRPaymentTypeHCF;
import com.renvalor.hrobjects.HCF.HRCarBookingUserAvailability;
import com.renvalor.hrobjects.HCF.HRCarCategory;
import com.renvalor.hrobjects.HCF.HRCarFleetAttachments;
import com.renvalor.hrobjects.HCF.HRCarFleetConsumption;
import com.renvalor.hrobjects.HCF.HRCarFleetIdent;
import com.renvalor.hrobjects.HCF.HRCarFleetUserAssigned;
import com.renvalor.hrobjects.HCF.HRCarMaker;
import com.renvalor.hrobjects.HCF.HRCarModel;
import com.renvalor.hrobjects.HCF.HRCarVersion;
import com.renvalor.hrobjects.HCF.HRFuelType;
import com.renvalor.hrobjects.HCF.HRTelepass;
import com.renvalor.hrobjects.HCF.HRViacard;
import com.renvalor.hrobjects.dms.HRDmsContainer;
import com.renvalor.hrprotobuf.HrCarFleet;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainer;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details about the HRCarFleet entity / relation.
 *
 * @dbTable car_fleet
 */
public class HRCarFleet extends DbSyncableDao implements IHRCarfleetUI, IFilterable, IZDmsContainerProvider {

    /**
     * View status values are assigned only by listViewableCars, using the priority assigned today,
     * then assigned, then booked. Objects built any other way keep UNSPECIFIED, which is the
     * initial field value.
     */
    public final static int CAR_VIEW_STATUS_UNSPECIFIED = 0;
    public final static int CAR_VIEW_STATUS_ASSIGNED_TODAY = 1;
    public final static int CAR_VIEW_STATUS_ASSIGNED = 2;
    public final static int CAR_VIEW_STATUS_BOOKED = 3;

    /**
     * Nickname key used by fromWebServiceValuesHUT for payload version 1 and above; version 0
     * payloads carry the nickname under JSON_OLD_nickname_hut instead.
     */
    public static final String JSON_nickname_hut = "car_acron";

    public static final String JSON_ARRAY_HUT_SCHD_GROUPS = "schd_groups";
    public static final String JSON_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    public static final String JSON_car_name = "car_name";
    public static final String JSON_car_maker_id = "car_maker_id";
    public static final String JSON_car_model_id = "car_model_id";
    public static final String JSON_car_version_id = "car_version_id";
    public static final String JSON_car_type_id = "car_type_id";
    public static final String JSON_car_category_id = "car_category_id";
    public static final String JSON_fuel_type_id = "fuel_type_id";
    public static final String JSON_license_plate = "license_plate";
    /**
     * These JSON keys differ from the field names: chassis_no is read from the "frame" key and
     * color_desc from the "color" key.
     */
    public static final String JSON_chassis_no = "frame";
    public static final String JSON_color_desc = "color";
    public static final String JSON_telepass_id = "telepass_id";
    public static final String JSON_viacard_id = "viacard_id";
    public static final String JSON_registration_date = "reg_date";
    public static final String JSON_make_year = "make_year";
    public static final String JSON_photo_dms_id = "photo_dms";

    public static final String JSON_approval_class = "approval_class";
    public static final String JSON_transmission = "transmission";
    public static final String JSON_displacement = "displacement";
    public static final String JSON_power_kw = "power_kw";
    public static final String JSON_power_cv = "power_cv";
    public static final String JSON_nr_seats = "nr_seats";
    public static final String JSON_nr_doors = "nr_doors";
    /**
     * Names a nested JSON object, read only for HCF version 2 and above, from which qr_dms_id and
     * the company, tax and address fields are taken.
     */
    public static final String JSON_invoice = "invoice";
    public static final String JSON_qr_dms_id = "qr_dms_id";
    public static final String JSON_company_desc = "company_desc";
    public static final String JSON_vat_number = "vat_number";
    public static final String JSON_fiscal_code = "fiscal_code";
    public static final String JSON_country_id = "country_id";
    public static final String JSON_city_id = "city_id";
    public static final String JSON_addr_location = "addr_location";
    public static final String JSON_addr_street_nr = "addr_street_nr";
    public static final String JSON_addr_zip_code = "addr_zip_code";
    public static final String JSON_sdi_code = "sdi_code";
    public static final String JSON_sdi_pec = "sdi_pec";
    public static final String JSON_ARRAY = "cars";
    /**
     * Legacy HUT keys, read by fromWebServiceValuesHUT only when the payload version is below 1.
     */
    public static final String JSON_OLD_car_name_hut = "equ_desc";
    public static final String JSON_OLD_nickname_hut = "equ_acron";
    public static final String JSON_OLD_company_id_hut = "equ_company_id";
    public static final String JSON_OLD_car_id_hut = "equ_code";
    public static final String JSON_ARRAY_HUT_OLD = "equipments";

    /**
     * Each of these strings appears twice in CheckPaymentTypes: as a column alias in the SQL text
     * and as the name used to read the result. Renaming one constant therefore renames both at
     * once.
     */
    public static final String CheckPaymentTypes_COUNT_Fuelcard = "nr_fuelcards";
    public static final String CheckPaymentTypes_EXISTS_Telepass = "has_telepass";
    public static final String CheckPaymentTypes_EXISTS_Viacard = "has_viacard";


    // PK
    protected String company_id;
    /**
     * company_id and car_id form the primary key. They are bound first in inserts, last in full
     * updates, and are the only parameters of the select, delete and existence statements.
     */
    protected String car_id;

    // Free data
    protected String car_name;
    protected String car_maker_id;
    protected String car_model_id;
    protected String car_version_id;
    protected String car_type_id;
    protected String car_category_id;
    protected String fuel_type_id;
    protected String license_plate;
    protected String chassis_no;
    protected String color_desc;
    protected String telepass_id;
    protected String viacard_id;
    /**
     * emptyValues sets this to HRDate.zero() rather than null, although getRegistrationDateString
     * still guards against null.
     */
    protected IHRDate registration_date;
    protected int make_year;
    /**
     * Document-store id of the car photo, read lazily by getCarPhoto and getCarPhotoDms;
     * emptyValues sets it to 0.
     */
    protected int photo_dms_id;
    protected String nickname_hut;
    protected String approval_class;
    /**
     * Stored in the database as the enum's app code and received from the web service as its HR
     * code. emptyValues defaults it to Manual, and both bind methods and getTransmissionString
     * dereference it.
     */
    protected IHRCarInfo.TransmissionType transmission;
    protected int displacement;
    protected int power_kw;
    protected int power_cv;
    protected int nr_seats;
    protected int nr_doors;
    /**
     * Document-store id of the QR image. checkQrImage treats 0 as "no QR document" and skips the
     * lookup entirely.
     */
    protected int qr_dms_id;
    protected String company_desc;
    protected String vat_number;
    protected String fiscal_code;
    protected String country_id;
    protected String city_id;
    protected String addr_location;
    protected String addr_street_nr;
    protected String addr_zip_code;
    protected String sdi_code;
    protected String sdi_pec;

    /**
     * Set after the first getCarPhoto attempt whether or not it succeeded, so a failed load is not
     * retried and car_photo then stays null.
     */
    private boolean photo_loaded = false;
    private byte[] car_photo = null;
    /**
     * Filled only by listViewableCars from the three flags its query computes per row.
     */
    private int car_view_status = CAR_VIEW_STATUS_UNSPECIFIED;

    /**
     * The related objects below are neither bound nor read by the database methods. Callers set
     * them through the setters, and the display getters return an empty string or null while they
     * are unset.
     */
    private HRCarFleetUserAssigned carFleetUserAssigned;
    private HRCarFleetConsumption latestCarFleetConsumption;
    private HRCarMaker carMaker;
    private HRCarModel carModel;
    private HRCarVersion carVersion;
    private HRCarType carType;
    private HRCarCategory carCategory;
    private HRFuelType fuelType;

    private HRViacard viacard;
    private HRTelepass telepass;

    private HRCountry country;
    private HRCity city;
    /**
     * Cached document for the car photo. It is filled either by getCarPhotoDms or as a side effect
     * of a successful getCarPhoto.
     */
    private IZDms carPhotoDms;
    /**
     * Cached document for the QR image, shared by getQrPhotoDms and checkQrImage so that whichever
     * runs first saves the other a lookup.
     */
    private IZDms qrImageDms;
    /**
     * QR image bytes. They are filled only by checkQrImage, and only once the document is
     * available locally.
     */
    private byte[] qr_photo;

    /**
     * Delegates to the static count: 37 columns, being the two key fields, 34 data fields and
     * sync_stamp.
     */
    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String companyId) {
        company_id = companyId;
    }

    public String getCarId() {
        return car_id;
    }

    public void setCarId(String carId) {
        car_id = carId;
    }

    @Override
    public String getCarName() {
        return car_name;
    }

    public void setCarName(String carName) {
        this.car_name = carName;
    }

    public String getCarMakerId() {
        return car_maker_id;
    }

    public void setCarMakerId(String carMakerId) {
        this.car_maker_id = carMakerId;
    }

    public String getCarModelId() {
        return car_model_id;
    }

    public void setCarModelId(String carModelId) {
        this.car_model_id = carModelId;
    }

    public String getCarVersionId() {
        return car_version_id;
    }

    public void setCarVersionId(String carVersionId) {
        this.car_version_id = carVersionId;
    }

    public String getCarTypeId() {
        return car_type_id;
    }

    public void setCarTypeId(String carTypeId) {
        this.car_type_id = carTypeId;
    }

    public String getCarCategoryId() {
        return car_category_id;
    }

    public void setCarCategoryId(String carCategoryId) {
        this.car_category_id = carCategoryId;
    }

    public String getFuelTypeId() {
        return fuel_type_id;
    }

    public void setFuelTypeId(String fuelTypeId) {
        this.fuel_type_id = fuelTypeId;
    }

    @Override
    public String getLicensePlate() {
        return license_plate;
    }

    public void setLicensePlate(String licensePlate) {
        this.license_plate = licensePlate;
    }

    @Override
    public String getChassisNo() {
        return chassis_no;
    }

    public void setChassisNo(String chassisNo) {
        this.chassis_no = chassisNo;
    }

    @Override
    public String getColorDesc() {
        return color_desc;
    }

    public void setColorDesc(String colorDesc) {
        this.color_desc = colorDesc;
    }

    public String getTelepassId() {
        return telepass_id;
    }

    public void setTelepassId(String telepassId) {
        this.telepass_id = telepassId;
    }

    public String getViacardId() {
        return viacard_id;
    }

    public void setViacardId(String viacardId) {
        this.viacard_id = viacardId;
    }

    public IHRDate getRegistrationDate() {
        return registration_date;
    }

    public void setRegistrationDate(IHRDate registrationDate) {
        this.registration_date = registrationDate;
    }

    @Override
    public int getMakeYear() {
        return make_year;
    }

    public void setMakeYear(int makeYear) {
        this.make_year = makeYear;
    }

    public int getPhotoDmsId() {
        return photo_dms_id;
    }

    public void setPhotoDmsId(int photoDmsId) {
        this.photo_dms_id = photoDmsId;
    }

    public String getNicknameHut() {
        return nickname_hut;
    }

    public void setNicknameHut(String nicknameHut) {
        this.nickname_hut = nicknameHut;
    }

    @Override
    public String getApprovalClass() {
        return approval_class;
    }

    public void setApprovalClass(String approvalClass) {
        this.approval_class = approvalClass;
    }

    public IHRCarInfo.TransmissionType getTransmission() {
        return transmission;
    }

    public void setTransmission(IHRCarInfo.TransmissionType transmission) {
        this.transmission = transmission;
    }

    public int getDisplacement() {
        return displacement;
    }

    public void setDisplacement(int displacement) {
        this.displacement = displacement;
    }

    public int getPowerKw() {
        return power_kw;
    }

    public void setPowerKw(int powerKw) {
        this.power_kw = powerKw;
    }

    public int getPowerCv() {
        return power_cv;
    }

    public void setPowerCv(int powerCv) {
        this.power_cv = powerCv;
    }

    public int getNrSeats() {
        return nr_seats;
    }

    public void setNrSeats(int nrSeats) {
        this.nr_seats = nrSeats;
    }

    public int getNrDoors() {
        return nr_doors;
    }

    public void setNrDoors(int nrDoors) {
        this.nr_doors = nrDoors;
    }

    public int getQrDmsId() {
        return qr_dms_id;
    }

    public void setQrDmsId(int qrDmsId) {
        this.qr_dms_id = qrDmsId;
    }

    @Override
    public String getCompanyDesc() {
        return company_desc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.company_desc = companyDesc;
    }

    /**
     * Fetches the QR document once per object, with the third argument false where getCarPhoto
     * passes true. The result is cached only when get returns true and the error info is clean;
     * otherwise null is returned and the next call tries again.
     */
    @Override
    public IZDms getQrPhotoDms() {
        if (qrImageDms == null) {
            ZDms qrDms = new ZDms();

            final errorInfo lErrorInfo = new errorInfo();
            // The user id comes from the logged-in user held by HRAppBasket, so a user must be
            // logged in before any of the image accessors run.
            if (qrDms.get(qr_dms_id, HRAppBasket.get().getLoggedUser().getUserId(), false, lErrorInfo) && lErrorInfo.isAllOk()) {
                qrImageDms = qrDms;
            }
        }
        return qrImageDms;
    }

    @Override
    public String getVatNumber() {
        return vat_number;
    }

    public void setVatNumber(String vatNumber) {
        this.vat_number = vatNumber;
    }

    @Override
    public String getFiscalCode() {
        return fiscal_code;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscal_code = fiscalCode;
    }

    public String getCountryId() {
        return country_id;
    }

    public void setCountryId(String countryId) {
        this.country_id = countryId;
    }

    public String getCityId() {
        return city_id;
    }

    public void setCityId(String cityId) {
        this.city_id = cityId;
    }

    @Override
    public String getAddrLocation() {
        return addr_location;
    }

    public void setAddrLocation(String addrLocation) {
        this.addr_location = addrLocation;
    }

    @Override
    public String getAddrStreetNr() {
        return addr_street_nr;
    }

    public void setAddrStreetNr(String addrStreetNr) {
        this.addr_street_nr = addrStreetNr;
    }

    @Override
    public String getAddrZipCode() {
        return addr_zip_code;
    }

    public void setAddrZipCode(String addrZipCode) {
        this.addr_zip_code = addrZipCode;
    }

    @Override
    public String getSdiCode() {
        return sdi_code;
    }

    public void setSdiCode(String sdiCode) {
        this.sdi_code = sdiCode;
    }

    @Override
    public String getSdiPec() {
        return sdi_pec;
    }

    public void setSdiPec(String sdiPec) {
        this.sdi_pec = sdiPec;
    }

    /**
     * Makes a single load attempt for the lifetime of the object. On success it keeps the bytes
     * and also stores the ZDms in carPhotoDms, so a later getCarPhotoDms needs no second fetch.
     */
    @Override
    public byte[] getCarPhoto() {
        if (!photo_loaded) {
            ZDms carPhotoDms = new ZDms();

            final errorInfo lErrorInfo = new errorInfo();
            if (carPhotoDms.get(photo_dms_id, HRAppBasket.get().getLoggedUser().getUserId(), true, lErrorInfo)) {
                car_photo = carPhotoDms.getDocumentBytes();
                this.carPhotoDms = carPhotoDms;
            }
            photo_loaded = true;
        }
        return car_photo;
    }

    /**
     * Unlike getCarPhoto, this keeps retrying on every call while carPhotoDms is null. Caching
     * depends only on the boolean returned by get.
     */
    @Override
    public IZDms getCarPhotoDms() {
        if (carPhotoDms == null) {
            final errorInfo lErrorInfo = new errorInfo();
            ZDms zDms = new ZDms();
            if (zDms.get(photo_dms_id, HRAppBasket.get().getLoggedUser().getUserId(), false, lErrorInfo)) {
                carPhotoDms = zDms;
            }
        }
        return carPhotoDms;
    }

    /**
     * Returns null until checkQrImage has found the QR document locally and copied its bytes.
     */
    @Override
    public byte[] getQrPhoto() {
        return qr_photo;
    }

    public int getCarViewStatus() {
        return car_view_status;
    }

    public HRCarFleetUserAssigned getCarFleetUserAssigned() {
        return carFleetUserAssigned;
    }

    public void setCarFleetUserAssigned(HRCarFleetUserAssigned carFleetUserAssigned) {
        this.carFleetUserAssigned = carFleetUserAssigned;
    }

    public HRCarFleetConsumption getLatestCarFleetConsumption() {
        return latestCarFleetConsumption;
    }

    public void setLatestCarFleetConsumption(HRCarFleetConsumption latestCarFleetConsumption) {
        this.latestCarFleetConsumption = latestCarFleetConsumption;
    }

    public HRCarMaker getCarMaker() {
        return carMaker;
    }

    public void setCarMaker(HRCarMaker carMaker) {
        this.carMaker = carMaker;
    }

    public HRCarModel getCarModel() {
        return carModel;
    }

    public void setCarModel(HRCarModel carModel) {
        this.carModel = carModel;
    }

    public HRCarVersion getCarVersion() {
        return carVersion;
    }

    public void setCarVersion(HRCarVersion carVersion) {
        this.carVersion = carVersion;
    }

    public HRCarType getCarType() {
        return carType;
    }

    public void setCarType(HRCarType carType) {
        this.carType = carType;
    }

    public HRCarCategory getCarCategory() {
        return carCategory;
    }

    public void setCarCategory(HRCarCategory carCategory) {
        this.carCategory = carCategory;
    }

    public HRFuelType getFuelType() {
        return fuelType;
    }

    public void setFuelType(HRFuelType fuelType) {
        this.fuelType = fuelType;
    }

    public HRViacard getViacard() {
        return viacard;
    }

    public void setViacard(HRViacard viacard) {
        this.viacard = viacard;
    }

    public HRTelepass getTelepass() {
        return telepass;
    }

    public void setTelepass(HRTelepass telepass) {
        this.telepass = telepass;
    }

    public HRCountry getCountry() {
        return country;
    }

    public void setCountry(HRCountry country) {
        this.country = country;
    }

    public HRCity getCity() {
        return city;
    }

    public void setCity(HRCity city) {
        this.city = city;
    }

    // Section: DbObject methods
    // <editor-fold defaultstate="collapsed">
    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo rErrorInfo) {
        // Binds the 37 columns at 1-based positions, in the column order of getInsertString and
        // getReplaceString; transmission is written as its app code. The chain does not stop at a
        // failing bind. The method returns true in every case, so any failure is reported only
        // through rErrorInfo.
        stm
                .bind(company_id, 1, rErrorInfo)
                .bind(car_id, 2, rErrorInfo)
                .bind(car_name, 3, rErrorInfo)
                .bind(car_maker_id, 4, rErrorInfo)
                .bind(car_model_id, 5, rErrorInfo)
                .bind(car_version_id, 6, rErrorInfo)
                .bind(car_type_id, 7, rErrorInfo)
                .bind(car_category_id, 8, rErrorInfo)
                .bind(fuel_type_id, 9, rErrorInfo)
                .bind(license_plate, 10, rErrorInfo)
                .bind(chassis_no, 11, rErrorInfo)
                .bind(color_desc, 12, rErrorInfo)
                .bind(telepass_id, 13, rErrorInfo)
                .bind(viacard_id, 14, rErrorInfo)
                .bind(registration_date, 15, rErrorInfo)
                .bind(make_year, 16, rErrorInfo)
                .bind(photo_dms_id, 17, rErrorInfo)
                .bind(nickname_hut, 18, rErrorInfo)
                .bind(approval_class, 19, rErrorInfo)
                .bind(transmission.getAppCode(), 20, rErrorInfo)
                .bind(displacement, 21, rErrorInfo)
                .bind(power_kw, 22, rErrorInfo)
                .bind(power_cv, 23, rErrorInfo)
                .bind(nr_seats, 24, rErrorInfo)
                .bind(nr_doors, 25, rErrorInfo)
                .bind(qr_dms_id, 26, rErrorInfo)
                .bind(company_desc, 27, rErrorInfo)
                .bind(vat_number, 28, rErrorInfo)
                .bind(fiscal_code, 29, rErrorInfo)
                .bind(country_id, 30, rErrorInfo)
                .bind(city_id, 31, rErrorInfo)
                .bind(addr_location, 32, rErrorInfo)
                .bind(addr_street_nr, 33, rErrorInfo)
                .bind(addr_zip_code, 34, rErrorInfo)
                .bind(sdi_code, 35, rErrorInfo)
                .bind(sdi_pec, 36, rErrorInfo)
                .bind(sync_stamp, 37, rErrorInfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo rErrorInfo) {
        // Binds the key in the order company_id then car_id, matching the where clauses of the
        // delete, existence and select-by-key strings.
        stm
                .bind(company_id, 1, rErrorInfo)
                .bind(car_id, 2, rErrorInfo);
        return true;
    }


    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo rErrorInfo) {
        // Binds the 35 set columns, ending with sync_stamp, at positions 1 to 35. The key goes
        // last at 36 and 37 because getUpdateString puts company_id and car_id in its trailing
        // where clause.
        stm
                .bind(car_name, 1, rErrorInfo)
                .bind(car_maker_id, 2, rErrorInfo)
                .bind(car_model_id, 3, rErrorInfo)
                .bind(car_version_id, 4, rErrorInfo)
                .bind(car_type_id, 5, rErrorInfo)
                .bind(car_category_id, 6, rErrorInfo)
                .bind(fuel_type_id, 7, rErrorInfo)
                .bind(license_plate, 8, rErrorInfo)
                .bind(chassis_no, 9, rErrorInfo)
                .bind(color_desc, 10, rErrorInfo)
                .bind(telepass_id, 11, rErrorInfo)
                .bind(viacard_id, 12, rErrorInfo)
                .bind(registration_date, 13, rErrorInfo)
                .bind(make_year, 14, rErrorInfo)
                .bind(photo_dms_id, 15, rErrorInfo)
                .bind(nickname_hut, 16, rErrorInfo)
                .bind(approval_class, 17, rErrorInfo)
                .bind(transmission.getAppCode(), 18, rErrorInfo)
                .bind(displacement, 19, rErrorInfo)
                .bind(power_kw, 20, rErrorInfo)
                .bind(power_cv, 21, rErrorInfo)
                .bind(nr_seats, 22, rErrorInfo)
                .bind(nr_doors, 23, rErrorInfo)
                .bind(qr_dms_id, 24, rErrorInfo)
                .bind(company_desc, 25, rErrorInfo)
                .bind(vat_number, 26, rErrorInfo)
                .bind(fiscal_code, 27, rErrorInfo)
                .bind(country_id, 28, rErrorInfo)
                .bind(city_id, 29, rErrorInfo)
                .bind(addr_location, 30, rErrorInfo)
                .bind(addr_street_nr, 31, rErrorInfo)
                .bind(addr_zip_code, 32, rErrorInfo)
                .bind(sdi_code, 33, rErrorInfo)
                .bind(sdi_pec, 34, rErrorInfo)
                .bind(sync_stamp, 35, rErrorInfo)
                .bind(company_id, 36, rErrorInfo)
                .bind(car_id, 37, rErrorInfo);
        return true;
    }
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo rErrorInfo) {
        // Query parameters are 0-based here, while statement binds above are 1-based. Swapping the
        // conventions would shift every value by one.
        query
                .setParameter(company_id, 0)
                .setParameter(car_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo rErrorInfo) {
        // The full iterator is limited to one company. Only index 0 is set, matching the single
        // placeholder in getFullIteratorString.
        query
                .setParameter(company_id, 0);
        return true;
    }

    /**
     * Reads the 37 columns in the select-string order, starting at iStartingIndex, so a joined
     * query can place car_fleet columns after other ones. For example, with a start index of 10,
     * car_id is read from column 11 and sync_stamp from column 46. Each current field value is
     * passed as the second argument, which picks the typed getValue overload, and strings are
     * trimmed.
     */
    public void getDbValues(DbBaseQuery query, int iStartingIndex) {
        company_id = query.getValue(iStartingIndex + 0, company_id).trim();
        car_id = query.getValue(iStartingIndex + 1, car_id).trim();
        car_name = query.getValue(iStartingIndex + 2, car_name).trim();
        car_maker_id = query.getValue(iStartingIndex + 3, car_maker_id).trim();
        car_model_id = query.getValue(iStartingIndex + 4, car_model_id).trim();
        car_version_id = query.getValue(iStartingIndex + 5, car_version_id).trim();
        car_type_id = query.getValue(iStartingIndex + 6, car_type_id).trim();
        car_category_id = query.getValue(iStartingIndex + 7, car_category_id).trim();
        fuel_type_id = query.getValue(iStartingIndex + 8, fuel_type_id).trim();
        license_plate = query.getValue(iStartingIndex + 9, license_plate).trim();
        chassis_no = query.getValue(iStartingIndex + 10, chassis_no).trim();
        color_desc = query.getValue(iStartingIndex + 11, color_desc).trim();
        telepass_id = query.getValue(iStartingIndex + 12, telepass_id).trim();
        viacard_id = query.getValue(iStartingIndex + 13, viacard_id).trim();
        registration_date = query.getValue(iStartingIndex + 14, registration_date);
        make_year = query.getValue(iStartingIndex + 15, make_year);
        photo_dms_id = query.getValue(iStartingIndex + 16, photo_dms_id);
        nickname_hut = query.getValue(iStartingIndex + 17, nickname_hut).trim();
        approval_class = query.getValue(iStartingIndex + 18, approval_class).trim();
        // Reads the column using the app code's own type, then maps it back to the enum, mirroring
        // how the bind methods write it.
        transmission = IHRCarInfo.TransmissionType.fromAppCode(query.getValue(iStartingIndex + 19, IHRCarInfo.TransmissionType.getAppCodeTYPE()));
        displacement = query.getValue(iStartingIndex + 20, displacement);
        power_kw = query.getValue(iStartingIndex + 21, power_kw);
        power_cv = query.getValue(iStartingIndex + 22, power_cv);
        nr_seats = query.getValue(iStartingIndex + 23, nr_seats);
        nr_doors = query.getValue(iStartingIndex + 24, nr_doors);
        qr_dms_id = query.getValue(iStartingIndex + 25, qr_dms_id);
        company_desc = query.getValue(iStartingIndex + 26, company_desc).trim();
        vat_number = query.getValue(iStartingIndex + 27, vat_number).trim();
        fiscal_code = query.getValue(iStartingIndex + 28, fiscal_code).trim();
        country_id = query.getValue(iStartingIndex + 29, country_id).trim();
        city_id = query.getValue(iStartingIndex + 30, city_id).trim();
        addr_location = query.getValue(iStartingIndex + 31, addr_location).trim();
        addr_street_nr = query.getValue(iStartingIndex + 32, addr_street_nr).trim();
        addr_zip_code = query.getValue(iStartingIndex + 33, addr_zip_code).trim();
        sdi_code = query.getValue(iStartingIndex + 34, sdi_code).trim();
        sdi_pec = query.getValue(iStartingIndex + 35, sdi_pec).trim();

        sync_stamp = query.getValue(iStartingIndex + 36, sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery query) {
        // The list queries select a.* and call this with index 0. They therefore rely on the
        // table's column order matching getSelectStringSTATIC, while extra computed columns are
        // read by name.
        getDbValues(query, 0);
    }

    @Override
    public DbDao factoryNew() {
        // Gives the base class a blank instance of the same type to fill, for instance while
        // iterating.
        HRCarFleet newInstance = new HRCarFleet();
        return newInstance;
    }

    @Override
    public void emptyValues() {
        // Resets every non-key column after the base reset. This method does not touch company_id
        // or car_id itself.
        super.emptyValues();
        car_name = "";
        car_maker_id = "";
        car_model_id = "";
        car_version_id = "";
        car_type_id = "";
        car_category_id = "";
        fuel_type_id = "";
        license_plate = "";
        chassis_no = "";
        color_desc = "";
        telepass_id = "";
        viacard_id = "";
        // Uses the zero date, not null, so that binding and formatting always receive a date
        // object.
        registration_date = HRDate.zero();
        make_year = 0;
        photo_dms_id = 0;
        nickname_hut = "";
        approval_class = "";
        transmission = IHRCarInfo.TransmissionType.Manual;
        displacement = 0;
        power_kw = 0;
        power_cv = 0;
        nr_seats = 0;
        nr_doors = 0;
        qr_dms_id = 0;
        company_desc = "";
        vat_number = "";
        fiscal_code = "";
        country_id = "";
        city_id = "";
        addr_location = "";
        addr_street_nr = "";
        addr_zip_code = "";
        sdi_code = "";
        sdi_pec = "";
    }
    // </editor-fold>

    private void fromWebServiceValues(JSONObjectExt jo) throws JSONException {
        // Reads the fields shared by the HCF path and the HUT path from version 1 on: name, car
        // type and licence plate.
        car_name = jo.getString(JSON_car_name);
        car_type_id = jo.getString(JSON_car_type_id);
        license_plate = jo.getString(JSON_license_plate);
    }

    /**
     * Version 1 reads the base fields plus the maker, model, DMS and card identifiers, and version
     * 2 and above also read the technical data and the nested invoice object. Fields that a
     * version does not cover keep their previous values; a version 1 payload, for example, leaves
     * transmission at whatever emptyValues or an earlier load set. The key fields are never set
     * here.
     */
    public void fromWebServiceValuesHCF(int version, JSONObjectExt jo) throws JSONException {
        fromWebServiceValues(jo);
        car_maker_id = jo.getString(JSON_car_maker_id);
        car_model_id = jo.getString(JSON_car_model_id);
        car_version_id = jo.getString(JSON_car_version_id);
        car_category_id = jo.getString(JSON_car_category_id);
        fuel_type_id = jo.getString(JSON_fuel_type_id);
        chassis_no = jo.getString(JSON_chassis_no);
        color_desc = jo.getString(JSON_color_desc);
        telepass_id = jo.getString(JSON_telepass_id);
        viacard_id = jo.getString(JSON_viacard_id);
        registration_date = jo.getHRDate(JSON_registration_date);
        make_year = jo.getInt(JSON_make_year);
        photo_dms_id = jo.getInt(JSON_photo_dms_id);
        if (version >= 2) {
            approval_class = jo.getString(JSON_approval_class);
            // The web service sends the HR code of the transmission, whereas the database stores
            // the app code, so this conversion differs from the one in getDbValues.
            transmission = IHRCarInfo.TransmissionType.fromHRcode(jo.getString(JSON_transmission));
            displacement = jo.getInt(JSON_displacement);
            power_kw = jo.getInt(JSON_power_kw);
            power_cv = jo.getInt(JSON_power_cv);
            nr_seats = jo.getInt(JSON_nr_seats);
            nr_doors = jo.getInt(JSON_nr_doors);
            // The invoice data and the QR document id live inside this nested object rather than
            // at the top level of the car payload.
            JSONObject invoiceJO = jo.getJSONObject(JSON_invoice);
            qr_dms_id = invoiceJO.getInt(JSON_qr_dms_id);
            company_desc = invoiceJO.getString(JSON_company_desc);
            vat_number = invoiceJO.getString(JSON_vat_number);
            fiscal_code = invoiceJO.getString(JSON_fiscal_code);
            country_id = invoiceJO.getString(JSON_country_id);
            city_id = invoiceJO.getString(JSON_city_id);
            addr_location = invoiceJO.getString(JSON_addr_location);
            addr_street_nr = invoiceJO.getString(JSON_addr_street_nr);
            addr_zip_code = invoiceJO.getString(JSON_addr_zip_code);
            sdi_code = invoiceJO.getString(JSON_sdi_code);
            sdi_pec = invoiceJO.getString(JSON_sdi_pec);
        }
    }

    /**
     * Version 0 payloads supply only the name and the nickname, under the old equ_ keys. Version 1
     * and above read name, car type, plate and nickname under the current keys, and neither branch
     * sets the key fields.
     */
    public void fromWebServiceValuesHUT(int version, JSONObjectExt jo) throws JSONException {
        if (version >= 1) {
            fromWebServiceValues(jo);
            nickname_hut = jo.getString(JSON_nickname_hut);
        } else {
            car_name = jo.getString(JSON_OLD_car_name_hut);
            nickname_hut = jo.getString(JSON_OLD_nickname_hut);
        }
    }

    /**
     * Sets the key first, then the data. Each half can also be applied on its own through the
     * public methods below.
     */
    public void fromProto(HrCarFleet.CarFleetRecord carFleetRecord) {
        setKeyFromProto(carFleetRecord.getKey());
        setDataFromProto(carFleetRecord.getData());
    }

    public void setKeyFromProto(HrCarFleet.CarFleetIdent key) {
        this.company_id = key.getCompanyId().trim();
        this.car_id = key.getCarId().trim();
    }

    /**
     * The protobuf data carries only name, type, plate and acronym; all other fields keep their
     * current values. Every string is trimmed, as in getDbValues.
     */
    public void setDataFromProto(HrCarFleet.CarFleetData data) {
        this.car_name = data.getName().trim();
        setCarTypeFromProto(data.getType());
        this.license_plate = data.getLicensePlate().trim();
        this.nickname_hut = data.getAcron().trim();
    }

    private void setCarTypeFromProto(HrCarFleet.CarFleetTypeIdent carTypeIdent) {
        this.car_type_id = carTypeIdent.getCarTypeId().trim();
    }

    /**
     * Reflects only bytes that getCarPhoto has already loaded. It is false before the first
     * getCarPhoto call even if a photo exists, and false for an empty array.
     */
    public boolean hasPhoto() {
        return (car_photo != null && car_photo.length > 0);
    }

    @Override
    public String getFilterTarget() {
        // Joins name and plate with one space; for example, a car named "Van" with plate "XY000ZZ"
        // yields "Van XY000ZZ" as the filter text.
        return car_name + " " + license_plate;
    }

    @Override
    public String getAssignedDateInterval(Context context) {
        // Expects the caller to have set carFleetUserAssigned, since both the start and end dates
        // are read from it without a check.
        return context.getString(R.string.car_info_dates, carFleetUserAssigned.getStartDate().toShortString(), carFleetUserAssigned.getEndDate().toShortString());
    }

    @Override
    public String getLatestCarFleetConsumption(Context context) {
        // Returns an empty string when no consumption record is set; otherwise it formats the
        // consumption value into the string resource.
        return latestCarFleetConsumption != null ? context.getString(R.string.car_consumption_data, latestCarFleetConsumption.getConsumption()) : "";
    }

    @Override
    public IHRCarfleetIdent getCarFleetIdent() {
        return new HRCarFleetIdent(company_id, car_id);
    }

    @Override
    public String getTelepassDescription() {
        return telepass != null ? telepass.getDescription() : "";
    }

    @Override
    public String getTelepassStartDateString() {
        return telepass != null ? telepass.getStartDate().toShortString() : "";
    }

    @Override
    public String getTelepassEndDateString() {
        return telepass != null ? telepass.getEndDate().toShortString() : "";
    }

    @Override
    public boolean isTelepassExpired() {
        // Expired when no telepass is set or its end date is strictly before today. A card ending
        // today still counts as valid, and one that ended yesterday counts as expired.
        return telepass == null || telepass.getEndDate().before(HRDate.today());
    }

    @Override
    public String getViacardDescription() {
        return viacard != null ? viacard.getDescription() : "";
    }

    @Override
    public String getViacardStartDateString() {
        return viacard != null ? viacard.getStartDate().toShortString() : "";
    }

    @Override
    public String getViacardEndDateString() {
        return viacard != null ? viacard.getEndDate().toShortString() : "";
    }

    @Override
    public boolean isViacardExpired() {
        // Same rule as the telepass: a missing viacard counts as expired, and a card ending today
        // is still valid.
        return viacard == null || viacard.getEndDate().before(HRDate.today());
    }

    @Override
    public String getCountryDescription() {
        // Country and city descriptions return null when the object is missing, unlike the other
        // description getters, which return an empty string.
        return country != null ? country.getDescription() : null;
    }

    @Override
    public String getCityDescription() {
        return city != null ? city.getDescription() : null;
    }

    @Override
    public String getCityOrCountryDescription(Context context) {
        // Delegates the choice between city and country text to HRCountryCityHelper, passing null
        // as the last argument.
        return HRCountryCityHelper.getCityOrCountryDescription(context, city, country, null);
    }

    @Override
    public String getRegistrationDateString() {
        // Guards against null, although emptyValues and the JSON path normally leave a date object
        // here.
        return registration_date != null ? registration_date.toShortString() : "";
    }

    @Override
    public String getCarMakerDescription() {
        return carMaker != null ? carMaker.getDescription() : "";
    }

    @Override
    public String getCarModelDescription() {
        return carModel != null ? carModel.getCarModelDescription() : "";
    }

    @Override
    public String getCarVersionDescription() {
        return carVersion != null ? carVersion.getCarVersionDescription() : "";
    }

    @Override
    public String getCarTypeDescription() {
        return carType != null ? carType.getDescription() : "";
    }

    @Override
    public String getCarCategoryDescription() {
        return carCategory != null ? carCategory.getCarCategoryDesc() : "";
    }

    @Override
    public String getFuelTypeDescription() {
        return fuelType != null ? fuelType.getDescription() : "";
    }

    @Override
    public String getTransmissionString(Context context) {
        // Relies on transmission being non-null, which emptyValues and every load path ensure by
        // assigning an enum value.
        return transmission.toString(context);
    }

    @Override
    public String getDisplacementString(Context context) {
        return context.getString(R.string.carfleet_dispacement, displacement);
    }

    @Override
    public String getPowerString(Context context) {
        // Power is formatted with kW first and CV second, in that argument order, into one
        // resource string.
        return context.getString(R.string.car_fleet_power, power_kw, power_cv);
    }

    @Override
    public String getNrSeatsString() {
        // Counts are rendered as plain numbers; a value of 0 left by emptyValues is shown as "0".
        return String.valueOf(nr_seats);
    }

    @Override
    public String getNrDoorsString() {
        return String.valueOf(nr_doors);
    }

    /**
     * Attachment container for this car. New documents can be added only while no link exists yet,
     * so this path allows at most one attachment. Links are keyed to the enclosing car.
     */
    private HRDmsContainer<HRCarFleetAttachments> container = new HRDmsContainer<HRCarFleetAttachments>() {

        @Override
        public boolean canAddDocument() {
            // For example, once one attachment is linked, getLinks is no longer empty and this
            // returns false whatever the base class allows.
            return getLinks().isEmpty() && super.canAddDocument();
        }

        @Override
        public boolean canRemoveDocument(int i) {
            return super.canRemoveDocument(i);
        }

        @Override
        public IZDmsLink addDocument(int dmsId) {
            HRCarFleetAttachments link = null;
            // Adding a dmsId that is already linked returns null and creates no second link, so
            // callers must handle a null result.
            if (!hasDocument(dmsId)) {
                link = new HRCarFleetAttachments();
                // The link copies this car's key, which must therefore be set before a document is
                // added.
                link.SetKeyForParent(HRCarFleet.this);
                link.setDmsId(dmsId);
                addLink(link);
            }
            return link;
        }
    };

    @Override
    public IZDmsContainer getDmsContainer() {
        return container;
    }

    @Override
    public void initContainer(errorInfo rErrorInfo) {
        // Uses a template attachment carrying this car's key as the filter rule, so only this
        // car's attachments are loaded.
        HRCarFleetAttachments rule = new HRCarFleetAttachments();
        rule.SetKeyForParent(this);
        container.loadItems(rule, rErrorInfo);
    }

    @Override
    public void saveContainerDocuments(errorInfo rErrorInfo) {
        // Saving and deleting act on the links the container currently holds, so initContainer or
        // addDocument must have populated it first.
        container.saveItems(rErrorInfo);
    }

    @Override
    public void deleteContainerDocuments(errorInfo rErrorInfo) {
        container.deleteItems(rErrorInfo);
    }

    // Constants for getBookingAvailableQueryText
    private static final int QPARIDX_USER_ID = 0;
    private static final int QPARIDX_GARAGE_ID = 1;
    private static final int QPARIDX_START_DATE = 2;
    private static final int QPARIDX_END_DATE = 3;

    /**
     * Indices 4 and 5 exist only in count mode, where the car key condition is appended; list mode
     * binds indices 0 to 3 only.
     */
    private static final int QPARIDX_LOOKUP_COMPANY_ID = 4;
    private static final int QPARIDX_LOOKUP_CAR_ID = 5;

    /**
     * Generates the query text for listBookingAvailable and checkBookingAvailable.
     */
    private static String getBookingAvailableQueryText(boolean countMode) {
        // Count mode selects the constant 1 and narrows the result to one car key, while list mode
        // returns full rows ordered by the key. The key condition is appended directly after the
        // car-type join's on clause, so it becomes part of that join condition.
        StringBuilder sb = new StringBuilder();
        sb.append("select ").append(countMode ? "1" : "a.*");
        sb.append("\nfrom ").append(getTableNameSTATIC()).append(" a");
        sb.append("\njoin ").append(HRCarBookingUserAvailability.getTableNameSTATIC()).append(" b");
        sb.append("\n  on b.company_id = a.company_id and b.car_id = a.car_id");
        sb.append("\n  and b.user_id = ?"); // QPARIDX_USER_ID
        sb.append("\n  and b.garage_id = ?"); // QPARIDX_GARAGE_ID
        // The availability window must cover the whole request: it must start on or before the
        // pick-up date and end on or after the return date. An availability from day 1 to day 10
        // matches a request from day 3 to day 5, but not one from day 3 to day 12.
        sb.append("\n  and b.start_date <= ? and b.end_date >= ?"); // QPARIDX_START_DATE, QPARIDX_END_DATE
        sb.append("\njoin ").append(HRCarType.getTableNameSTATIC()).append(" c");
        // Only cars whose type has is_hcf = 1 can appear in the results.
        sb.append("\n  on c.car_type_id = a.car_type_id and c.is_hcf = 1");

        if (countMode) {
            sb.append("\nand a.company_id = ? and a.car_id = ?"); // QPARIDX_LOOKUP_COMPANY_ID, QPARIDX_LOOKUP_CAR_ID
        } else {
            sb.append("\norder by a.company_id, a.car_id");
        }

        return sb.toString();
    }

    /**
     * Sets the parameters for the query used by listBookingAvailable.
     */
    private static void setBookingAvailableQueryParameters_iterate(DbBaseQuery query, int userId, String garageId, IHRDateTime startDateTime, String endGarageId, IHRDateTime endDateTime) {
        // Only the date part of each date-time is bound, so the time of day has no effect on the
        // comparison.
        query.setParameter(userId, QPARIDX_USER_ID);
        query.setParameter(garageId, QPARIDX_GARAGE_ID);
        query.setParameter(startDateTime.getDate(), QPARIDX_START_DATE);
        query.setParameter(endDateTime.getDate(), QPARIDX_END_DATE);
    }

    /**
     * Sets the parameters for the query used by checkBookingAvailable.
     */
    private void setBookingAvailableQueryParameters_lookup(DbBaseQuery query, int userId, String garageId, IHRDateTime startDateTime, String endGarageId, IHRDateTime endDateTime) {
        query.setParameter(userId, QPARIDX_USER_ID);
        query.setParameter(garageId, QPARIDX_GARAGE_ID);
        query.setParameter(startDateTime.getDate(), QPARIDX_START_DATE);
        query.setParameter(endDateTime.getDate(), QPARIDX_END_DATE);

        // Binds this object's own key, so checkBookingAvailable answers only for the car it is
        // called on.
        query.setParameter(company_id, QPARIDX_LOOKUP_COMPANY_ID);
        query.setParameter(car_id, QPARIDX_LOOKUP_CAR_ID);
    }

    /**
     * Returns the list of all cars available to the <b>userId</b> in the <b>startDateTime</b> to
     * <b>endDateTime</b> period at the <b>startGarageId</b> garage.
     * <p>The availability of a car is taken from the booking user availability records: a car is
     * available when its availability period includes the dates entered.</p>
     *
     * @param userId The ID of the user for which to list availabilities.
     * @param startGarageId The ID of the garage where the vehicle is to be picked up.
     * @param startDateTime The date and time of pick-up.
     * @param endGarageId The ID of the garage where the vehicle is to be returned.
     * @param endDateTime The date and time of return.
     * @return The list of cars available in the interval, or null on error.
     */
    public static List<HRCarFleet> listBookingAvailable(int userId, String startGarageId, IHRDateTime startDateTime, String endGarageId, IHRDateTime endDateTime, errorInfo rErrorInfo) {
        // Returns rows read with getDbValues from a.* at index 0. When any error is recorded, the
        // partly filled list is replaced by null.
        List<HRCarFleet> carList = new ArrayList<>();
        DbQuery query = DbContext.get().createQuery();
        query.setSqlString(getBookingAvailableQueryText(false));
        setBookingAvailableQueryParameters_iterate(query, userId, startGarageId, startDateTime, endGarageId, endDateTime);
        if (query.open(rErrorInfo) && rErrorInfo.isAllOk()) {
            HRCarFleet car;
            // Stops at the first status other than Ready or at the first recorded error. Close
            // runs only if the open succeeded.
            while (query.ReadNext(rErrorInfo) == DbQuery.QueryStatus.Ready && rErrorInfo.isAllOk()) {
                car = new HRCarFleet();
                car.getDbValues(query);
                carList.add(car);
            }
            query.close(rErrorInfo);
        }
        if (!rErrorInfo.isAllOk()) {
            carList = null;
        }
        return carList;
    }

    /**
     * Indicates whether this car is available to the <b>userId</b> in the <b>startDateTime</b> to
     * <b>endDateTime</b> period at the <b>startGarageId</b> garage.
     * <p>The availability of a car is taken from the booking user availability records: a car is
     * available when its availability period includes the dates entered.</p>
     *
     * @param userId The ID of the user for which to search for availability.
     * @param startGarageId The ID of the garage where the vehicle is to be picked up.
     * @param startDateTime The date and time of pick-up.
     * @param endGarageId The ID of the garage where the vehicle is to be returned.
     * @param endDateTime The date and time of return.
     * @return True if available, False otherwise.
     */
    public boolean checkBookingAvailable(int userId, String startGarageId, IHRDateTime startDateTime, String endGarageId, IHRDateTime endDateTime, errorInfo rErrorInfo) {
        // The car counts as available when the count-mode query yields at least one row; the row's
        // content is never read.
        boolean retVal;

        DbQuery query = DbContext.get().createQuery();
        query.setSqlString(getBookingAvailableQueryText(true));
        setBookingAvailableQueryParameters_lookup(query, userId, startGarageId, startDateTime, endGarageId, endDateTime);
        query.open(rErrorInfo);
        // The error checks short-circuit, so ReadNext is not called when open has already recorded
        // an error.
        retVal = (rErrorInfo.isAllOk() && query.ReadNext(rErrorInfo) == DbQuery.QueryStatus.Ready && rErrorInfo.isAllOk());
        // retVal is fixed before close, so an error raised while closing does not change the
        // returned value, though it remains in rErrorInfo.
        query.close(rErrorInfo);

        return retVal;
    }

    /**
     * Lists the cars that are viewable among all the car fleet.
     *
     * @param userId The ID of the user to whom viewable cars are to be searched for.
     * @param rErrorInfo Contains information about any errors that occurred.
     * @return The list of viewable cars, or null on error.
     */
    public static List<HRCarFleet> listViewableCars(int userId, errorInfo rErrorInfo) {
        // Returns the HCF cars tied to the user by a current assignment, by any assignment, or by
        // a reservation, each marked with its view status. On error it returns null.
        List<HRCarFleet> carList = new ArrayList<>();

        final String fnCarFleet = getTableNameSTATIC();
        final String fnCarTypes = HRCarType.getTableNameSTATIC();

        DbQuery query = DbContext.get().createQuery();

        // The inner query computes three exists flags per car, and the outer where keeps cars with
        // at least one true flag. The four placeholders appear in the order noted on each line.
        query.setSqlString(
                "select x.*\n"
                        + "from (\n"
                        + "  select a.*\n"
                        + "  ,exists ( select 1\n"
                        // Car assigned as today
                        + "    from car_fleet_user_assigned assigned\n"
                        + "    where assigned.company_id = a.company_id and assigned.car_id = a.car_id\n"
                        + "      and assigned.user_id = ?\n" // -1
                        + "      and ? between assigned.start_date and assigned.end_date\n" // -2
                        + "  ) as _car_assigned_today\n"
                        // Car assigned
                        + "  ,exists ( select 1\n"
                        + "    from car_fleet_user_assigned assigned\n"
                        + "    where assigned.company_id = a.company_id and assigned.car_id = a.car_id\n"
                        + "      and assigned.user_id = ?\n" // -3
                        + "  ) as _car_assigned\n"
                        // Car booked
                        + "  ,exists ( select 1\n"
                        + "    from car_booking_reservations booked\n"
                        + "    join subjects sbj on sbj.company_id = booked.sbj_company_id and sbj.subject_id = booked.subject_id\n"
                        + "      and sbj.user_id = ?\n" // -4
                        + "    where booked.company_id = a.company_id and booked.car_id = a.car_id\n"
                        + "  ) as _car_booked\n"
                        + "  from " + fnCarFleet + " a\n"
                        + "  join " + fnCarTypes + " b on b.car_type_id = a.car_type_id and b.is_hcf = 1 \n"
                        + ") x\n"
                        + "where x._car_assigned_today = 1 or x._car_assigned = 1 or x._car_booked = 1"
        );

        // Parameters follow the placeholder order: the user, today's date, the user again and the
        // user again.
        int idx = 0;
        query.setParameter(userId, idx++); // -1
        // The date comes from HRDate.today(), so "assigned today" means an assignment whose start
        // and end dates include the current day, bounds inclusive.
        query.setParameter(HRDate.today(), idx++); // -2
        query.setParameter(userId, idx++); // -3
        query.setParameter(userId, idx++); // -4

        if (query.open(rErrorInfo) && rErrorInfo.isAllOk()) {
            while (query.ReadNext(rErrorInfo) == DbQuery.QueryStatus.Ready && rErrorInfo.isAllOk()) {
                HRCarFleet carFleet = new HRCarFleet();
                carFleet.getDbValues(query);

                // The flags are read by column alias, because they follow the positional car_fleet
                // columns that getDbValues has already consumed.
                boolean isAssignedToday = query.getValue("_car_assigned_today", false);
                boolean isAssigned = query.getValue("_car_assigned", false);
                boolean isBooked = query.getValue("_car_booked", false);

                // The first true flag wins. A car that is both assigned today and booked gets
                // ASSIGNED_TODAY, and a car that is assigned on other days and also booked gets
                // ASSIGNED.
                if (isAssignedToday) {
                    carFleet.car_view_status = CAR_VIEW_STATUS_ASSIGNED_TODAY;
                } else if (isAssigned) {
                    carFleet.car_view_status = CAR_VIEW_STATUS_ASSIGNED;
                } else if (isBooked) {
                    carFleet.car_view_status = CAR_VIEW_STATUS_BOOKED;
                } else {
                    carFleet.car_view_status = CAR_VIEW_STATUS_UNSPECIFIED;
                }
                carList.add(carFleet);
            }
            query.close(rErrorInfo);
        }

        if (!rErrorInfo.isAllOk()) {
            carList = null;
        }

        return carList;
    }

    /**
     * Returns a list of cars usable on the specified date. A car exists in the list if:
     *  <ul>
     *      <li>The car is assigned to the user on said date.</li>
     *      <li>The car is reserved by the user on said date.</li>
     *  </ul>
     * <p>No specific order is expected.</p>
     *
     * @param userId Identifier of the user for which to search for cars.
     * @param date Reference date.
     * @param rErrorInfo Contains information about any errors that occurred.
     * @return The list of available cars for the specified date, or null on error.
     */
    public static List<HRCarFleet> listSelectableCarsByDate(int userId, IHRDate date, errorInfo rErrorInfo) {
        // Returns the HCF cars the user holds on the given date, either through an assignment or
        // through a reservation covering it. On error it returns null.
        List<HRCarFleet> carList = new ArrayList<>();

        final String fnCarFleet = getTableNameSTATIC();
        final String fnCarTypes = HRCarType.getTableNameSTATIC();

        DbQuery query = DbContext.get().createQuery();

        // The union all gathers key pairs from assignments and reservations, and the distinct then
        // collapses a car that appears in both, so it comes back once. A reservation counts when
        // the date lies between pickup_date and return_date, inclusive.
        query.setSqlString(
                "select a.*\n"
                        + " from " + fnCarFleet + " a \n"
                        + " join\n"
                        + " (\n"
                        + "  select distinct x.* \n"
                        + "    from (\n"
                        + "      select assigned.company_id,assigned.car_id\n"
                        + "       from car_fleet_user_assigned assigned\n"
                        + "        where assigned.user_id = ?\n" // -1
                        + "              and ? between assigned.start_date and assigned.end_date\n" // -2
                        + "      union all\n"
                        + "       select booked.company_id,booked.car_id\n"
                        + "        from car_booking_reservations booked\n"
                        + "         join subjects sbj on sbj.company_id = booked.sbj_company_id and sbj.subject_id = booked.subject_id\n"
                        + "            and sbj.user_id = ?\n" // -3
                        + "            and ? between booked.pickup_date and booked.return_date\n" // -4
                        + " ) x\n"
                        + " ) y on y.company_id = a.company_id and y.car_id = a.car_id\n"
                        + " join " + fnCarTypes + " b on b.car_type_id = a.car_type_id and b.is_hcf = 1"
        );

        // Placeholders in order: user and date for assignments, then user and date for
        // reservations.
        int idx = 0;
        query.setParameter(userId, idx++); // -1
        query.setParameter(date, idx++); // -2
        query.setParameter(userId, idx++); // -3
        query.setParameter(date, idx++); // -4

        if (query.open(rErrorInfo) && rErrorInfo.isAllOk()) {
            while (query.ReadNext(rErrorInfo) == DbQuery.QueryStatus.Ready && rErrorInfo.isAllOk()) {
                HRCarFleet carFleet = new HRCarFleet();
                carFleet.getDbValues(query);

                carList.add(carFleet);
            }
            query.close(rErrorInfo);
        }

        if (!rErrorInfo.isAllOk()) {
            carList = null;
        }

        return carList;
    }

    /**
     * Lists the payment means valid for this car on startDate and reads a single row selected by
     * this object's key. The result is null on error.
     */
    public List<HRPaymentTypeHCF> CheckPaymentTypes(IHRDate startDate, errorInfo rErrorInfo) {
        List<HRPaymentTypeHCF> paymentlist = new ArrayList<>();

        final String fnCarFleet = getTableNameSTATIC();
        final String fnCarTypes = HRCarType.getTableNameSTATIC();

        DbSelect cmd = DbContext.get().createSelect();
        // Viacard and telepass count only when the card linked to the car is valid on the date.
        // Fuel cards count only when both the car-to-card link and the card itself are valid on
        // the date.
        cmd.setSqlString(
                "select exists ( select 1\n"
                        + "  from viacard b\n"
                        + "  where b.viacard_id = a.viacard_id\n"
                        + "    and ? between b.start_date and b.end_date\n"
                        + ") as " + CheckPaymentTypes_EXISTS_Viacard + "\n"
                        + ", exists ( select 1\n"
                        + "  from telepass b\n"
                        + "  where b.telepass_id = a.telepass_id\n"
                        + "    and ? between b.start_date and b.end_date\n"
                        + ") as " + CheckPaymentTypes_EXISTS_Telepass + "\n"
                        + ",( select count(*)\n"
                        + "  from car_fleet_fuelcards b\n"
                        + "  join fuelcards c on c.fuelcard_maker_id = b.fuelcard_maker_id and c.fuelcard_id = b.fuelcard_id\n"
                        + "  where b.company_id = a.company_id and b.car_id = a.car_id\n"
                        + "    and ? between b.start_date and b.end_date\n"
                        + "    and ? between c.start_date and c.end_date\n"
                        + ") as " + CheckPaymentTypes_COUNT_Fuelcard + "\n"
                        + "from " + fnCarFleet + " a\n"
                        + "join " + fnCarTypes + " b on b.car_type_id = a.car_type_id and b.is_hcf = 1 \n"
                        + "where a.company_id = ? and a.car_id = ?"
        );

        // startDate fills the first four placeholders, one for each date condition, and the car
        // key fills the last two.
        int idx = 0;
        cmd.setParameter(startDate, idx++); //viacard check par-1
        cmd.setParameter(startDate, idx++); //telepass check par-2
        cmd.setParameter(startDate, idx++); //fuelcard check par-3
        cmd.setParameter(startDate, idx++); //fuelcard check par-4
        cmd.setParameter(company_id, idx++); //par-5
        cmd.setParameter(car_id, idx++); //par-6

        // The list order is always Telepass, Viacard, FuelCard, whatever the column order in the
        // SQL. A fuel card count of 0 adds nothing.
        if (cmd.select(rErrorInfo) && rErrorInfo.isAllOk()) {
            if (cmd.getValue(CheckPaymentTypes_EXISTS_Telepass, false)) {
                paymentlist.add(HRPaymentTypeHCF.Telepass);
            }
            if (cmd.getValue(CheckPaymentTypes_EXISTS_Viacard, false)) {
                paymentlist.add(HRPaymentTypeHCF.Viacard);
            }
            if (cmd.getValue(CheckPaymentTypes_COUNT_Fuelcard, 0) > 0) {
                paymentlist.add(HRPaymentTypeHCF.FuelCard);
            }
        }
        // Close runs whether or not the select succeeded. Any error from it also turns the result
        // into null below.
        cmd.close(rErrorInfo);

        if (!rErrorInfo.isAllOk()) {
            paymentlist = null;
        }
        return paymentlist;
    }

    /**
     * Returns true only once the QR bytes are held locally. With a QR id of 0 it returns false
     * without any lookup, and after the bytes are loaded no further lookups happen. If the
     * document is not yet available, has no file and is not queued for the logged-in user, it is
     * marked for download and the call returns false, so a later call can succeed after the
     * download.
     */
    @Override
    public boolean checkQrImage(Context context) {
        if (qr_photo == null && qr_dms_id != 0) {
            ZDms qrDms = new ZDms();

            final errorInfo lErrorInfo = new errorInfo();
            if (qrDms.get(qr_dms_id, HRAppBasket.get().getLoggedUser().getUserId(), false, lErrorInfo)) {
                // The fetched document is cached even when its bytes are not yet available, which
                // lets getQrPhotoDms reuse it.
                qrImageDms = qrDms;
                if (qrDms.checkDocumentAvailable()) {
                    qr_photo = qrDms.getDocumentBytes();
                } else if (qrDms.getDocumentFile() == null && !qrDms.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
                    qrDms.markToDownload(context, false);
                }
            }
        }
        return qr_photo != null;
    }

    /**
     * 37 columns: two key fields, 34 data fields and sync_stamp, the same count that
     * bindAllColumns binds.
     */
    public static final int getFieldCountSTATIC() {return 37;}
    /**
     * This column order sets the positions getDbValues reads. The trailing space lets callers
     * append a where or order clause directly.
     */
    public static final String getSelectStringSTATIC() {return "select company_id, car_id, " +
                "car_name, car_maker_id, car_model_id, car_version_id, car_type_id, car_category_id, fuel_type_id, license_plate, " +
                "chassis_no, color_desc, telepass_id, viacard_id, registration_date, make_year, photo_dms_id, nickname_hut, " +
                "approval_class, transmission, displacement, power_kw, power_cv, nr_seats, nr_doors, " +
                "qr_dms_id, company_desc, vat_number, fiscal_code, country_id, city_id, addr_location, " +
                "addr_street_nr, addr_zip_code, sdi_code, sdi_pec, sync_stamp from car_fleet ";}
    public static final String getTableNameSTATIC() {return "car_fleet";}
    /**
     * The key placeholders are ordered company_id then car_id, matching bindStatementByPrimaryKey.
     */
    @Override protected String getDeleteString() {return "delete from car_fleet where company_id = ? AND  car_id = ? ";}
    @Override protected String getExistenceQueryString(){return "select exists(select 1 from car_fleet where company_id = ? AND  car_id = ?  limit 1)";}
    /**
     * Has one placeholder, for company_id, set by bindFullIterator at index 0.
     */
    @Override protected String getFullIteratorString(){return "select company_id, car_id, car_name, car_maker_id, car_model_id, car_version_id, car_type_id, car_category_id, fuel_type_id, license_plate, chassis_no, color_desc, telepass_id, viacard_id, registration_date, make_year, photo_dms_id, nickname_hut, approval_class, transmission, displacement, power_kw, power_cv, nr_seats, nr_doors, qr_dms_id, company_desc, vat_number, fiscal_code, country_id, city_id, addr_location, addr_street_nr, addr_zip_code, sdi_code, sdi_pec, sync_stamp from car_fleet WHERE company_id = ? ";}
    /**
     * Has 37 placeholders filled by bindAllColumns in this column order. The replace variant
     * overwrites any existing row with the same key.
     */
    @Override protected String getInsertString() {return "insert into car_fleet(company_id, car_id, car_name, car_maker_id, car_model_id, car_version_id, car_type_id, car_category_id, fuel_type_id, license_plate, chassis_no, color_desc, telepass_id, viacard_id, registration_date, make_year, photo_dms_id, nickname_hut, approval_class, transmission, displacement, power_kw, power_cv, nr_seats, nr_doors, qr_dms_id, company_desc, vat_number, fiscal_code, country_id, city_id, addr_location, addr_street_nr, addr_zip_code, sdi_code, sdi_pec, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";}
    @Override protected String getReplaceString() {return "replace into car_fleet(company_id, car_id, car_name, car_maker_id, car_model_id, car_version_id, car_type_id, car_category_id, fuel_type_id, license_plate, chassis_no, color_desc, telepass_id, viacard_id, registration_date, make_year, photo_dms_id, nickname_hut, approval_class, transmission, displacement, power_kw, power_cv, nr_seats, nr_doors, qr_dms_id, company_desc, vat_number, fiscal_code, country_id, city_id, addr_location, addr_street_nr, addr_zip_code, sdi_code, sdi_pec, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";}
    @Override protected String getSelectByPrimaryKeyString() {return "select company_id, car_id, car_name, car_maker_id, car_model_id, car_version_id, car_type_id, car_category_id, fuel_type_id, license_plate, chassis_no, color_desc, telepass_id, viacard_id, registration_date, make_year, photo_dms_id, nickname_hut, approval_class, transmission, displacement, power_kw, power_cv, nr_seats, nr_doors, qr_dms_id, company_desc, vat_number, fiscal_code, country_id, city_id, addr_location, addr_street_nr, addr_zip_code, sdi_code, sdi_pec, sync_stamp from car_fleet where company_id = ? AND  car_id = ? ";}
    /**
     * The 35 set placeholders come first and the two key placeholders last, matching the positions
     * used by bindForFullUpdate.
     */
    @Override protected String getUpdateString() {return "update car_fleet set car_name = ?,  car_maker_id = ?,  car_model_id = ?,  car_version_id = ?,  car_type_id = ?,  car_category_id = ?,  fuel_type_id = ?,  license_plate = ?,  chassis_no = ?,  color_desc = ?,  telepass_id = ?,  viacard_id = ?,  registration_date = ?,  make_year = ?,  photo_dms_id = ?,  nickname_hut = ?,  approval_class = ?,  transmission = ?,  displacement = ?,  power_kw = ?,  power_cv = ?,  nr_seats = ?,  nr_doors = ?,  qr_dms_id = ?,  company_desc = ?,  vat_number = ?,  fiscal_code = ?,  country_id = ?,  city_id = ?,  addr_location = ?,  addr_street_nr = ?,  addr_zip_code = ?,  sdi_code = ?,  sdi_pec = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? ";}
}
