package app.note

import app.account.FormFragment

/** The note screen: its text can be confirmed once it is not blank. */
class NoteFragment : FormFragment(11)
