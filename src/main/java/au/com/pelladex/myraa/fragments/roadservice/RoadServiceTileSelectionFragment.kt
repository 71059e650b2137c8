/*
 * Provides a base road service step in which a subclass supplies the tile size, corner radius,
 * item data and the handlers for tile taps and the next button. onViewCreated, which subclasses
 * cannot override, sizes and labels the progress bar from inherited progress values, then builds
 * the grid adapter and wires the button. setItems and setSelected work only after that, because
 * the adapter is assigned there.
 */
package au.com.pelladex.myraa.fragments.roadservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.pelladex.myraa.R
import au.com.pelladex.myraa.utils.GridSelectionItem
import au.com.pelladex.myraa.utils.GridSelectionRecyclerViewAdapter
import au.com.pelladex.myraa.utils.hide
import au.com.pelladex.myraa.utils.show

import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.CompositeDisposable

/**
 * Base road service step that shows a two-column grid of selectable tiles and a next button.
 */
abstract class RoadServiceTileSelectionFragment<ID> : RoadServiceFragment() {

    /**
     * Subclasses add their Rx subscriptions here, and onPause clears it. clear() disposes the
     * contents but leaves the container usable, so subscriptions must be added again after the
     * step resumes.
     */
    protected val subscriptions = CompositeDisposable()

    abstract fun onNext(view: View)

    /**
     * Handed to the adapter as a function reference, so the adapter calls it when a tile is
     * tapped.
     */
    abstract fun onItemSelected(item: GridSelectionItem<ID>)

    /**
     * Read once when the adapter is built in onViewCreated, so later changes do not reach the
     * grid.
     */
    abstract val tileSize: TileSize

    abstract val radius : Int

    /**
     * Assigned only in onViewCreated; calling setItems or setSelected earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: GridSelectionRecyclerViewAdapter<ID>

    private lateinit var nextButton: Button

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_road_service_tile_selection, container, false)
    }

    /**
     * Final, so subclasses cannot replace this setup, though they still supply its inputs.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Changing the width inside the existing params does not relayout the view by itself.
        // Assigning the params back in the also block makes the view request layout with the new
        // width.
        requireView().findViewById<View>(R.id.nextButtonLayout).findViewById<View>(R.id.progressBar).layoutParams.apply {
            width = progressBarWidth
        }.also {
            requireView().findViewById<View>(R.id.nextButtonLayout).findViewById<View>(R.id.progressBar).layoutParams = it
        }

        requireView().findViewById<View>(R.id.nextButtonLayout)
            .findViewById<TextView>(R.id.progressBarTextView).text = "${progressIntValue}%"

        if (showProgress) {
            requireView().findViewById<View>(R.id.nextButtonLayout)
                .findViewById<TextView>(R.id.progressBarTextView).show()
        } else {
            requireView().findViewById<View>(R.id.nextButtonLayout)
                .findViewById<TextView>(R.id.progressBarTextView).hide()
        }

        adapter = GridSelectionRecyclerViewAdapter(requireContext(), tileSize, radius, 2, R.color.grid_selection_content, ::onItemSelected)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
        }

        nextButton = view.findViewById(R.id.nextButton)
        nextButton.setOnClickListener { onNext(it) }

    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    fun setItems(items: List<GridSelectionItem<ID>>) {
        adapter.setItems(items)
    }

    /**
     * A null id goes straight to the adapter, and the adapter decides what null selects or clears.
     */
    fun setSelected(itemId: ID?) {
        adapter.setSelectedItem(itemId)
    }

    fun showError(view: View) {
        val snackbar = Snackbar.make(view, "Please select a problem to continue",
            Snackbar.LENGTH_LONG)
        // With this anchor the snackbar shows above the next button row instead of covering it.
        snackbar.anchorView = requireView().findViewById(R.id.nextButtonLayout)
        snackbar.show()
    }

    /**
     * Each constant carries a scale factor that reaches the adapter through tileSize.
     */
    enum class TileSize(val value: Double) {
        EXTRA_SMALL(0.45),
        SMALL(0.67),
        MEDIUM(0.80),
        LARGE(1.6)
    }
}
