/*
 * Shows a spinner of the sort choices in R.array.sort_array and swaps in the fragment that
 * SortOrders.orderFor returns for the chosen position. Each change saves the position through
 * ClipUtils under "ROTATION_LOCATION_SOT", and building the view reads it back, so the last choice
 * is shown again.
 */
package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.BaseFragment;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.R;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.ClipUtils;
import hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils.SortOrders;

import unnamed.SpinnerAdapter;

public class SortFragment extends BaseFragment {
    private Spinner spinner;

    private ArrayAdapter<String> adapter;

    /**
     * Needs the inflated root to find the spinner. The listener is attached before the saved
     * position is selected, so the restored selection also picks the fragment.
     */
    private void setupSpinner(View root) {
        spinner = (Spinner) root.findViewById(R.id.spinner_nav);
        String[] items = getResources().getStringArray(R.array.sort_array);

        SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), items, SpinnerAdapter.Mode.VIDEOS);
        adapter.setDropDownViewResource(R.layout.spinner_dropdownlist);
        this.adapter = adapter;
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes sort_array, so SortOrders.orderFor must follow that array's
                // order.
                replaceFragment(SortOrders.orderFor(position));
                ClipUtils.saveInt(getActivity(), "ROTATION_LOCATION_SOT", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // When nothing is saved, the default is 0, the first entry of the sort array.
        int selectedPosition = ClipUtils.getInt(getActivity(), "ROTATION_LOCATION_SOT", 0);
        // A saved position past the end falls back to 0. For example, a saved 5 with a 4-entry
        // array selects 0.
        if (selectedPosition < this.adapter.getCount())
            spinner.setSelection(selectedPosition);
        else spinner.setSelection(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sort, container, false);
        setupSpinner(rootView);
        return rootView;
    }
}
