package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean CouponAdjustment: only the no-argument constructors
 * of CouponAdjustment and of the nested beans that ObjectFactory calls.
 */
public class CouponAdjustment {

    public static class AppliedAmount {
    }

    public static class CalculatedAmount {
    }
}
