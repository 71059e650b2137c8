package au.com.pelladex.myraa.viewmodels;

import java.io.Serializable;

/**
 * One page of the app tour. icon is an image URL or the name of a drawable.
 */
public class TutorialPage implements Serializable {
    String title;

    String body;

    String info;

    String icon;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getInfo() {
        return info;
    }

    public String getIcon() {
        return icon;
    }
}
