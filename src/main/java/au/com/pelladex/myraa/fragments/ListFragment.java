/*
 * Base fragment that shows a vertical RecyclerView filled by an adapter the subclass supplies. The
 * adapter is made once in onCreate, reattached to the new RecyclerView in each onCreateView, and
 * unsubscribed in onDestroy. As a result, subclasses must have their injected data ready before
 * calling super.onCreate.
 */
package au.com.pelladex.myraa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.modules.ApplicationComponent;
import au.com.pelladex.myraa.utils.RecyclerListViewAdapter;

public abstract class ListFragment<T> extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerListViewAdapter<T> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView relies on this: if it is skipped, setAdapter receives null and the list
        // stays empty.
        mAdapter = onCreateRecycleViewAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        return view;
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

        // Runs after super.onDestroy; it assumes onCreate built the adapter.
        mAdapter.unsubscribe();
    }
}
