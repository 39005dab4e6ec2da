/*
 * Empty in-memory cache type with no state or methods.
 */
package app.data.cache

class MemoryCache
