package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean ResetItemsShippingInformationRequest: only the
 * no-argument constructors of ResetItemsShippingInformationRequest and of the nested beans that
 * ObjectFactory calls.
 */
public class ResetItemsShippingInformationRequest {

    public static class ItemIds {
    }
}
