package splash

import android.app.Activity

/** What the splash screen shows or does next. */
sealed class SplashState {
    /** The app is starting; the splash stays up. */
    object Loading : SplashState()

    /** Start is done: go on to [target] and leave the splash. */
    data class Navigate(val target: Class<out Activity>) : SplashState()
}
