/*
 * Holds three package-visible text settings for competition winners and code scanning, exposed
 * through read-only getters.
 */
package au.com.pelladex.myraa.viewmodels;

public class CompetitionSettings {

    String winnerUrl;

    String winnerButtonText;

    String scanCodeUrl;

    public String getWinnerUrl() {
        return winnerUrl;
    }

    public String getWinnerButtonText() {
        return winnerButtonText;
    }

    public String getScanCodeUrl() {
        return scanCodeUrl;
    }
}
