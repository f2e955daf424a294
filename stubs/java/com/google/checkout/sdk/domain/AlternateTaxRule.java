package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean AlternateTaxRule: only the no-argument constructors
 * of AlternateTaxRule and of the nested beans that ObjectFactory calls.
 */
public class AlternateTaxRule {

    public static class TaxArea {
    }

    public static class TaxAreas {
    }
}
