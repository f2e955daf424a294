package com.google.checkout.sdk.domain;

/**
 * Stand-in for the Google Checkout schema bean NotificationHistoryRequest: only the no-argument
 * constructors of NotificationHistoryRequest and of the nested beans that ObjectFactory calls.
 */
public class NotificationHistoryRequest {

    public static class NotificationTypes {
    }

    public static class OrderNumbers {
    }
}
