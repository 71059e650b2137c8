/*
 * Holds a menu entry's title, link, icon and a boxed logged-in flag, set only from inside the
 * package and read through getters; it is Serializable.
 */
package au.com.pelladex.myraa.viewmodels;

import java.io.Serializable;

public class MenuItem implements Serializable {
    String title;

    String url;

    Boolean loggedIn;

    String icon;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }

    public String getIcon() {
        return icon;
    }
}
