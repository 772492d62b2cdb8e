package com.miroto.activity.lib.result

import android.content.Intent

/**
 * What a started activity handed back: its request code, result code and result intent.
 */
data class ActivityResultInfo(val requestCode: Int, val resultCode: Int, val intent: Intent?)
