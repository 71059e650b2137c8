/*
 * Holds one competition question as Gson maps it from JSON: its caption, its type and the answers
 * offered. The type is read into QuestionTypeEnum through the @SerializedName on each constant,
 * and getters hand back the stored fields directly.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A question to answer when entering a competition.
 */
@ApiModel(description = "")
public class CompetitionQuestion {
    @SerializedName("caption")
    private String caption = null;
    @SerializedName("questionType")
    private QuestionTypeEnum questionType = null;
    /**
     * Starts empty, so a question whose JSON has no answers, such as a text question, gives an
     * empty list rather than null.
     */
    @SerializedName("answers")
    private List<String> answers = new ArrayList<>();

    /**
     * Gson matches the JSON strings "Text", "Single" and "Multiple" exactly, case included. Any
     * other string leaves questionType null.
     */
    public enum QuestionTypeEnum {
        @SerializedName("Text")
        TEXT,
        @SerializedName("Single")
        SINGLE,
        @SerializedName("Multiple")
        MULTIPLE
    }

    /**
     * The question.
     */
    @ApiModelProperty(value = "")
    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * The kind of answer the question takes.
     */
    @ApiModelProperty(value = "")
    public QuestionTypeEnum getQuestionType() {
        return questionType;
    }

    public void setQuestionType(QuestionTypeEnum questionType) {
        this.questionType = questionType;
    }

    /**
     * The answers to choose from, for single and multiple choice questions.
     */
    @ApiModelProperty(value = "")
    public List<String> getAnswers() {
        // Returns the stored list itself, so callers share it with this object.
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    @Override
    public String toString() {
        return "class CompetitionQuestion {\n" +
                "    caption: " + StringUtil.toIndentedString(caption) + "\n" +
                "    questionType: " + StringUtil.toIndentedString(questionType) + "\n" +
                "    answers: " + StringUtil.toIndentedString(answers) + "\n" +
                "}";
    }
}
