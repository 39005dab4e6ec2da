/*
 * Base activity that fills the office reader's dependencies and then builds its screen. onCreate
 * takes the pdfEventManager from the application's component, sets the layout and calls initView,
 * observeFlows and trackScreenView in that order; subclasses override those hooks. The default
 * view-model factory builds an OfficeReaderViewModel from the component's file repository and a
 * saved-state handle. The ad manager, preferences and flags are made on first use.
 */
package com.artifex.sonui.editor

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import ads.AdManager
import com.artifex.sonui.Hilt_MainApp
import events.BannerEvent
import events.NavigationEvent
import events.PdfEventManager
import flags.FeatureFlags
import reader.OfficeReaderViewModel
import repository.FileRepository

/**
 * The office reader's base: the generated dependency-injection class folded into the app's base
 * screen. It shows the layout, injects the reader's fields and makes its view model from the
 * app's graph, then sets the screen up through initView, observeFlows and trackScreenView.
 */
abstract class Hilt_BaseOfficeReaderActivity<VM, VB>(private val layoutId: Int) : AppCompatActivity() {
    abstract val viewModel: VM
    abstract val binding: VB

    private val ads by lazy { AdManager() }
    private val settings by lazy { AppPreferences(this) }
    private val flags by lazy { FeatureFlags() }

    /**
     * The event manager is assigned before super.onCreate, so it is in place before anything the
     * superclass restores; both casts throw unless the activity is a BaseOfficeReaderActivity and
     * the application a Hilt_MainApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (this as BaseOfficeReaderActivity).pdfEventManager =
            (application as Hilt_MainApp).generatedComponent().pdfEventManagerProvider.get() as PdfEventManager
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // The hooks run after setContentView, so their view lookups see the layout.
        initView()
        observeFlows()
        trackScreenView()
    }

    /**
     * The intent's extras become the saved-state handle's defaults.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(this, intent?.extras) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                val repository = (application as Hilt_MainApp).generatedComponent().repositoryProvider.get()
                // Every class asked for gets an OfficeReaderViewModel; cast throws when the class
                // isn't assignable from it.
                return modelClass.cast(OfficeReaderViewModel(repository as FileRepository, handle))!!
            }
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

    /** The context the screen's analytics events are logged in. */
    fun y(): Context = this

    /** The app's feature flags. */
    fun C(): Any = flags

    /** Goes on after an ad of the placement: its interstitial closed, or none showed. */
    fun handleNavigation(event: NavigationEvent, placement: String, callback: () -> Unit) {
        if (event.placement == placement) {
            callback()
        }
    }

    /** Shows the banner of the placement in its place, which stays empty while no ad loaded. */
    fun showBanner(container: ViewGroup, event: BannerEvent, placement: String) {
        if (event.placement != placement) return
        // Old views go first, so a repeated event never leaves two banners.
        container.removeAllViews()
        event.adView?.let { container.addView(it) }
        container.visibility = if (event.adView == null) View.GONE else View.VISIBLE
    }
}
