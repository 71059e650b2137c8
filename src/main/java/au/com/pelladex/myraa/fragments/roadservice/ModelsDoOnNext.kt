/*
 * Before each make's models load, updates the model field's visibility, resets the model input
 * when the makes input holds another make, and sets loading.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.functions.Consumer

internal class ModelsDoOnNext(private val modelsInput: RoadServiceVehicleModelsInput) : Consumer<String> {
    override fun accept(make: String?) {
        modelsInput.fragment.showOrHideDetailsField("Model", make, modelsInput.makes)
        if (modelsInput.vehicleMakesInput.value != make) {
            modelsInput.update(null)
        }
        modelsInput.isLoading = true
    }
}
