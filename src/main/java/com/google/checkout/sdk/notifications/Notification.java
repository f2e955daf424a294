/*
 * Declares the accessors shared by every notification: serial number, order number, an XML
 * calendar timestamp and an order summary, each as a getter and setter pair.
 */
package com.google.checkout.sdk.notifications;

import com.google.checkout.sdk.domain.OrderSummary;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The base notification interface.
 *
 */
public interface Notification {
  void setSerialNumber(String value);
  String getSerialNumber();
  void setGoogleOrderNumber(String value);
  String getGoogleOrderNumber();
  void setTimestamp(XMLGregorianCalendar timestamp);
  XMLGregorianCalendar getTimestamp();
  void setOrderSummary(OrderSummary value);
  OrderSummary getOrderSummary();
}
