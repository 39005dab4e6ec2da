/*
 * Declares an empty class with no state, parameters or behaviour.
 */
package app.documents

class DocumentPicker
