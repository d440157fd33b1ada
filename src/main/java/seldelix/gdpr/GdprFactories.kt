/*
 * Dagger Factory classes that create the GDPR filters and the interactors that wrap them. Two
 * factories take no inputs and construct a filter directly. Three hold a Provider of a filter and
 * pass the filter it returns into the interactor's constructor. Each get() builds a new object,
 * and each create() is @JvmStatic so Java graph code can call it as a static method.
 */
package seldelix.gdpr

import dagger.internal.Factory
import gdpr.GdprDataFilter
import gdpr.GdprDedupeDataFilterInteractor
import gdpr.GdprEventDataFilterInteractor
import gdpr.GdprProfileFilter
import gdpr.GdprProfileDataFilterInteractor
import javax.inject.Provider

/** Providers of the GDPR filters for the SDK's graph (seldelix/di/DaggerSeldeLixComponent.java). */
class GdprDataFilterFactory : Factory<GdprDataFilter> {
    override fun get() = GdprDataFilter()
    /**
     * create() and the constructor do the same thing; the companion only exposes it statically to
     * Java.
     */
    companion object { @JvmStatic fun create() = GdprDataFilterFactory() }
}

class GdprProfileFilterFactory : Factory<GdprProfileFilter> {
    override fun get() = GdprProfileFilter()
    companion object { @JvmStatic fun create() = GdprProfileFilterFactory() }
}

class GdprEventDataFilterFactory(private val filter: Provider<GdprDataFilter>) : Factory<GdprEventDataFilterInteractor> {
    /**
     * filter.get() runs on every get(), so whether interactors share one filter depends on the
     * injected Provider.
     */
    override fun get() = GdprEventDataFilterInteractor(filter.get())
    companion object { @JvmStatic fun create(filter: Provider<GdprDataFilter>) = GdprEventDataFilterFactory(filter) }
}

class GdprDedupeDataFilterFactory(private val filter: Provider<GdprDataFilter>) : Factory<GdprDedupeDataFilterInteractor> {
    override fun get() = GdprDedupeDataFilterInteractor(filter.get())
    companion object { @JvmStatic fun create(filter: Provider<GdprDataFilter>) = GdprDedupeDataFilterFactory(filter) }
}

/**
 * Uses the profile filter, unlike the event and dedupe interactors, which take GdprDataFilter.
 */
class GdprProfileDataFilterFactory(private val filter: Provider<GdprProfileFilter>) : Factory<GdprProfileDataFilterInteractor> {
    override fun get() = GdprProfileDataFilterInteractor(filter.get())
    companion object { @JvmStatic fun create(filter: Provider<GdprProfileFilter>) = GdprProfileDataFilterFactory(filter) }
}
