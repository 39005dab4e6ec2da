/*
 * provideDao returns a new C_2 instance on every call.
 */
package app.modules

import oc.C_2

class StorageModule {
    fun provideDao(): C_2 = C_2()
}
