package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean DefaultTaxRule: only the no-argument constructors of
 * DefaultTaxRule and of the nested beans that ObjectFactory calls.
 */
public class DefaultTaxRule {

    public static class TaxArea {
    }

    public static class TaxAreas {
    }
}
