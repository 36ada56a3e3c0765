package com.google.iot.cbor;

/**
 * <p>A class containing half-precision floating point constants, and methods to convert hp float
 * to sp float and vice-versa.</p>
 *
 */
final class Half {
    /**
     * The smallest positive normal value that is representable in hp mode.
     */
    public static final float MIN_VALUE = 6.1035156e-5f;

    /**
     * The largest value that is representable in hp mode.
     */
    public static final float MAX_VALUE = 65504.0f;

    /**
     * The smallest positive (subnormal) value that is representable in hp mode.
     */
    public static final float MIN_NORMAL = 5.96046448e-8f;

    /**
     * The value that is the difference between 1.0 and the next value that is representable.
     */
    public static final float EPSILON = 0.000976562500f;

    /**
     * A constant holding the size (in bits) used to represent the hp floating point number.
     */
    public static float SIZE = 16;

    /**
     * Minimal exponent value.
     */
    public static final int MIN_EXPONENT = -14;

    /**
     * Maximal exponent value.
     */
    public static final int MAX_EXPONENT = 15;

    public static final float NEGATIVE_INFINITY = Float.NEGATIVE_INFINITY;
    public static final float POSITIVE_INFINITY = Float.POSITIVE_INFINITY;

    public static final float NaN = Float.NaN;

    /**
     * Every integer in this range converts to half exactly; beyond it, the spacing between values
     * exceeds 1.
     */
    public static int MIN_EXACT_INT_RANGE_VALUE = -2048;
    public static int MAX_EXACT_INT_RANGE_VALUE = 2048;


    /*
     * Hp mask constants.
     */
    private static final int FP16_SIGNIFICAND_MASK = 1023;

    private static final int FP16_EXPONENT_SHIFT = 10;

    private static final int FP16_EXPONENT_BIAS = 15;

    private static final int FP16_EXPONENT_MASK = 31;

    private static final int FP16_SIGN_SHIFT = 15;

    private static final int FP16_SIGN_MASK = 32768;


    /*
     * Sp mask constants.
     */
    private static final int FP32_SIGNIFICAND_MASK = 8388607;

    private static final int FP32_EXPONENT_SHIFT = 23;

    private static final int FP32_EXPONENT_BIAS = 127;

    private static final int FP32_EXPONENT_MASK = 255;

    private static final int FP32_SIGN_SHIFT = 31;

    private static final int FP32_DENORMAL_MAGIC = 1056964608;

    private static final float FP32_DENORMAL_FLOAT = Float.intBitsToFloat(1056964608);

    private Half() {
    }

    /**
     * A method that converts a half-precision floating point to the single precision floating
     * point equivalent value.
     *
     * @param hbits a hp float value.
     *
     * @return a sp float value.
     */
    public static float shortBitsToFloat(short hbits) {
        // A negative short sign-extends when widened, so masking keeps only the 16 encoded bits.
        int input_mask = 0xffff;

        // uses an integer as short to allow unsigned operations (>>> instead of >>)
        int hbits_i = hbits & input_mask;

        int mant = hbits_i & FP16_SIGNIFICAND_MASK;

        // Shift binds tighter than &, so the 5-bit mask is moved to bits 10-14 before masking.
        int exp = hbits_i & FP16_EXPONENT_MASK << FP16_EXPONENT_SHIFT;
        exp = exp >>> FP16_EXPONENT_SHIFT;

        int sign = hbits_i & FP16_SIGN_MASK;

        // Exponent 0 with a zero mantissa falls through and yields a signed zero; a nonzero
        // mantissa is subnormal and is built by float subtraction instead of bit shifting.
        if (exp == 0) {
            // denormal case or 0 case

            if (mant != 0) {
                // need to normalize denormal values

                float denormal = Float.intBitsToFloat((mant | FP32_DENORMAL_MAGIC))
                        - FP32_DENORMAL_FLOAT;

                // The subnormal value is computed as positive, so the sign is applied by negation.
                return (sign != 0) ? -denormal : denormal;
            }
        }
        else {
            // not 0x0 or denormal cases
            mant = mant << (FP32_EXPONENT_SHIFT
                    - FP16_EXPONENT_SHIFT);
            // An all-ones exponent keeps its mantissa, so infinity stays infinity and NaN stays
            // NaN.
            if (exp == FP16_EXPONENT_MASK) {
                // NaN / INF
                exp = FP32_EXPONENT_MASK;
            }
            else {
                // Integer arithmetic: notice that (FP32_EXPONENT_BIAS - FP16_EXPONENT_BIAS)
                //  is a constant.
                exp = exp + (FP32_EXPONENT_BIAS - FP16_EXPONENT_BIAS);
            }

        }

        // Sign moves from bit 15 to bit 31; for example 0x3C00 gives exponent 15+112=127 and
        // mantissa 0, which is 1.0f.
        int result =
                (sign << (FP32_SIGN_SHIFT - FP16_SIGN_SHIFT)) |
                        (exp << FP32_EXPONENT_SHIFT) |
                        mant;

        return Float.intBitsToFloat(result);
    }

