/*
 * Wraps a network Competition for display and adds a member-entered flag that lives only in this
 * object. Most getters pass values straight through; the membership and text-answer flags turn
 * null into false, and the three image getters prefix scheme-relative paths with https:. The
 * time-frame message is built from the current time and the competition's end date.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.Competition;
import au.com.pelladex.myraa.network.model.CompetitionQuestion;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * This ViewModel contains CompetitionQuestions, as well as information about the Competition itself,
 * and tracks whether the member has entered it.
 *
 */
public class CompetitionViewModel {
    /**
     * Starts false and changes only through setHasEntered; it is never read from or written to the
     * wrapped Competition.
     */
    private boolean hasEntered = false;

    private Competition   competition;
    public CompetitionViewModel(Competition competition) {
        this.competition = competition;
    }

    public @ApiModelProperty("")   Long getId() {
        return competition.getId();
    }

    public @ApiModelProperty("Whether the competition should be publicly listed or not")   Boolean getListCompetition() {
        return competition.getListCompetition();
    }

    public @ApiModelProperty("")   Boolean getMembershipRequired() {
        // A null from the source reads as false, so callers never receive a null Boolean here.
        return competition.getMembershipRequired() == null ? false : competition.getMembershipRequired().booleanValue();
    }

    public @ApiModelProperty("")   String getName() {
        return competition.getName();
    }

    public @ApiModelProperty("")   String getOverview() {
        return competition.getOverview();
    }

    public @ApiModelProperty("")   Date getStartDate() {
        return competition.getStartDate();
    }

    public @ApiModelProperty("")   Date getEndDate() {
        return competition.getEndDate();
    }

    public @ApiModelProperty("")   String getTermsAndConditions() {
        return competition.getTermsAndConditions();
    }

    public @ApiModelProperty("Whether or not answers are required to text questions")   Boolean getTextAnswersMandatory() {
        // As with getMembershipRequired, a missing value counts as not mandatory.
        return competition.getTextAnswersMandatory() != null ? competition.getTextAnswersMandatory().booleanValue() : false;
    }

    public @ApiModelProperty("")   List<CompetitionQuestion> getQuestions() {
        return competition.getQuestions();
    }

    public @ApiModelProperty("") String getAppCompetitionLogo() {
        String appCompetitionLogo = competition.getAppCompetitionLogo();

        if(appCompetitionLogo != null && appCompetitionLogo.length() > 0 && !appCompetitionLogo.startsWith("http")) {
            appCompetitionLogo = "https:" + appCompetitionLogo;
        }

        return appCompetitionLogo;
    }

    public @ApiModelProperty("") String getAppCompetitionThumbnail() {
        String appCompetitionThumbnail = competition.getAppCompetitionThumbnail();

        if(appCompetitionThumbnail != null && appCompetitionThumbnail.length() > 0 && !appCompetitionThumbnail.startsWith("http")) {
            appCompetitionThumbnail = "https:" + appCompetitionThumbnail;
        }

        return appCompetitionThumbnail;    }

    public @ApiModelProperty("") String getAppCompetitionImage() {
        String appCompetitionImage = competition.getAppCompetitionImage();

        if(appCompetitionImage != null && appCompetitionImage.length() > 0 && !appCompetitionImage.startsWith("http")) {
            appCompetitionImage = "https:" + appCompetitionImage;
        }

        return appCompetitionImage;    }

    /**
     * Recomputed on every call from the current time to the end date, with null passed as the
     * third argument.
     */
    public String getDefaultTimeFrameMessage() {
        return TimeViewModel.getTimeframeDisplayString(new Date(), this.getEndDate(), null);
    }

    public boolean getHasEntered()
    {
        return this.hasEntered;
    }

    public void setHasEntered(boolean hasEntered)
    {
        this.hasEntered = hasEntered;
    }
}
