/*
 * Region picker that walks a tree of CityItem levels in one list. Each tap appends the tapped item
 * to chosen and either shows that item's children or, when it has none, finishes the activity with
 * the path so far.
 */
package cn.zhui.client2349120.view;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import unnamed.CityItem;
import unnamed.CityListResult;

/**
 * The region picker (screen 200005): provinces, then the chosen one's cities, then districts. The
 * last pick returns the chosen path, province first, as "preCity" (result 10000).
 */
public class WeShopCityListView extends ListView {
    /**
     * Grows by one per tap across all levels and is never cleared. Picking a province, a city and
     * a district gives [province, city, district].
     */
    private final ArrayList<CityItem> chosen = new ArrayList<CityItem>();
    /**
     * The level currently on screen; click positions index into it.
     */
    private ArrayList<CityItem> shown;

    public WeShopCityListView(final BaseActivity activity) {
        super(activity);
        // The intent must carry cityListInfo as a CityListResult, or this cast or dereference
        // throws.
        show(((CityListResult) activity.getIntent().getSerializableExtra("cityListInfo")).cities);
        setOnItemClickListener((parent, view, position, id) -> {
            CityItem city = shown.get(position);
            chosen.add(city);
            // An item with no children ends the walk at any depth. A province without cities
            // returns just [province].
            if (city.children.isEmpty()) {
                activity.setResult(10000, new Intent().putParcelableArrayListExtra("preCity", chosen));
                activity.finish();
            } else {
                show(city.children);
            }
        });
    }

    private void show(ArrayList<CityItem> cities) {
        // Stored before the adapter is set, so the click listener always reads the level that is
        // displayed.
        shown = cities;
        ArrayList<String> names = new ArrayList<String>();
        for (CityItem c : cities) {
            names.add(c.name);
        }
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
