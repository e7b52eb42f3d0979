/*
 * Connects a SearchView in the options menu to a dropdown of suggestions, and leaves the data to
 * subclasses. Typing asks the subclass for suggestions through fetchSuggestions and keeps the
 * returned request id. onSuggestionsLoaded then accepts only the answer carrying that id. Emptying
 * the box instead has setSuggestions refill the shared suggestions list, which is shown as at most
 * five history rows. Each refill turns the list into a new MatrixCursor for
 * SuggestionCursorAdapter, so a dropdown position is also an index into the list. Submitting a
 * query or picking a suggestion calls onQueryChosen and then onQuerySearched.
 */
package fentario.mchatcore.ui.main;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public abstract class AbstractSearchFragment extends BaseFragment {
    /**
     * Column order is fixed: rows are built as id, text and history flag, and bindView reads the
     * text from index 1 and the flag from index 2. CursorAdapter needs the _id column.
     */
    private static final String[] SUGGESTION_COLUMNS = {
            "_id",
            "text",
            "is_history"
    };

    static {
        AbstractSearchFragment.class.getSimpleName();
    }

    /**
     * Created by the first onChanged or submit, whichever comes first. This is the adapter handed
     * to the SearchView in setupMenu.
     */
    private SuggestionCursorAdapter suggestionAdapter = null;
    /**
     * Holds the rows currently in the dropdown. It stays null until onCreate, and the positions
     * passed to onSuggestionClick index into it.
     */
    private ArrayList<String> suggestions = null;
    private SearchView searchView = null;
    /**
     * Id of the one suggestion request whose answer is still wanted. It is -1 while the box is
     * empty, so a late answer to an earlier query is dropped.
     */
    private int pendingRequestId = -1;

    public AbstractSearchFragment() {
        final AbstractSearchFragment fragment = this;
        this.queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Example: typing "ab" stores the id returned for "ab". If the answer for "a"
                // arrives later, its id differs and onSuggestionsLoaded ignores it.
                if (newText != null && newText.length() != 0) {
                    int requestId = fragment.fetchSuggestions(newText);
                    pendingRequestId = requestId;
                } else {
                    pendingRequestId = -1;
                    showHistorySuggestions();
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                // Swapping in an empty cursor empties the dropdown, but the suggestions list
                // itself keeps its entries.
                onQueryChosen(text);
                // clear the suggestion list
                MatrixCursor cursor = new MatrixCursor(SUGGESTION_COLUMNS);

                if (suggestionAdapter == null) {
                    suggestionAdapter = new SuggestionCursorAdapter(getActivity(), cursor);
                } else {
                    suggestionAdapter.changeCursor(cursor);
                }

                onQuerySearched(text);
                return true;
            }
        };

        this.suggestionListener = new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning false leaves keyboard selection to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // This works because onChanged wrote row i from suggestions.get(i), provided the
                // list has not changed since.
                String text = suggestions.get(position);

                if (searchView != null) {
                    // Passing false fills the box without submitting, so the submit callback does
                    // not run; the two calls below do its work directly.
                    searchView.setQuery(text, false);
                }
                fragment.onQueryChosen(text);
                fragment.onQuerySearched(text);
                return true;
            }
        };
    }

    private SearchView.OnQueryTextListener queryListener;

    private SearchView.OnSuggestionListener suggestionListener;

    abstract void setSuggestions(ArrayList<String> history);

    abstract void onQueryChosen(String query);

    private void showHistorySuggestions() {
        // Cleared first so that setSuggestions fills an empty list.
        suggestions.clear();
        this.setSuggestions(suggestions);
        onChanged(true);
    }

    private void onChanged(boolean ishistory) {
        MatrixCursor cursor = new MatrixCursor(SUGGESTION_COLUMNS);

        int size = suggestions.size();
        // History is capped at five rows, so ten history entries show as five. Loaded suggestions
        // are shown in full.
        if (ishistory && size > 5) {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            cursor.addRow(new Object[]{i, suggestions.get(i), ishistory ? 1 : 0});
        }

        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionCursorAdapter(getActivity(), cursor);
        } else {
            suggestionAdapter.changeCursor(cursor);
        }
    }

    protected final void onSuggestionsLoaded(int requestId, List<String> suggestionsList) {
        // Answers are dropped when a newer request replaced them, after onDestroy, or while the
        // search view is collapsed.
        if (requestId != pendingRequestId || this.searchView == null || this.searchView.isIconified()) {
            return;
        }

        this.suggestions.clear();
        this.suggestions.addAll(suggestionsList);
        this.onChanged(false);
    }

    abstract SearchView findSearchView(Menu menu);

    @Override
    public void setupMenu(Menu menu) {
        this.searchView = findSearchView(menu);
        if (this.searchView != null) {
            FragmentActivity activity = this.getActivity();
            // "search" is the value of Context.SEARCH_SERVICE. The searchable info is looked up
            // for the host activity's component.
            SearchManager searchManager = (SearchManager) activity.getSystemService("search");
            SearchableInfo searchableInfo = searchManager.getSearchableInfo(activity.getComponentName());
            this.searchView.setSearchableInfo(searchableInfo);
            this.searchView.setQueryHint(Localizer.translate("Search name or title"));
            this.searchView.setOnQueryTextListener(queryListener);
            this.searchView.setSuggestionsAdapter(suggestionAdapter);
            this.searchView.setOnSuggestionListener(suggestionListener);
            this.searchView.setBackgroundResource(R.drawable.edit_text_action_bar_bg);
        }
    }

    abstract int fetchSuggestions(String query);

    abstract void onQuerySearched(String query);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the dropdown with history at start; this relies on suggestions having been created
        // in onCreate.
        this.showHistorySuggestions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        if (this.suggestions == null) {
            this.suggestions = new ArrayList<String>(5);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the listeners and adapter stops the view from calling into this fragment. The
        // nulled reference also makes onSuggestionsLoaded return early.
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(null);
            this.searchView.setOnQueryTextListener(null);
            this.searchView.setSuggestionsAdapter(null);
            this.searchView.setOnSuggestionListener(null);
            this.searchView = null;
        }
    }

    final class SuggestionCursorAdapter extends CursorAdapter {
        public SuggestionCursorAdapter(Context context, Cursor cursor) {
            // With autoRequery false, cursors change only through changeCursor, which also closes
            // the previous one.
            super(context, cursor, false);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            ((TextView) view.findViewById(R.id.item_home_suggestion_text)).setText(cursor.getString(1));
            // The icon is made INVISIBLE rather than GONE on non-history rows, so it still takes
            // up space and the text lines up.
            if (cursor.getInt(2) != 0) {
                view.findViewById(R.id.item_home_suggestion_icon).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.item_home_suggestion_icon).setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            return LayoutInflater.from(context).inflate(R.layout.item_home_suggestion, viewGroup, false);
        }
    }
}
