/*
 * Runs the first-open intro as a ViewPager2 of three IntroPages, each bound into a TextView with
 * its picture above the text. A page-change callback relabels the button on the last page, and
 * each click goes to ActionDispatcher with the pager adapter. A coroutine tied to the activity's
 * lifecycle collects the ad manager's interstitial events; the "pass_intro" event stores the intro
 * as passed, sets isReopened, opens MainActivity and closes the intro. SplashActivity reads the
 * same stored flag to pick home over the intro.
 */
package com.elnetra.featurefirst.introv2

import advertising.AdManagerImpl
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.filterlist.ActionDispatcher
import com.artifex.sonui.MainApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.main.MainActivity
import databinding.ActivityIntroBinding
import kotlinx.coroutines.launch

/** An intro page: its text over its picture. */
class IntroPage(@StringRes val text: Int, @DrawableRes val image: Int)

class IntroPagerAdapter(val pages: List<IntroPage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = pages.size

    /**
     * The item layout's root must be a TextView, since onBindViewHolder casts itemView to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro_page, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            // The relative arguments are start, top, end and bottom, so the image goes above the
            // text; 0 leaves a side without a drawable.
            setText(pages[position].text)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, pages[position].image, 0, 0)
        }
    }
}

/**
 * The app's intro: its pages, one at a time; the button turns the page (kind 23), and on the last
 * page it ends the intro through the "pass_intro" interstitial, then goes on to home.
 */
class IntroV2Activity : AppCompatActivity() {
    lateinit var binding: ActivityIntroBinding
    val adsManager = AdManagerImpl()
    /**
     * The activity itself serves as the Context.
     */
    val analytics: Context get() = this
    var introStartLogged = false
    val pagerAdapter = IntroPagerAdapter(
        listOf(
            IntroPage(R.string.intro_read, R.drawable.ic_pdf),
            IntroPage(R.string.intro_tools, R.drawable.ic_tool_merge),
            IntroPage(R.string.intro_images, R.drawable.ic_tool_image),
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With 3 pages, position 2 shows intro_start and positions 0 and 1 show tool_next.
                binding.btnNext.setText(if (position == pagerAdapter.pages.size - 1) R.string.intro_start else R.string.tool_next)
            }
        })
        // A new dispatcher is built for each click and given the adapter, which holds the page
        // list.
        binding.btnNext.setOnClickListener { ActionDispatcher(23, this, pagerAdapter).invoke() }
        // The collection lasts as long as the activity's lifecycle scope and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            adsManager.interstitialEvents.collect {
                // Events of any other placement are ignored.
                if (it.placement == "pass_intro") {
                    // The stored flag is set before MainActivity starts, so from then on the
                    // splash opens home instead of the intro.
                    isReopened = true
                    (application as MainApp).appPreferences.isIntroPassed = true
                    startActivity(Intent(this@IntroV2Activity, MainActivity::class.java))
                    // Finishing keeps back from returning to the intro.
                    finish()
                }
            }
        }
    }

    companion object {
        /** The intro was passed once already in this run of the app. */
        var isReopened = false
    }
}
