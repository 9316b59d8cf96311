/*
 * Shows a single-column list for the category id passed in the fragment's arguments under "id".
 * onCreateView inflates the layout, reads that id, finds the RecyclerView through findView and
 * then calls getData. getData attaches a one-column grid layout manager and a MyAdapter built from
 * the application context and the id.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter.MyAdapter;

public class CommonFragment extends Fragment {

    public RecyclerView ll_main;
    /**
     * title is only stored by setTitle, while id is filled from the "id" argument in onCreateView.
     */
    public String title, id;

    public CommonFragment() {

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
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // The id is read before getData runs because the adapter receives it at construction.
        id = getArguments().getString("id");
        findView(view);
        initAction();
        // getData relies on ll_main already being set by findView, so these calls must stay in
        // this order.
        getData();
        return view;
    }


    private void findView(View view) {
        ll_main = view.findViewById(R.id.ll_main);
    }

    private void initAction() {

    }

    public void getData() {
        // With a span count of 1 the grid lays items out as a single vertical column.
        RecyclerView.LayoutManager lLayout = new GridLayoutManager(getActivity(), 1);
        ll_main.setLayoutManager(lLayout);
        MyAdapter myAdapter = new MyAdapter(getActivity().getApplicationContext(), id);
        ll_main.setAdapter(myAdapter);
    }
}
