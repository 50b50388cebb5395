package app.rtc.peer;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import org.webrtc.CameraEnumerationAndroid.CaptureFormat;

// Orders capture formats by width, widest first.
public final class ResolutionComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		// Any element other than an org.webrtc.CameraEnumerationAndroid.CaptureFormat fails the cast with ClassCastException.
		return ComparisonsKt.compareValues(((CaptureFormat) second).width, ((CaptureFormat) first).width);
	}
}
