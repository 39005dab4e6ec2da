/*
 * An empty class with no state or members; it just names a type.
 */
package app.source

class FileCache
