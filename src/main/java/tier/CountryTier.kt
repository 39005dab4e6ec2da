package tier

import javax.inject.Inject

/** The user's country price tier; the plans don't read it yet. */
class CountryTier @Inject constructor()
