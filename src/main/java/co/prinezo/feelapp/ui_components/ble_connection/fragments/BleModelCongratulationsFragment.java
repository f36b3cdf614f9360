/*
 * Shows the congratulations step of BLE setup as a pager of four text-and-icon pages with a tab
 * strip kept in sync, and logs its screen load on creation. onCreateView binds the views and both
 * resource arrays. onViewCreated then builds the adapter, page transformer, margin decoration and
 * tab mediator. The continue button asks the host handler to open the new-sensor step in the same
 * container.
 */
package co.prinezo.feelapp.ui_components.ble_connection.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class BleModelCongratulationsFragment extends BaseFragment {

  @BindView(R.id.fragment_ble_model_congratulations_pager)
  ViewPager2 viewPager;

  @BindView(R.id.fragment_ble_model_congratulations_dots)
  TabLayout dots;

  @BindArray(R.array.ble_mode_congratulations_pager_text)
  String[] pageTexts;
  @BindArray(R.array.ble_mode_congratulations_pager_icon)
  TypedArray pageIcons;

  /**
   * Builds each page fragment with its text and icon id passed as arguments, so the framework can
   * recreate the pages.
   */
  public static class BleModelCongratulationsPagerAdapter extends FragmentStateAdapter {
    public String[] pageTexts;
    public TypedArray pageIcons;

    public BleModelCongratulationsPagerAdapter(@NonNull Fragment fragment,
                                               String[] pageTexts, TypedArray pageIcons) {
      super(fragment);
      this.pageTexts = pageTexts;
      this.pageIcons = pageIcons;
    }

    @Override
    public int getItemCount() {
      // The count is fixed at four, so both bound arrays need at least four entries; a shorter
      // text array makes createFragment throw ArrayIndexOutOfBoundsException.
      return 4;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

      Fragment f = new BleModelCongratulationsPageFragment();
      Bundle bundle = new Bundle();
      bundle.putString("text", pageTexts[position]);
      // If the entry at this position is not a resource reference, getResourceId falls back to
      // ic_heart_rate.
      bundle.putInt("icon", pageIcons.getResourceId(position, R.drawable.ic_heart_rate));
      f.setArguments(bundle);
      return f;
    }
  }

  /**
   * Called after {@link #onCreateView} &mdash; or after {@link #onCreate(Bundle)} if onCreateView is not
   * overridden &mdash; and before {@link #onViewStateRestored(Bundle)}.
   *
   * @param view The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
   * @param savedInstanceState If non-null, this fragment is being re-constructed
   *     from a previous saved state as given here.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Runs after onCreateView, so the bound pager, tabs and arrays are already set.
    setupViewPager();
  }

  public final void setupViewPager() {
    BleModelCongratulationsPagerAdapter adapter =
        new BleModelCongratulationsPagerAdapter(this, pageTexts, pageIcons);

    viewPager.setAdapter(adapter);

    // Keeping one page laid out on each side lets the neighbouring pages show at the edges instead
    // of appearing only mid-swipe.
    viewPager.setOffscreenPageLimit(1);
    // The shift per page equals the visible slice of the next page plus the current page's margin,
    // both read from dimension resources in pixels.
    float pageOffsetWidth = getResources().getDimension(R.dimen.viewpager_next_item_visible)
        + getResources().getDimension(R.dimen.viewpager_current_item_horizontal_margin);

    ViewPager2.PageTransformer pageTransformer =
        (page, position) -> BleModelCongratulationsFragment.applyPageTransform(pageOffsetWidth, page, position);

    viewPager.setPageTransformer(pageTransformer);

    RecyclerView.ItemDecoration itemDecoration = new HorizontalMarginDecoration
        (requireContext(), R.dimen.viewpager_current_item_horizontal_margin);
    // Every page gets the same left and right margin that is added into the offset width, so the
    // spacing and the transform line up.
    viewPager.addItemDecoration(itemDecoration);

    // attach creates one tab per adapter item and keeps the selected tab and the pager position in
    // step.
    new TabLayoutMediator(dots, viewPager, (tab, position) ->
        BleModelCongratulationsFragment.configureTab(tab, position)).attach();
  }

  public static void applyPageTransform(float pageOffsetWidth, View page, float position) {
    // Each page moves against its offset from the centre. With an offset width of 60px, the page
    // at position 1 shifts left 60px, the page at -1 shifts right 60px, and the page at 0 stays
    // put.
    page.setTranslationX(-pageOffsetWidth * (position));
  }

  public static void configureTab(TabLayout.Tab tab, int position) {
  }

  public static class HorizontalMarginDecoration extends RecyclerView.ItemDecoration {
    public int margin;
    public HorizontalMarginDecoration(Context c, int margin) {
      // Takes a dimension resource id and stores its pixel value, truncated to an int.
      this.margin = (int) c.getResources().getDimension(margin);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      outRect.left = margin;
      outRect.right = margin;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    logMixpanelScreenLoaded("Congratulatory screen");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_ble_model_congratulations, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.fragment_ble_model_congratulations_btn)
  public void onContinueBtnClick(View view){
    // Moves to the new-sensor step by key in the ble_activity_root container, the same container
    // the intro step fills.
    mGeneralHandler.openFragment(R.id.ble_activity_root,
        "BLE_CONNECTION_MODEL_NEW_SENSOR", true);
  }
}
