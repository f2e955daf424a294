package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean GiftCertificateResult: only the no-argument
 * constructors of GiftCertificateResult and of the nested beans that ObjectFactory calls.
 */
public class GiftCertificateResult {

    public static class CalculatedAmount {
    }
}
