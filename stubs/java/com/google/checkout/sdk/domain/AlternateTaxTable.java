package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean AlternateTaxTable: only the no-argument constructors
 * of AlternateTaxTable and of the nested beans that ObjectFactory calls.
 */
public class AlternateTaxTable {

    public static class AlternateTaxRules {
    }
}
