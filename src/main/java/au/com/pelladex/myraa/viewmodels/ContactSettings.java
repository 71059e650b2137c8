package au.com.pelladex.myraa.viewmodels;

import java.io.Serializable;

/**
 * One contact option of the contact_raa_settings remote config list. Filled by Gson.
 */
public class ContactSettings implements Serializable {
    String title;

    String icon;

    String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
