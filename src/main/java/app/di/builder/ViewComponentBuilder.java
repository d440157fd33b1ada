/*
 * Builder that takes a View and produces a Hilt ViewComponent.
 */
package app.di.builder;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;

public interface ViewComponentBuilder {
  ViewComponentBuilder view(View view);

  ViewComponent build();
}
