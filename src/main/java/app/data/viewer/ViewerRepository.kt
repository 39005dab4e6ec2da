/*
 * Member-less interface, serving only as a common type for implementers.
 */
package app.data.viewer

interface ViewerRepository
