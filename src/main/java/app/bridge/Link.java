/*
 * Value type for one PC link: its connection state, a nullable name and whether files can be sent.
 * Equality, hashing and text use all three fields.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class Link  {
    public final ConnectionState state;
    public final String name;
    public final boolean canFiles;

    public Link(ConnectionState state, String name, boolean canFiles) {
        this.state = state;
        this.name = name;
        this.canFiles = canFiles;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Link)) {
            return false;
        }

        Link link = (Link) other;

        // State is compared by identity with !=, so two distinct state objects count as different
        // even if they are otherwise alike.
        if (this.state != link.state) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, link.name)) {
            return false;
        }
        return this.canFiles == link.canFiles;
    }

    @Override
    public final int hashCode() {
        // state must be non-null or this throws. A null name contributes 0.
        int hash = this.state.hashCode();

        hash *= 31;
        String str = this.name;
        hash += (str == null ? 0 : str.hashCode());

        hash *= 31;

        // Uses the usual 31-based fold. For example, a state hash of 1 and a name hash of 2 give
        // (1*31+2)*31 = 1023, and then the boolean's hash is added.
        return Boolean.hashCode(this.canFiles) + hash;
    }

    @Override
    public final String toString() {
        return "Link(state=" + this.state + ", name=" + this.name + ", canFiles=" + this.canFiles + ')';
    }
}
