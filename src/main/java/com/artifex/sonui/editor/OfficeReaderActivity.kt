/*
 * A concrete reader activity that uses BaseOfficeReaderActivity unchanged.
 */
package com.artifex.sonui.editor

@Suppress("PackageDirectoryMismatch")
class OfficeReaderActivity : BaseOfficeReaderActivity()
