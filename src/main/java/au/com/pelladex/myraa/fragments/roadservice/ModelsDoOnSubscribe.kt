/*
 * On subscription, sets the model field's visibility from the makes input's current value, before
 * any make is emitted.
 */
package au.com.pelladex.myraa.fragments.roadservice

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ModelsDoOnSubscribe(private val modelsInput: RoadServiceVehicleModelsInput) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        modelsInput.fragment.showOrHideDetailsField("Model", modelsInput.vehicleMakesInput.value, modelsInput.makes)
    }
}
