/*
 * Forwards ad and media status codes, errors and polling maps from Java callers to `Communicate`
 * through static entry points on a companion object. Each send or polling call is launched as a
 * coroutine on one shared `MainScope`, so it returns at once and gives the caller no result. Any
 * exception is caught by `runCatching` and only printed as "Fail". The `setAdt`, `setSS` and
 * `setUpKeys` setters run synchronously on the caller's thread.
 */
package `in`.slike.player.v3core

import `in`.slike.player.v3core.commoncore.Communicate
import `in`.slike.player.v3core.commoncore.ERROR

import java.util.HashMap

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KMMCommunication{
    companion object {
        /**
         * Shared by every launch below. `MainScope` uses the main dispatcher with a
         * `SupervisorJob`, and nothing here cancels it.
         */
        private val mainScope = MainScope()
        @JvmStatic
        fun sendAdError(jCode:Int){
            // The body is queued, not run inline. A setter called on the main thread right after
            // this call therefore runs before the queued send.
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendAdError(jCode)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }
        }

        @JvmStatic
        fun sendAdStatus (jCode: Int) {
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendAdStatus(jCode)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }
        }

        @JvmStatic
        fun sendMediaError(jCode: Int, error: ERROR){
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendMediaError(jCode,error)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun sendMediaStatus(jCode: Int, staticData:String = ""){
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendMediaStatus(jCode,staticData)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }
        }

        /**
         * Runs immediately, so it is not ordered behind sends that are still queued on the scope.
         */
        @JvmStatic
        fun setAdt (adt:String) {
            Communicate.setAdt(adt)
        }

        @JvmStatic
        fun setPolling(hashMap: HashMap<String, String>){
            // The map reference is captured, not the map's contents. Changes the caller makes
            // before the coroutine runs are what `Communicate` receives.
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendPolling(hashMap)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }
        }

        @JvmStatic
        fun setSS (ss:String) {
            Communicate.setSS(ss)
        }

        @JvmStatic
        fun setUpKeys(baseUrl: String, lts:String, apiKey:String, canSendData: Boolean){
            Communicate.setUpKeys(baseUrl, lts, apiKey, canSendData)
        }

        /**
         * Overload that adds a string map. It is queued and error-swallowed just like the
         * one-argument version.
         */
        @JvmStatic
        fun sendAdError(jCode:Int, hashMap: HashMap<String, String>){
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendAdError(jCode, hashMap)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }


        }

        @JvmStatic
        fun sendAdStatus (jCode: Int, hashMap: HashMap<String, String>) {
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendAdStatus(jCode, hashMap)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }
        }

        /**
         * Overload that takes a media id instead of a base URL and API key. Like the other
         * setters, it runs synchronously.
         */
        @JvmStatic
        fun setUpKeys(lts:String, mediaId:String, canSendData: Boolean){
            Communicate.setUpKeys(lts, mediaId, canSendData)
        }

        @JvmStatic
        fun sendMediaStatus(jCode: Int, hashMap: HashMap<String, String>) {
            // Map overload of `sendMediaStatus`, with no default argument. Because of that, Java
            // callers choose between it and the `staticData` string version by argument type.
            mainScope.launch {
                kotlin.runCatching {
                    Communicate.sendMediaStatus(jCode, hashMap)
                }.onSuccess {
                    print("Success")
                }.onFailure {
                    print("Fail")
                }
            }
        }
    }
}
