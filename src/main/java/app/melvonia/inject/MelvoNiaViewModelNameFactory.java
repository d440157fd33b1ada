/*
 * Exposes the view-model class name string as a Dagger Factory; create returns one lazily built
 * shared instance, and both get and the static provide return the name after a non-null check.
 */
package app.melvonia.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class to instantiate
 * {@link MelvoNiaViewModelName#provide()}
 *
 */
public final class MelvoNiaViewModelNameFactory implements Factory<String> {
    public static MelvoNiaViewModelNameFactory create() {
        return MelvoNiaViewModelNameFactory.Holder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(MelvoNiaViewModelName.provide());
    }



    @Override
    public String get() {
        return provide();
    }

    private static final class Holder {
        private static final MelvoNiaViewModelNameFactory INSTANCE = new MelvoNiaViewModelNameFactory();
    }
}
