/*
 * Connects the mod to NeoForge through the constructor the loader calls with the mod bus. Incoming
 * swap requests go to TradeSwap.swap with the sending player, and incoming prices go to
 * ClientPayloadHandler. Before each server start ServerConfig reloads, so TradeSwap reads fresh
 * settings through ServerConfig.get.
 */
package io.github.belsavex.villagertradeswap;

import io.github.belsavex.villagertradeswap.client.ClientPayloadHandler;
import io.github.belsavex.villagertradeswap.config.ServerConfig;
import io.github.belsavex.villagertradeswap.network.*;
import io.github.belsavex.villagertradeswap.platform.Services;
import io.github.belsavex.villagertradeswap.trade.TradeSwap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The NeoForge entry point: registers the payloads and loads the server config on each start.
 */
@Mod(VillagerTradeSwap.MODID)
public final class VillagerTradeSwapNeoForge {

    public VillagerTradeSwapNeoForge(IEventBus modBus) {
        // The ServerPlayer cast below holds because playToServer handlers run on the server, where
        // the sender is a server player.
        modBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("1")
                // Optional, so players without the mod can join; they just see no button.
                .optional()
                .playToServer(RerollTradePayload.TYPE, RerollTradePayload.STREAM_CODEC,
                        (payload, context) -> TradeSwap.swap((ServerPlayer) context.player(), payload))
                .playToClient(RerollInfoPayload.TYPE, RerollInfoPayload.STREAM_CODEC,
                        (payload, context) -> ClientPayloadHandler.handleRerollInfo(payload)));
        // Registered on NeoForge's game bus, where server lifecycle events are posted, not on the
        // mod bus.
        NeoForge.EVENT_BUS.addListener(ServerAboutToStartEvent.class,
                event -> ServerConfig.load(Services.PLATFORM.getConfigDirectory()));
    }
}
