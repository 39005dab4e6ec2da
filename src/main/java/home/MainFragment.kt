/*
 * Builds the home screen and hands each click, tab change, inset change and flow value to a
 * MainNoArgAction, MainResultAction or MultiRoleCallback made with this fragment and a kind
 * number. Its view model comes from a saved-state factory whose owner is the parent fragment, and
 * the six accessors all return that one instance. Flows are collected in the view's lifecycle
 * scope. Storage access is checked on each resume, and documents load here only after this
 * fragment has itself asked for access.
 */
package home

import actions.ViewPdf
import ads.AdsManager
import ads.InterstitialEvent
import ads.NativeAdEvent
import advertising.AdManagerImpl
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dialog.StoragePermissionDialog
import app.explorer.FeatureModule
import app.explorer.ViewComponentImpl
import billing.Billing
import com.artifex.sonui.MainApp
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.main.MainViewModel
import databinding.FragmentMainBinding
import extensions.showIf
import filelist.FilesHomeFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import n0.MultiRoleCallback
import screens.BindingScreen
import tool.ToolItem
import utils.ContextUtils
import viewext.setSingleClickListener

/** The home screen under the name the bottom-tab switch knows it by. */
typealias HomeFragment = MainFragment

/**
 * The home screen: header actions, the premium row, the tool tiles, the file list, the native-ad
 * slot and the bottom tabs (home, recent, bookmarks). Its view model is its navigation host's.
 */
