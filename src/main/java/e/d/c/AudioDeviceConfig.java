/*
 * The fields are final and set where declared, so no instance can differ: useOpenSles reads false,
 * isHardwareAecDisabled reads false and isHardwareNsEnabled reads true, and changing a setting
 * means editing these initialisers.
 */
package e.d.c;

/**
 * The audio device settings: the Java audio module, with the hardware echo canceller and noise
 * suppressor in use.
 */
public final class AudioDeviceConfig {
    private final boolean openSles = false;
    private final boolean hardwareAecDisabled = false;
    private final boolean hardwareNsEnabled = true;

    public final boolean useOpenSles() {
        return this.openSles;
    }

    public final boolean isHardwareAecDisabled() {
        return this.hardwareAecDisabled;
    }

    public final boolean isHardwareNsEnabled() {
        return this.hardwareNsEnabled;
    }
}
