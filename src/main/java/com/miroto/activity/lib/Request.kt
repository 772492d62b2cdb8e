package com.miroto.activity.lib

/**
 * DefaultRequest's builder type: the same chain as ActivityRequest.
 */
typealias Request = ActivityRequest
