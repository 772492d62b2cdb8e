/*
 * Request body that declares no fields, so it carries no data.
 */
package com.zenlenix.net.request;

public class RegisterRequest {
}
