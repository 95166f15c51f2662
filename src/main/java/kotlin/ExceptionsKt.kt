@file:JvmName("ExceptionsKt")

package kotlin

import android.os.Bundle

import com.google.android.gms.internal.ads.zzbet
import com.google.android.gms.internal.ads.zzbjl
import com.google.android.gms.internal.ads.zzchg
import com.google.android.gms.internal.ads.zzfsn

import kotlin.internal.IMPLEMENTATIONS

public fun Throwable.addSuppressed(exception: Throwable) {
    // Self-suppression is skipped, because Throwable.addSuppressed throws IllegalArgumentException
    // for it.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}

/** Returns one of three zzchg values, chosen by checking two zzbjl flags in order. */
public fun zza(): zzfsn {
    if (zzbet.zza.zzd.zzc(zzbjl.zzdX)) {
        return zzchg.zzc
    }
    if (zzbet.zza.zzd.zzc(zzbjl.zzdW)) {
        return zzchg.zza
    }
    return zzchg.zze
}

/**
 * Puts [value] in [bundle] with key 'value': as a double or a long when it is one,
 * otherwise as its string form.
 */
public fun zzb(bundle: Bundle, value: Any) {
    // Only Double and Long keep their type. Int, Float and others are stored as strings, e.g. 5
    // becomes "5".
    if (value is Double) {
        bundle.putDouble("value", value)
        return
    }
    if (value is Long) {
        bundle.putLong("value", value)
        return
    }
    bundle.putString("value", value.toString())
}

/**
 * Returns the entry stored under [key] as [type], or [defaultValue] when there is none.
 * Throws when the stored value is not of [type].
 */
public fun <T> zza(bundle: Bundle, key: String, type: Class<T>, defaultValue: T): T {
    // An absent key and a key holding null both give defaultValue.
    val value = bundle.get(key) ?: return defaultValue
    // Subclasses of type are accepted.
    if (!type.isAssignableFrom(value.javaClass)) {
        throw IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
            key, type.canonicalName, value.javaClass.canonicalName))
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}
