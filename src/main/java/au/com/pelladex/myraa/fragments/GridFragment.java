/*
 * Base fragment for a toolbar screen that shows a vertical RecyclerView, a hidden empty-state
 * container and a column of footer buttons. Subclasses supply the adapter through
 * onCreateRecycleViewAdapter, which runs in onCreate, so any state it needs must exist before
 * super.onCreate. Footer buttons are addressed by the index that addFooterButton returns: 0 for
 * the first, 1 for the second, and so on. The show, hide and set methods look that index up in the
 * same list, so an unknown index throws IndexOutOfBoundsException.
 */
package au.com.pelladex.myraa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.modules.ApplicationComponent;
import au.com.pelladex.myraa.utils.RecyclerListViewAdapter;

import java.util.ArrayList;

public abstract class GridFragment<T> extends ToolbarFragment {

    private RecyclerView mRecyclerView;
    private RecyclerListViewAdapter<T> mAdapter;
    private FrameLayout mEmptyView;
    private ArrayList<Button> buttons = new ArrayList<>();
    private LinearLayout buttonView;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per fragment instance, so the same adapter is reattached each time the view
        // is recreated.
        mAdapter = onCreateRecycleViewAdapter();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_grid, container, false);
        view = fragmentView;

        buttonView = view.findViewById(R.id.button_layout);

        mRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mEmptyView = (FrameLayout)view.findViewById(R.id.empty_view);
        // Starts hidden; showEmptyView later swaps it in and hides the list with INVISIBLE, which
        // keeps the list's layout space.
        mEmptyView.setVisibility(View.GONE);

        return fragmentView;
    }

    /**
     * Clear the footer button references when the view is destroyed to avoid a memory leak
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this call, indices returned earlier are no longer valid, and buttons must be added
        // again for the new view.
        buttons.clear();
    }

    protected ApplicationComponent applicationComponent() {
        return Application.getApplicationComponent();
    }

    protected abstract RecyclerListViewAdapter<T> onCreateRecycleViewAdapter();

    protected RecyclerListViewAdapter<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with creation in onCreate, so the adapter's subscription lasts for the whole
        // fragment, not just one view.
        mAdapter.unsubscribe();
    }

    public void setEmptyViewId(int emptyViewId) {
        mEmptyView.removeAllViews();
        // Replaces any earlier empty content. This needs an attached activity and a view already
        // created, because mEmptyView is only set in onCreateContentView.
        View emptyView = getActivity().getLayoutInflater().inflate(emptyViewId, mEmptyView, false);
        mEmptyView.addView(emptyView);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView.removeAllViews();
        mEmptyView.addView(emptyView);
    }

    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    public void hideEmptyView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
    }

    public int addFooterButton() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Button footerButton = (Button) inflater.inflate(R.layout.button_grid_fragment_footer, buttonView, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each button gets a bottom margin of default_spacing_medium, so stacked buttons are
        // spaced evenly.
        layoutParams.setMargins(0,0,0, getResources().getDimensionPixelSize(R.dimen.default_spacing_medium));
        footerButton.setLayoutParams(layoutParams);
        buttons.add(footerButton);
        buttonView.addView(footerButton);
        return buttons.size()-1;
    }

    public void showFooterButton(int id) {
        buttons.get(id).setVisibility(View.VISIBLE);
    }

    public void hideFooterButton(int id) {
        buttons.get(id).setVisibility(View.GONE);
    }

    public void setFooterButtonOnClick(int id, View.OnClickListener listener) {
        buttons.get(id).setOnClickListener(listener);
    }

    public void setFooterButtonText(int id, String text) {
        buttons.get(id).setText(text);
    }
}
