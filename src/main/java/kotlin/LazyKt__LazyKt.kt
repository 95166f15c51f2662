@file:JvmName("LazyKt__LazyKt")

package kotlin

import android.content.Context
import android.media.MediaFormat
import android.provider.Settings
import android.text.TextUtils

import com.google.android.gms.ads.internal.util.zzc
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.internal.ads.zzbkv
import com.google.android.gms.internal.ads.zzcgs
import com.google.android.gms.measurement.internal.zzfn

import java.nio.ByteBuffer
import java.util.Objects

/**
 * Creates a new instance of the [SynchronizedLazyImpl] using the specified initialization function [initializer] and the default lock.
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> {
    return SynchronizedLazyImpl(initializer)
}

/** Runs the ad debug logging update when developer settings are on and zzcgs.zzc is not set. */
public fun zza(context: Context) {
    // A failed settings read counts as developer settings being off.
    var debugSettingsEnabled = false
    if (zzbkv.zza.zze() as Boolean) {
        try {
            if (Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0) {
                debugSettingsEnabled = true
            }
        } catch (e: Exception) {
            zze.zzj("Fail to determine debug setting.", e)
        }
    }
    if (!debugSettingsEnabled) {
        return
    }
    // zzcgs.zzc is read while holding the zzcgs.zzb lock.
    val loggingEnabled = synchronized(zzcgs.zzb) {
        zzcgs.zzc
    }
    if (!loggingEnabled) {
        val update = zzc(context).zzc()
        zze.zzh("Updating ad debug logging enablement.")
        kotlin.io.zza(update, "AdDebugLogUpdater.updateEnablement")
    }
}

/**
 * Sets [field] of [format] to [value] unless [value] is -1.
 */
public fun zzb(format: MediaFormat, field: String, value: Int) {
    // -1 marks an unset value, so format keeps whatever field already holds.
    if (value != -1) {
        format.setInteger(field, value)
    }
}

/** Looks up "google_app_id", using [appId] or, when it is empty, the value read from [context]. */
public fun zzc(context: Context, @Suppress("UNUSED_PARAMETER") ignoredValue: String?, appId: String?): String? {
    Objects.requireNonNull(context, "null reference")
    // A null or empty appId falls back to the value read from context.
    return zzfn.zzb("google_app_id", context.resources, if (TextUtils.isEmpty(appId)) zzfn.zza(context) else appId)
}

/**
 * Returns the entry of [default] at the first index where [searchThrough] holds [input],
 * or null if there is none.
 */
public fun zzb(input: String?, searchThrough: Array<String?>, default: Array<String?>): String? {
    // Only indexes present in both arrays are searched. With sizes 3 and 5, only indexes 0 to 2
    // are checked.
    val lineArrayCount = Math.min(searchThrough.size, default.size)
    for (i in 0 until lineArrayCount) {
        val candidate = searchThrough[i]
        // A null input matches a null entry.
        if ((input == null && candidate == null) || (input != null && input.equals(candidate))) {
            return default[i]
        }
    }
    return null
}

/**
 * Sets the csd-X fields of [format] from the buffers in [list].
 */
public fun zza(format: MediaFormat, list: List<ByteArray>) {
    for (index in 0 until list.size) {
        // Keys follow list order: csd-0, csd-1 and so on. ByteBuffer.wrap shares each array, so
        // later changes to an array show through.
        format.setByteBuffer("csd-$index", ByteBuffer.wrap(list[index]))
    }
}

/** Null-safe equality check. */
public fun zza(first: Any?, second: Any?): Boolean {
    // Identical references, including two nulls, are equal.
    if (first === second) {
        return true
    }
    if (first == null) {
        return false
    }
    return first.equals(second)
}
