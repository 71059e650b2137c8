/*
 * Supplies fixed option lists for the fuel, transmission and body type pickers. It also loads the
 * popular make/model list and the vehicle colour list from MyRAAUtils on first request and caches
 * them. The popular-list lookups compare names ignoring case and return only cached entries that
 * also appear in the caller's list, in the cached order. parse turns an rgb(r, g, b) string into a
 * packed colour Int.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.content.Context
import android.graphics.Color

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.MyRAAUtils

import java.util.regex.Pattern

object VehicleDetailsUtils {
    fun getFuelTypes() = listOf(
        RoadServiceDialogFragment.DialogOption("Premium unleaded"),
        RoadServiceDialogFragment.DialogOption("Unleaded"),
        RoadServiceDialogFragment.DialogOption("Diesel"),
        RoadServiceDialogFragment.DialogOption("Electric"),
        RoadServiceDialogFragment.DialogOption("LPG"),
        RoadServiceDialogFragment.DialogOption("Hybrid (unleaded)"),
        RoadServiceDialogFragment.DialogOption("Hybrid (diesel)")
    )

    fun getTransmissionTypes() = listOf(
        RoadServiceDialogFragment.DialogOption("Automatic", R.drawable.ic_automatic),
        RoadServiceDialogFragment.DialogOption("Manual", R.drawable.ic_manual),
        RoadServiceDialogFragment.DialogOption("CVT", R.drawable.ic_cvt),
        RoadServiceDialogFragment.DialogOption("Other", R.drawable.ic_other)
    )

    fun getBodyTypes() = listOf(
        RoadServiceDialogFragment.DialogOption("Hatch", R.drawable.bodytype_hatch_android),
        RoadServiceDialogFragment.DialogOption("Sedan", R.drawable.bodytype_sedan_android),
        RoadServiceDialogFragment.DialogOption("SUV", R.drawable.bodytype_suv_android),
        RoadServiceDialogFragment.DialogOption("Wagon", R.drawable.bodytype_wagon_android),
        RoadServiceDialogFragment.DialogOption("Ute", R.drawable.bodytype_ute_android),
        RoadServiceDialogFragment.DialogOption("Cab chassis", R.drawable.bodytype_cabchassis_android),
        RoadServiceDialogFragment.DialogOption("Convertible", R.drawable.bodytype_convertible_android),
        RoadServiceDialogFragment.DialogOption("Coupe", R.drawable.bodytype_coupe_android),
        RoadServiceDialogFragment.DialogOption("People mover", R.drawable.bodytype_peoplemover_android),
        RoadServiceDialogFragment.DialogOption("Van", R.drawable.bodytype_van_android)
    )

    /**
     * An empty list means not loaded yet, so a loader that returns an empty list is called again
     * on every request.
     */
    private var cachedPopularMakeAndModelsList = listOf<PopularMakeAndModels>()
    private var cachedColors = listOf<VehicleColor>()

    fun getPopularMakeAndModelsList(context: Context): List<PopularMakeAndModels> {
        if (cachedPopularMakeAndModelsList.isEmpty()) {
            cachedPopularMakeAndModelsList = MyRAAUtils.getPopularModelsForMake(context)
        }
        return cachedPopularMakeAndModelsList
    }

    /**
     * Keeps each cached make whose lower-cased name equals some entry in makes; cached "Toyota" is
     * kept when makes holds "TOYOTA", and the result uses the cached spelling.
     */
    fun getPopularMakes(context: Context, makes: List<String>) =
        getPopularMakeAndModelsList(context).map { it.make }.filter { popular ->
            makes.any { it.toLowerCase() == popular.toLowerCase() }
        }

    /**
     * Finds the cached entry for make ignoring case, or uses an empty list when none matches, then
     * keeps its models that also appear in models.
     */
    fun getPopularModelsForMake(context: Context, make: String, models: List<String>) =
        getPopularMakeAndModelsList(context).find { it.make.toLowerCase() == make.toLowerCase() }?.models.orEmpty().filter { popular ->
            models.any { it.toLowerCase() == popular.toLowerCase() }
        }

    fun getColors(context: Context): List<VehicleColor> {
        if (cachedColors.isEmpty()) {
            cachedColors = MyRAAUtils.getVehicleColors(context)
        }
        return cachedColors
    }

    /**
     * Parses colors from rgb format
     */
    fun parse(input: String): Int {
        // Spaces may follow rgb, the opening bracket and each comma, but not come before a comma;
        // "rgb(255, 0, 0)" matches while "rgb(255 ,0,0)" does not.
        val rgbRegex = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)")
        val m = rgbRegex.matcher(input)
        return if (m.matches()) {
            // Color.rgb gives an opaque colour, so "rgb(255, 0, 0)" becomes opaque red.
            Color.rgb(
                m.group(1).toInt(),
                m.group(2).toInt(),
                m.group(3).toInt()
            )
        } else {
            // Any input that does not match the pattern returns 0.
            0
        }
    }
}
