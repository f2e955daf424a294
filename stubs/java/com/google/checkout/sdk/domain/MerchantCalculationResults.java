package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean MerchantCalculationResults: only the no-argument
 * constructors of MerchantCalculationResults and of the nested beans that ObjectFactory calls.
 */
public class MerchantCalculationResults {

    public static class Results {
    }
}
