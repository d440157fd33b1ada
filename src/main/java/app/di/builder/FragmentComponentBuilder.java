/*
 * Builder for a Hilt FragmentComponent: fragment() takes the Fragment and returns the builder, so
 * build() can be chained.
 */
package app.di.builder;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentBuilder {
  FragmentComponentBuilder fragment(Fragment fragment);

  FragmentComponent build();
}
