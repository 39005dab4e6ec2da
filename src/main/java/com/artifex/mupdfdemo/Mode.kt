package com.artifex.mupdfdemo

/** What a touch on the pages does: move through them, or select text. */
enum class Mode { Viewing, Selecting }
