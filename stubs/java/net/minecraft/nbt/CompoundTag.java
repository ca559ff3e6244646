// Minecraft stand-in.
package net.minecraft.nbt;

public class CompoundTag {
    public final java.util.Map<String, Object> values = new java.util.HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public void putIntArray(String key, int[] value) { values.put(key, value.clone()); }
    /**
     * A missing key throws here; Minecraft gives an empty array.
     */
    public int[] getIntArray(String key) { return ((int[]) values.get(key)).clone(); }
}
