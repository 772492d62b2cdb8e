/*
 * Response type that declares no fields, so it carries no data.
 */
package com.zenlenix.net.response;

public class CourseResponse {
}
