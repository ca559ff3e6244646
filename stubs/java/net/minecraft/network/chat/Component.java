// Minecraft stand-in: keys are translated with the mod's en_us.json.
package net.minecraft.network.chat;

import com.google.gson.*;

public record Component(String getString) {
    static final JsonObject LANG = JsonParser.parseReader(new java.io.InputStreamReader(
            Component.class.getResourceAsStream("/assets/villagertradeswap/lang/en_us.json"))).getAsJsonObject();

    public static Component literal(String text) { return new Component(text); }

    public static Component translatable(String key, Object... args) {
        Object[] texts = java.util.Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString : arg).toArray();
        // A key missing from en_us.json throws here; Minecraft shows the key itself.
        return new Component(String.format(LANG.get(key).getAsString(), texts));
    }
}
