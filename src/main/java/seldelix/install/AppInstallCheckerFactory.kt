/*
 * A Dagger Factory that builds an AppInstallChecker from a Context and the campaign preferences,
 * each read from its own Provider.
 */
package seldelix.install

import android.content.Context
import app.install.AppInstallChecker
import dagger.internal.Factory
import javax.inject.Provider
import seldelix.CampaignPreferences

class AppInstallCheckerFactory(
    private val context: Provider<Context>,
    private val preferenceGateway: Provider<CampaignPreferences>
) : Factory<AppInstallChecker> {
    /**
     * Both providers are queried on each get(), which creates a new checker.
     */
    override fun get() = AppInstallChecker(context.get(), preferenceGateway.get())
    companion object {
        @JvmStatic fun create(context: Provider<Context>, preferenceGateway: Provider<CampaignPreferences>) =
            AppInstallCheckerFactory(context, preferenceGateway)
    }
}
