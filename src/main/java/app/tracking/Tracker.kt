/*
 * Keeps the I_2 it is given in a private field and has no methods.
 */
package app.tracking

import ca.I_2

class Tracker(private val scheduler: I_2)
