// Stand-in for protobuf's ExtensionRegistryLite (as shaded in Tink) under a short name; wraps tink-android's one.
package com.google.crypto.tink.shaded.protobuf;

public final class n_2 {
    private final ExtensionRegistryLite registry;

    private n_2(ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    /** The empty extension registry. */
    public static n_2 a() {
        return new n_2(ExtensionRegistryLite.getEmptyRegistry());
    }

    public ExtensionRegistryLite getRegistry() {
        return registry;
    }
}
