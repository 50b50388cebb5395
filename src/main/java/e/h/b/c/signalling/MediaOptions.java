/*
 * An empty type passed to CallEvents.onOptionsChanged; it carries no data.
 */
package e.h.b.c.signalling;

public final class MediaOptions {
}
