package com.renvalor.commonobjects.ntp;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.timereliability.ITimeReliabilityChecker;
import com.renvalor.commoninterfaces.timereliability.ITimeReliabilityCheckerPolicy;

/**
 * Implementation of {@link com.renvalor.commoninterfaces.timereliability.ITimeReliabilityChecker ITimeReliabilityChecker} interface.
 * The rationale behind this implementation is to detect a current date-time set way ahead or behind the "real" current date-time.
 * In order to do this, the <a href="https://it.wikipedia.org/wiki/Network_Time_Protocol">NTP protocol</a> is used, and a {@link android.content.SharedPreferences SharedPreferences}
 * object is used as storage.<br/>
 * NTP classes provide the current GMT time in milliseconds since the Epoch, and it is only used here as reference for the current date-time check.
 * The policy used for check, so the prescriptions for determining wether a certain date-time is reliable or not, <b>can change</b> during execution - the implementation gets the <b>thresholds</b>
 * at execution time -, that's why few classes are stored within this one:
 * <p><ul>
 * <li>one {@link com.renvalor.commonobjects.ntp.NTPTimeReliabilityChecker.Policy Policy} object, that defines how the device clock
 * and the NTP "server clock" are allowed to diverge;
 * <li>one {@link com.renvalor.commonobjects.ntp.NTPTimeProvider NTPTimeProvider} object that is used to know the current expected time
 * through the 'ntp_status' {@link android.content.SharedPreferences SharedPreferences}.
 * </ul><p>
 * Note that this class is only responsible for the actual checking of the date-time, and not of defining some strategies for, for example,
 * periodically setting the policy, or asking to redirect to the "time setting settings page".
 */
public class NTPTimeReliabilityChecker implements ITimeReliabilityChecker {

    private ITimeReliabilityCheckerPolicy policy;

    public void setPolicy(ITimeReliabilityCheckerPolicy policy) {
        this.policy = policy;
    }

    /**
     * Constructor, that needs the policy.
     * @param policy the policy used for the check
     */
    public NTPTimeReliabilityChecker(ITimeReliabilityCheckerPolicy policy) {
        this.policy = policy;
    }

    @Override
    public Result checkTime(IHRDateTime hrdt) {
        Result result = Result.Indeterminate;

        long expectedTimeInMillisBetweenUTC = NTPTimeProvider.get().readTime();
        if (expectedTimeInMillisBetweenUTC != NTPTimeProvider.INVALID_TIMESTAMP_VALUE) {
            // The device time is compared in milliseconds since the Epoch with the NTP-derived
            // reference.
            long actualTime = hrdt.toMillisSinceEpochWithDefaultTimeZone();
            long diffTime = actualTime - expectedTimeInMillisBetweenUTC;
            // With a lower limit of 3000, a device 5000 ms behind gives diff -5000, which is below
            // -3000 and is rejected; diff -2000 is accepted.
            if (diffTime < 0 && diffTime < -policy.getLowerThresholdLimit()) {
                // By default a clock that is behind is Unreliable and a clock that is ahead is
                // only Suspect.
                result = policy.getMarkUnderThresholdAsSuspect() ? Result.Suspect : Result.Unreliable;
            } else if (diffTime > policy.getUpperThresholdLimit()){
                result = policy.getMarkOverThresholdAsSuspect() ? Result.Suspect : Result.Unreliable;
            } else {
                result = Result.Reliable;
            }
        }
        return result;
    }

    /**
     * Thresholds are in milliseconds and are compared as positive magnitudes on each side of the
     * reference time.
     */
    public static class Policy implements ITimeReliabilityCheckerPolicy {
        private static final boolean DEFAULT_MARK_OVER_AS_SUSPECT = true;
        private static final boolean DEFAULT_MARK_UNDER_AS_SUSPECT = false;
        private static final int DEFAULT_UPPER_LIMIT = 60000;
        private static final int DEFAULT_LOWER_LIMIT = 3000;

        private int upperThresholdLimit;
        private int lowerThresholdLimit;
        private boolean markOverThresholdAsSuspect;
        private boolean markUnderThresholdAsSuspect;

        public Policy() {
            this.upperThresholdLimit = DEFAULT_UPPER_LIMIT;
            this.lowerThresholdLimit = DEFAULT_LOWER_LIMIT;
            this.markOverThresholdAsSuspect = DEFAULT_MARK_OVER_AS_SUSPECT;
            this.markUnderThresholdAsSuspect = DEFAULT_MARK_UNDER_AS_SUSPECT;
        }

        public Policy setUpperThresholdLimit(int upperThresholdLimit) {
            this.upperThresholdLimit = upperThresholdLimit;
            return this;
        }
        @Override
        public int getUpperThresholdLimit() {
            return this.upperThresholdLimit;
        }

        public Policy setLowerThresholdLimit(int lowerThresholdLimit) {
            this.lowerThresholdLimit = lowerThresholdLimit;
            return this;
        }
        @Override
        public int getLowerThresholdLimit() {
            return this.lowerThresholdLimit;
        }

        public Policy setMarkOverThresholdAsSuspect(boolean markOverThresholdAsSuspect) {
            this.markOverThresholdAsSuspect = markOverThresholdAsSuspect;
            return this;
        }
        @Override
        public boolean getMarkOverThresholdAsSuspect() {
            return this.markOverThresholdAsSuspect;
        }

        public Policy setMarkUnderThresholdAsSuspect(boolean markUnderThresholdAsSuspect) {
            this.markUnderThresholdAsSuspect = markUnderThresholdAsSuspect;
            return this;
        }
        @Override
        public boolean getMarkUnderThresholdAsSuspect() {
            return this.markUnderThresholdAsSuspect;
        }
    }
}
