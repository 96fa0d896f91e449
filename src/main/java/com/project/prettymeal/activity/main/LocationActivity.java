/*
 * Searches for places by name on a worker thread and returns the place the user taps to the
 * calling screen. init wires the search button to search. search hands the geocoder's results to
 * show on the main thread. show refills the addresses list and the displayed strings together, so
 * a tapped row's position points at the matching Address. choose then packs that Address into the
 * result.
 */
package com.project.prettymeal.activity.main;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a place for EventFarActivity: the typed name is looked up with the platform geocoder, and
 * the chosen result goes back as "latLonPoint", "title", "city" and "snippet". The "type" extra
 * (200 departure, 300 destination) names what is being picked.
 */
public class LocationActivity extends TopBarBaseActivity {

    /**
     * A missing "type" extra defaults to this value, so the departure title is shown; any other
     * value shows the destination title.
     */
    private static final int TYPE_START = 200;
    /**
     * Upper bound on the number of geocoder matches asked for per search.
     */
    private static final int MAX_RESULTS = 10;

    private EditText query;
    private TextView message;
    private ArrayAdapter<String> listAdapter;
    /**
     * Kept in the same order as listAdapter's rows, so row n in the list is addresses.get(n).
     */
    private final List<Address> addresses = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_location;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getIntent().getIntExtra("type", TYPE_START) == TYPE_START ? "选择出发地" : "选择目的地");
        setTopLeftButton(R.drawable.backicon, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        query = findViewById(R.id.locationQuery);
        message = findViewById(R.id.locationMessage);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.locationList);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(addresses.get(position));
            }
        });
        findViewById(R.id.locationSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty and search returns
                // without doing anything.
                search(query.getText().toString().trim());
            }
        });
    }

    /**
     * The geocoder may block on the network, so it runs off the main thread.
     */
    private void search(final String name) {
        if (name.isEmpty()) {
            return;
        }
        if (!Geocoder.isPresent()) {
            show(null, "无法查询地点");
            return;
        }
        message.setText("正在查询...");
        message.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                String error = null;
                try {
                    // This call blocks. An IOException sets the error text and leaves found null,
                    // so show clears the rows.
                    found = new Geocoder(LocationActivity.this, Locale.getDefault()).getFromLocationName(name, MAX_RESULTS);
                } catch (IOException e) {
                    error = "无法查询地点";
                }
                final List<Address> result = found;
                // Without an error, this text is seen only when the result is null or empty,
                // because show hides the message whenever any rows exist.
                final String text = error != null ? error : "没有找到相关地点";
                // The adapter and views may be touched only on the main thread, so the result is
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(result, text);
                    }
                });
            }
        }).start();
    }

    /**
     * Lists the results, or shows emptyText when there are none.
     */
    private void show(List<Address> result, String emptyText) {
        addresses.clear();
        listAdapter.clear();
        if (result != null) {
            for (Address address : result) {
                addresses.add(address);
                listAdapter.add(address.getFeatureName() + "\n" + snippet(address));
            }
        }
        listAdapter.notifyDataSetChanged();
        message.setText(emptyText);
        // For example, three results hide the message, while zero results, or a null list after an
        // IOException, show emptyText.
        message.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void choose(Address address) {
        Intent data = new Intent();
        data.putExtra("latLonPoint", new LatLonPoint(address.getLatitude(), address.getLongitude()));
        data.putExtra("title", address.getFeatureName());
        // Falls back to the admin area when the address has no locality.
        data.putExtra("city", address.getLocality() != null ? address.getLocality() : address.getAdminArea());
        data.putExtra("snippet", snippet(address));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * getMaxAddressLineIndex is -1 when the address has no lines, so the snippet is empty instead
     * of reading a line that does not exist.
     */
    private static String snippet(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
    }
}
