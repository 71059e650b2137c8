package au.com.pelladex.myraa.fragments.roadservice

import android.view.View
import com.google.android.material.chip.ChipGroup

private class RoadServiceDialogFragmentOnViewCreatedClearChip1(
    private val chipGroup: ChipGroup
) : () -> Unit {
    override fun invoke() {
        // A checked ID of View.NO_ID means no chip is checked, so nothing is cleared.
        if (chipGroup.checkedChipId != View.NO_ID)
            chipGroup.clearCheck()
    }
}
