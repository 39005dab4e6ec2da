package com.elnetra.featuremain.model

/** A row of an options sheet: its [icon] and [title] resources and its height in dp. */
class OptionModeItem(val id: Int, var icon: Int, var title: Int, val height: Int)
