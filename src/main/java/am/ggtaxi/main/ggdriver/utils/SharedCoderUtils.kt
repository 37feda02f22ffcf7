/*
 * Encrypts and decrypts strings with PBEWithMD5AndDES, using SECRET as the password and the
 * setting stored under the ANDROID_ID key as the salt, with 20 iterations. encrypt outputs
 * single-line Base64 and decrypt reverses it, so a value decrypts only where that setting is the
 * same. Any failure in either direction is rethrown wrapped in a RuntimeException.
 */
package am.ggtaxi.main.ggdriver.utils

import am.ggtaxi.main.ggdriver.DriverApplication
import android.provider.Settings
import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

class SharedCoderUtils {

    fun encrypt(value: String?): String {
        try {
            // A null value is encrypted as zero bytes, so the output is a non-empty ciphertext
            // that decrypts back to an empty string.
            val utf8 = if (value != null) value.toByteArray(StandardCharsets.UTF_8) else byteArrayOf()

            val keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
            val key = keyFactory.generateSecret(
                PBEKeySpec(
                    SECRET
                )
            )
            val pbeCipher = Cipher.getInstance("PBEWithMD5AndDES")
            pbeCipher.init(
                Cipher.ENCRYPT_MODE, key, PBEParameterSpec(
                    Settings.System.getString(
                        DriverApplication.applicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID
                    ).toByteArray(StandardCharsets.UTF_8), 20
                )
            )
            return String(Base64.encode(pbeCipher.doFinal(utf8), Base64.NO_WRAP), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun decrypt(value: String): String {
        // An empty input returns an empty string without building a cipher, so this path never
        // throws.
        if (value != "") {
            try {
                // DEFAULT decoding also accepts the NO_WRAP text that encrypt produces.
                val dec = Base64.decode(value, Base64.DEFAULT)

                val keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                val key = keyFactory.generateSecret(
                    PBEKeySpec(
                        SECRET
                    )
                )
                val pbeCipher = Cipher.getInstance("PBEWithMD5AndDES")
                pbeCipher.init(
                    Cipher.DECRYPT_MODE, key, PBEParameterSpec(
                        Settings.System.getString(
                            DriverApplication.applicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID
                        ).toByteArray(StandardCharsets.UTF_8), 20
                    )
                )
                return String(pbeCipher.doFinal(dec), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        }
        return ""
    }

    companion object {
        /**
         * Both directions use this password, so changing it makes values encrypted earlier
         * impossible to decrypt.
         */
        private val SECRET =
            "SECRET_PLACEHOLDER".toCharArray()
    }
}
