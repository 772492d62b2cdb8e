/*
 * Wraps an Android caller (an AppCompatActivity, Activity, Context, framework Fragment or support
 * Fragment) in the matching Target and returns a DefaultRequest built on it. Kotlin picks the
 * overload by compile-time type, so an AppCompatActivity gets AppCompatTarget rather than
 * ActivityTarget.
 */
package com.miroto.activity.lib

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.support.v7.app.AppCompatActivity

object ActivityUtil {

    fun with(activity: AppCompatActivity): DefaultRequest {
        return DefaultRequest(AppCompatTarget(activity))
    }

    fun with(activity: Activity): DefaultRequest {
        return DefaultRequest(ActivityTarget(activity))
    }

    /**
     * The choice follows the static type, so an Activity held in a Context-typed variable ends up
     * here, not in the Activity overload.
     */
    fun with(context: Context): DefaultRequest {
        return DefaultRequest(ContextTarget(context))
    }

    fun with(fragment: Fragment): DefaultRequest {
        return DefaultRequest(FragmentTarget(fragment))
    }

    fun with(fragment: android.support.v4.app.Fragment): DefaultRequest {
        return DefaultRequest(SupportFragmentTarget(fragment))
    }
}
