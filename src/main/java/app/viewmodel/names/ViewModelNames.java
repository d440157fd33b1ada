/*
 * Non-instantiable holder whose provide() returns a fixed, fully qualified view-model class name.
 */
package app.viewmodel.names;

public final class ViewModelNames {
  private ViewModelNames() {
  }

  public static String provide() {
    return "com.bralatro.timesprimeandroid.presentation.saving.NewSavingDetailViewModel";
  }
}
