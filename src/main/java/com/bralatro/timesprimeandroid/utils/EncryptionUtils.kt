/*
 * Computes an HMAC-SHA256 of a string under a string key and returns the result as lowercase hex.
 */
package com.bralatro.timesprimeandroid.utils

import logging.Logger
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

const val HMAC_SHA256 = "HmacSHA256"
private const val HASH_ALGORITHM = "HmacSHA256"


/**
 * Text and key are encoded as UTF-8, and the 32-byte MAC becomes a 64-character string. The two
 * caught exceptions yield null, while any other exception propagates.
 */
fun encryptSHA256(text: String, secretKey: String) : String?{
    return try {
        val signingKey = SecretKeySpec(secretKey.toByteArray(), HASH_ALGORITHM)
        val mac = Mac.getInstance(signingKey.algorithm);
        mac.init(signingKey);
        val hmac = mac.doFinal(text.toByteArray());
        Logger.debug("mvv123","encryptSHA256  hmac >>>>> $hmac")
        toHexString(hmac)
    }catch (e: NoSuchAlgorithmException){
        null
    }catch (e: InvalidKeyException){
        null
    }
}

fun toHexString(bytes: ByteArray): String {
    val hexString = StringBuilder(2 * bytes.size)
    val formatter = Formatter(hexString)
    for (b: Byte in bytes){
        // The %02x format pads each byte to two digits and prints negative bytes unsigned. For
        // example, 10 becomes 0a and -1 becomes ff.
        formatter.format("%02x", b)
    }
    return hexString.toString()
}
