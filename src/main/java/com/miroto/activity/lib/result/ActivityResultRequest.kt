/*
 * Launches activities for a result from an Activity or Fragment and returns each result as an
 * RxJava Observable. A with(...) factory binds the request to a host. The constructor finds or
 * adds a headless helper fragment under TAG in the host's fragment manager. Each constructor sets
 * exactly one of the two helper fields: platform hosts get OnResultFragment and support hosts get
 * OnResultSupportFragment. startForResult builds an Intent from that helper's context and hands it
 * to the helper. The helper starts the activity when the Observable is subscribed and emits the
 * result back.
 */
package com.miroto.activity.lib.result

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.Observable

/**
 * ActivityResult Request
 */
class ActivityResultRequest {

    /**
     * Non-null only for platform Activity or Fragment hosts; at most one of this and
     * mResultSupportFragment is set after construction.
     */
    private var mResultFragment: OnResultFragment? = null
    private var mResultSupportFragment: OnResultSupportFragment? = null

    /**
     * AppCompatActivity is also an android.app.Activity, so Kotlin picks this more specific
     * overload for it and the helper goes into the support fragment manager.
     */
    private constructor(activity: android.support.v7.app.AppCompatActivity) {
        mResultSupportFragment = findOnResultFragment(activity)
    }

    /**
     * Fragment hosts use the child fragment manager, so the helper is nested inside that fragment
     * rather than its activity.
     */
    private constructor(fragment: android.support.v4.app.Fragment) {
        mResultSupportFragment = findOnResultFragment(fragment)
    }

    private constructor(activity: android.app.Activity) {
        mResultFragment = findOnResultFragment(activity)
    }

    private constructor(fragment: android.app.Fragment) {
        mResultFragment = findOnResultFragment(fragment)
    }

    /**
     * Reuses the fragment already tagged TAG or adds a new one. commitAllowingStateLoss lets the
     * add go through after the activity state has been saved. executePendingTransactions attaches
     * the fragment right away, before any startForResult call reaches it.
     */
    private fun findOnResultFragment(activity: android.support.v7.app.AppCompatActivity): OnResultSupportFragment {
        //get onresultsupportfragment
        var onResultSupportFragment = getOnResultFragment(activity)
        if (onResultSupportFragment == null) {
            onResultSupportFragment = OnResultSupportFragment()
            val fragmentManager: android.support.v4.app.FragmentManager = activity.supportFragmentManager
            //addfragment
            fragmentManager.beginTransaction().add(onResultSupportFragment, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        return onResultSupportFragment
    }

    private fun findOnResultFragment(activity: android.app.Activity): OnResultFragment {
        var onResultFragment = getOnResultFragment(activity)

        if (onResultFragment == null) {
            onResultFragment = OnResultFragment()
            val fragmentManager = activity.fragmentManager
            fragmentManager.beginTransaction().add(onResultFragment, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        return onResultFragment
    }

    private fun findOnResultFragment(fragment: android.support.v4.app.Fragment): OnResultSupportFragment {
        var onResultSupportFragment = getOnResultFragment(fragment)
        if (onResultSupportFragment == null) {
            onResultSupportFragment = OnResultSupportFragment()
            val fragmentManager = fragment.childFragmentManager
            fragmentManager.beginTransaction().add(onResultSupportFragment, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        return onResultSupportFragment
    }

    /**
     * Platform child fragment managers exist from API 17, hence the TargetApi mark on this path
     * and its lookup.
     */
    @TargetApi(17)
    private fun findOnResultFragment(fragment: android.app.Fragment): OnResultFragment {
        var onResultFragment = getOnResultFragment(fragment)
        //nested fragment
        if (onResultFragment == null) {
            onResultFragment = OnResultFragment()
            val fragmentManager = fragment.childFragmentManager
            fragmentManager.beginTransaction().add(onResultFragment, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        return onResultFragment
    }

    /**
     * Any fragment found under TAG is cast; a fragment of another type holding that tag makes the
     * cast throw ClassCastException.
     */
    private fun getOnResultFragment(activity: android.support.v7.app.AppCompatActivity): OnResultSupportFragment? {
        //find OnResult fragment by tag
        val onResultSupportFragment = activity.supportFragmentManager.findFragmentByTag(TAG)

        return when (onResultSupportFragment) {
            null -> null
            else -> onResultSupportFragment as OnResultSupportFragment
        }
    }

    private fun getOnResultFragment(activity: android.app.Activity): OnResultFragment? {
        //find OnResult fragment by tag
        val onResultFragment = activity.fragmentManager.findFragmentByTag(TAG)

        return when (onResultFragment) {
            null -> null
            else -> onResultFragment as OnResultFragment
        }
    }

    private fun getOnResultFragment(fragment: android.support.v4.app.Fragment): OnResultSupportFragment? {
        //find OnResult fragment by tag
        val rxPermissionsFragment = fragment.childFragmentManager.findFragmentByTag(TAG)

        return when (rxPermissionsFragment) {
            null -> null
            else -> rxPermissionsFragment as OnResultSupportFragment
        }
    }

    @TargetApi(17)
    private fun getOnResultFragment(fragment: android.app.Fragment): OnResultFragment? {
        //find OnResult fragment by tag
        val rxPermissionsFragment = fragment.childFragmentManager.findFragmentByTag(TAG)

        return when (rxPermissionsFragment) {
            null -> null
            else -> rxPermissionsFragment as OnResultFragment
        }
    }

    /**
     * Same as the bundle overload with no extras.
     */
    fun startForResult(clazz: Class<*>, requestCode: Int): Observable<ActivityResultInfo> {
        return startForResult(clazz, null, requestCode)
    }

    fun startForResult(clazz: Class<*>, bundle: Bundle?, requestCode: Int): Observable<ActivityResultInfo> {

        // The platform helper yields its activity and the support helper its context; either is
        // null while the fragment is detached.
        val context: Context? = when {
            null != mResultFragment -> mResultFragment!!.activity
            null != mResultSupportFragment -> mResultSupportFragment!!.context
            else -> null
        }

        // Without a context no Intent can be built, so an Observable that completes at once with
        // no item is returned.
        context ?:
            return Observable.empty()

        val intent = Intent(context, clazz)
        // Extras are copied into the intent only when a bundle is given.
        bundle?.let { intent.putExtras(it) }

        return startForResult(intent, requestCode)
    }

    /**
     * The helper's Observable launches the activity only on subscription, not when this method
     * returns.
     */
    fun startForResult(intent: Intent, requestCode: Int): Observable<ActivityResultInfo> {
        when {
            (null != mResultFragment) -> return mResultFragment!!.startForResult(intent, requestCode)
            (null != mResultSupportFragment) -> return mResultSupportFragment!!.startForResult(intent, requestCode)
        }
        return Observable.empty()
    }

    companion object {

        /**
         * Fixed tag, so repeated with(...) calls on the same host find and share one helper
         * fragment and its pending requests.
         */
        private const val TAG = "ActivityOnResult"

        /**
         * The static type of the argument picks the overload at compile time, so an
         * AppCompatActivity typed as Activity takes the platform path.
         */
        fun with(activity: android.app.Activity): ActivityResultRequest {
            return ActivityResultRequest(activity)
        }

        fun with(activity: android.support.v7.app.AppCompatActivity): ActivityResultRequest {
            return ActivityResultRequest(activity)
        }

        fun with(fragment: android.support.v4.app.Fragment): ActivityResultRequest {
            return ActivityResultRequest(fragment)
        }

        fun with(fragment: android.app.Fragment): ActivityResultRequest {
            return ActivityResultRequest(fragment)
        }
    }

}
