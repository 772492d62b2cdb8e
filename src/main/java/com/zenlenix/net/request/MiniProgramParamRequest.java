/*
 * Request body wrapping a single string value for the mini program.
 */
package com.zenlenix.net.request;

public class MiniProgramParamRequest {

    public String value;
}
