/*
 * Wraps a CompetitionsResult by turning its current and recently expired competitions into
 * CompetitionViewModels, each group indexed in its own HashMap by competition ID. The constructor
 * does all the conversion once; the getters then only read the maps. Lookup by ID searches the
 * current group alone, so an expired competition can be listed but not fetched through
 * getCompetition.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.CompetitionsResult;
import au.com.pelladex.myraa.utils.CollectionUtil;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents all information needed to represent the competitions result view model.
 * It stores the current and recently expired CompetitionViewModels, keyed by competition ID.
 *
 */
public class CompetitionResultViewModel {

    private CompetitionsResult competitionsResult;
    /**
     * Current competitions keyed by ID; getResults and getCompetition both read from this map.
     */
    private Map<Long, CompetitionViewModel> competitionMap;
    private Map<Long, CompetitionViewModel> recentlyExpiredCompetitionMap;

    public CompetitionResultViewModel(CompetitionsResult competitionsResult) {
        this.competitionsResult = competitionsResult;

        ArrayList<CompetitionViewModel> competitionViewModelList;
        ArrayList<CompetitionViewModel> recentlyExpiredCompetitionViewModelList;

        // Each competition gets its own view model here, so the hasEntered flag starts false for
        // every one each time this object is rebuilt from a new result.
        competitionViewModelList = CollectionUtil.map(competitionsResult.getResults(), (competition) -> new CompetitionViewModel(competition));
        competitionMap = new HashMap<>(competitionViewModelList.size());
        for (CompetitionViewModel competitionViewModel : competitionViewModelList) {
            // A duplicate ID makes the later competition replace the earlier one, so the map can
            // hold fewer entries than the source list.
            competitionMap.put(competitionViewModel.getId(), competitionViewModel);
        }

        recentlyExpiredCompetitionViewModelList = CollectionUtil.map(competitionsResult.getRecentlyExpired(), (competition) -> new CompetitionViewModel(competition));
        recentlyExpiredCompetitionMap = new HashMap<>(recentlyExpiredCompetitionViewModelList.size());
        for (CompetitionViewModel competitionViewModel : recentlyExpiredCompetitionViewModelList) {
            recentlyExpiredCompetitionMap.put(competitionViewModel.getId(), competitionViewModel);
        }
    }

    /**
     * Returns the map's live values view, ordered by HashMap iteration rather than by the order in
     * the source result.
     */
    public @ApiModelProperty("")   Collection<CompetitionViewModel> getResults() {
        return competitionMap.values();
    }

    public @ApiModelProperty("")   Collection<CompetitionViewModel> getRecentlyExpired() {
        return recentlyExpiredCompetitionMap.values();
    }

    /**
     * Gives null for an ID not among current competitions, including IDs that appear only in the
     * recently expired group.
     */
    public CompetitionViewModel getCompetition(Long id) {
        return competitionMap.get(id);
    }
}
