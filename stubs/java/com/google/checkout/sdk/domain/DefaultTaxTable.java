package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean DefaultTaxTable: only the no-argument constructors
 * of DefaultTaxTable and of the nested beans that ObjectFactory calls.
 */
public class DefaultTaxTable {

    public static class TaxRules {
    }
}
