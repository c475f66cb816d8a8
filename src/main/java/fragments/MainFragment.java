/*
 * Inflates the category list, fetches the categories once per created view and fills the shared
 * list from a successful answer. A tap on a category starts ActivityDetailCategory with that
 * Category as a serializable extra. The drawer listener is installed on the hosting activity's
 * navigation view, so the activity's layout must contain nav_view and drawer_layout.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briritia.tv.alb.R;
import com.briritia.tv.alb.activities.ActivityDetailCategory;
import com.briritia.tv.alb.activities.EPG;
import com.briritia.tv.alb.adapters.AdapterCategory;
import com.briritia.tv.alb.callbacks.CallbackCategories;
import com.briritia.tv.alb.models.Category;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.text.StringTable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen's list of categories. It also hands the drawer's items to the activity.
 */
public class MainFragment extends Fragment {
    /**
     * The same list object is handed to the adapter, so the callbacks change it in place and then
     * notify.
     */
    private final List<Category> categories = new ArrayList<>();
    private AdapterCategory adapter;
    private TextView failedText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        failedText = view.findViewById(R.id.failed_message);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterCategory(categories, new AdapterCategory.OnItemClickListener() {
            @Override
            public void onItemClick(Category category) {
                Intent intent = new Intent(getActivity(), ActivityDetailCategory.class);
                // The key ActivityDetailCategory reads the category under.
                intent.putExtra(StringTable.decodeWithKey(-9223414679273L), category);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        setupDrawer();
        loadCategories();
        return view;
    }

    private void setupDrawer() {
        // Replaces any listener already on the navigation view each time the view is created.
        NavigationView navigationView = requireActivity().findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.drawer_epg) {
                    startActivity(new Intent(getActivity(), EPG.class));
                } else {
                    // Every other drawer item goes to the activity as if chosen from the options
                    // menu.
                    requireActivity().onOptionsItemSelected(item);
                }
                DrawerLayout drawerLayout = requireActivity().findViewById(R.id.drawer_layout);
                drawerLayout.closeDrawer(GravityCompat.START);
                // Returning true lets the navigation view show the item as selected; the drawer
                // closes for every item.
                return true;
            }
        });
    }

    private void loadCategories() {
        // One request per view creation; there is no retry, so a failure stays on screen until the
        // view is made again.
        ApiClient.createService().getCategoryIndex().enqueue(new Callback<CallbackCategories>() {
            @Override
            public void onResponse(Call<CallbackCategories> call, Response<CallbackCategories> response) {
                CallbackCategories body = response.body();
                // Only a body with status "ok" fills the list; anything else shows the failure
                // message.
                if (body != null && "ok".equals(body.status)) {
                    // Clearing first keeps a second answer from doubling the rows.
                    categories.clear();
                    categories.addAll(body.categories);
                    adapter.notifyDataSetChanged();
                    failedText.setVisibility(View.GONE);
                } else {
                    failedText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CallbackCategories> call, Throwable t) {
                // Failures show the same message with or without a network.
                failedText.setVisibility(View.VISIBLE);
            }
        });
    }
}
