/*
 * Gives a view its context's lifecycle scope, which requires the context itself to be a
 * LifecycleOwner or the cast throws, and debounces int callbacks.
 */
package com.artifex.mupdfdemo.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callbacks.ViewBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The scope of the screen the view is on; its jobs end with the screen. */
fun View.getViewScope(): CoroutineScope = (context as LifecycleOwner).lifecycleScope

/** A callback that runs [block] with the last value it was given, once calls pause for [waitMs]. */
fun debounce(waitMs: Long = 50L, coroutineScope: CoroutineScope, block: (Int) -> Unit): ViewBinder {
    var job: Job? = null
    return { value ->
        job?.cancel()
        // With waitMs 50, calls with 1 at 0 ms and 2 at 30 ms run only block(2), near 80 ms.
        job = coroutineScope.launch {
            delay(waitMs)
            block(value)
        }
    }
}
