/*
 * A class with no members or state; constructing it does nothing.
 */
package app.thumbnails

class ThumbnailLoader
