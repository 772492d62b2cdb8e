/*
 * Empty class with no fields; an instance carries nothing but its type.
 */
package com.zenlenix.event

class AppExitEvent {

}
