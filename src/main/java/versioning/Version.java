/*
 * Holds a major.minor.patch version in which each part ranges from 0 to 255. The parts are packed
 * into one int that drives equality, hashing and ordering.
 */
package versioning;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
    public static final Version DEFAULT_VERSION = new Version(1, 4, 32);
    public final int major;
    public final int minor;
    public final int packedValue;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean valid = true;
        if (!(major >= 0 && 255 >= major) || !(minor >= 0 && 255 >= minor) || !(patch >= 0 && 255 >= patch)) {
            valid = false;
        }
        if (valid) {
            // Each part takes eight bits, so 1.4.32 packs to 65536 + 1024 + 32 = 66592. Packed
            // values therefore sort in the same order as the versions.
            this.packedValue = (major << 16) + (minor << 8) + patch;
            return;
        }
        throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            obj = null;
        }
        Version version = (Version) obj;
        return version != null && this.packedValue == version.packedValue;
    }

    @Override
    public int hashCode() {
        return this.packedValue;
    }

    @Override
    public int compareTo(Object obj) {
        Version version = (Version) obj;
        Intrinsics.checkNotNullParameter(version, "other");
        // The largest packed value is 16777215, so this subtraction cannot overflow. A non-Version
        // argument fails the cast with ClassCastException.
        return this.packedValue - version.packedValue;
    }
}
