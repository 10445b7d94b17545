/*
 * Shows one DataItem's menu entries in a three-column grid and forwards taps to the hosting
 * activity. The item arrives as JSON in the arguments set by newInstance and is parsed with Gson
 * in onCreateView. Its title and a reset toolbar style are pushed to the host before the grid is
 * built. The host must implement three callback interfaces, which onAttach checks, and since
 * onAttach runs before onCreateView the callbacks are already set when the view is built.
 */
package com.prisario.santasa.more.moredetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.santasa.R;
import com.prisario.santasa.more.model.DataItem;
import com.prisario.santasa.more.model.MenuItemsItem;
import com.prisario.santasa.utilities.GridItemOffsetDecoration;
import com.google.gson.Gson;

import java.util.List;

public class MenuItemFragment extends Fragment implements
        OnMenuItemsClickAdapterInterface {

    public static final int SPAN_COUNT = 3;
    /**
     * Argument key under which newInstance stores the DataItem as JSON text.
     */
    public static final String KEY_FRAG_DATA_ITEM = "data_item_list";
    private List<MenuItemsItem> menuItemsItemList;
    private RecyclerView menuItemsRv;
    private OnMenuItemsClickFragmentInterface onMenuItemsClickFragmentInterface;
    private OnTitleUpdateInterface onTitleUpdateInterface;
    private OnToolbarStyleUpdateInterface onToolbarStyleUpdateInterface;

    /**
     * The JSON goes into the arguments rather than a field, so the system can rebuild the fragment
     * with the same data through the empty constructor.
     */
    public static MenuItemFragment newInstance(String dataItem) {

        MenuItemFragment fragment = new MenuItemFragment();

        Bundle args = new Bundle();
        args.putString(KEY_FRAG_DATA_ITEM, dataItem);
        fragment.setArguments(args);

        return fragment;
    }

    public MenuItemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_menu_items, container, false);
        final Bundle bundle = getArguments();
        String dataItemJson = bundle.getString(KEY_FRAG_DATA_ITEM);

        initViews(view);

        DataItem dataItem = new Gson().fromJson(dataItemJson, DataItem.class);

        onTitleUpdateInterface.updateTitle(dataItem.getTitle());

        // Passing null skips palette extraction, so the host restores its default toolbar and
        // status bar colors. This runs again when Back returns here from a detail screen that had
        // tinted them, because the replaced view is rebuilt.
        onToolbarStyleUpdateInterface.updateToolbarStyle(null);

        // Must be read before initialize, since setUpRecyclerView hands this list to the adapter.
        menuItemsItemList = dataItem.getMenuItems();

        initialize(view);

        return view;
    }

    private void initViews(View view) {
        menuItemsRv = view.findViewById(R.id.recyclerview);
    }

    private void initialize(View view) {
        setUpRecyclerView(view);
    }

    private void setUpRecyclerView(View view) {
        menuItemsRv.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        menuItemsRv.setLayoutManager(gridLayoutManager);
        // Adds spacing based on dimen_4dp between grid cells.
        final GridItemOffsetDecoration itemOffsetDecoration = new GridItemOffsetDecoration(view.getContext(),
                R.dimen.dimen_4dp);
        menuItemsRv.addItemDecoration(itemOffsetDecoration);
        menuItemsRv.setAdapter(new MenuItemAdapter(menuItemsItemList, this));
    }

    @Override
    public void onMenuItemsClicked(MenuItemsItem menuItemsItem) {
        // Relays the adapter's tap to the activity, which swaps in the next screen.
        onMenuItemsClickFragmentInterface.onMenuItemsClickedFragment(menuItemsItem);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Each of the three checks throws at attach time, so a host missing any interface fails at
        // once rather than on first use.
        if (context instanceof OnMenuItemsClickFragmentInterface) {
            onMenuItemsClickFragmentInterface = (OnMenuItemsClickFragmentInterface) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnMenuItemsClickFragmentInterface");
        }

        if (context instanceof OnTitleUpdateInterface) {
            onTitleUpdateInterface = (OnTitleUpdateInterface)context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnTitleUpdateInterface");
        }

        if (context instanceof OnToolbarStyleUpdateInterface) {
            onToolbarStyleUpdateInterface = (OnToolbarStyleUpdateInterface)context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnToolbarStyleUpdateInterface");
        }
    }
}
