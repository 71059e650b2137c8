/*
 * Wraps the response of DefaultApi.competitionsAshxGet in two lists of Competition, read from
 * "results" and "recentlyExpired". Both lists start empty, so a missing key gives an empty list.
 * Getters return the lists themselves.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The current and recently expired competitions.
 */
@ApiModel(description = "")
public class CompetitionsResult {
    /**
     * The two lists are kept apart and nothing here merges them. A JSON null or setResults(null)
     * makes this null despite the empty default.
     */
    @SerializedName("results")
    private List<Competition> results = new ArrayList<>();
    @SerializedName("recentlyExpired")
    private List<Competition> recentlyExpired = new ArrayList<>();

    /**
     * The current competitions.
     */
    @ApiModelProperty(value = "")
    public List<Competition> getResults() {
        // Not a copy: filtering or sorting this list in place changes what later callers see.
        return results;
    }

    public void setResults(List<Competition> results) {
        this.results = results;
    }

    /**
     * The competitions that have recently expired.
     */
    @ApiModelProperty(value = "")
    public List<Competition> getRecentlyExpired() {
        return recentlyExpired;
    }

    public void setRecentlyExpired(List<Competition> recentlyExpired) {
        this.recentlyExpired = recentlyExpired;
    }

    @Override
    public String toString() {
        return "class CompetitionsResult {\n" +
                "    results: " + StringUtil.toIndentedString(results) + "\n" +
                "    recentlyExpired: " + StringUtil.toIndentedString(recentlyExpired) + "\n" +
                "}";
    }
}
