/*
 * Shared base for the car-booking business objects. It holds the module configuration given by the
 * subclass and builds a read-only summary of the wrapped item. getSummary creates the Summary from
 * the subclass's getItem on the first call and then caches it. The draft-validation hook defaults
 * to refusing.
 */
package com.renvalor.hrobjects.HCF.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingItem;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingSummaryUI;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.zinterfaces.dms.IZDms;

abstract class HRCarBookingBO implements IHRCarBookingBO {
    HRModuleConfig config;
    /**
     * Null until the first getSummary call; after that the same instance is returned.
     */
    Summary summary;

    public HRCarBookingBO(HRModuleConfig config) {
        this.config = config;
    }

    //############################ Metodi di lettura ############################
    @Override
    public IHRCarBookingSummaryUI getSummary() {
        CalculateSummary();
        return summary;
    }

    //############################ Metodi Protetti ############################
    protected void CalculateSummary() {
        // Built only once. A summary that already exists is returned unchanged even if the item's
        // dates or delay were edited afterwards, for example after doUserValidation moved the
        // pickup time.
        if (summary == null) {
            IHRCarBookingItem item = getItem();
            summary = new Summary(item.getReqNumber(), item.getPickupDatetime(), item.getReturnDatetime(),
                    item.getCarName(), item.getCarLicensePlate(), item.getPickupGarage(),
                    item.getReturnGarage(), item.getCity(), item.getPassengerNameList(),
                    item.getDurationDelay());
        }
    }

    /**
     * Returns false here. canUserSaveDraft in the request subclass ANDs this with
     * mayUserSaveDraft, so that check can pass only where a subclass overrides this method.
     */
    protected boolean validate_save_draft(Context context, errorInfo errors) {
        return false;
    }

    //############################ Summary ############################
    class Summary implements IHRCarBookingSummaryUI {
        /**
         * Values are taken from the item when the summary is built; the getters return these
         * references without reading the item again.
         */
        private int bookingNumber;
        private IHRDateTime pickupDatetime;
        private IHRDateTime returnDatetime;
        private String carName;
        private String licensePlate;
        private IHRGarage pickupGarage;
        private IHRGarage returnGarage;
        private IHRCity city;
        private String passanger;
        /**
         * Kept as an interval and turned into text only in getDelay.
         */
        private IHRInterval minutesDelay;

        /**
         * Argument order matters: CalculateSummary passes pickup before return for both the
         * datetimes and the garages, and the passenger list before the delay.
         */
        public Summary(int bookingNumber, IHRDateTime pickupDatetime, IHRDateTime returnDatetime,
                       String carName, String licensePlate, IHRGarage pickupGarage, IHRGarage return_garage,
                       IHRCity city, String passanger, IHRInterval minutesDelay) {
            this.bookingNumber = bookingNumber;
            this.pickupDatetime = pickupDatetime;
            this.returnDatetime = returnDatetime;
            this.carName = carName;
            this.licensePlate = licensePlate;
            this.pickupGarage = pickupGarage;
            this.returnGarage = return_garage;
            this.city = city;
            // A null city is replaced with an empty HRCity, so getCity never hands null to
            // callers.
            if (city == null) {
                this.city = new HRCity();
            }
            this.passanger = passanger;
            this.minutesDelay = minutesDelay;
        }


        @Override
        public int getBookingNumber() {
            return bookingNumber;
        }

        @Override
        public String getCarName() {
            return carName;
        }

        @Override
        public String getCarLicensePlate() {
            return licensePlate;
        }

        @Override
        public IHRGarage getPickupGarage() {
            return pickupGarage;
        }

        @Override
        public IHRGarage getReturnGarage() {
            return returnGarage;
        }

        @Override
        public IHRCity getCity() {
            return city;
        }

        @Override
        public IHRDateTime getPickupDatetime() {
            return pickupDatetime;
        }

        @Override
        public IHRDateTime getReturnDatetime() {
            return returnDatetime;
        }

        @Override
        public String getPassangerNameList() {
            return passanger;
        }

        @Override
        public String getDelay() {
            // A missing delay yields an empty string rather than null; otherwise the interval's
            // short text form is returned.
            return minutesDelay == null ? "" : minutesDelay.toShortString();
        }

        @Override
        public IZDms getCarImage() {
            // No image is provided for the summary; this always returns null.
            return null;
        }
    }
}
