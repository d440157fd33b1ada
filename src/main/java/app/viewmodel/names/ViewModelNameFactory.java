/*
 * Singleton Dagger factory for a String whose value comes from ViewModelNames.provide().
 */
package app.viewmodel.names;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ViewModelNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides makes a null from provide() fail here rather than be injected.
    return Preconditions.checkNotNullFromProvides(ViewModelNames.provide());
  }

  private static final class InstanceHolder {
    private static final ViewModelNameFactory INSTANCE = new ViewModelNameFactory();
  }
}
