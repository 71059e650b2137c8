/*
 * RecyclerView adapter that mirrors an RxJava Observable of lists and can filter it by text. The
 * constructor subscribes, and each emission, which must arrive on the main thread, replaces both
 * the shown list and the unfiltered snapshot. Each emission also drops any cached filter and
 * refreshes the view. The filter works on a worker thread against a copy of that snapshot and
 * publishes only if the snapshot's hash is unchanged; lock guards the lists shared between
 * threads. Holders are created by reflection from holderClazz.
 */
package au.com.pelladex.myraa.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecyclerListViewAdapter<T> extends RecyclerView.Adapter<RecyclerListViewAdapter.ListItemHolder<T>> implements Filterable {
    Context context;
    List<T> dataSet;
    private CollectionUpdated collectionUpdated;
    CompositeDisposable subscriptions = new CompositeDisposable();
    public interface OnItemClickedListener<T> {
        void onItemClicked(T item, int position);
    }

    Observable<List<T>> dataSetObservable;
    private Filter filter;
    /**
     * Guards dataSet and originalDataSet, which the main thread and the filter's worker thread
     * both touch.
     */
    private final Object lock = new Object();
    /**
     * Unfiltered copy of the latest emission; null until the first one, which performFiltering
     * treats as nothing to filter.
     */
    List<T> originalDataSet;
    /**
     * By default each item is matched on its toString(); the four-argument constructor can replace
     * this.
     */
    private FilterMapper<T> filterMapper = new FilterMapper<T>() {@Override public String apply(T t) {
        return t.toString();
    }};

    private OnItemClickedListener<T> onItemClickedListener;
    /**
     * Receives the new size each time dataSet is replaced, including after filtering.
     */
    public Function1<Integer, Unit> itemCountListener;

    /**
     * holderClazz subclasses need a public (LayoutInflater, ViewGroup) constructor, because
     * onCreateViewHolder finds it with getConstructor.
     */
    public static abstract class ListItemHolder<T> extends RecyclerView.ViewHolder {
        private View view;

        protected ListItemHolder(View v) {
            super(v);
            view = v;
        }

        public abstract void bindView(View view, T t, int position, Context context);

        public static Integer getViewId() {
            return null;
        }

        public View getView() {
            return view;
        }
    }

    Class<? extends ListItemHolder<T>> holderClazz;

    private void updateDataSet(List<T> dataSet) {
        this.dataSet = dataSet;
        if (itemCountListener != null) {
            itemCountListener.invoke(dataSet.size());
        }
    }

    public RecyclerListViewAdapter(Observable<List<T>> dataSetObservable, Class<? extends ListItemHolder<T>> holderClazz, Context context){
        this(dataSetObservable, holderClazz, context, null);
    }

    public RecyclerListViewAdapter(Observable<List<T>> dataSetObservable, Class<? extends ListItemHolder<T>> holderClazz, Context context, FilterMapper filterMapper){
        super();
        if (filterMapper != null) {
            this.filterMapper = filterMapper;
        }
        this.collectionUpdated = new CollectionUpdated();
        this.dataSetObservable = dataSetObservable;
        // Starts with an empty list so getItemCount returns 0 before the first emission.
        updateDataSet(new ArrayList<T>());
        this.holderClazz = holderClazz;
        this.context = context;
        // The disposable is held in subscriptions so unsubscribe can stop updates; until then the
        // adapter stays subscribed.
        subscriptions.add(this.dataSetObservable.subscribe(collectionUpdated));
    }

    @Override
    public RecyclerListViewAdapter.ListItemHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        try {
            // Any reflective failure, such as a missing constructor, is logged and null is
            // returned.
            Constructor<? extends ListItemHolder<T>> constructor = holderClazz.getConstructor(LayoutInflater.class, ViewGroup.class);
            return constructor.newInstance(LayoutInflater.from(parent.getContext()), parent);
        } catch (Exception e) {
            Log.e(RecyclerListViewAdapter.class.getName(), "Cannot create holderClazz", e);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerListViewAdapter.ListItemHolder<T> holder, int position) {
        // The item and position are captured at bind time, so a click reports what was bound even
        // if dataSet has changed since.
        final int finalPosition = position;
        final T data = dataSet.get(finalPosition);

        holder.bindView(holder.getView(), data, position, context);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(data, finalPosition);
                }
            }
        });
    }

    public T getItem(int position) {
        synchronized (lock) {
            return dataSet.get(position);
        }
    }

    @Override
    public int getItemCount() {
        synchronized (lock) {
            return dataSet.size();
        }
    }

    public void unsubscribe() {
        // clear disposes the current subscription but leaves the container usable.
        subscriptions.clear();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemsListFilter();
        }
        return filter;
    }

    private class CollectionUpdated implements Consumer<Collection<T>> {
        @Override public void accept(Collection<T> ts) {
            // notifyDataSetChanged must run on the main thread, so an emission from any other
            // thread throws instead.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                throw new RuntimeException("Adapter update must be called on main thread");
            }
            synchronized (lock) {
                // Clearing the filter makes getFilter build a new one after each emission.
                filter = null;
                updateDataSet(new ArrayList<>(ts));
                originalDataSet = new ArrayList<>(dataSet);
            }
            notifyDataSetChanged();
        }
    }

    private class ItemsListFilter extends Filter {
        private class MyFilterResults extends FilterResults {
            public int oldDataHash;
        }

        @Override protected FilterResults performFiltering(CharSequence constraint) {
            MyFilterResults results = new MyFilterResults();
            ArrayList<T> originalDataSetCopy;

            synchronized (lock) {
                if (originalDataSet == null) {
                    // Nothing can be filtered yet.
                    return results;
                }
                // The hash fingerprints this snapshot. Example: if a new list arrives while
                // filtering runs, the hash differs in publishResults and these results are
                // dropped.
                results.oldDataHash = originalDataSet.hashCode();
                originalDataSetCopy = new ArrayList<>(originalDataSet);
            }
            // A null or empty constraint publishes the whole snapshot.
            if (constraint == null || constraint.length() == 0) {
                results.values = originalDataSetCopy;
                results.count = originalDataSetCopy.size();
            } else {
                ArrayList<T> newValues = new ArrayList<>();

                FilterMapper<T> filterMapper = RecyclerListViewAdapter.this.filterMapper;
                // Both empty containers go to Filtering.filterValues with the copy and the mapper,
                // then to Filtering.rankValues; whatever newValues then holds is published.
                HashMap<T, Integer> valueOrdinalMap = new HashMap<>(newValues.size());
                Filtering.filterValues(constraint, filterMapper, originalDataSetCopy, newValues, valueOrdinalMap);
                Filtering.rankValues(newValues, valueOrdinalMap);

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override protected void publishResults(CharSequence constraint, FilterResults results) {
            synchronized (lock) {
                // values is null only when performFiltering returned early because no data had
                // arrived.
                if (results.values == null) {
                    return;
                }
                int oldDataHash = ((MyFilterResults) results).oldDataHash;
                if (oldDataHash == originalDataSet.hashCode()) {
                    updateDataSet((List<T>) results.values);
                } else {
                    //Don't update if the original data set has changed and this results is for an older data set snapshot.
                }
            }
            // Both branches notify, so the view refreshes even when stale results were discarded.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener<T> onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    /**
     * Subclass this to supply the text each item is matched on.
     */
    public static abstract class FilterMapper<T> extends Filtering.AbstractFilterMapper<T> { }
}
