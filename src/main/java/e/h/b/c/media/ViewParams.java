/*
 * Pairs the local preview view with the list of remote render views. Both are required to be
 * non-null. The list is kept as the same object, so later changes made by the caller show through
 * getRenders.
 */
package e.h.b.c.media;

import com.tst.vcp2plibrary.util.TSTVideoView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ViewParams {
    private TSTVideoView preview;
    private ArrayList<TSTVideoView> renders;

    public ViewParams(TSTVideoView preview, ArrayList<TSTVideoView> renders) {
        Intrinsics.checkNotNullParameter(preview, "preview");
        Intrinsics.checkNotNullParameter(renders, "renders");
        this.preview = preview;
        this.renders = renders;
    }

    public final TSTVideoView getPreview() {
        return this.preview;
    }

    public final ArrayList<TSTVideoView> getRenders() {
        return this.renders;
    }
}
