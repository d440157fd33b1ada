/*
 * Checks that generated binding classes inflate their layouts from the application's inflater and
 * give their views as non-null fields. One test covers a plain ViewBinding class; the other covers
 * two data-binding classes and runs the pending bindings of one of them.
 */
package com.bralatro.timesprimeandroid.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates a ViewBinding layout and a data-binding layout through their binding classes. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
  /**
   * Built from the Robolectric application rather than an activity, and shared by both tests.
   */
  private final LayoutInflater inflater =
      LayoutInflater.from(RuntimeEnvironment.getApplication());

  @Test
  public void viewBindingFindsItsViews() {
    Odp2LabelListItemLayoutBinding binding = Odp2LabelListItemLayoutBinding.inflate(inflater);
    assertNotNull(binding.ivBulletIcon);
    // assertSame rather than assertEquals: the binding's field must be the very view that a lookup
    // by id finds under the inflated root.
    assertSame(binding.tvLabel, binding.getRoot().findViewById(com.bralatro.timesprimeandroid.R.id.tv_label));
  }

  @Test
  public void dataBindingFindsItsViewsAndIncludes() {
    LayoutSimilarOffersOdp2Binding similar = LayoutSimilarOffersOdp2Binding.inflate(inflater);
    assertNotNull(similar.tvSimilarOffersTitle);
    assertNotNull(similar.rvSimilarOffersRecyclerView);
    FragmentCouponDrawerBinding drawer = FragmentCouponDrawerBinding.inflate(inflater);
    assertNotNull(drawer.vwDrawerCta);
    assertNotNull(drawer.vwScroll);
    assertNotNull(drawer.vwLoading);
    // Runs the binding expressions at once, with no variables set, so the test fails if evaluating
    // them throws.
    drawer.executePendingBindings();
  }
}
