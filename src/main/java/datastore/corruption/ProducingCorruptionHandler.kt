/*
 * Recovers from corrupt DataStore data by returning whatever the supplied function builds from the
 * exception.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

class ProducingCorruptionHandler<T>(
  private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {

  @Throws(IOException::class)
  override suspend fun handleCorruption(ex: CorruptionException): T {
    return produceNewData(ex)
  }
}
