package au.com.pelladex.myraa.viewmodels;

import arrow.core.Option;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that turn the datastore's competition stream into lists or single items. The
 * private constructor stops instantiation.
 */
public class CompetitionDataStoreViewModel
{
    private CompetitionDataStoreViewModel() {}

    /* -- Competitions -- */

    /**
     * This function returns an Observable list of CompetitionViewModels contained in the
     * competitionResultViewModelObservable
     * @param competitionResultViewModelObservable An Observable stream containing
     *             CompetitionResultViewModel; this should almost certainly be obtained from the
     *             datastore
     * @return An Observable stream containing List<CompetitionViewModel>
     */
    public static Observable<List<CompetitionViewModel>> getCompetitions(Observable<CompetitionResultViewModel> competitionResultViewModelObservable) {
        // Makes a new list on each emission. Its order follows the result's hash map, not the
        // server order.
        return competitionResultViewModelObservable.map(competitionResultViewModel -> {
            return new ArrayList<CompetitionViewModel>(competitionResultViewModel.getResults());
        });
    }

    /**
     * This retrieves a particular competition from a competition result model.
     * @param id The ID to fetch
     * @param competitionResultViewModelObservable The competition result model Observable; this
     *             should almost certainly be obtained from the datastore
     * @return An Observable stream containing the CompetitionViewModel
     */
    public static Observable<Option<CompetitionViewModel>> getCompetitionById(Long id, Observable<CompetitionResultViewModel> competitionResultViewModelObservable) {
        // An ID not among the current competitions gives None.
        return competitionResultViewModelObservable.map(competitionResultViewModel -> {
            return Option.Companion.fromNullable(competitionResultViewModel.getCompetition(id));
        });
    }
}
