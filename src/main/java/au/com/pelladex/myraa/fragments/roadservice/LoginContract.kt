/*
 * Non-instantiable holder for a View interface with login and loading callbacks.
 */
package au.com.pelladex.myraa.fragments.roadservice

class LoginContract private constructor() {
    interface View {
        fun requestLogin()
        fun showLoading()
    }
}
