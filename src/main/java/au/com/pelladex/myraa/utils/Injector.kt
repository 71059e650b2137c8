/*
 * Gives static access to the ApplicationComponent held by Application, without needing an
 * instance.
 */
package au.com.pelladex.myraa.utils

import au.com.pelladex.myraa.Application
import au.com.pelladex.myraa.modules.ApplicationComponent

class Injector private constructor() {
    companion object {
        fun get(): ApplicationComponent {
            return Application.getApplicationComponent()
        }
    }
}
