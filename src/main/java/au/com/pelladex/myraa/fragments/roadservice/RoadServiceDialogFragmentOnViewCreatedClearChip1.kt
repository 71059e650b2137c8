package au.com.pelladex.myraa.fragments.roadservice

import com.google.android.material.chip.ChipGroup

private class RoadServiceDialogFragmentOnViewCreatedClearChip1(
    private val chipGroup: ChipGroup
) : () -> Unit {
    override fun invoke() {
        // A checked ID of -1 means no chip is checked, so nothing is cleared.
        if (chipGroup.checkedChipId != -1)
            chipGroup.clearCheck()
    }
}
