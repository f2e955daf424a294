package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean GiftCertificateAdjustment: only the no-argument
 * constructors of GiftCertificateAdjustment and of the nested beans that ObjectFactory calls.
 */
public class GiftCertificateAdjustment {

    public static class AppliedAmount {
    }

    public static class CalculatedAmount {
    }
}
