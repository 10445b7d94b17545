/*
 * Shows contact details from a Settings object: email, address and phone numbers in text views, a
 * map marker at its coordinates, and buttons that open its social links and a navigation view.
 * newInstance stores the Settings JSON in the arguments and onCreateView parses it back before any
 * view is filled, so the fragment has to be built through newInstance. The embedded map is
 * requested asynchronously and onMapReady places the marker once it is available. Link and
 * navigation buttons build ACTION_VIEW intents and start them only when some app can handle them.
 */
package com.prisario.santasa.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.Settings;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ContactDetailFragment extends Fragment implements OnMapReadyCallback, View.OnClickListener {

    private ImageButton  fbIb, twIb, pinIb;
    private TextView phoneTv, emailTv, addressTv;

    private Button navigateBtn;
    private Settings settingsData;


    public ContactDetailFragment() {
    }

    /**
     * Takes the Settings as a JSON string and keeps it under the more_settings_data argument.
     */
    public static ContactDetailFragment newInstance(String settings) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        Bundle args = new Bundle();
        args.putString("more_settings_data", settings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_detail, container, false);

        String jsonString = getArguments().getString("more_settings_data");
        // Parsed here, before initViews and initialize, because both the text fields and the map
        // callback read settingsData.
        settingsData = new Gson().fromJson(jsonString, Settings.class);
        Timber.e("Settings %s",settingsData.toString());

        initViews(view);
        initialize(view);
        return view;
    }

    private void initViews(View view) {

        fbIb = view.findViewById(R.id.fb_btn);
        twIb = view.findViewById(R.id.tw_btn);
        pinIb = view.findViewById(R.id.pin_btn);

        navigateBtn = view.findViewById(R.id.nav_btn);

        phoneTv = view.findViewById(R.id.phone_tv);
        emailTv = view.findViewById(R.id.email_tv);
        addressTv = view.findViewById(R.id.addr_tv);

        fbIb.setOnClickListener(this);
        twIb.setOnClickListener(this);
        pinIb.setOnClickListener(this);

        navigateBtn.setOnClickListener(this);

    }

    private void initialize(View view) {
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // Needs a SupportMapFragment with id map in the inflated layout; onMapReady runs later,
        // after settingsData is already set.
        mapFragment.getMapAsync(this);

        emailTv.setText(settingsData.getEmail());
        addressTv.setText(settingsData.getAddress());
        // Phone numbers come as a list and are cleaned and joined in setPhoneNum.
        setPhoneNum(settingsData.getAllContats());

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Add a marker at the configured location and move the camera.
        double lat = Double.valueOf(settingsData.getLatitude());
        // Latitude and longitude are stored as strings and must parse as decimal numbers, e.g.
        // "6.45", or Double.valueOf throws NumberFormatException.
        double lng = Double.valueOf(settingsData.getLongitude());
        LatLng location = new LatLng(lat, lng);
        googleMap.addMarker(new MarkerOptions().position(location)
                .title(getResources().getString(R.string.app_name)));
        // The instant move centres the map first, then the animation zooms in to level 17, close
        // to street level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 17));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_btn:
                openWebPage(settingsData.getFacebookUrl(), v.getContext());
                break;
            case R.id.tw_btn:
                openWebPage(settingsData.getTwitterUrl(), v.getContext());
                break;
            case R.id.pin_btn:
                openWebPage(settingsData.getPinterestUrl(), v.getContext());
                break;
            case R.id.nav_btn:
                showMap(v.getContext());
                break;
        }
    }


    public void showMap(Context context) {
        String geos = String.format(Locale.getDefault(), "geo:%s,%s?z=%d", settingsData.getLatitude(), settingsData.getLongitude(), 17);
        // The q form with a label in parentheses drops a labelled pin, e.g. lat 6.45 and lng 3.39
        // give geo:0,0?q=6.45,3.39(label), with the app_name string as the label.
        String geo = String.format(Locale.getDefault(), "geo:0,0?q=%s,%s(%s)", settingsData.getLatitude(), settingsData.getLongitude(), context.getResources().getString(R.string.app_name));

        Timber.e("geo %s",geo);

        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(Uri.parse(geo));
        // Start an activity only if one can handle the intent
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    public void openWebPage(String url, Context context) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Checking resolveActivity first avoids ActivityNotFoundException when no browser or app
        // handles the URL.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void setPhoneNum(List<String> contacts) {

        if(contacts != null && contacts.size() > 0) {
            // Works on a copy so the Settings list itself is left unchanged.
            List<String> numbers = new ArrayList<>(contacts);
            // Removes every empty entry, so ["111", "", "222"] is shown as two lines, 111 and 222;
            // a null or empty list leaves the text view untouched.
            numbers.removeAll(Collections.singleton(""));
            phoneTv.setText(TextUtils.join("\n", numbers));
        }
    }


}
