package com.artifex.mupdfdemo.utils

/** The string, or "" for null. */
fun String?.value(): String = this ?: ""

/** The number, or 0 for null. */
fun Long?.value(): Long = this ?: 0L

/** The flag, or false for null. */
fun Boolean?.value(): Boolean = this ?: false
