/*
 * A list adapter that filters its items by typed text and bolds the matched part of each row.
 * getFilter creates the ItemFilter on first use. On its first run, the filter copies the full item
 * list into filteredItems; every run then matches against that copy, and publishResults swaps the
 * matches into items, the list that getCount, getItem and the row views read. The constraint saved
 * by the filter is read again when rows are built, to place the bold span. Matching ignores case
 * and treats the accented vowels that normalize replaces as plain ones.
 */
package app.barcode;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * Guards the creation and copying of filteredItems, which happen on the filter's worker
     * thread.
     */
    private final Object lock = new Object();
    private Context context;
    private List<T> items;
    /**
     * Holds a snapshot of the full list taken on the first filtering run; later runs filter this
     * copy, so clearing the text brings every item back.
     */
    private ArrayList<T> filteredItems;
    /**
     * 0 means the inflated layout itself is the TextView; any other value is the id of a TextView
     * inside it.
     */
    private int fieldId = 0;
    private boolean notifyOnChange = true;

    private LayoutInflater inflater;
    private ItemFilter filter;
    private int itemResource;
    private int dropDownResource;
    /**
     * When true, an item also matches if any space-separated word of its lowercase text starts
     * with the prefix.
     */
    private boolean wordMatching = false;



    /**
     * Rows and drop-down rows share one layout resource.
     */
    private void initialize(Context context, @LayoutRes int resource,
                            @IdRes int textViewResourceId, List<T> objects) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dropDownResource = itemResource = resource;
        this.items = objects;
        fieldId = textViewResourceId;
    }

    public FilterableArrayAdapter(Context context, @LayoutRes int resource, T[] objects) {
        // Arrays.asList gives a fixed-size list backed by the array; the first filter result
        // replaces it with an ArrayList.
        initialize(context, resource, 0, Arrays.asList(objects));
    }

    @NonNull
    private View createItemView(int position, @Nullable View convertView,
                                ViewGroup parent, int resource) {
        final View view;
        TextView text;

        if (convertView == null) {
            // A recycled convertView is reused as it is; only a null one inflates a new row.
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            if (fieldId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = view.findViewById(fieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        // Reads from items, so the position refers to the current filtered list, and the row shows
        // the item's toString().
        String item = getItem(position).toString();

        // No highlighting is applied until getFilter() has been called.
        if (filter != null && filter.getConstraint() != null && filter.getConstraint().length() > 0) {

            // The match is found in the normalized lowercase text, and the span is placed on the
            // original text with the constraint's length: item "Árbol" with constraint "arb" gives
            // index 0 and bolds "Árb".
            int index = normalize(item.toLowerCase()).indexOf(normalize(filter.getConstraint().toString().toLowerCase()));

            if (index != -1) {

                int end = index + filter.getConstraint().length();
                SpannableStringBuilder str = new SpannableStringBuilder(item);
                str.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                text.setText(str);

            } else {
                text.setText(item);
            }

        } else {
            text.setText(item);
        }

        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent, dropDownResource);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current list, so it changes whenever filtering moves
        // items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent, itemResource);
    }

    @Override
    public ItemFilter getFilter() {
        // Created once and kept, so its constraint stays available for highlighting.
        if (filter == null) {
            filter = new ItemFilter();
        }

        return filter;
    }

    /**
     * Replaces the accented vowels named in the chain with plain ones, so "é" and "e" compare
     * equal; both filtering and highlighting pass text through it.
     */
    public String normalize (String cadena) {

        return cadena.replace("Á", "A").replace("É", "E").replace("Í ", "I").
                replace("Ó", "O").replace("Ú", "U").
                replace("á", "a").replace("é", "e").replace("í", "i").
                replace("ó", "o").replace("ú", "u");
    }

    private class ItemFilter extends Filter {
        /**
         * Written in performFiltering on the filtering thread and read by createItemView; it stays
         * null until the first filter run.
         */
        private CharSequence constraint;

        public CharSequence getConstraint() {
            return constraint;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            constraint = prefix;

            // The first run snapshots items before any result replaces them.
            if (filteredItems == null) {
                synchronized (lock) {
                    filteredItems = new ArrayList<>(items);
                }
            }

            // Empty or null text returns a copy of the full snapshot.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<T> list = new ArrayList<>(filteredItems);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                    // An item matches when its lowercase text, raw or normalized, starts with the
                    // prefix: "Ébano" with prefix "eb" fails raw ("ébano") but passes normalized
                    // ("ebano").
                    String prefixString = prefix.toString().toLowerCase();
                    final ArrayList<T> values = filteredItems;
                    final int count = values.size();

                    final ArrayList<T> newValues = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        final T value = values.get(i);
                        final String valueText = value.toString().toLowerCase();
                        String normalizedValueText = normalize(valueText);
                        String normalizedPrefix = normalize(prefixString);

                        if (valueText.startsWith(prefixString) || normalizedValueText.startsWith(normalizedPrefix)) {
                            newValues.add(value);
                        } else if (wordMatching) {
                            // Word matching checks only the raw lowercase words, without
                            // normalize.
                            final String[] words = valueText.split(" ");
                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }

                    }

                    results.values = newValues;
                    results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            items = (List<T>) results.values;
            // items now holds the filter's ArrayList; an empty result invalidates the data set
            // rather than reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }
}
