package io.github.belsavex.villagertradeswap.trade;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.*;
import net.minecraft.world.level.saveddata.maps.MapDecorations;

/**
 * Explorer maps, which are told apart by where they lead, as each map sold gets a new map id.
 */
final class MapTrades {

    private MapTrades() {
    }

    static boolean isMap(ItemStack stack) {
        return stack.is(Items.FILLED_MAP);
    }

    static MapDecorations destination(ItemStack stack) {
        return stack.get(DataComponents.MAP_DECORATIONS);
    }
}
