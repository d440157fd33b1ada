/*
 * Shows an info sheet with two swipeable tabs linked to a TabLayout: Details at position 0 and
 * Attachment at every other position. The close icon finds the fragment tagged "infoFragment" in
 * the activity's fragment manager and removes it. LiveUiFragment adds the sheet under that same
 * tag.
 */
package in.slike.player.ui.liveui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.slike.player.ui.R;

public final class InfoSheetFragment extends Fragment {

    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;

    public static InfoSheetFragment newInstance() {
        return new InfoSheetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_infosheet, container, false);

        viewPager = v.findViewById(R.id.viewpager);
        ImageView close = v.findViewById(R.id.close);

        // Pages are created through this fragment's child fragment manager and lifecycle.
        pagerAdapter = new ScreenSlidePagerAdapter(getActivity());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = v.findViewById(R.id.tab_layout);
        // Tab labels follow the same position rule as createFragment; the surrounding spaces make
        // each tab label wider.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                    if (position == 0)
                        tab.setText("      Details      ");
                    else
                        tab.setText("      Attachments      ");
                }
        ).attach();
        // Removes the sheet by tag rather than by reference, so this only closes it when it was
        // added as "infoFragment". Nothing happens when there is no activity or no match.
        close.setOnClickListener(view -> {
            if (getActivity() == null)
                return;
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("infoFragment");
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        });
        return v;
    }

    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(InfoSheetFragment.this.getChildFragmentManager(), InfoSheetFragment.this.getLifecycle());
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0)
                return new Details();
            else
                return new Attachment();
        }

        @Override
        public int getItemCount() {
            // Must match createFragment and the tab labels, which cover exactly two positions.
            return 2;
        }
    }
}
