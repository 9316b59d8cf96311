/*
 * Base screen. onCreate stores the subclass's getContext() as mContext and builds sp from it.
 * setContentView then runs the subclass hooks in a fixed order: views, UI, ads, data, actions.
 * Subclasses must call super.onCreate before setContentView.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View

import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SPHelper

abstract class BaseActivity : Activity(), View.OnClickListener {

    lateinit var mContext: Activity
    lateinit var sp: SPHelper

    abstract fun getContext(): Activity
    abstract fun initUI()
    abstract fun initActions()
    abstract fun initViews()
    abstract fun initData()
    abstract fun initAds()


    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = getContext()
        sp = SPHelper(mContext)

    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initViews()
        initUI()
        initAds()
        initData()
        initActions()
    }
}
