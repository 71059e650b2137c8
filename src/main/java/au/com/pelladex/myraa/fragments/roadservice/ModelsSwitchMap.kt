/*
 * Loads a make's models from the view model, substituting an empty list on failure, and pairs the
 * result with that make.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ModelsSwitchMap(private val modelsInput: RoadServiceVehicleModelsInput) : Function<String, Observable<Pair<String, List<String>>>> {
    override fun apply(make: String): Observable<Pair<String, List<String>>> = modelsInput.fragment.viewModel.getVehicleModels(make)
        .onErrorResumeNext(ModelsErrorFallback)
        .map(MakeToModelsPair(make))
}
