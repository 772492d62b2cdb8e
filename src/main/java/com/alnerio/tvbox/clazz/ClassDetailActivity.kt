package com.alnerio.tvbox.clazz

import android.support.v7.app.AppCompatActivity

/**
 * The class screen: plays a section's contents one after another.
 */
class ClassDetailActivity : AppCompatActivity()
