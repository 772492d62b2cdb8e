/*
 * Declares no fields or methods, so an instance holds no data of its own.
 */
package com.zenlenix.net.bean;

public class OrderItemBean {
}
