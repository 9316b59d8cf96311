/*
 * Shows the fixed "Home" list. getInstance builds the fragment with its position in the arguments
 * and also writes that position into the static Share.position. onCreateView only inflates the
 * layout, and onViewCreated finds the RecyclerView, fills it through getData and then makes it
 * visible. Unlike the category fragment, the adapter key is the constant "Home" rather than a
 * value from the arguments.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter.MyAdapter;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.Share;

public class HomeFragment extends Fragment {


    public RecyclerView ll_main;
    public String title;
    public int position;

    /**
     * Share.position is static shared state, so after several calls it holds the position of the
     * last instance created, while each fragment's own bundle keeps its own value.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        Share.position = position;
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup and adapter setup happen here, after the view hierarchy exists; getData needs
        // ll_main to be assigned first.
        ll_main = view.findViewById(R.id.ll_main);
        getData();
        // Visibility is switched on only after the adapter is attached.
        setContentView();
    }

    private void setContentView() {
        ll_main.setVisibility(View.VISIBLE);
    }

    public void getData() {
        RecyclerView.LayoutManager lLayout = new GridLayoutManager(getActivity(), 1);
        ll_main.setLayoutManager(lLayout);
        // The adapter is keyed by the literal "Home" instead of an id taken from the arguments.
        MyAdapter myAdapter = new MyAdapter(getActivity().getApplicationContext(), "Home");
        ll_main.setAdapter(myAdapter);
    }

    public String getTitle() {
        return title;
    }

}
