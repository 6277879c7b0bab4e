/*
 * Concrete immutable LibraryVersion whose two fields must be non-null; the constructor checks
 * libraryName before version and throws NullPointerException naming the first null argument.
 */
package app.versioninfo;

final class LibraryVersionValue extends LibraryVersion {
    private final String libraryName;
    private final String version;

    LibraryVersionValue(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            } else {
                throw new NullPointerException("Null version");
            }
        } else {
            throw new NullPointerException("Null libraryName");
        }
    }

    public String getLibraryName() {
        return this.libraryName;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any LibraryVersion through its getters, so another implementation with
        // an equal name and version counts as equal.
        if (obj instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) obj;
            if (this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Mixes the name hash with the constant 1000003 before XORing in the version hash, so
        // swapping name and version generally yields a different hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
