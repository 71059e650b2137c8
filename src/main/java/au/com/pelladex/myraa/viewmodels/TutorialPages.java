/*
 * Serializable holder for a cancel-button text and an ordered list of tutorial pages, exposed
 * through getters only.
 */
package au.com.pelladex.myraa.viewmodels;

import java.io.Serializable;
import java.util.ArrayList;

public class TutorialPages implements Serializable {
    String cancelButton;

    public String getCancelButton() {
        return cancelButton;
    }

    public ArrayList<TutorialPage> getTutorialPages() {
        return tutorialPages;
    }

    ArrayList<TutorialPage> tutorialPages;
}
