/*
 * Wraps a Savings model, exposing its partner and member maps, writing setter changes straight
 * through to it, and summing both maps into one total.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.Savings;

import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

public class SavingsViewModel
{
    private Savings savings;

    public SavingsViewModel(Savings savings) {
        this.savings = savings;
    }

    public Savings getSavings() { return savings; }

    @ApiModelProperty(value = "")
    public Map<String, Double> getPartnerSavings() {
        return savings.getPartnerSavings();
    }

    @ApiModelProperty(value = "")
    public Map<String, Map<String,Double>> getMemberSavings() {
        return savings.getMemberSavings();
    }

    public void setPartnerSavings(Map<String, Double> partnerSavings) {
        savings.setPartnerSavings(partnerSavings);
    }

    public void setMemberSavings(Map<String, Map<String, Double>> memberSavings) {
        savings.setMemberSavings(memberSavings);
    }

    public Boolean hasPartnerSavings() {
        // True only when the map exists and has at least one entry.
        return getPartnerSavings() != null && !getPartnerSavings().isEmpty();
    }

    public Boolean hasMemberSavings() {
        return getMemberSavings() != null && !getMemberSavings().isEmpty();
    }

    /**
     * Adds every inner value of the nested member map to every value of the partner map; e.g.
     * member {"k": {"a": 10.0, "b": 5.5}} and partner {"p": 4.5} give 20.0. Both maps are read
     * without null checks, so each must be non-null.
     */
    public Double getTotalSavingsAmount() {
        Double currentSavings = 0.0;

        for (Map.Entry<String, Map<String, Double>> yearSavings : getMemberSavings().entrySet()) {
            for (Map.Entry<String, Double> savingAmount : yearSavings.getValue().entrySet()) {
                currentSavings += savingAmount.getValue();
            }
        }

        for (Map.Entry<String, Double> savings : getPartnerSavings().entrySet()) {
            currentSavings += savings.getValue();
        }

        return currentSavings;
    }
}
