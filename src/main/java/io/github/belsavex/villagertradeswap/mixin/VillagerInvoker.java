/*
 * Mixin applies this interface to Villager, so casting a villager to it calls its private
 * special-price update for one player.
 */
package io.github.belsavex.villagertradeswap.mixin;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the otherwise-private {@code Villager.updateSpecialPrices}.
 */
@Mixin(Villager.class)
public interface VillagerInvoker {

    /**
     * The name and Player parameter must match the target method.
     */
    @Invoker("updateSpecialPrices")
    void villagertradeswap$updateSpecialPrices(Player player);
}
