/*
 * Only the constructor writes the fields, and the getters return what it was given, null included;
 * screenoffer payloads likewise carry the display name under id and the sender id under name.
 */
package e.h.b.c.signalling;

/**
 * An offer or answer as sent over signalling: name carries the sender's id, id its display name.
 */
public final class SdpMessage {
    private String id;
    private String name;
    private DescriptionHolder descriptionHolder;

    public SdpMessage(String id, String name, DescriptionHolder descriptionHolder) {
        this.id = id;
        this.name = name;
        this.descriptionHolder = descriptionHolder;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final DescriptionHolder getDescriptionHolder() {
        return descriptionHolder;
    }
}
