/*
 * Adapts a zzdq to the zzkk interface by forwarding each call to it, with no state beyond the held
 * reference. Every method passes its arguments through unchanged and returns the delegate's result
 * as is, so behaviour and threading rules are entirely the delegate's.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zziu;
import com.google.android.gms.measurement.internal.zzkk;

import java.util.List;
import java.util.Map;

public final class AnalyticsDelegate implements zzkk {
	/**
	 * Final and set only in the constructor, so every call on this adapter reaches the same
	 * delegate instance.
	 */
	public final zzdq delegate;

	public AnalyticsDelegate(final zzdq delegate) {
		this.delegate = delegate;
	}

	@Override
    public final int zza(final String s) {
		return this.delegate.zza(s);
	}

	@Override
    public final void zzb(final String s) {
		this.delegate.zzb(s);
	}

	@Override
    public final void zzc(final String s) {
		this.delegate.zzc(s);
	}

	/**
	 * The names do not line up one to one: zzf forwards to the delegate's zza(), and zzg through
	 * zzj forward to zzf through zzi.
	 */
	@Override
    public final long zzf() {
		return this.delegate.zza();
	}

	@Override
    public final String zzg() {
		return this.delegate.zzf();
	}

	@Override
    public final String zzh() {
		return this.delegate.zzg();
	}

	@Override
    public final String zzi() {
		return this.delegate.zzh();
	}

	@Override
    public final String zzj() {
		return this.delegate.zzi();
	}

	/**
	 * Same-named overloads are told apart only by parameter types, so zza(int) and zza(String)
	 * reach different delegate methods.
	 */
	@Override
    public final Object zza(final int n) {
		return this.delegate.zza(n);
	}

	@Override
    public final void zzb(final String s, final String s2, final Bundle bundle) {
		this.delegate.zzb(s, s2, bundle);
	}

	@Override
    public final List zza(final String s, final String s2) {
		return this.delegate.zza(s, s2);
	}

	@Override
    public final void zzb(final zziu zziu) {
		this.delegate.zzb(zziu);
	}

	@Override
    public final Map zza(final String s, final String s2, final boolean b) {
		return this.delegate.zza(s, s2, b);
	}

	@Override
    public final void zza(final String s, final String s2, final Bundle bundle) {
		this.delegate.zza(s, s2, bundle);
	}

	@Override
    public final void zza(final String s, final String s2, final Bundle bundle, final long n) {
		this.delegate.zza(s, s2, bundle, n);
	}

	@Override
    public final void zza(final zziu zziu) {
		this.delegate.zza(zziu);
	}

	@Override
    public final void zza(final Bundle bundle) {
		this.delegate.zza(bundle);
	}

	@Override
    public final void zza(final zzir zzir) {
		this.delegate.zza(zzir);
	}
}
