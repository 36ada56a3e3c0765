/*
 * Declares a car pickup or return location that can be filtered in lists and placed on a map. It
 * provides a description, address and garage id. SourceType separates pickup from return garages
 * by int code.
 */
package com.renvalor.hrinterfaces.HCF;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;

public interface IHRGarage extends IFilterableItem, IMapPoint {
    enum SourceType {
        Pickup(1),
        Return(2);

        private final int hr_code;

        public static int getCodeTYPE() { return 0; }

        SourceType(final int hr_code) {
            this.hr_code = hr_code;
        }

        public int getHRcode() { return this.hr_code; }

        /**
         * Codes other than 1 and 2, for example 0, return null.
         */
        public static SourceType fromHRcode(final int hr_code) {
            switch (hr_code) {
                case 1: return IHRGarage.SourceType.Pickup;
                case 2: return IHRGarage.SourceType.Return;
            }
            return null;
        }
    }

    String getDescription();
    String getAddress();
    String getGarageId();
}
