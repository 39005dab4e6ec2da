package model

import geometry.Point
import geometry.Size

/** The corners of a crop, clockwise from the top left, on an image of [size]. */
data class CropArea(val corners: List<Point>, val size: Size)
