/*
 * provideScheduler returns a new I_2 instance on every call.
 */
package app.modules

import ca.I_2

class NetworkModule {
    fun provideScheduler(): I_2 = I_2()
}
