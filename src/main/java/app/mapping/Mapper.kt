/*
 * An empty class with no state and no members.
 */
package app.mapping

class Mapper
