package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean CouponResult: only the no-argument constructors of
 * CouponResult and of the nested beans that ObjectFactory calls.
 */
public class CouponResult {

    public static class CalculatedAmount {
    }
}
