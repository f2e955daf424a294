package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean TaxTables: only the no-argument constructors of
 * TaxTables and of the nested beans that ObjectFactory calls.
 */
public class TaxTables {

    public static class AlternateTaxTables {
    }
}
