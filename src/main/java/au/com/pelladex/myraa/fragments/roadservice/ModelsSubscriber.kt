/*
 * Clears the loading flag set by ModelsDoOnNext once models arrive; the make and models themselves
 * are ignored.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.functions.Consumer

internal class ModelsSubscriber(private val modelsInput: RoadServiceVehicleModelsInput) : Consumer<Pair<String, List<String>>> {
    override fun accept(result: Pair<String, List<String>>) {
        modelsInput.isLoading = false
    }
}
