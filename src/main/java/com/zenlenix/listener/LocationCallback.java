package com.zenlenix.listener;

/**
 * Receives the results of a location request (ILocationProvider.startLocation). No provider in the
 * tree reports through it yet, so it declares no callback.
 */
public interface LocationCallback {
}
