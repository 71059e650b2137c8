/*
 * Holds one competition as Gson maps it to and from JSON, each field bound to the key in its
 * @SerializedName. Getters and setters read and replace fields with no checks, and toString lists
 * all thirteen fields, one per line. A member's answers to the questions held here are sent back
 * as a CompetitionEntry through DefaultApi.competitionAshxPost, which returns a Competition.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A competition that members can enter.
 */
@ApiModel(description = "")
public class Competition {
    /**
     * Boxed Long, so it stays null when the JSON has no id. competitionAshxGet takes the id as a
     * Long while competitionAshxPost takes it as a String, so callers convert it for the post.
     */
    @SerializedName("id")
    private Long id = null;
    /**
     * Boxed Boolean that is null when the key is absent, so unboxing it straight into a boolean
     * throws a NullPointerException. The same holds for membershipRequired and
     * textAnswersMandatory.
     */
    @SerializedName("listCompetition")
    private Boolean listCompetition = null;
    @SerializedName("membershipRequired")
    private Boolean membershipRequired = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("overview")
    private String overview = null;
    /**
     * Gson parses both dates, so the accepted date text depends on how the Gson instance in use is
     * set up. Either date is null when its key is missing.
     */
    @SerializedName("startDate")
    private Date startDate = null;
    @SerializedName("endDate")
    private Date endDate = null;
    @SerializedName("termsAndConditions")
    private String termsAndConditions = null;
    /**
     * Relates to questions whose type is TEXT in the questions list; it is null when absent, like
     * the other Boolean fields.
     */
    @SerializedName("textAnswersMandatory")
    private Boolean textAnswersMandatory = null;
    /**
     * Starts as an empty list, so it stays empty rather than null when the JSON leaves out
     * questions. An explicit JSON null or setQuestions(null) still makes it null.
     */
    @SerializedName("questions")
    private List<CompetitionQuestion> questions = new ArrayList<>();
    /**
     * These three hold image URLs as plain strings, and nothing here checks their form.
     */
    @SerializedName("appCompetitionLogo")
    private String appCompetitionLogo = null;
    @SerializedName("appCompetitionThumbnail")
    private String appCompetitionThumbnail = null;
    @SerializedName("appCompetitionImage")
    private String appCompetitionImage = null;

    /**
     * The id of the competition.
     */
    @ApiModelProperty(value = "")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Whether the competition should be publicly listed or not.
     */
    @ApiModelProperty(value = "")
    public Boolean getListCompetition() {
        return listCompetition;
    }

    public void setListCompetition(Boolean listCompetition) {
        this.listCompetition = listCompetition;
    }

    /**
     * Whether only members can enter.
     */
    @ApiModelProperty(value = "")
    public Boolean getMembershipRequired() {
        return membershipRequired;
    }

    public void setMembershipRequired(Boolean membershipRequired) {
        this.membershipRequired = membershipRequired;
    }

    /**
     * The name of the competition.
     */
    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An overview of the competition.
     */
    @ApiModelProperty(value = "")
    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    /**
     * The `Date` that the competition starts.
     */
    @ApiModelProperty(value = "")
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * The `Date` that the competition ends.
     */
    @ApiModelProperty(value = "")
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * The terms and conditions for this `Competition`.
     */
    @ApiModelProperty(value = "")
    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * Whether or not answers are required to text questions.
     */
    @ApiModelProperty(value = "")
    public Boolean getTextAnswersMandatory() {
        return textAnswersMandatory;
    }

    public void setTextAnswersMandatory(Boolean textAnswersMandatory) {
        this.textAnswersMandatory = textAnswersMandatory;
    }

    /**
     * The questions to answer when entering.
     */
    @ApiModelProperty(value = "")
    public List<CompetitionQuestion> getQuestions() {
        // Returns the stored list itself, not a copy, so a caller that adds, removes or sorts
        // questions changes this Competition.
        return questions;
    }

    public void setQuestions(List<CompetitionQuestion> questions) {
        // Keeps the caller's list by reference, so later changes to that list show up here.
        this.questions = questions;
    }

    /**
     * The logo url for the app.
     */
    @ApiModelProperty(value = "")
    public String getAppCompetitionLogo() {
        return appCompetitionLogo;
    }

    public void setAppCompetitionLogo(String appCompetitionLogo) {
        this.appCompetitionLogo = appCompetitionLogo;
    }

    /**
     * The thumbnail image url for the app.
     */
    @ApiModelProperty(value = "")
    public String getAppCompetitionThumbnail() {
        return appCompetitionThumbnail;
    }

    public void setAppCompetitionThumbnail(String appCompetitionThumbnail) {
        this.appCompetitionThumbnail = appCompetitionThumbnail;
    }

    /**
     * The large image url for the app.
     */
    @ApiModelProperty(value = "")
    public String getAppCompetitionImage() {
        return appCompetitionImage;
    }

    public void setAppCompetitionImage(String appCompetitionImage) {
        this.appCompetitionImage = appCompetitionImage;
    }

    @Override
    public String toString() {
        // Passes each value through StringUtil.toIndentedString, and the nested questions appear
        // in the output as well.
        return "class Competition {\n" +
                "    id: " + StringUtil.toIndentedString(id) + "\n" +
                "    listCompetition: " + StringUtil.toIndentedString(listCompetition) + "\n" +
                "    membershipRequired: " + StringUtil.toIndentedString(membershipRequired) + "\n" +
                "    name: " + StringUtil.toIndentedString(name) + "\n" +
                "    overview: " + StringUtil.toIndentedString(overview) + "\n" +
                "    startDate: " + StringUtil.toIndentedString(startDate) + "\n" +
                "    endDate: " + StringUtil.toIndentedString(endDate) + "\n" +
                "    termsAndConditions: " + StringUtil.toIndentedString(termsAndConditions) + "\n" +
                "    textAnswersMandatory: " + StringUtil.toIndentedString(textAnswersMandatory) + "\n" +
                "    questions: " + StringUtil.toIndentedString(questions) + "\n" +
                "    appCompetitionLogo: " + StringUtil.toIndentedString(appCompetitionLogo) + "\n" +
                "    appCompetitionThumbnail: " + StringUtil.toIndentedString(appCompetitionThumbnail) + "\n" +
                "    appCompetitionImage: " + StringUtil.toIndentedString(appCompetitionImage) + "\n" +
                "}";
    }
}
