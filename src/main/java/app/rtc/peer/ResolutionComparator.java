package app.rtc.peer;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders capture formats by width, widest first.
public final class ResolutionComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		// Any element other than an org.webrtc.k0.c_2 fails the cast with ClassCastException.
		return ComparisonsKt.compareValues(((org.webrtc.k0.c_2) second).a, ((org.webrtc.k0.c_2) first).a);
	}
}
