/*
 * Keeps a handful of recent strings in memory and mirrors them in storage as a JSON array, newest
 * first. load must run before add or copyTo, since only load creates the list.
 */
package fentario.mchatcore.ui.history;

import android.content.Context;
import android.support.pathutil.PathParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Keeps a short list of recent entries, stored as a JSON array with the newest entry first.
 */
public class SearchHistory {
	private ArrayList<String> history;
	private static final int MAX_SIZE = 5;

	public void clear() {
		if (history != null) {
			history.clear();
			history = null;
		}
	}

	public void load(Context context) {
		if (history == null) {
			history = new ArrayList<String>(MAX_SIZE);
		}
		// Storage is read only while the list is empty. A JSONException is printed and keeps
		// whatever entries were added before it.
		if (history.size() == 0) {
			try {
				String data = PathParser.PathSegment.getHomeSearchHistories(context);
				JSONArray jsonArray = new JSONArray(data);
				int size = jsonArray.length();
				history.clear();
				for (int i = 0; i < size; i++) {
					String user = jsonArray.getString(i);
					history.add(user);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	public void add(Context context, String user) {
		try {
			int size = history.size();

			if (size > 5) {
				history.remove(size - 1);
				size--;
			}

			// Remove first
			for (int a = 0; a < size; a++) {
				// Example: with [a, b, c], adding b removes it here and reinserts it at the front,
				// giving [b, a, c] before the list is written back.
				if (history.get(a).equals(user)) {
					history.remove(a);
					size--;
					break;
				}
			}

			// Add back to front
			history.add(0, user);
			size++;

			JSONStringer stringer = new JSONStringer();
			stringer.array();
			for (int a = 0; a < size; a++) {
				stringer.value(history.get(a));
			}
			stringer.endArray();

			PathParser.PathSegment.setHomeSearchHistories(context, stringer.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void copyTo(ArrayList<String> source) {
		source.addAll(history);
	}

}
