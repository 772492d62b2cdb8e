/*
 * Class with no members.
 */
package com.brivabex.pbengineertool.model.net;

public class ErrorUtils {

}
