/*
 * A data holder whose adt, jCode and hashMap can be reassigned after construction, while the other
 * fields stay fixed.
 */
package `in`.slike.player.v3core.commoncore

data class JourneyData(var adt: String, val lts: String, val ss: String,
                       val apiKey:String,val mediaId:String,var jCode:Int,
                       var hashMap: HashMap<String, String>? = null)
