// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    List<ResourceLocation> keys = new ArrayList<>();
    List<T> values = new ArrayList<>();

    public T register(String path, T value) {
        keys.add(new ResourceLocation("minecraft", path));
        values.add(value);
        return value;
    }

    /**
     * An unregistered value throws here; Minecraft's getKey gives null.
     */
    public ResourceLocation getKey(T value) { return keys.get(getId(value)); }
    public Optional<T> getOptional(ResourceLocation id) { return keys.contains(id) ? Optional.of(byId(keys.indexOf(id))) : Optional.empty(); }
    public int getId(T value) { return values.indexOf(value); }
    public T byId(int id) { return values.get(id); }
}