    /**
     * A method that converts a single-precision floating point value to the half precision
     * floating point representation
     *
     * @param fb The single-precision float value
     *
     * @return the corresponding hp float value bits.
     */
    public static short floatToRawShortBits(float fb) {
        // Raw bits keep NaN inputs as NaN until they are mapped below.
        int input_int = Float.floatToRawIntBits(fb);

        int sign = input_int >>> FP32_SIGN_SHIFT;
        int exp = (input_int >>> FP32_EXPONENT_SHIFT) & FP32_EXPONENT_MASK;
        int mant = input_int & FP32_SIGNIFICAND_MASK;

        int out_exp = 0;
        int out_mant = 0;

        if (exp == FP32_EXPONENT_MASK) {
            // NaN / INF
            out_exp = FP16_EXPONENT_MASK;
            // Every NaN becomes the same quiet NaN, and its payload is not carried over.
            out_mant = (mant != 0) ? 0x200 : 0;
        }
        else {
            // Rebias: 1.0f has exponent 127, which gives 127-127+15 = 15.
            exp = exp - FP32_EXPONENT_BIAS + FP16_EXPONENT_BIAS;

            // The mantissa stays 0 here, so the result is a signed infinity.
            if (exp >= FP16_EXPONENT_MASK) {
                // over maximum: becomes infinity
                out_exp = FP16_EXPONENT_MASK;
            }
            else if (exp <= 0) {
                // values below -10 are too small and are flushed to signed 0
                if (exp >= -10) {
                    // convert to a hp denormal value, rounding half up
                    int shifted = (mant | 0x800000) >> (1 - exp);
                    // Bit 12 is the highest bit dropped by the later shift of 13, so it decides
                    // the rounding.
                    if ((shifted & 0x1000) != 0) {
                        shifted += 0x2000;
                    }
                    out_mant = shifted >> 13;
                }
            }
            else {
                out_mant = mant >> (FP32_EXPONENT_SHIFT - FP16_EXPONENT_SHIFT);
                // Carry example: 65520f has exponent 30 and mantissa 0x3FF with the half bit set,
                // so adding 1 gives exponent 31 and mantissa 0, which is infinity.
                if ((mant & 0x1000) != 0) {
                    // round half up; a carry may propagate into the exponent
                    return (short) ((((exp << FP16_EXPONENT_SHIFT) | out_mant) + 1)
                            | (sign << FP16_SIGN_SHIFT));
                }
                out_exp = exp;
            }
        }

        // Flushed values leave both fields at 0, giving zero with the input's sign.
        return (short) ((sign << FP16_SIGN_SHIFT) | (out_exp << FP16_EXPONENT_SHIFT) | out_mant);
    }
}
