/*
 * A member-less class; creating one does no work and keeps nothing.
 */
package app.source

class SourceCache