class MainFragment : Fragment(), BindingScreen {
    private var binding: FragmentMainBinding? = null
    /**
     * The store owner is whatever MainNoArgAction kind 0 returns, cast to Fragment; saved state
     * comes from the parent fragment, so reading the model before attachment throws.
     */
    private val model: MainViewModel by viewModels({ MainNoArgAction(this, 0).invoke() as Fragment }) {
        object : AbstractSavedStateViewModelFactory(requireParentFragment(), null) {
            /**
             * create runs only while the store holds no model yet; it builds a FeatureModule from
             * the app's component and returns its main view model whatever class was asked for.
             */
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                val component = (requireActivity().application as MainApp).generatedComponent()
                @Suppress("UNCHECKED_CAST")
                return FeatureModule(component, ViewComponentImpl(component), V_2(handle)).mainViewModelProvider.get() as T
            }
        }
    }
    private val adsManager = AdManagerImpl()
    val billing = Billing()

    /** The tool whose tile was tapped, kept for when its interstitial is over. */
    var selectedToolId = -1

    /** Whether home asked for storage access in this visit, and whether it still waits for it to list the documents. */
    private var askedForStorage = false
    private var awaitingStorage = false
    /**
     * Registered while the fragment is constructed, as activity-result launchers must be
     * registered before it starts; the callback ignores the returned grants and checks access
     * again itself.
     */
    private val storageRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { listOnceGranted() }

    override fun binding() = binding!!

    fun viewModel() = model

    fun homeViewModel() = model

    fun homeState() = model

    fun sharedViewModel() = model

    fun mainViewModel() = model

    fun sortSettings() = model

    fun hostActivity() = requireActivity() as BaseFeatureActivity

    fun analytics(): Context = requireContext()

    fun adsManager(): AdsManager = adsManager

    fun navigate(target: Any) = hostActivity().navigate(target)

    fun refreshAds() = adsManager.loadNativeAd(requireActivity(), "main_bottom")

    /** Goes on with [then] once the interstitial of [placement] is over. */
    fun handleInterstitial(event: InterstitialEvent, placement: String, then: Ua.b_2) {
        // Events for other placements are ignored, so then.d runs only for this placement.
        if (event.placement == placement) then.d(event)
    }

    /** Puts the native ad of [placement] in [slot]; without an ad the slot stays empty and hidden. */
    fun showNativeAd(slot: FrameLayout, event: NativeAdEvent, placement: String) {
        if (event.placement != placement) return
        // Cleared first, so a new ad replaces the old one.
        slot.removeAllViews()
        event.ad?.let { slot.addView(it) }
        slot.showIf(event.ad != null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentMainBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding()
        ViewCompat.setOnApplyWindowInsetsListener(b.root, MultiRoleCallback(this, 13))
        b.ivPrimaryAction.setSingleClickListener(MainNoArgAction(this, 1))
        b.ivSecondaryAction.setSingleClickListener(MainNoArgAction(this, 2))
        b.premiumRow.setSingleClickListener(MainNoArgAction(this, 3))
        b.tvSettings.setSingleClickListener(MainNoArgAction(this, 4))
        // layoutTools needs a child for every ToolItem, in enum order, because the child at each
        // entry's ordinal becomes that tool's tile.
        for (tool in ToolItem.entries) {
            b.layoutTools.getChildAt(tool.ordinal).setSingleClickListener { MainResultAction(this, 5).d(tool) }
        }
        // FragmentStateAdapter(this) adds the single page as a child of this fragment, so the
        // page's requireParentFragment returns this screen.
        b.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1

            override fun createFragment(position: Int) = FilesHomeFragment()
        }
        b.viewPager.setCurrentItem(model.pagerPosition, false)
        // Each tab shows the app's own icon and title, which the tab switch highlights.
        val tabs = b.bottomNavigation.getChildAt(0) as ViewGroup
        val icons = intArrayOf(R.drawable.ic_tab_home, R.drawable.ic_tab_recent, R.drawable.ic_tab_bookmark)
        for (i in icons.indices) {
            // With attachToRoot true, inflate returns the tab itself, so the lookups below search
            // the whole tab; the menu needs at least three items.
            val item = layoutInflater.inflate(R.layout.item_bottom_nav, tabs.getChildAt(i) as ViewGroup, true)
            item.findViewById<ImageView>(R.id.iv_icon).setImageResource(icons[i])
            item.findViewById<TextView>(R.id.tv_title).text = b.bottomNavigation.menu.getItem(i).title
        }
        // Set before selectedItemId, so restoring bottomBarPosition goes through the same listener
        // as a tap.
        b.bottomNavigation.setOnItemSelectedListener(MultiRoleCallback(this, 0))
        b.bottomNavigation.selectedItemId = b.bottomNavigation.menu.getItem(model.bottomBarPosition).itemId

        collect(model.uiState, MainResultAction(this, 9))
        collect(adsManager.interstitialEvents, MainResultAction(this, 7))
        collect(adsManager.nativeAdEvents, MainResultAction(this, 8))
        collect(billing.isSubscribed, MainResultAction(this, 2))
        val open = MainResultAction(this, 10)
        viewLifecycleOwner.lifecycleScope.launch {
            // A ViewPdf action passes its file to the kind-10 action; anything else goes to the
            // host activity's navigate.
            model.actions.collect { if (it is ViewPdf) open.d(it.file) else navigate(it) }
        }
    }

    /** Without storage access, home asks for it once a visit; once access is there, it lists the documents. */
    override fun onResume() {
        super.onResume()
        // Returns early when access exists or was already asked for; listOnceGranted then loads
        // only if a request is pending, so with access from the start nothing loads here.
        if (ContextUtils.hasFilePermission(requireContext()) || askedForStorage) return listOnceGranted()
        askedForStorage = true
        awaitingStorage = true
        // On API 30 and up, the dialog's callback opens settings; coming back runs onResume, which
        // now finds askedForStorage set and loads once access is there.
        StoragePermissionDialog().also {
            it.permissionStyle = model.permissionStyle.value
            it.dismissCallback = ::requestStorage
        }.show(childFragmentManager, "storage_permission")
    }

    /** Asks the system for storage access the way PermissionUtils.hasStoragePermission checks it. */
    private fun requestStorage() {
        // All-files access is a settings screen, not a runtime prompt, so its outcome arrives only
        // through onResume; older versions get the launcher's callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireContext().packageName)))
        } else {
            storageRequest.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    private fun listOnceGranted() {
        // awaitingStorage is cleared before load, so load runs at most once per request even when
        // both onResume and the launcher callback arrive.
        if (!awaitingStorage || !ContextUtils.hasFilePermission(requireContext())) return
        awaitingStorage = false
        model.load()
    }

    private fun <T> collect(flow: Flow<T>, action: Ua.b_2) {
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed
        // and started again by the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action.d(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
