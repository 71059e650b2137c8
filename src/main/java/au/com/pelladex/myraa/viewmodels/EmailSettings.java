package au.com.pelladex.myraa.viewmodels;

import java.io.Serializable;

/**
 * The address and subject of the email_settings remote config value. Filled by Gson.
 */
public class EmailSettings implements Serializable {
    String address;

    String subject;

    public String getAddress() {
        return address;
    }

    public String getSubject() {
        return subject;
    }
}
