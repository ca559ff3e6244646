/*
 * Asks the server to swap one offer of the open trading menu. The server drops the request unless
 * the menu id matches the player's open villager menu and the index is within its offers.
 */
package io.github.belsavex.villagertradeswap.network;

import io.github.belsavex.villagertradeswap.VillagerTradeSwap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client to server: swap the offer at this index of the open trading menu.
 */
public record RerollTradePayload(int containerId, int offerIndex) implements CustomPacketPayload {

    public static final Type<RerollTradePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(VillagerTradeSwap.MODID, "reroll_trade"));

    /**
     * Two varints, menu id first, read back in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RerollTradePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, RerollTradePayload::containerId,
            ByteBufCodecs.VAR_INT, RerollTradePayload::offerIndex,
            RerollTradePayload::new);

    @Override
    public Type<RerollTradePayload> type() {
        return TYPE;
    }
}
