package net.minecraft.resources;

/** Stand-in for Minecraft's Identifier: a namespace and a path. */
public record Identifier(String getNamespace, String getPath) {

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // Unlike Minecraft, accepts any namespace or path without validation.
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
