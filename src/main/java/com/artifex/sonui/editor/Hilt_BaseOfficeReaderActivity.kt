package com.artifex.sonui.editor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPreferences
import ads.AdManager
import events.PdfEventManager

/**
 * The office reader's base: the generated dependency-injection class folded into the app's base
 * screen. It shows the layout, injects the reader's fields, then sets the screen up through
 * initView, observeFlows and trackScreenView.
 */
abstract class Hilt_BaseOfficeReaderActivity<VM, VB>(private val layoutId: Int) : AppCompatActivity() {
    abstract val viewModel: VM
    abstract val binding: VB

    private val ads by lazy { AdManager() }
    private val settings by lazy { AppPreferences(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as BaseOfficeReaderActivity).pdfEventManager = PdfEventManager()
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initView()
        observeFlows()
        trackScreenView()
    }

    open fun initView() {}

    open fun observeFlows() {}

    open fun trackScreenView() {}

    /** Leaves the screen. */
    open fun exitViewer() {
        finish()
    }

    fun getAdManager(): Any = ads

    fun getAppSettings(): AppPreferences = settings
}
