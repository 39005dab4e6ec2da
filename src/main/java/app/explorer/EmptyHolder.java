/*
 * Declares an empty class with no members.
 */
package app.explorer;

public class EmptyHolder
{
}
