package app.melvonia.inject;

/**
 * Provides the fully qualified class name of the early renewal view model.
 */
public final class MelvoNiaViewModelName {

    private MelvoNiaViewModelName(){
        // Suppress default constructor
    }

    /**
     * @return Fully qualified class name of the early renewal view model.
     */
    public static String provide() {
        // This is a literal, so it is never null and the factory's null check always passes.
        return "com.bralatro.timesprimeandroid.melvoNia.viewModels.MelvoNiaViewModel";
    }
}
