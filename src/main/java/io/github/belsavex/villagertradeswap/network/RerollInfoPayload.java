/*
 * Carries one trading menu's swap price from server to client; the menu id ties it to the open
 * screen, and the cost is what the button shows.
 */
package io.github.belsavex.villagertradeswap.network;

import io.github.belsavex.villagertradeswap.VillagerTradeSwap;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Server to client: what one swap costs in the open trading menu.
 */
public record RerollInfoPayload(int containerId, Item currency, int cost) implements CustomPacketPayload {

    public static final Type<RerollInfoPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(VillagerTradeSwap.MODID, "reroll_info"));

    /**
     * Wire order is menu id, then the currency as its item registry id, then cost; both ends must
     * share this codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RerollInfoPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, RerollInfoPayload::containerId,
            ByteBufCodecs.registry(Registries.ITEM), RerollInfoPayload::currency,
            ByteBufCodecs.VAR_INT, RerollInfoPayload::cost,
            RerollInfoPayload::new);

    @Override
    public Type<RerollInfoPayload> type() {
        return TYPE;
    }
}
