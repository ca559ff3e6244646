// Minecraft stand-in.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * No character check here; Minecraft throws on an invalid namespace or path.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public static ResourceLocation tryParse(String id) {
        String[] parts = (id.contains(":") ? id : ":" + id).split(":", 2);
        String namespace = parts[0].isEmpty() ? "minecraft" : parts[0];
        return namespace.matches("[a-z0-9_.-]+") && parts[1].matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, parts[1]) : null;
    }

    public String toString() { return namespace + ":" + path; }
}
