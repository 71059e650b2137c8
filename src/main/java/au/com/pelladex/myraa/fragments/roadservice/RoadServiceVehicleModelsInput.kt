package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context

import au.com.pelladex.myraa.network.model.roadservice.VehicleDetails
import au.com.pelladex.myraa.utils.runOnMain

import io.reactivex.disposables.Disposable

class RoadServiceVehicleModelsInput(
    internal val fragment: RoadServiceVehicleDetailsFragment,
    internal val vehicleMakesInput: RoadServiceVehicleMakesInput,
    internal val makes: MutableList<String>,
    context: Context,
    label: String,
    required: Boolean,
    toValue: (VehicleDetails?) -> VehicleDetailsInput.Value,
    applyToDetails: (VehicleDetailsInput.Button, MutableVehicleDetails) -> Unit
) : VehicleDetailsInput.Button(context, VehicleDetailsInput.Button.ButtonType.TEXT, label, required, toValue, applyToDetails) {
    /**
     * distinctUntilChanged() drops only repeats of a make in a row. switchMap abandons a
     * pending load when a newer make arrives, so results for an older make never reach
     * ModelsSubscriber.
     */
    override fun subscribe(): List<Disposable> = listOf(
        fragment.makeSubject
            .distinctUntilChanged()
            .doOnSubscribe(ModelsDoOnSubscribe(this))
            .doOnNext(ModelsDoOnNext(this))
            .switchMap(ModelsSwitchMap(this))
            .runOnMain()
            .subscribe(ModelsSubscriber(this)))

    // Valid when the entered model matches one of the models for the current make, ignoring case
    override fun validate(): Boolean =
        fragment.viewModel.currentModelsForMake.any { it.toLowerCase() == value!!.toLowerCase() }
}
